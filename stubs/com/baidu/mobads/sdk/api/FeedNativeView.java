/* Stand-in for the ad network SDK (not served by any registry): the SDK's feed ad view, declared
 * in the app's layouts. With no ad ever produced it stays empty. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public FeedNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdData(XAdNativeResponse response) {
    }

    public void changeViewLayoutParams(StyleParams params) {
    }
}

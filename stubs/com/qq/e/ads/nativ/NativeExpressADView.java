/* Stand-in for the ad network SDK (not served by any registry): a loaded express ad view. The
 * stand-in never produces one. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract void setMediaListener(NativeExpressMediaListener listener);
}

/* Stand-in for the ad network SDK (not served by any registry): a loaded native ad. The stand-in
 * never produces one. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    boolean isNeedDownloadApp();

    int getStyleType();

    /** The app passes lists of View subclasses, hence the wildcards. */
    void registerViewForInteraction(View container, List<? extends View> clickViews,
                                    List<? extends View> creativeViews,
                                    AdInteractionListener listener);

    void handleClick(View view, boolean fromUser);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int errorCode);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}

/* Stand-in for the ad network SDK (not served by any registry): a full-screen video ad. The
 * stand- in never produces one. */
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);
    }
}

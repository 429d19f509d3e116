/* Stand-in for the ad network SDK (not served by any registry): a reward video ad. The stand-in
 * never produces one. */
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {
    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);
    }
}

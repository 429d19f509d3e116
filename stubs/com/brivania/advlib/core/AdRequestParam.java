/* Stand-in for the ad network SDK (not served by any registry): the request of one ad; see AiClkAdManager. */
package com.brivania.advlib.core;

import android.os.Bundle;

public final class AdRequestParam {
    public final String adslotID;
    public final int adType;
    public final ADLoadListener loadListener;

    AdRequestParam(Builder builder) {
        adslotID = builder.adslotID;
        adType = builder.adType;
        loadListener = builder.loadListener;
    }

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String msg);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle bundle);

        void onAdFailed(String msg);
    }

    public interface ADRewardVideoListener {
        void onReward(Bundle bundle);

        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onSkippedVideo(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);
    }

    public static final class Builder {
        String adslotID;
        int adType;
        ADLoadListener loadListener;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            this.loadListener = listener;
            return this;
        }

        public Builder extraBundle(Bundle bundle) {
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}

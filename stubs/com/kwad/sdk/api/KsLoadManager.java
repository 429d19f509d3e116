/* Stand-in for the ad network SDK (not served by any registry): every load reports "no ad"
 * through the listener's onError, later on the main looper; no ad object or view is produced. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class KsLoadManager {
    private static final int NO_AD = -1;
    private static final String NO_AD_MSG = "no ad: ad SDK stand-in";

    KsLoadManager() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Every load method here ignores the scene and answers only onError(-1, ...). The real SDK
     * requests ads for the scene's position id and can answer through onDrawAdLoad and the other
     * load callbacks.
     */
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (listener == null) return;
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (listener == null) return;
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (listener == null) return;
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (listener == null) return;
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (listener == null) return;
        post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}

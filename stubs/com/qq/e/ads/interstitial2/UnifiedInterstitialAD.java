/* Stand-in for the ad network SDK (not served by any registry): loadFullScreenAD and loadAD report
 * "no ad" through UnifiedInterstitialADListener.onNoAD, later on the main looper, unless destroy
 * comes first; showFullScreenAD and show have nothing to show. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;

    /**
     * appId and posId are dropped here. The real ad uses them to pick the ad slot it requests.
     */
    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
                                 UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void loadFullScreenAD() {
        if (listener == null) return;
        handler.post(() -> listener.onNoAD(new AdError(-1, "no ad: ad SDK stand-in")));
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void loadAD() {
        loadFullScreenAD();
    }

    public void show(Activity activity) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

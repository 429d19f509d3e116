/* Stand-in for the ad network SDK (not served by any registry): fetchAdOnly reports "no ad" through
 * SplashADListener.onNoAD, later on the main looper; showAd has nothing to show. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(-1, "no ad: ad SDK stand-in")));
    }

    public void showAd(ViewGroup container) {
    }
}

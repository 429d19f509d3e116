/* Stand-in for the ad network SDK (not served by any registry): loadAndShow reports "no ad"
 * through SplashInteractionListener.onAdFailed, later on the main looper, unless destroy comes
 * first. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        if (listener == null) return;
        handler.post(() -> listener.onAdFailed("no ad: ad SDK stand-in"));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

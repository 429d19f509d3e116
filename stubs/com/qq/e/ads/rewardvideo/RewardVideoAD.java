/* Stand-in for the ad network SDK (not served by any registry): loadAD reports "no ad" through
 * RewardVideoADListener.onError, later on the main looper; showAD has nothing to show. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(-1, "no ad: ad SDK stand-in")));
    }

    public void showAD(Activity activity) {
    }
}

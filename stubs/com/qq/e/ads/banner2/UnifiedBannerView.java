/* Stand-in for the ad network SDK (not served by any registry): a banner view. loadAD reports
 * "no ad" through UnifiedBannerADListener.onNoAD, later on the main looper, unless destroy comes
 * first; the view stays empty. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener listener;

    /**
     * appId and posId are dropped here. The real view uses them to pick the ad slot it requests.
     */
    public UnifiedBannerView(Activity activity, String appId, String posId,
                             UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * The interval is ignored here, so the banner never refreshes. The real banner reloads its ad
     * on that interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        if (listener == null) return;
        handler.post(() -> listener.onNoAD(new AdError(-1, "no ad: ad SDK stand-in")));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

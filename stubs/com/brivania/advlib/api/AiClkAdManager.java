/* Stand-in for the ad network SDK (not served by any registry): init is accepted; every ad request
 * reports "no ad" through its load listener, later on the main looper; no ad object is produced. */
package com.brivania.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.brivania.advlib.core.IMultiAdRequest;
import com.brivania.advlib.core.QMConfig;

public final class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
    }

    public IMultiAdRequest createAdRequest() {
        return param -> {
            if (param.loadListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> param.loadListener.onAdFailed("no ad: ad SDK stand-in"));
            }
        };
    }
}

/* Stand-in for the ad network SDK (not served by any registry): start reports success through
 * Callback; there is no ad to serve. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static TTAdManager sManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sManager = new TTAdManager();
    }

    /** Reports success on the main looper, as the SDK's asynchronous start does. */
    public static void start(Callback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    /** Null until init has run. */
    public static TTAdManager getAdManager() {
        return sManager;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}

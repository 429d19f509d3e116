/* Stand-in for the ad network SDK (not served by any registry): a feed load reports "no ad"
 * through FeedAdListener.onNoAd, later on the main looper. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper())
                .post(() -> listener.onNoAd(-1, "no ad: ad SDK stand-in", null));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message, NativeResponse response);

        void onNoAd(int errorCode, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}

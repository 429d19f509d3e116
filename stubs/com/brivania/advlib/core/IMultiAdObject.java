/* Stand-in for the ad network SDK (not served by any registry): a loaded ad; the stand-in loads none. */
package com.brivania.advlib.core;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.List;

public interface IMultiAdObject {
    void winNotice(int price);

    void lossNotice(int price, String reason, String winner);

    String getTitle();

    List<String> getImageUrls();

    Pair<Integer, Integer> getMediaSize();

    int getMaterialType();

    int getECPM();

    void setADStateListener(ADStateListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void bindView(ViewGroup container, ADEventListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    interface ADStateListener {
        void onAdEvent(int eventType, Bundle extra);
    }

    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String msg);
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }
}

/*
 * Declares how a splash ad is driven: loadAd takes a slot, an activity, a ViewGroup container and
 * a StarsSplashListener for the load result, then showAd presents it, and click, show, skip, close
 * and show-error events reach the SplashAdListener; bidding outcomes are passed back as strings.
 */
package com.selvavio.open.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;

public interface StarsSplashAd {
    void loadAd(AdSlot adSlot, Activity context, ViewGroup container,StarsSplashListener listener);
    void showAd(Activity activity);
    public void setSplashAdListener(SplashAdListener listener);
    boolean isValid();
    int getECPM();
    public void bidingWin(String eCPM);
    public void bidingLoss(String platformId, String eCPM);
    public interface StarsSplashListener {
        void onSplashLoadFail(StarsAdError adError);
        void onSplashLoadSuccess(StarsSplashAd starsSplashAd);
    }
    public interface SplashAdListener {
        void onSplashAdClick();

        void onSplashAdShow();

        void onSplashAdSkip();

        void onSplashAdClose();

        void onSplashAdShowError(StarsAdError starsAdError);

    }
}

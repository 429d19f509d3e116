/*
 * An interstitial ad. The StarsInterstitialListener passed to loadAd reports the load outcome and
 * a separate cached notice. The caller then calls showAd, and its display events reach the
 * InterstitialAdListener set through setInterstitialAdListener. Bidding results are reported as
 * price strings, and the ECPM comes back as an int. This type, unlike banner and native, has no
 * destroy.
 */
package com.selvavio.open.api.interstitial;

import android.app.Activity;

import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;

public interface StarsInterstitialAd {

    void loadAd(AdSlot adSlot, Activity activity,StarsInterstitialListener starsInterstitialListener);

    boolean isValid();

    void setInterstitialAdListener(InterstitialAdListener starsInterstitialAdListener);

    /**
     * 展示广告
     */
    void showAd();

    /**
     * 竞胜回调
     */
    void bidingWin(String winPrice);

    /**
     * 竞败回调
     */
    void bidingLoss(String winPrice, String type);

    /**
     * 获取ECPM
     */
    int getECPM();

    interface StarsInterstitialListener {
        /**
         * 广告加载成功
         */
        void onInterstitialLoadSuccess(StarsInterstitialAd starsInterstitialAd);

        /**
         * 广告加载失败
         */
        void onInterstitialLoadFail(StarsAdError error);

        /**
         * A separate callback from load success that also passes the ad instance, for when its
         * video is cached.
         */
        void onInterstitialVideoCached(StarsInterstitialAd starsInterstitialAd);
    }

    interface InterstitialAdListener{

        void onInterstitialAdClose();
        /**
         * 曝光
         */
        void onInterstitialAdShow();
        /**
         * 点击广告
         */
        void onInterstitialAdClick();
        void onInterstitialAdShowError(StarsAdError error);
    }


}

package com.selvavio.open.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.open.api.banner.StarsBannerAd;
import com.selvavio.open.api.interstitial.StarsInterstitialAd;
import com.selvavio.open.api.nativeexpress.StarsNativeAd;
import com.selvavio.open.api.nativeexpress.StarsNativeExpressAd;
import com.selvavio.open.api.reward.StarsRewardVideoAd;
import com.selvavio.open.api.splash.StarsSplashAd;

/**
 * Entry point for loading each ad format. It comes from SelvaVioSDK.getStarsAdManage(), which
 * returns null until an initializer with a manager exists. Results arrive only through the
 * listener passed to each call.
 */
public interface StarsAdManage {

    /**
     * Only the native express and splash loaders take a container to render into at load time.
     */
    void loadNativeExpressAd(AdSlot adSlot, Activity activity, ViewGroup container,StarsNativeExpressAd.StarsNativeExpressListener nativeExpressListener);

    void loadNativeAd(AdSlot adSlot, Activity activity,StarsNativeAd.StarsNativeListener nativeListener);


    void loadInterstitialAD(AdSlot adSlot, Activity activity,StarsInterstitialAd.StarsInterstitialListener starsInterstitialListener);


    void loadRewardVideoAd(AdSlot adSlot, Activity activity,StarsRewardVideoAd.StarsRewardVideoListener starsRewardVideoListener);

    void loadSplashAd(AdSlot adSlot, Activity activity, ViewGroup container, StarsSplashAd.StarsSplashListener starsSplashListener);

    void loadBannerAd(AdSlot adSlot, Activity activity, StarsBannerAd.StarsBannerListener starsBannerListener);
}

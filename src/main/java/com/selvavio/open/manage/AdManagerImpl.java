/*
 * Implements StarsAdManage by creating a new ad object of the matching kind on every load call.
 * The slot, the activity, the container where one is taken, and the listener go straight to that
 * object's loadAd. Nothing is kept between calls, so two loads of the same kind share no state
 * here. A banner load is the exception: it reports failure to its listener at once.
 */
package com.selvavio.open.manage;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.open.ad.InterstitialAd;
import com.selvavio.open.ad.NativeAd;
import com.selvavio.open.ad.NativeExpressAd;
import com.selvavio.open.ad.RewardVideoAd;
import com.selvavio.open.ad.SplashAd;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.StarsAdManage;
import com.selvavio.open.api.banner.StarsBannerAd;
import com.selvavio.open.api.interstitial.StarsInterstitialAd;
import com.selvavio.open.api.nativeexpress.StarsNativeAd;
import com.selvavio.open.api.nativeexpress.StarsNativeExpressAd;
import com.selvavio.open.api.reward.StarsRewardVideoAd;
import com.selvavio.open.api.splash.StarsSplashAd;

/**
 * Starts one ad object per load; the ad reports to the listener itself.
 */
public class AdManagerImpl implements StarsAdManage {

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, Activity activity, ViewGroup container, StarsNativeExpressAd.StarsNativeExpressListener listener) {
        // Express native and splash are the only two kinds that are given a ViewGroup container.
        // The other loads receive just the slot, the activity and the listener.
        new NativeExpressAd().loadAd(adSlot, activity, container, listener);
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, Activity activity, StarsNativeAd.StarsNativeListener listener) {
        new NativeAd().loadAd(adSlot, activity, listener);
    }

    @Override
    public void loadInterstitialAD(AdSlot adSlot, Activity activity, StarsInterstitialAd.StarsInterstitialListener listener) {
        new InterstitialAd().loadAd(adSlot, activity, listener);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, Activity activity, StarsRewardVideoAd.StarsRewardVideoListener listener) {
        new RewardVideoAd().loadAd(adSlot, activity, listener);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, Activity activity, ViewGroup container, StarsSplashAd.StarsSplashListener listener) {
        new SplashAd().loadAd(adSlot, activity, container, listener);
    }

    /** The SDK has no banner ad object; a banner load fails at once. */
    @Override
    public void loadBannerAd(AdSlot adSlot, Activity activity, StarsBannerAd.StarsBannerListener listener) {
        // The failure is reported synchronously on the caller's thread, before loadBannerAd
        // returns. The error code is SDK_NO_AD_ERROR. A null listener throws NullPointerException
        // here.
        listener.onBannerLoadFail(new StarsAdError(StarsAdError.SDK_NO_AD_ERROR, "banner ads are not available"));
    }
}

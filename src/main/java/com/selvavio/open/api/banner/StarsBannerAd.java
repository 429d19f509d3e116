/*
 * A banner ad obtained through loadAd. The load outcome arrives through the StarsBannerListener
 * passed to loadAd, while display events go to the separately set BannerAdListener. After loading,
 * the caller reads the rendered view, the carousel interval and the ECPM, and reports bidding
 * results as price strings. It exposes destroy for release.
 */
package com.selvavio.open.api.banner;

import android.app.Activity;
import android.view.View;

import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;

public interface StarsBannerAd {

    void loadAd(AdSlot adSlot, Activity activity, StarsBannerListener starsBannerListener);

    boolean isValid();

    void setBannerAdListener(BannerAdListener bannerAdListener);

    /**
     * 设置轮播时间
     */
    void setRefresh(int refresh);

    /**
     * 获取渲染成功的广告View
     */
    View getBannerAdView();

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

    void destroy();


    /**
     * Load outcome only. On success it hands back the banner instance that the caller then shows.
     */
    interface StarsBannerListener {

        /**
         * 广告加载成功
         */
        void onBannerLoadSuccess(StarsBannerAd starsBannerAd);

        /**
         * 广告加载失败
         */
        void onBannerLoadFail(StarsAdError error);
    }


    /**
     * Display lifecycle events, including a show error that carries a StarsAdError.
     */
    interface BannerAdListener {
        /**
         * 曝光
         */
        void onBannerAdShow();

        /**
         * 点击广告
         */
        void onBannerAdClick();

        /**
         * 关闭广告
         */
        void onBannerAdClose();

        void onBannerAdShowError(StarsAdError error);
    }
}

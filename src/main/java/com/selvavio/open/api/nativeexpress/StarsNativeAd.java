/*
 * A self-rendered native ad. Once StarsNativeListener reports success, getAdData supplies the
 * MaterialBean for the caller to lay out in its own view, and bindView attaches that view inside
 * the container. Display events go to NativeAdListener. Bidding results are reported as price
 * strings, the ECPM comes back as an int, and destroy releases the ad.
 */
package com.selvavio.open.api.nativeexpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.bean.MaterialBean;

public interface StarsNativeAd {
    void loadAd(AdSlot adSlot, Activity activity,StarsNativeListener starsNativeListener);

    boolean isValid();

    void setNativeAdListener(NativeAdListener nativeAdListener);

    /**
     * Returns the ad material for the caller's own layout, which is then passed to bindView as
     * mySelfView.
     */
    MaterialBean getAdData();

    /**
     * 绑定View
     */
    void bindView(ViewGroup container, View mySelfView);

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


    interface StarsNativeListener {
        void onNativeLoadSuccess(StarsNativeAd starsNativeAd);

        void onNativeLoadFail(StarsAdError error);
    }

    interface NativeAdListener {
        /**
         * 曝光
         */
        void onNativeAdShow();

        /**
         * 点击广告
         */
        void onNativeAdClick();

        /**
         * 关闭广告
         */
        void onNativeAdClose();

        void onNativeAdShowError(StarsAdError error);
    }
}

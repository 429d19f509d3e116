/*
 * A template-rendered native ad. Unlike StarsNativeAd, loadAd receives the container up front, and
 * bindView takes only a container because the SDK renders the view. The load outcome arrives
 * through StarsNativeExpressListener and display events through NativeExpressAdListener. It has
 * bidding and ECPM methods but no destroy.
 */
package com.selvavio.open.api.nativeexpress;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;

public interface StarsNativeExpressAd {

    void loadAd(AdSlot adSlot, Activity activity, ViewGroup container, StarsNativeExpressListener starsNativeExpressListener);

    boolean isValid();

    void setNativeExpressAdListener(NativeExpressAdListener nativeExpressAdListener);

    /**
     * 渲染view,前提是在渲染成功的情况下
     */
    void bindView(ViewGroup container);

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

    /**
     * Load outcome only. On success it passes the instance that bindView is later called on.
     */
    interface StarsNativeExpressListener {
        void onNativeExpressLoadSuccess(StarsNativeExpressAd starsNativeExpressAd);

        void onNativeExpressLoadFail(StarsAdError error);
    }

    interface NativeExpressAdListener {
        void onNativeExpressAdShow();

        void onNativeExpressAdClick();

        void onNativeExpressAdClose();

        void onNativeExpressAdShowError(StarsAdError error);
    }
}

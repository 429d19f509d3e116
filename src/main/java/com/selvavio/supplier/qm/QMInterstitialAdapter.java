/*
 * Adapts an interstitial ad from the ad library to the SelvaVio interstitial framework. doLoadAD
 * initializes the library through QMUtil, requests the slot with ad type 2 and keeps the loaded
 * object in adObj. doBidding and doShowAD both use adObj and do nothing until a load has
 * succeeded. Showing registers this adapter as the interaction listener, so exposure, click, close
 * and display-failure callbacks arrive through the methods below.
 */
package com.selvavio.supplier.qm;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.brivania.advlib.api.AiClkAdManager;
import com.brivania.advlib.core.AdRequestParam;
import com.brivania.advlib.core.IMultiAdObject;
import com.brivania.advlib.core.IMultiAdRequest;
import com.selvavio.core.inter.SAInterstitialSetting;
import com.selvavio.custom.SAInterstitialCustomAdapter;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Comment:七喵 插屏适配器
 */
public class QMInterstitialAdapter extends SAInterstitialCustomAdapter implements AdRequestParam.ADInteractionListener {

    private SAInterstitialSetting setting;
    public IMultiAdObject adObj;

    public QMInterstitialAdapter(SoftReference<Activity> ref, SAInterstitialSetting setting) {
        super(ref,setting);
        this.setting = setting;
    }

    /**
     * A win reports the second price to the ad object. A loss reports this bid's own price
     * together with the loss message and winner event that QMUtil derives.
     */
    @Override
    public void doBidding(boolean isWin, StarsBiddingInfo biddingInfo){
        if(adObj != null) {
            if(isWin) adObj.winNotice(biddingInfo.getSecondPrice());
            else adObj.lossNotice(biddingInfo.getPrice(), QMUtil.lossMsg(biddingInfo.getLoseCode()), QMUtil.adEvent(biddingInfo.getWinBidder()));
        }
    }

    @Override
    public void doLoadAD() {
        // When initialization does not succeed, the method returns without sending a request.
        boolean isInitSucces = QMUtil.initAD(this);
        if(!isInitSucces) return;

        //参数
        AdRequestParam adRequestParam =
                new AdRequestParam.Builder().adslotID(sdkSupplier.adspotId).adType(2)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject adObject) {
                                SALog.high(TAG + "onADLoaded... ...");
                                String title = adObject.getTitle();
                                List<String> imgUrlList = adObject.getImageUrls();
                                Pair<Integer, Integer> mediaSize = adObject.getMediaSize();
                                int materialType = adObject.getMaterialType();
                                SALog.high(TAG + "title:" + title);
                                SALog.high(TAG + "urls:" + imgUrlList);
                                SALog.high(TAG + "materialType:" + materialType);
                                SALog.high(TAG + "mediaSize:" + mediaSize);
                                // The object is stored before handleSucceed reports its eCPM, so
                                // bidding or showing that follows finds a non-null adObj.
                                adObj = adObject;
                                handleSucceed(adObject.getECPM(), getBidingId());
                            }

                            @Override
                            public void onAdFailed(String msg) {
                                SALog.high(TAG + "onAdFailed:" + msg);
                                handleFailed("", msg);
                            }
                        })
                        .build();
        //开始加载
        IMultiAdRequest quickRequest = AiClkAdManager.getInstance().createAdRequest();
        // If the manager returns no request object, nothing is requested and neither load callback
        // fires.
        if (quickRequest != null) {
            quickRequest.invokeADV(adRequestParam);
        }
    }

    @Override
    public void doShowAD() {
        if(adObj != null) adObj.showInteractionAd(getActivity(), this);
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onADExposed() {
        SALog.high(TAG + " onADExposed");
        handleExposure();
    }

    @Override
    public void onAdClick() {
        SALog.high(TAG + " onAdClicked");
        handleClick();
    }

    @Override
    public void onAdClose(Bundle bundle) {
        SALog.high(TAG + " onAdClose");
        // The close goes straight to the setting rather than through a base-class handler.
        if(setting != null) setting.adapterDidClosed(sdkSupplier);
    }

    /**
     * A failure during display is reported to the setting as error 9904, apart from load failures,
     * which go through handleFailed. Any throwable raised while building or reporting the error is
     * swallowed.
     */
    @Override
    public void onAdFailed(String msg) {
        SALog.high(TAG + " onAdFailed,msg = " + msg);
        try {
            if(setting != null) {
                StarsAdError error = StarsAdError.parseErr("9904", "onAdFailed");
                setting.adapterDidFailed(error,sdkSupplier);
            }
        } catch (Throwable e) {e.printStackTrace();}
    }
}

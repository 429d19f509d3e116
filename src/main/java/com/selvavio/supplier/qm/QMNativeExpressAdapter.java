/*
 * Adapts a template ad from the ad library. doLoadAD initializes through QMUtil, requests ad type
 * 3 with no extra bundle and keeps the loaded object in adObj. doShowAD binds that object into the
 * setting's container with this adapter as listener. Bidding and showing do nothing before a
 * successful load. Exposure and clicks use the base-class handlers, event type 2 counts as a
 * close, and a later failure becomes a 9904 error.
 */
package com.selvavio.supplier.qm;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brivania.advlib.api.AiClkAdManager;
import com.brivania.advlib.core.AdRequestParam;
import com.brivania.advlib.core.IMultiAdObject;
import com.brivania.advlib.core.IMultiAdRequest;
import com.selvavio.core.nati.SANativeExpressSetting;
import com.selvavio.custom.SANativeExpressCustomAdapter;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;

/**
 * Comment:七喵的模版广告
 */
public class QMNativeExpressAdapter extends SANativeExpressCustomAdapter implements IMultiAdObject.ADStateListener, IMultiAdObject.ADEventListener {
    public IMultiAdObject adObj;
    public SANativeExpressSetting setting;

    public QMNativeExpressAdapter(SoftReference<Activity> ref, SANativeExpressSetting setting) {
        super(ref,setting);
        this.setting = setting;
    }

    /**
     * A win reports the second price; a loss reports this bid's price plus the loss message and
     * winner event from QMUtil.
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
        boolean isInitSucces = QMUtil.initAD(this);
        // Returns without a request when QMUtil initialization does not succeed.
        if(!isInitSucces) return;

        //参数
        AdRequestParam adRequestParam =
                new AdRequestParam.Builder().adslotID(sdkSupplier.adspotId).adType(3)
                        .extraBundle(null)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject adObject) {
                                // Stored before success is reported, so later bidding and showing
                                // can reach the object.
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
        // Without a request object nothing loads and no load callback follows.
        if (quickRequest != null) quickRequest.invokeADV(adRequestParam);
    }

    @Override
    public void doShowAD() {
        // Renders the ad into the container the setting supplies, and this adapter receives its
        // exposure, click, event and failure callbacks.
        if(adObj != null) adObj.bindView(setting.getAdContainer(), this);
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
        SALog.high(TAG + " onAdClick");
        handleClick();
    }

    @Override
    public void onAdEvent(int eventType, @NonNull Bundle extra) {
        SALog.high(TAG + " onPageDismiss");
        SALog.high(TAG + "eventType = " + eventType);
        // Only event type 2 is forwarded as a close; every other type is just logged.
        if (eventType == 2) {
            if(setting != null) setting.adapterDidClosed(sdkSupplier);
        }
    }

    @Override
    public void onAdFailed(String msg) {
        SALog.high(TAG + " onVideoPlayError,extra = " + msg);
        // The message is wrapped into a 9904 error and routed through handleFailed.
        handleFailed(StarsAdError.parseErr("9904", " onVideoPlayError,extra = " + msg));
    }
}

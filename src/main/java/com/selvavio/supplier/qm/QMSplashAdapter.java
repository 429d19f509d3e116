/*
 * Adapts a splash ad from the ad library. doLoadAD requests ad type 6 with an empty extra bundle
 * and keeps a non-null loaded object. doShowAD renders it into the inherited adContainer with this
 * adapter as splash listener. The constructor stores no setting of its own: skip and timeout go
 * through the inherited mSplashSetting, while show and click use base-class handlers. Bidding and
 * showing do nothing before a successful load.
 */
package com.selvavio.supplier.qm;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brivania.advlib.api.AiClkAdManager;
import com.brivania.advlib.core.AdRequestParam;
import com.brivania.advlib.core.IMultiAdObject;
import com.brivania.advlib.core.IMultiAdRequest;
import com.selvavio.core.splash.SASplashSetting;
import com.selvavio.custom.SASplashCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;

public class QMSplashAdapter extends SASplashCustomAdapter implements IMultiAdObject.SplashEventListener {

    private IMultiAdObject adObject;

    /**
     * A win reports the second price; a loss reports this bid's price with the QMUtil loss message
     * and winner event.
     */
    @Override
    public void doBidding(boolean isWin, StarsBiddingInfo biddingInfo) {
        //出价
        if(adObject != null) {
            if(isWin) adObject.winNotice(biddingInfo.getSecondPrice());
            else adObject.lossNotice(biddingInfo.getPrice(), QMUtil.lossMsg(biddingInfo.getLoseCode()), QMUtil.adEvent(biddingInfo.getWinBidder()));
        }
    }

    @Override
    public void doLoadAD() {
        boolean isInitSucces = QMUtil.initAD(this);
        // Stops before any request when QMUtil initialization does not succeed.
        if(!isInitSucces) return;

        Bundle bundle = new Bundle();

        //参数
        AdRequestParam adRequestParam =
                new AdRequestParam.Builder().adslotID(sdkSupplier.adspotId).adType(6)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject obj) {
                                SALog.high(TAG + "onADLoaded:" );
                                if (obj != null) {
                                    adObject = obj;
                                    // A state listener with an empty body is attached before
                                    // success is reported, so state events are received but not
                                    // acted on.
                                    adObject.setADStateListener(new IMultiAdObject.ADStateListener() {
                                        @Override
                                        public void onAdEvent(int eventType, @NonNull Bundle extra) {
                                        }
                                    });
                                    handleSucceed(adObject.getECPM(), getBidingId());
                                } else {
                                    // A null ad object counts as a load failure with an empty
                                    // code.
                                    handleFailed("", "onADLoaded: ad object is null");
                                }
                            }

                            @Override
                            public void onAdFailed(String msg) {
                                SALog.high(TAG + "onAdFailed:" + msg);
                                handleFailed("", msg);
                            }
                        })
                        .extraBundle(bundle)
                        .build();
        //开始加载
        IMultiAdRequest quickRequest = AiClkAdManager.getInstance().createAdRequest();
        // With no request object from the manager, nothing is loaded.
        if (quickRequest != null) {
            quickRequest.invokeADV(adRequestParam);
        }
    }

    @Override
    public void doShowAD() {
        if(adObject != null) adObject.showSplashView(adContainer, this);
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onObShow() {
        handleExposure();
    }

    @Override
    public void onObClicked() {
        SALog.high(TAG + "onObClicked");
        handleClick();
    }

    @Override
    public void onObSkip() {
        SALog.high(TAG + "onObSkip");
        // Skip and time-out are reported as separate framework events, and neither passes through
        // the base-class handlers.
        if(mSplashSetting != null) mSplashSetting.adapterDidSkip(sdkSupplier);
    }

    @Override
    public void onObTimeOver() {
        SALog.high(TAG + "onObTimeOver");
        if(mSplashSetting != null) mSplashSetting.adapterDidTimeOver(sdkSupplier);
    }

    public QMSplashAdapter(SoftReference<Activity> ref, SASplashSetting setting) {
        super(ref,setting);
    }
}

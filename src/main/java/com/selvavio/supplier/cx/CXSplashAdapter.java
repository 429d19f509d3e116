/*
 * Adapts the Stars splash SDK. After CXUtil initialises the SDK, startLoadAD requests a splash ad
 * into the base class's adContainer with this adapter as the listener. A successful load stores
 * the ad, attaches its listener and reports the eCPM through handleSucceed; doShowAD then shows
 * the ad on the current activity. Click and show go to handleClick and handleExposure, while skip
 * and close are passed to mSplashSetting as skip and time-over events.
 */
package com.selvavio.supplier.cx;

import android.app.Activity;

import com.selvavio.core.splash.SASplashSetting;
import com.selvavio.custom.SASplashCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.splash.StarsSplashAd;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.util.UUID;

public class CXSplashAdapter extends SASplashCustomAdapter implements StarsSplashAd.StarsSplashListener {
    /**
     * Assigned in bindAdListener and null until a splash load succeeds, so show and bidding calls
     * do nothing before then.
     */
    private StarsSplashAd ad;

    private String uuid;

    /**
     * The settings object is not kept here; the callbacks use the superclass's mSplashSetting.
     */
    public CXSplashAdapter(SoftReference<Activity> activit, SASplashSetting setting) {
        super(activit, setting);
    }


    @Override
    public void doLoadAD() {
        CXUtil.initCX(this, new CXUtil.InitListener() {
            @Override
            public void success() {
                startLoadAD();
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }
        });
    }

    @Override
    public void doShowAD() {

        if (ad != null) {
            ad.showAd(getActivity());
        }
    }

    @Override
    public void doBidding(boolean isWin, StarsBiddingInfo starsBiddingInfo) {
        if (null != ad) {

            if (isWin) {
                ad.bidingWin(String.valueOf(starsBiddingInfo.getSecondPrice()));
            } else {
                // Loser
                ad.bidingLoss(CXUtil.lossMsg(starsBiddingInfo.getLoseCode()), String.valueOf(starsBiddingInfo.getPrice()));
            }

        }
    }

    /**
     * No cleanup is done; unlike the native adapter, this adapter does not destroy the stored ad.
     */
    @Override
    public void doDestroy() {

    }


    private void startLoadAD() {
        // appId and adspotId must parse as integers; otherwise Integer.parseInt throws before
        // loading starts.
        CXUtil.getADManger().loadSplashAd(new AdSlot.Builder()
                .mid(Integer.parseInt(sdkSupplier.appId))
                .slotId(Integer.parseInt(sdkSupplier.adspotId))
                .build(), getActivity(), adContainer, CXSplashAdapter.this);
    }


    @Override
    public void onSplashLoadSuccess(StarsSplashAd splashAd) {
        SALog.l(TAG + "onADLoaded:");
        // Must come before ad.getECPM(), because the ad field is assigned only inside
        // bindAdListener.
        bindAdListener(splashAd);
        handleSucceed(ad.getECPM(), getBidingId());
        uuid = UUID.randomUUID().toString();
        DataBuriedUtils.sendBuriedData("splash_sdk_callback_load_success", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
    }

    @Override
    public void onSplashLoadFail(StarsAdError adError) {
        SALog.high(TAG + "onAdFailed:" + adError.getMsg());
        handleFailed(adError.getCode(), adError.getMsg());
    }


    private void bindAdListener(StarsSplashAd splashAd) {
        this.ad = splashAd;
        ad.setSplashAdListener(new StarsSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdClick() {
                SALog.l(TAG + "onSplashAdClick");
                DataBuriedUtils.sendBuriedData("splash_sdk_callback_click", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleClick();
            }

            @Override
            public void onSplashAdShow() {
                SALog.l(TAG + "onSplashAdShow");
                DataBuriedUtils.sendBuriedData("splash_sdk_callback_show", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleExposure();
            }

            // Unlike click, show and close, a skip sends no buried event and only notifies the
            // settings.
            @Override
            public void onSplashAdSkip() {
                SALog.l(TAG + "onSplashAdSkip");
                if (mSplashSetting != null) {
                    mSplashSetting.adapterDidSkip(sdkSupplier);
                }

            }

            // A close is reported through adapterDidTimeOver, not adapterDidSkip.
            @Override
            public void onSplashAdClose() {
                SALog.l(TAG + "onSplashAdClose");
                DataBuriedUtils.sendBuriedData("splash_sdk_callback_close", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                if (mSplashSetting != null) {
                    mSplashSetting.adapterDidTimeOver(sdkSupplier);
                }
            }


            // A show error goes through the same handleFailed path as a load failure, with the
            // SDK's code and message.
            @Override
            public void onSplashAdShowError(StarsAdError dspError) {
                SALog.l(TAG + "onSplashAdShowError");
                handleFailed(dspError.getCode(), dspError.getMsg());
            }

        });
    }

}

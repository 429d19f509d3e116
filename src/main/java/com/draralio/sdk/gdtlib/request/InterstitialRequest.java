/*
 * Loads a GDT unified interstitial for the unit's psid under appID and relays the SDK's receive,
 * no-ad, exposure, click and close events to the YLInnerAdListener. Each event is tagged with the
 * unit's getAlli() value and the ad entity. The loaded ad lives in the ad field, which onRender
 * shows and onDestroy releases, so onRender does nothing before request has built one or after
 * onDestroy.
 */
package com.draralio.sdk.gdtlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT half-screen interstitial. request only loads it; onRender shows it over the container's
 * activity.
 */
public class InterstitialRequest extends BaseGDTRequest {
    public UnifiedInterstitialAD ad;

    public InterstitialRequest(String appID) {
        super(appID);
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName adName, Context context) {
        // Without a listener there is nowhere to report, so the call only logs and loads nothing.
        if (null == listener) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        // The interstitial needs an Activity, so any other Context is reported through onError
        // with code 1002 before anything is created.
        if (!(context instanceof Activity)) {
            listener.onError(adBottom.getAlli(), adEntity, 1002, "请传入context -> Activity");
            return;
        }
        ad = new UnifiedInterstitialAD((Activity) context, appID, adBottom.getPsid(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Success is reported when the ad data arrives; onVideoCached below adds no
                // separate signal.
                listener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                // The message joins the SDK's error code and text, as code:N  msg:M.
                listener.onError(adBottom.getAlli(), adEntity, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                listener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClicked() {
                listener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                listener.onClose(adBottom.getAlli(), false, adEntity);
            }
        });
        // This only loads the ad; nothing appears until onRender calls show.
        ad.loadAD();
    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup container, YLInnerAdListener listener) {
        // Shows only when an ad exists and the container's context is an Activity; otherwise the
        // call returns without any listener callback.
        if (ad != null && container != null && container.getContext() instanceof Activity) {
            ad.show((Activity) container.getContext());
        }
    }

    @Override
    public void onPause(AdBottom adBottom) {
    }

    @Override
    public void onResume(AdBottom adBottom) {
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        // Destroys the GDT ad and clears the field, so a later onRender does nothing and destroy
        // is not called twice on it.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}

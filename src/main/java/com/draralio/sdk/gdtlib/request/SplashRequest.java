/*
 * Fetches a GDT splash ad for one unit without showing it, and passes the splash listener's events
 * to the inner listener with the unit's source and the ad entity. request creates the SplashAD and
 * calls fetchAdOnly, and onRender later shows it in a container, so request must come first. A
 * missing ad is reported through onError with code 1002, not through onAdEmpty. onDestroy drops
 * the ad so later renders do nothing.
 */
package com.draralio.sdk.gdtlib.request;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT splash. request only fetches it; onRender shows it in the container.
 */
public class SplashRequest extends BaseGDTRequest {
    public SplashAD ad;

    public SplashRequest(String appID) {
        super(appID);
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName adName, Context context) {
        if (null == listener) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        ad = new SplashAD(context, appID, adBottom.getPsid(), new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                // expireTimestamp is ignored; success is reported as soon as the ad has loaded.
                listener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onError(adBottom.getAlli(), adEntity, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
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
            public void onADDismissed() {
                listener.onClose(adBottom.getAlli(), false, adEntity);
            }
        }, 0);
        // Fetch only; showing waits for onRender to supply a container.
        ad.fetchAdOnly();
    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup container, YLInnerAdListener listener) {
        // With no ad (before request or after onDestroy) or no container, the call is skipped and
        // nothing is reported.
        if (ad != null && container != null) {
            ad.showAd(container);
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
        ad = null;
    }
}

/*
 * Loads a full-screen interstitial through the SDK's UnifiedInterstitialAD and reports its events
 * to a YLInnerAdListener. request stores the Activity and the ad object, then starts the load.
 * onRender shows the ad in that stored Activity, and onDestroy releases the ad and drops the
 * Activity reference. Load success maps to onSuccess, exposure to onShow, click to onClick and
 * close to onClose.
 */
package com.draralio.sdk.gdtlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class InterstitialFullRequest extends BaseGDTRequest {

    public UnifiedInterstitialAD ad;
    /**
     * Kept from request so onRender can show the ad without a context of its own; cleared in
     * onDestroy.
     */
    private Activity activity;

    public InterstitialFullRequest(String appId) {
        super(appId);
    }

    @Override
    public void request(final YLInnerAdListener innerAdListener, final AdBottom adBottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName adName, Context context) {
        // A null listener ends the request after a log line, before any SDK object is made.
        if (null == innerAdListener) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        try {
            // Probing for the class lets a build without the SDK report error 1002 through the
            // listener.
            Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
        } catch (ClassNotFoundException e) {
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK's code and message are folded into one string under the fixed code 1002.
                innerAdListener.onError(adBottom.getAlli(), adEntity,
                        1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClicked() {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                innerAdListener.onClose(adBottom.getAlli(), false, adEntity);
            }
        };
        // context must be an Activity; any other Context makes this cast throw ClassCastException
        // before the ad is created.
        activity = (Activity) context;
        ad = new UnifiedInterstitialAD(activity, appID, adBottom.getPsid(), listener);
        // Video plays muted, and the minimum and maximum duration bounds of 10 and 60 are set
        // before loadFullScreenAD starts the load.
        ad.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                .build());
        ad.setMaxVideoDuration(60);
        ad.setMinVideoDuration(10);
        ad.loadFullScreenAD();
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        // Releases the ad and nulls both fields, so a later onRender finds ad null and shows
        // nothing.
        if (null != ad) {
            ad.destroy();
            ad = null;
        }
        activity = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    /**
     * The container is not used as a parent. The ad shows in the Activity that request was given.
     */
    @Override
    public void onRender(AdBottom adBottom, ViewGroup adContainer, YLInnerAdListener innerAdListener) {
        // ad is set in request and cleared in onDestroy, so this check skips only calls made
        // before request or after onDestroy. It does not check whether onADReceive has fired.
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
    }
}

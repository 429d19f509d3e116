/*
 * Loads a Kuaishou splash ad for one unit and, on render, puts its view into the container,
 * passing load and interaction events to the inner listener. request stores the entity and asks
 * the Kuaishou load manager for one ad. The loaded ad is kept in splashAd, and only then can
 * onRender attach its view. Unlike the GDT requests, the interaction listener is attached at
 * render time, so shows, clicks, skips and the end of the show are heard only after onRender.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Kuaishou splash. request loads it; onRender puts its view into the container.
 */
public class KsSplashRequest implements ThirdRequest {
    /**
     * Set only when a load returns a non-null ad; cleared by onDestroy.
     */
    public KsSplashScreenAd splashAd;
    /**
     * Kept from request so that the interaction events raised in onRender name the same entity.
     */
    public YLAdEntity adEntity;

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName adName, Context context) {
        // Stored before the listener check, so the entity is kept even when the request is
        // dropped.
        this.adEntity = adEntity;
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        try {
            // The slot id must parse as a long; for a psid such as "abc" parseLong throws and the
            // catch reports an error instead of loading. adNum(1) asks for a single ad.
            KsScene scene = new KsScene.Builder(Long.parseLong(adBottom.getPsid())).adNum(1).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(adBottom.getAlli(), adEntity, 1004, "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                    if (ad == null) {
                        listener.onAdEmpty(adBottom.getAlli(), false, adEntity);
                    } else {
                        splashAd = ad;
                        listener.onSuccess(adBottom.getAlli(), false, adEntity);
                    }
                }
            });
        } catch (NumberFormatException e) {
            // Uses the same code 1004 as a load error, so the two cases differ only in the
            // message.
            listener.onError(adBottom.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }

    @Override
    public void onRender(final AdBottom adBottom, ViewGroup container, final YLInnerAdListener listener) {
        if (splashAd == null || container == null || listener == null) {
            return;
        }
        // Clears the container first so the splash view becomes its only child.
        container.removeAllViews();
        container.addView(splashAd.getView(container.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onAdShowStart() {
                listener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onAdShowEnd() {
                // The end of the show is reported as onTimeOver, not onClose.
                listener.onTimeOver(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onSkippedAd() {
                listener.onSkip(adBottom.getAlli(), false, adEntity);
            }
        }));
    }

    @Override
    public void onPause(AdBottom adBottom) {
    }

    @Override
    public void onResume(AdBottom adBottom) {
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        splashAd = null;
    }
}

/*
 * Loads one reward video ad from the Ks SDK and plays it in portrait over the Activity given to
 * request. request stores the entity, requires an Activity context, checks the SDK and the numeric
 * psid, then loads asynchronously. The callback keeps the first ad, forwards its click, dismiss,
 * reward and video events, and reports success; an empty result is reported through onAdEmpty.
 * onRender reports a show and then starts playback, so it must run after that callback. onDestroy
 * drops the ad and the Activity.
 */
package com.draralio.sdk.ksadlib.request;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsRewardVideoRequest implements ThirdRequest {
    /**
     * Null until the load callback stores the first ad, and cleared again by onDestroy.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Stored before any check in request, and read by onRender for the show event.
     */
    public YLAdEntity adEntity;
    /**
     * Kept from request because playback runs over an Activity rather than the render container;
     * cleared in onDestroy.
     */
    private Activity activity;

    @Override
    public void onDestroy(AdBottom adBottom) {
        rewardVideoAd = null;
        activity = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {
    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup viewGroup, YLInnerAdListener listener) {
        // The entity, slot, listener, container and loaded ad must all be present; if any is
        // missing, nothing is shown or reported.
        if (adEntity!=null&&adBottom!=null&&listener!=null){
            if (viewGroup != null && rewardVideoAd != null) {
                // The show event is sent before playback is started, the reverse of the order in
                // the full-screen request.
                listener.onShow(adBottom.getAlli(),false,adEntity);
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // Plays in the Activity that request checked, not the container's context.
                // Playback is portrait.
                rewardVideoAd.showRewardVideoAd(activity, playConfig);
            }
        }

    }

    @Override
    public void onResume(AdBottom adBottom) {
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom,
                        final YLAdEntity entity, YLAdConstants.AdName adName, Context context) {
        this.adEntity = entity;
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        // A null context also fails instanceof, so it is reported here as error 1004.
        if (!(context instanceof Activity)) {
            listener.onError(entity.getAlli(), entity, 1004,
                    "请传入context -> Activity");
            return;
        }
        this.activity = (Activity) context;
        // 检查是否有 sdk
        try {
            // A missing SDK class is reported as error 1004 before any SDK call.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException notFoundException) {
            listener.onError(entity.getAlli(), entity, 1004,
                    "has no ks sdk");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            // The psid must parse as a long; a bad value throws and is reported by the catch at
            // the end.
            long sid = Long.parseLong(adBottom.getPsid());
            KsScene mKSScene = new KsScene.Builder(sid)
                    .adNum(1) // 请求1条广告
                    .build();

            loadManager.loadRewardVideoAd(mKSScene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(adBottom.getAlli(), entity, 1004,
                            "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // A null or empty list is not an error and is reported through onAdEmpty.
                    if (list != null && list.size() > 0) {
                        rewardVideoAd = list.get(0);
                        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onPageDismiss() {
                                // Closing the playback page is reported as a close event.
                                listener.onClose(adBottom.getAlli(),false,entity);
                            }

                            @Override
                            public void onRewardVerify() {
                                // The reward verification callback is passed on as onTimeOver, the
                                // only reward signal this class sends to the listener.
                                listener.onTimeOver(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                listener.onVideoComplete(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                listener.onVideoError(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                listener.onVideoStart(entity.getAlli(), false, entity);
                            }
                        });
                        // Success follows the listener wiring, so events from an immediate render
                        // are not missed.
                        listener.onSuccess(adBottom.getAlli(), false, entity);
                    } else {
                        listener.onAdEmpty(adBottom.getAlli(), false, entity);
                    }
                }
            });
        } catch (Exception e) {
            // A bad psid or any other exception in the try prints its stack trace and is reported
            // as error 1004.
            e.printStackTrace();
            //sid配置错误
            listener.onError(entity.getAlli(), entity, 1004, "sid 配置错误");
        }
    }
}

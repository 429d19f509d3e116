/*
 * Loads one full-screen video ad from the Ks SDK and later plays it in portrait over the Activity
 * passed to request. request records the entity, requires an Activity context, checks the SDK and
 * the numeric psid, then loads asynchronously. The callback keeps the first ad in fullVideoAd,
 * forwards click, dismiss, skip and video events, and reports success; an empty result goes to
 * onAdEmpty instead. onRender plays the stored ad and reports a show, so it must follow a
 * successful load. onDestroy releases both the ad and the Activity.
 */
package com.draralio.sdk.ksadlib.request;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsFullScreenRequest implements ThirdRequest {
    /**
     * Set by the load callback; it is null before a successful load and after onDestroy.
     */
    public KsFullScreenVideoAd fullVideoAd;
    /**
     * Stored at the start of every request call, before any validation, and used by onRender for
     * its show event.
     */
    public YLAdEntity adEntity;
    /**
     * Set only once the context is confirmed to be an Activity. It is cleared in onDestroy so that
     * this object stops referencing the Activity.
     */
    private Activity activity;

    @Override
    public void onDestroy(AdBottom adBottom) {
        fullVideoAd = null;
        activity = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {
    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup viewGroup, YLInnerAdListener listener) {
        // All four conditions must hold: an entity was recorded, a listener is given, a container
        // is given and an ad has loaded. Otherwise nothing plays and no show is reported.
        if (adEntity!=null&&listener!=null){
            if (viewGroup != null && fullVideoAd != null) {
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                // Plays in the Activity that request checked, not the container's context.
                // Playback is portrait because showLandscape is false.
                fullVideoAd.showFullScreenVideoAd(activity, playConfig);
                // The show event comes from here rather than from the interaction listener wired
                // in request, which forwards no show event.
                listener.onShow(adBottom.getAlli(),false,adEntity);
            }
        }
    }

    @Override
    public void onResume(AdBottom adBottom) {
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom,
                        final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        this.adEntity = adEntity;
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        // Rejected before loading because playback needs the stored Activity; a null context also
        // fails instanceof and lands here.
        if (!(context instanceof Activity)) {
            listener.onError(adEntity.getAlli(), adEntity, 1004,
                    "请传入context -> Activity");
            return;
        }
        this.activity = (Activity) context;
        // 检查是否有 sdk
        try {
            // A missing SDK class becomes error 1004 instead of a failure in the SDK calls below.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException notFoundException) {
            listener.onError(adEntity.getAlli(), adEntity, 1004,
                    "has no ks sdk");
            return;
        }
        // 准备请求

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            // A null or non-numeric psid throws here and is handled by the catch at the end.
            long sid = Long.parseLong(adBottom.getPsid());
            KsScene mKSScene = new KsScene.Builder(sid)
                    .adNum(1) // 请求1条广告
                    .build();

            loadManager.loadFullScreenVideoAd(mKSScene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(adBottom.getAlli(), adEntity, 1004,
                            "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                    // An empty or null list is not treated as an error: it goes to onAdEmpty
                    // rather than onError.
                    if (list != null && list.size() > 0) {
                        fullVideoAd = list.get(0);
                        fullVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(adBottom.getAlli(),false,adEntity);
                            }

                            @Override
                            public void onPageDismiss() {
                                // Closing the playback page is reported as a close event.
                                listener.onClose(adBottom.getAlli(),false,adEntity);
                            }

                            @Override
                            public void onSkippedVideo() {
                                listener.onSkip(adBottom.getAlli(),false,adEntity);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                listener.onVideoComplete(adBottom.getAlli(),false,adEntity);
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                listener.onVideoError(adBottom.getAlli(),false,adEntity);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                listener.onVideoStart(adBottom.getAlli(),false,adEntity);
                            }
                        });
                        // Success is reported only after the interaction listener is in place, so
                        // onRender can be called from the success handler.
                        listener.onSuccess(adEntity.getAlli(),false,adEntity);
                    } else {
                        listener.onAdEmpty(adBottom.getAlli(),false,adEntity);
                    }

                }
            });
        } catch (Exception e) {
            // Any exception inside the try, such as a bad psid or a failure in the load call,
            // prints its stack trace and becomes error 1004.
            e.printStackTrace();
            //sid配置错误
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }
}

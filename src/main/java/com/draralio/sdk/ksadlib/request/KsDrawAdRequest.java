/*
 * Loads one draw-style video ad from the Ks SDK and shows it inside a caller-supplied container.
 * request checks the listener, the SDK class and the numeric psid, then asks the load manager for
 * one ad. The asynchronous callback stores the first ad in ksDrawAd, wires its events to the
 * listener and reports success. onRender can only show something after that callback has run: it
 * builds ksView from the ad and makes it the container's only child. onPause and onResume toggle
 * the view's visibility, and onDestroy detaches it and drops both references.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsDrawAdRequest implements ThirdRequest {
    /**
     * Set asynchronously by the load callback; it is null until a load succeeds and again after
     * onDestroy.
     */
    public KsDrawAd ksDrawAd;
    /**
     * View built in onRender and shared with onPause, onResume and onDestroy, each of which acts
     * on it only when it is non-null.
     */
    public View ksView;

    @Override
    public void onDestroy(AdBottom adBottom) {
        // Detach the view before the references are cleared so it does not stay in the layout.
        if (ksView != null && ksView.getParent() != null) {
            ((ViewGroup) ksView.getParent()).removeView(ksView);
        }
        FSLogcat.d("YL_AD_KS:", "ks destroy");
        // Clearing the interaction listener stops later SDK events from reaching the caller's
        // listener through the callbacks set in request.
        if (ksDrawAd != null) {
            ksDrawAd.setAdInteractionListener(null);
        }
        ksDrawAd = null;
        ksView = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {
        // GONE rather than INVISIBLE, so the paused view takes no layout space.
        if (ksView != null) ksView.setVisibility(View.GONE);
    }

    @Override
    public void onRender(final AdBottom adBottom, ViewGroup viewGroup, final YLInnerAdListener listener) {
        // Nothing is rendered when no container is given or no ad has loaded yet, and no listener
        // call is made in either case.
        if (viewGroup == null) return;
        if (ksDrawAd != null) {
            // A new view is requested from the ad on every render, and it replaces the previous
            // ksView reference.
            ksView = ksDrawAd.getDrawView(viewGroup.getContext());
            if (ksView != null) {
                viewGroup.setVisibility(View.VISIBLE);
                // A view still attached to another parent must be removed first, because addView
                // throws IllegalStateException for a view that already has a parent.
                if (ksView.getParent() != null) {
                    if (ksView.getParent() != viewGroup) {
                        ((ViewGroup) ksView.getParent()).removeViewInLayout(ksView);
                    }
                }

                // Leaves the ad view as the only child, filling the container. An empty container
                // gets the view added, a container whose first child is another view is cleared
                // first, and a container already showing it is left alone.
                if (viewGroup.getChildCount() == 0) {
                    viewGroup.addView(ksView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                } else if (viewGroup.getChildAt(0) != ksView) {
                    viewGroup.removeAllViewsInLayout();
                    viewGroup.addView(ksView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }

            }
        }
    }

    @Override
    public void onResume(AdBottom adBottom) {
        if (ksView != null) ksView.setVisibility(View.VISIBLE);
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom,
                        final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // Without a listener there is nowhere to report the result, so the request is dropped
        // after logging.
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        // 检查是否有 sdk
        try {
            // Probing the class by name lets a host without the Ks SDK get error 1004 instead of
            // running into the SDK calls below.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException notFoundException) {
            listener.onError(adEntity.getAlli(), adEntity, 1004,
                    "has no ks sdk");
            return;
        }
        // 准备请求
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            // psid must parse as a long. A null or non-numeric psid throws here, and the catch
            // below reports it as error 1004, as it does any other exception thrown inside this
            // try.
            long sid = Long.parseLong(adBottom.getPsid());
            KsScene mKSScene = new KsScene.Builder(sid)
                    .adNum(1) // 请求1条广告
                    .build();
            FSLogcat.d("YL_AD_KS:", "ks request start:" + adEntity.getPid());
            // Loading is asynchronous: this method returns at once and the result arrives through
            // the callbacks below.
            loadManager.loadDrawAd(mKSScene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(adEntity.getAlli(), adEntity, 1004,
                            "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                    // Only the first ad is used, matching the adNum(1) request.
                    if (list != null && !list.isEmpty()) {
                        ksDrawAd = list.get(0);
                        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onAdShow() {
                                listener.onShow(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                // Video events pass the slot's alli from adBottom, whereas click,
                                // show and load events pass the entity's alli.
                                listener.onVideoComplete(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoPlayError() {
                                listener.onVideoError(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoPlayPause() {
                                listener.onVideoPause(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoPlayResume() {
                                listener.onVideoResume(adBottom.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                listener.onVideoStart(adBottom.getAlli(), false, adEntity);
                            }
                        });
                        // Success is reported only after ksDrawAd and its interaction listener are
                        // set, so onRender called from the success handler already has an ad to
                        // show.
                        listener.onSuccess(adEntity.getAlli(), false, adEntity);
                    } else {
                        // An empty or null result is logged and reported to the listener as an
                        // error.
                        FSLogcat.d("YL_AD_KS:", "ks request empty:" + adEntity.getPid());
                        listener.onError(adEntity.getAlli(), adEntity, 1004, "ks request empty");
                    }

                }
            });
        } catch (Exception e) {
            //sid配置错误
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }
}

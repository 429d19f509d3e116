/*
 * Loads one configurable feed ad through the Ks SDK and places its view in a container. request
 * validates the listener, the SDK's presence and the numeric psid, then loads asynchronously. The
 * callback keeps the first ad in ksFeedAd, forwards click, show and dislike events to the
 * listener, and reports success. onRender builds the feed view from that ad and makes it the
 * container's only child. Pause and resume do nothing, and onDestroy only drops the ad reference,
 * leaving any view already added in its container.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsFeedRequest implements ThirdRequest {
    /**
     * Filled by the load callback; onRender does nothing until it is set.
     */
    public KsFeedAd ksFeedAd;

    @Override
    public void onDestroy(AdBottom adBottom) {
        ksFeedAd = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {
    }

    @Override
    public void onRender(final AdBottom adBottom, ViewGroup viewGroup, final YLInnerAdListener listener) {
        if (viewGroup == null) return;
        if (ksFeedAd != null) {
            // The view is not kept in a field, so onDestroy has no handle with which to detach it.
            View feedView = ksFeedAd.getFeedView(viewGroup.getContext());
            if (feedView != null) {
                viewGroup.setVisibility(View.VISIBLE);
                // addView throws if the view still has another parent, so a view from an earlier
                // container is removed first.
                if (feedView.getParent() != null) {
                    if (feedView.getParent() != viewGroup) {
                        ((ViewGroup) feedView.getParent()).removeViewInLayout(feedView);
                    }
                }

                // No explicit size is passed here, unlike the draw request, which forces
                // MATCH_PARENT in both directions.
                if (viewGroup.getChildCount() == 0) {
                    viewGroup.addView(feedView);
                } else if (viewGroup.getChildAt(0) != feedView) {
                    viewGroup.removeAllViewsInLayout();
                    viewGroup.addView(feedView);
                }
            }
        }
    }

    @Override
    public void onResume(AdBottom adBottom) {
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom,
                        final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // Without a listener no result could be reported, so the call only logs and returns.
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        // 检查是否有 sdk
        try {
            // A missing SDK class is reported as error 1004 before any SDK call is made.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException notFoundException) {
            listener.onError(adEntity.getAlli(), adEntity, 1004,
                    "has no ks sdk");
            return;
        }
        // 准备请求
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            // A null or non-numeric psid throws NumberFormatException, which the outer catch
            // reports as error 1004.
            long sid = Long.parseLong(adBottom.getPsid());
            KsScene mKSScene = new KsScene.Builder(sid)
                    .adNum(1) // 请求1条广告
                    .build();
            loadManager.loadConfigFeedAd(mKSScene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(adEntity.getAlli(), adEntity, 1004,
                            "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                    // An empty or null list is reported as error 1004.
                    if (list != null && !list.isEmpty()) {
                        ksFeedAd = list.get(0);
                        // The listener is wired before success is reported, so no click or show
                        // event can be lost to a missing listener.
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onAdShow() {
                                listener.onShow(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onDislikeClicked() {
                                // A dislike click is reported to the listener as a close.
                                listener.onClose(adEntity.getAlli(), false, adEntity);
                            }
                        });
                        listener.onSuccess(adEntity.getAlli(), false, adEntity);
                    } else {
                        listener.onError(adEntity.getAlli(), adEntity, 1004,
                                "feed ad list is empty");
                    }
                }
            });
        } catch (Exception e) {
            //sid配置错误
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }
}

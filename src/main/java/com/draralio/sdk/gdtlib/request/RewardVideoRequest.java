/*
 * Loads a GDT rewarded video for one ad unit and passes each event from the GDT listener to the
 * SDK's inner listener, tagged with the unit's source (alli) and the ad entity. request builds the
 * RewardVideoAD and starts its load. onRender can play it only after request has set the ad field,
 * and onDestroy clears that field so a later onRender does nothing. The reward callback is
 * reported as onTimeOver, and load errors are reported with code 1002 plus GDT's own code and
 * message.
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
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * GDT reward video. request only loads it; onRender plays it over the container's activity.
 */
public class RewardVideoRequest extends BaseGDTRequest {
    /**
     * Null before the first request and again after onDestroy; onRender checks it before playing.
     */
    public RewardVideoAD ad;

    public RewardVideoRequest(String appID) {
        super(appID);
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName adName, Context context) {
        // With no listener no event could be reported, so the ad is not even created and ad keeps
        // its earlier value.
        if (null == listener) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        ad = new RewardVideoAD(context, appID, adBottom.getPsid(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                listener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADExpose() {
                listener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onReward(Map<String, Object> extra) {
                listener.onTimeOver(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClick() {
                listener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClose() {
                listener.onClose(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onError(AdError error) {
                // For GDT error code N and message M the text is "code:N  msg:M", with two spaces
                // before msg.
                listener.onError(adBottom.getAlli(), adEntity, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }
        });
        // This only loads; the video is not shown until onRender passes it an Activity.
        ad.loadAD();
    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup container, YLInnerAdListener listener) {
        // showAD needs an Activity, so a container whose context is not an Activity makes this do
        // nothing: the ad is not shown and no event is reported.
        if (ad != null && container != null && container.getContext() instanceof Activity) {
            ad.showAD((Activity) container.getContext());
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

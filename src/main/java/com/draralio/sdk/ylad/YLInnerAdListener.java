package com.draralio.sdk.ylad;

import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * What an ad request reports, from the SDK's own server or a third-party SDK: alli names the ad
 * source, the entity is the ad.
 */
public interface YLInnerAdListener {
    /**
     * Every third-party request in this tree passes false as requestSuccess.
     */
    void onSuccess(int alli, boolean requestSuccess, YLAdEntity entity);

    /**
     * code tells where the error arose: 1002 a GDT error, 1004 a Kuaishou error or bad psid, 1099
     * no request for the source and ad name.
     */
    void onError(int alli, YLAdEntity entity, int code, String message);

    void onRenderError(int alli, YLAdEntity entity, int code, String message);

    void onAdEmpty(int alli, boolean requestSuccess, YLAdEntity entity);

    void onTimeOver(int alli, boolean requestSuccess, YLAdEntity entity);

    void onShow(int alli, boolean requestSuccess, YLAdEntity entity);

    void onSkip(int alli, boolean requestSuccess, YLAdEntity entity);

    void onClick(int alli, boolean requestSuccess, YLAdEntity entity);

    void onClose(int alli, boolean requestSuccess, YLAdEntity entity);

    void onVideoStart(int alli, boolean playSuccess, YLAdEntity entity);

    void onVideoComplete(int alli, boolean playSuccess, YLAdEntity entity);

    void onVideoError(int alli, boolean playSuccess, YLAdEntity entity);

    void onVideoPause(int alli, boolean playSuccess, YLAdEntity entity);

    void onVideoResume(int alli, boolean playSuccess, YLAdEntity entity);
}

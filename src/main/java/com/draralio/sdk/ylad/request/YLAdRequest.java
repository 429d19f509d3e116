package com.draralio.sdk.ylad.request;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Asks the SDK's own ad server for an ad. The tree names no such server, so every request answers
 * "no ad" (a code below 1100), upon which the engine turns to the third-party units of the ad id.
 */
public class YLAdRequest {
    public static final int ALLI_OWN = 202;
    public static final int NO_AD = 1000;

    public void requestAd(AdRequestBody body, YLInnerAdListener listener) {
        YLAdEntity entity = new YLAdEntity();
        entity.setPid(body.getAdID());
        entity.setAdRequestBody(body);
        // The answer comes back before requestAd returns, on the caller's thread, so the listener
        // must be ready beforehand.
        listener.onError(ALLI_OWN, entity, NO_AD, "no ad from the SDK's server");
    }
}

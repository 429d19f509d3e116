/*
 * Serves one ad from a third-party SDK. request picks the GDT or Kuaishou request for the unit and
 * ad name and starts it, and render and the lifecycle calls are then passed to that request. The
 * chosen request is kept in a field, so render, onPause, onResume and onDestroy do nothing until
 * request has found one. Those later calls use the unit given to the constructor, while request
 * uses the unit passed to it.
 */
package com.draralio.sdk.ylad.engine.third;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.gdtlib.GDTRequestManager;
import com.draralio.sdk.ksadlib.KSRequestManager;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Serves an ad from the third-party SDK of one unit: picks the SDK's request for the unit and the
 * ad name, and passes rendering and the lifecycle on to it.
 */
public class ThirdEngine {
    private final AdBottom adBottom;
    /**
     * True selects GDT and false selects Kuaishou; ThirdEngineFactory sets it from the unit's
     * source.
     */
    private final boolean gdt;
    private ThirdRequest thirdRequest;

    ThirdEngine(AdBottom adBottom, boolean gdt) {
        this.adBottom = adBottom;
        this.gdt = gdt;
    }

    public void request(YLInnerAdListener listener, AdBottom bottom, YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // Each call replaces any earlier request without destroying it.
        thirdRequest = gdt ? GDTRequestManager.getInstance().getRequest(bottom, adName) : KSRequestManager.getInstance().getRequest(bottom, adName);
        if (thirdRequest == null) {
            // Reported with code 1099 when the manager has no request for this source and ad name.
            // The listener is not null-checked here.
            listener.onError(bottom.getAlli(), adEntity, 1099, "no " + adName.value + " ad from source " + bottom.getAlli());
        } else {
            thirdRequest.request(listener, bottom, adEntity, adName, context);
        }
    }

    public void render(ViewGroup container, YLInnerAdListener listener) {
        if (thirdRequest != null) thirdRequest.onRender(adBottom, container, listener);
    }

    public void onPause() {
        if (thirdRequest != null) thirdRequest.onPause(adBottom);
    }

    public void onResume() {
        if (thirdRequest != null) thirdRequest.onResume(adBottom);
    }

    public void onDestroy() {
        if (thirdRequest != null) thirdRequest.onDestroy(adBottom);
    }
}

/*
 * Loads one GDT self-rendered native ad for the unit's psid and keeps it in the ad field. onRender
 * builds a NativeAdContainer holding a single TextView with the ad's title, replacing whatever the
 * host container held. Load results go to the listener passed to request, while exposure and click
 * events go to the listener passed to onRender once the ad is bound to the view. onDestroy
 * releases the ad, after which onRender returns at once.
 */
package com.draralio.sdk.gdtlib.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * GDT self-rendered native ad. request loads one; onRender shows its title in a native ad
 * container in the given container.
 */
public class NativeRequest extends BaseGDTRequest {
    public NativeUnifiedADData ad;
    public YLAdEntity adEntity;

    public NativeRequest(String appID) {
        super(appID);
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom adBottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName adName, Context context) {
        if (null == listener) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        // Stored because onRender receives no entity, yet it reports exposure and clicks against
        // the entity of the last request.
        this.adEntity = adEntity;
        // The NativeUnifiedAD itself is not kept, only the data it delivers in onADLoaded, and
        // loadData(1) asks for a single ad.
        new NativeUnifiedAD(context, appID, adBottom.getPsid(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // A load that returns no ads goes to onAdEmpty rather than onError; of a non-empty
                // list, only the first ad is kept.
                if (ads == null || ads.isEmpty()) {
                    listener.onAdEmpty(adBottom.getAlli(), false, adEntity);
                } else {
                    ad = ads.get(0);
                    listener.onSuccess(adBottom.getAlli(), false, adEntity);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Failures carry code 1002 and a message of the form code:N  msg:M.
                listener.onError(adBottom.getAlli(), adEntity, 1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }
        }).loadData(1);
    }

    @Override
    public void onRender(final AdBottom adBottom, ViewGroup container, final YLInnerAdListener listener) {
        // Returns at once before a successful load, after onDestroy, or without a host container.
        if (ad == null || container == null) {
            return;
        }
        Context context = container.getContext();
        NativeAdContainer adContainer = new NativeAdContainer(context, null, 0);
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        adContainer.addView(title);
        // Empties the host container, so only this ad's view remains in it.
        container.removeAllViews();
        container.addView(adContainer);
        // The event listener is set before bindAdToView, so it is in place once the bound view
        // starts reporting.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                listener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClicked() {
                listener.onClick(adBottom.getAlli(), false, adEntity);
            }
        });
        // Binds the ad to adContainer with null layout parameters, and the title is the only
        // clickable view.
        ad.bindAdToView(context, adContainer, null, Collections.<View>singletonList(title));
    }

    @Override
    public void onPause(AdBottom adBottom) {
    }

    @Override
    public void onResume(AdBottom adBottom) {
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        // Destroys and clears ad, so a later onRender returns at once and destroy is not repeated.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}

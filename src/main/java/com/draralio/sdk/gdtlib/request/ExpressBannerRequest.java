/*
 * Loads a banner through the ad SDK's UnifiedBannerView and relays its callbacks to a
 * YLInnerAdListener. request must run first: it builds the view into the ad field and starts
 * loading. onRender later attaches that same view to a container, and onDestroy releases it and
 * clears the field. Pause and resume do nothing.
 */
package com.draralio.sdk.gdtlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class ExpressBannerRequest extends BaseGDTRequest {

    public UnifiedBannerView ad;

    public ExpressBannerRequest(String appId) {
        super(appId);
    }

    @Override
    public void request(final YLInnerAdListener innerAdListener, final AdBottom adBottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        // Without a listener no outcome could be reported, so the request is dropped after logging
        // and no load starts.
        if (null == innerAdListener) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        // Class.forName probes for the banner class, so a build without the SDK reports error 1002
        // through the listener instead of failing when the view is constructed.
        try {
            Class.forName("com.qq.e.ads.banner2.UnifiedBannerView");
        } catch (ClassNotFoundException e) {
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }
        // context must be an Activity, or the cast throws ClassCastException. Load failures are
        // reported with code 1002, with the SDK's error code and message joined into one string.
        ad = new UnifiedBannerView((Activity) context, appID, adBottom.getPsid(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // onSuccess fires when the banner is received, before onRender has put it on
                // screen. onShow comes only from the exposure callback.
                innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onNoAD(AdError error) {
                innerAdListener.onError(adBottom.getAlli(), adEntity,
                        1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }

            @Override
            public void onADClosed() {
                innerAdListener.onClose(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADExposure() {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClicked() {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        ad.setRefresh(30);
        ad.loadAD();
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        if (null != ad) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup adContainer, YLInnerAdListener innerAdListener) {
        // With no container, or before request has set ad, rendering does nothing.
        if (null == adContainer) {
            return;
        }
        if (ad != null) {
            View adParentView = ad;
            // A View can have only one parent, so the banner is first detached from any other
            // container. Otherwise addView would throw IllegalStateException.
            if (adParentView.getParent() != null && adParentView.getParent() != adContainer) {
                ViewGroup other = (ViewGroup) (adParentView.getParent());
                other.removeViewInLayout(adParentView);
            }
            adContainer.setVisibility(View.VISIBLE);
            // An empty container gets the banner. A container whose first child is some other view
            // is cleared first. One already holding the banner at index 0 is left as it is.
            if (adContainer.getChildCount() == 0) {
                adContainer.addView(adParentView);
            } else if (adContainer.getChildAt(0) != adParentView) {
                adContainer.removeAllViewsInLayout();
                adContainer.addView(adParentView);
            }
        }
    }
}

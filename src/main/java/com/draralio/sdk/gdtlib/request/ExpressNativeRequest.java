/*
 * Loads one express native ad through the SDK's NativeExpressAD and forwards its ad and video
 * callbacks to a YLInnerAdListener. request builds a loader held only in a local variable. When
 * the SDK calls onADLoaded, the first returned view is stored in the ad field; onRender attaches
 * and renders it, and onDestroy releases it. Success is reported at load time, while render
 * failures arrive separately as onRenderError once onRender has called render. Pause and resume do
 * nothing.
 */
package com.draralio.sdk.gdtlib.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class ExpressNativeRequest extends BaseGDTRequest {

    /**
     * Null until onADLoaded delivers a view, and null again after onDestroy. onRender skips its
     * work while it is null.
     */
    public NativeExpressADView ad;

    public ExpressNativeRequest(String appID) {
        super(appID);
    }

    @Override
    public void onDestroy(AdBottom adBottom) {
        // The media listener is cleared after destroy, so the released view drops its reference to
        // the callback closure that holds innerAdListener and adEntity.
        if (null != ad) {
            ad.destroy();
            ad.setMediaListener(null);
            ad = null;
            FSLogcat.d("YL_AD_GDT:", "gdt destroy");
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
        // Does nothing without a container, or before onADLoaded has set ad.
        if (null == adContainer) {
            return;
        }
        if (ad != null) {
            View adParentView = ad;
            // A view has at most one parent, so the ad is detached from any other container before
            // it is added here.
            if (adParentView.getParent() != null && adParentView.getParent() != adContainer) {
                ViewGroup other = (ViewGroup) (adParentView.getParent());
                other.removeViewInLayout(adParentView);
            }
            adContainer.setVisibility(View.VISIBLE);
            // If the ad is already the first child, neither branch runs, and only the visibility
            // change and render apply.
            if (adContainer.getChildCount() == 0) {
                adContainer.addView(adParentView);
            } else if (adContainer.getChildAt(0) != adParentView) {
                adContainer.removeAllViewsInLayout();
                adContainer.addView(adParentView);
            }
            // render is called on every onRender, after the view is in the container. Its outcome
            // returns through onRenderSuccess, which is ignored, or onRenderFail, which becomes
            // onRenderError.
            ad.render();
        }
    }

    @Override
    public void request(final YLInnerAdListener innerAdListener, final AdBottom adBottom, final YLAdEntity adEntity,
                        YLAdConstants.AdName adName, Context context) {
        // A missing listener ends the call after a log line, before any SDK object is created.
        if (null == innerAdListener) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }
        // The class probe turns a missing SDK into onError with code 1002, instead of a failure
        // when NativeExpressAD is constructed.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeExpressAD");
        } catch (ClassNotFoundException e) {
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }
        // Width fills the parent and height wraps the content; both are passed to ADSize below.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                innerAdListener.onError(adBottom.getAlli(), adEntity,
                        1002, "code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // A null or empty list is reported as onAdEmpty, not onError. Only the first view
                // is kept, which matches the single ad requested by loadAD(1).
                if (null == adList || adList.isEmpty()) {
                    innerAdListener.onAdEmpty(adBottom.getAlli(), false, adEntity);
                } else {
                    ad = adList.get(0);
                    // Only video start, pause, complete and error are forwarded; the other video
                    // events are ignored.
                    ad.setMediaListener(new NativeExpressMediaListener() {

                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {
                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                        }

                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {
                            innerAdListener.onVideoStart(adBottom.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {
                            innerAdListener.onVideoPause(adBottom.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                            innerAdListener.onVideoComplete(adBottom.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                            innerAdListener.onVideoError(adBottom.getAlli(), false, adEntity);
                        }
                    });
                    // onSuccess is called after setMediaListener, so video events from the stored
                    // view are already wired when the listener learns of the ad.
                    innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                innerAdListener.onRenderError(adBottom.getAlli(), adEntity, 1002, "gdt render error!");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                innerAdListener.onClose(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        };
        // This local ad is the loader and hides the field of the same name. The field receives a
        // view only in onADLoaded.
        NativeExpressAD ad = new NativeExpressAD(context,
                new ADSize(width, ViewGroup.LayoutParams.WRAP_CONTENT), appID, adBottom.getPsid(), listener);
        // The video options request autoplay on Wi-Fi with sound muted. setVideoPlayPolicy is then
        // given ALWAYS as a separate setting.
        VideoOption getVideoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build();
        ad.setVideoOption(getVideoOption);
        ad.setVideoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        // Requests a single ad, matching the first-item choice in onADLoaded.
        ad.loadAD(1);
        FSLogcat.d("YL_AD_GDT:", "gdt express loading。。。");
    }
}

/*
 * Loads Mobrain native ads for the base native adapter. loadCustomNetworkAd reads the slot id,
 * builds a MobrainConfig from the service and local extras, and reads the video option and
 * requested ad count. It then asks the shared init manager to start the SDK. On success it builds
 * an AdSlot and loads ads through a MobrainNativeLoadCallback bound to this adapter; on failure it
 * reports to loadListener.
 */
package com.anythink.network.mobrain;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import sdk.core.common.callback.LoadListener;
import sdk.core.nativead.base.adapter.BaseNativeAdapter;
import sdk.core.network.mobrain.MobrainNativeLoadCallback;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;

import java.util.Map;

public class MobrainATAdapter extends BaseNativeAdapter {
    public String placementId;
    public TTUnifiedNativeAd nativeAd;
    public MobrainConfig mobrainConfig;
    public TTVideoOption videoOption;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        Object slotId = serviceExtras.get("slot_id");
        // A missing or empty slot_id reports a load error and returns before any field is set or
        // the SDK is touched.
        if (TextUtils.isEmpty((String)slotId)) {
            LoadListener listener = this.loadListener;
            if (listener != null) {
                listener.onAdLoadError("", "Mobrain: pl_id is empty!");
            }
            return;
        }
        this.placementId = (String)slotId;
        this.mobrainConfig = new MobrainConfig(context, 2);
        this.mobrainConfig.parseServiceExtras(serviceExtras);
        this.mobrainConfig.parseLocalExtras(localExtras);

        try {
            // If reading the option throws, the exception is only logged, and videoOption keeps
            // its earlier value (null on a first load), which is then passed to the builder.
            this.videoOption = MobrainConfig.getVideoOption(localExtras);

        } catch (Exception e) {
            Log.w("MobrainVideoOption", "Mobrain TTVideoOption Put Error:" + e.getMessage());
        }


        int requestNum = 1;

        try {
            // A missing key makes toString throw, and non-numeric text makes parseInt throw; both
            // are swallowed, so the count stays 1.
            requestNum = Integer.parseInt(serviceExtras.get("request_ad_num").toString());
        } catch (Exception e) {
        }

        this.mobrainConfig.mAdCount = requestNum;

        MobrainATInitManager.getInstance().initSDK(context, serviceExtras, new MobrainATInitManager.InitCallback() {
            @Override
            public void onSuccess() {
                 // This runs only after init completes, so it reads the fields assigned above;
                 // they must be set before initSDK is called.
                 nativeAd = new TTUnifiedNativeAd(context, placementId);
                // The configured width and height are in dp and are converted to pixels for the
                // image size.
                AdSlot.Builder builder = new AdSlot.Builder().setTTVideoOption(videoOption)
                        .setAdStyleType(mobrainConfig.mAdStyleType).setImageAdSize(dipToPx(context, mobrainConfig.mWidth), dipToPx(context, mobrainConfig.mHeight))
                        .setAdCount(mobrainConfig.mAdCount);
                int installType = mobrainConfig.mDownloadType;
                // -1 marks an unset download type, so the builder's default is left in place.
                if (installType != -1) {
                    builder.setDownloadType(installType);
                }
                AdSlot adSlot = builder.build();
                nativeAd.loadAd(adSlot, new MobrainNativeLoadCallback(MobrainATAdapter.this,  context));
            }

            @Override
            public void onError(String message) {
                LoadListener listener = MobrainATAdapter.this.loadListener;
                if (listener != null) {
                    listener.onAdLoadError("", "Mobrain: "+message);
                }
            }
        });

    }

    @Override
    public String getNetworkSDKVersion() {
        return MobrainATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return MobrainATInitManager.getInstance().getNetworkName();
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    // Multiplies by the display density, using 1 when the density is not positive.
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 1.0f;
        }

        // Adding 0.5 before truncating rounds positive results to nearest: dipValue 10.5 at density
        // 1.5 gives 15.75, which becomes 16.
        return (int) (dipValue * scale + 0.5f);
    }
}

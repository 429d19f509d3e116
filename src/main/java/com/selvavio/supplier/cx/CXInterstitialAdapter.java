/*
 * Adapts the cx interstitial SDK to the SAInterstitialCustomAdapter lifecycle. doLoadAD
 * initializes the SDK through CXUtil and then requests an interstitial for the numeric app and
 * slot ids in sdkSupplier. onInterstitialLoadSuccess stores the ad, wires its show, close, click
 * and error callbacks to the handle methods, the setting and buried-data events, and reports the
 * ad's eCPM. doBidding and doShowAD act only once an ad has been stored.
 */
package com.selvavio.supplier.cx;

import android.app.Activity;

import com.selvavio.core.inter.SAInterstitialSetting;
import com.selvavio.custom.SAInterstitialCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.interstitial.StarsInterstitialAd;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.util.UUID;

/**
 * @Description cx 的插屏适配器
 */
public class CXInterstitialAdapter extends SAInterstitialCustomAdapter implements StarsInterstitialAd.StarsInterstitialListener {
    private StarsInterstitialAd ad;
    private SAInterstitialSetting setting;
    /**
     * Created per successful load; tags the buried-data events of that ad.
     */
    private String uuid;

    public CXInterstitialAdapter(SoftReference<Activity> context, SAInterstitialSetting setting) {
        super(context, setting);
        this.setting = setting;
    }

    private void bindAdListener(StarsInterstitialAd ad) {
        // Later doBidding and doShowAD calls depend on this assignment; until a load succeeds, ad
        // stays null and both do nothing.
        this.ad = ad;
        ad.setInterstitialAdListener(new StarsInterstitialAd.InterstitialAdListener() {
            @Override
            public void onInterstitialAdShow() {
                SALog.high(TAG + " onInterstitialAdShow");
                DataBuriedUtils.sendBuriedData("interstitial_sdk_callback_load_show", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleExposure();
            }

            @Override
            public void onInterstitialAdClose() {
                SALog.high(TAG + " onInterstitialAdClose");
                DataBuriedUtils.sendBuriedData("interstitial_sdk_callback_load_close", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                // Closing is reported to the setting, not through a handle method.
                if(null != setting){
                    setting.adapterDidClosed(sdkSupplier);
                }
            }

            @Override
            public void onInterstitialAdClick() {
                SALog.high(TAG + " onInterstitialAdClick");
                DataBuriedUtils.sendBuriedData("interstitial_sdk_callback_load_click", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleClick();
            }

            @Override
            public void onInterstitialAdShowError(StarsAdError starsAdError) {
                SALog.e(TAG + " onInterstitialAdShowError,msg = " + starsAdError.getMsg());
                // Show errors are reported straight to the setting as 9904 with message
                // onAdFailed, keeping the SDK's own message only in the log line; exceptions here
                // are only printed.
                try {
                    if(null != setting){
                        StarsAdError error = StarsAdError.parseErr("9904", "onAdFailed");
                        setting.adapterDidFailed(error, sdkSupplier);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void doLoadAD() {
        CXUtil.initCX(this, new CXUtil.InitListener() {
            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }

            @Override
            public void success() {
                startLoadAD();
            }
        });
    }

    private void startLoadAD() {
        // parseInt throws NumberFormatException for a non-numeric appId or adspotId.
        CXUtil.getADManger().loadInterstitialAD(new AdSlot.Builder().mid(Integer.parseInt(sdkSupplier.appId))
                .slotId(Integer.parseInt(sdkSupplier.adspotId)).build(), getActivity(), this);
    }

    @Override
    public void doBidding(boolean bid, StarsBiddingInfo biddingInfo) {
        if (null != ad) {
            // A win reports the second price; a loss reports the mapped lose code and this bid's
            // price.
            if (bid) {
                ad.bidingWin(String.valueOf(biddingInfo.getSecondPrice()));
            } else {
                ad.bidingLoss(CXUtil.lossMsg(biddingInfo.getLoseCode()), String.valueOf(biddingInfo.getPrice()));
            }
        }
    }

    @Override
    public void doShowAD() {
        if (null != ad) {
            ad.showAd();
        }
    }

    @Override
    public void onInterstitialLoadFail(StarsAdError code) {
        SALog.high(TAG + "onInterstitialLoadFail:" + code.getMsg());
        handleFailed(code.getCode(), code.getMsg());
    }

    @Override
    public void onInterstitialLoadSuccess(StarsInterstitialAd interstitialAd) {
        SALog.high(TAG + "onInterstitialLoadSuccess");
        // Binding first stores the ad, so doBidding and doShowAD can act on it once success has
        // been reported.
        bindAdListener(interstitialAd);
        handleSucceed(interstitialAd.getECPM(), getBidingId());
        uuid = UUID.randomUUID().toString();
        DataBuriedUtils.sendBuriedData("interstitial_sdk_callback_load_success", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
    }

    @Override
    public void onInterstitialVideoCached(StarsInterstitialAd interstitialAd) {
        // Only logs; readiness is reported at load success, not at caching.
        SALog.high(TAG + "onInterstitialVideoCached()");
    }

    @Override
    public void doDestroy() {

    }
}

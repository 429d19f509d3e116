/*
 * Adapts the cx native-express (template) SDK to the SANativeExpressCustomAdapter lifecycle.
 * doLoadAD initializes the SDK through CXUtil, then requests a template ad for the numeric app and
 * slot ids in sdkSupplier, passing the setting's ad container. On load success the ad is stored,
 * its show, close, click and error callbacks are forwarded to the handle methods, the setting and
 * buried-data events, and its eCPM is reported; doShowAD then binds it to that same container.
 */
package com.selvavio.supplier.cx;

import android.app.Activity;

import com.selvavio.core.nati.SANativeExpressSetting;
import com.selvavio.custom.SANativeExpressCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.nativeexpress.StarsNativeExpressAd;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.util.UUID;

/**
 * @Description cx 的模板广告适配器
 */
public class CXNativeExpressAdapter extends SANativeExpressCustomAdapter implements StarsNativeExpressAd.StarsNativeExpressListener {
    private StarsNativeExpressAd ad;
    /**
     * Created per successful load; tags the buried-data events of that ad.
     */
    private String uuid;
    private SANativeExpressSetting setting;

    public CXNativeExpressAdapter(SoftReference<Activity> context, SANativeExpressSetting setting) {
        super(context, setting);
        this.setting = setting;
    }

    @Override
    public void doLoadAD() {
        CXUtil.initCX(this, new CXUtil.InitListener() {
            @Override
            public void fail(String code, String msg) {
                handleFailed(code ,msg);
            }

            @Override
            public void success() {
                startLoadAD();
            }
        });
    }

    private void startLoadAD() {
        // Both ids must parse as decimal integers, or parseInt throws NumberFormatException; the
        // container is passed at load time as well as at show time.
        CXUtil.getADManger().loadNativeExpressAd(new AdSlot.Builder().mid(Integer.parseInt(sdkSupplier.appId))
                        .slotId(Integer.parseInt(sdkSupplier.adspotId)).build(),
                getActivity(), setting.getAdContainer(), this);

    }

    @Override
    public void doBidding(boolean bid, StarsBiddingInfo biddingInfo) {
        // Before a load succeeds ad is null and the bidding result is dropped; a win sends the
        // second price, a loss the mapped lose code and this bid's price.
        if (null != ad) {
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
            // Binds the loaded template into the same container that was given to the load
            // request.
            ad.bindView(setting.getAdContainer());
        }
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onNativeExpressLoadFail(StarsAdError code) {
        SALog.high(TAG + "onNativeExpressLoadFail:" + code.getMsg());
        handleFailed(code.getCode(), code.getMsg());
    }

    @Override
    public void onNativeExpressLoadSuccess(StarsNativeExpressAd nativeExpressAd) {
        SALog.high(TAG + "onNativeExpressLoadSuccess");
        bindAdListener(nativeExpressAd);
        handleSucceed(nativeExpressAd.getECPM(),getBidingId());
        uuid = UUID.randomUUID().toString();
        DataBuriedUtils.sendBuriedData("native_express_sdk_callback_load_success", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
    }

    private void bindAdListener(StarsNativeExpressAd ad) {
        // Stored here, so doBidding and doShowAD act only after a successful load.
        this.ad = ad;
        ad.setNativeExpressAdListener(new StarsNativeExpressAd.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdShow() {
                SALog.high(TAG + " onNativeExpressAdShow");
                DataBuriedUtils.sendBuriedData("native_express_sdk_callback_show", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleExposure();
            }

            @Override
            public void onNativeExpressAdClose() {
                SALog.high(TAG + " onNativeExpressAdClose");
                DataBuriedUtils.sendBuriedData("native_express_sdk_callback_close", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                if(null != setting){
                    setting.adapterDidClosed(sdkSupplier);
                }
            }

            @Override
            public void onNativeExpressAdClick() {
                SALog.high(TAG + " onNativeExpressAdClick");
                DataBuriedUtils.sendBuriedData("native_express_sdk_callback_click", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleClick();
            }

            @Override
            public void onNativeExpressAdShowError(StarsAdError starsAdError) {
                SALog.high(TAG + " onNativeExpressAdShowError:" + starsAdError.getMsg());
                // Show errors become failure 9904 carrying the SDK's message, routed through
                // handleFailed.
                handleFailed(StarsAdError.parseErr("9904", starsAdError.getMsg()));
            }
        });
    }
}

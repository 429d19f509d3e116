/*
 * Adapts the cx banner SDK to the SABannerCustomAdapter lifecycle. doLoadAD initializes the SDK
 * through CXUtil, then requests a banner for the numeric app and slot ids in sdkSupplier; the SDK
 * answers on onBannerLoadSuccess or onBannerLoadFail. On success the ad is kept, its show, click,
 * close and error callbacks are forwarded to the handle methods and buried-data events, and its
 * eCPM is reported. doBidding reports the auction result to the loaded ad, and doShowAD places the
 * banner view in the setting's container.
 */
package com.selvavio.supplier.cx;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvavio.core.banner.SABannerSetting;
import com.selvavio.custom.SABannerCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.banner.StarsBannerAd;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.util.UUID;

/**
 * @Description cx 的横幅适配器
 */
public class CXBannerAdapter extends SABannerCustomAdapter implements StarsBannerAd.StarsBannerListener {
    private StarsBannerAd ad;
    /**
     * Set by doShowAD; the show and show-error callbacks log the time elapsed since it.
     */
    private long startTime = 0L;
    /**
     * Generated per successful load and attached to the buried-data events for that ad.
     */
    private String uuid;
    private SABannerSetting setting;


    public CXBannerAdapter(SoftReference<Activity> context, SABannerSetting setting) {
        super(context, setting);
        this.setting = setting;
    }

    @Override
    public void doDestroy() {
        try {
            if (null != ad) {
                ad.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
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
        // Integer.parseInt throws NumberFormatException if appId or adspotId is not a decimal
        // integer.
        CXUtil.getADManger().loadBannerAd(new AdSlot.Builder().mid(Integer.parseInt(sdkSupplier.appId))
                        .slotId(Integer.parseInt(sdkSupplier.adspotId)).build(),
                getActivity(), this);
    }

    @Override
    public void doBidding(boolean bid, StarsBiddingInfo biddingInfo) {
        // Does nothing before a load has succeeded; a win reports the second price, a loss reports
        // the mapped lose code and this bid's price.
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
        startTime = System.currentTimeMillis();
        if (null != ad) {
            ViewGroup container = setting.getContainer();
            if (null != container) {
                // Clears the container first so only this banner remains in it.
                container.removeAllViews();
                container.addView(ad.getBannerAdView(), getUnifiedBannerLayoutParams());
            }

        }
    }

    @Override
    public void onBannerLoadFail(StarsAdError error) {
        SALog.high(TAG + "onBannerLoadFail: code = " + error.getCode() + " msg = " + error.getMsg());
        handleFailed(error.getCode() + "", error.getMsg());
    }

    @Override
    public void onBannerLoadSuccess(StarsBannerAd starsBannerAd) {
        try {
            SALog.high(TAG + "onBannerLoadSuccess");
            ad = starsBannerAd;
            // A null ad from the SDK is treated as a load failure with code 9901.
            if (null == ad) {
                handleFailed("9901", "广告数据为空");
                return;
            }
            bindAdListener(ad);
            handleSucceed(ad.getECPM(), getBidingId());
            uuid = UUID.randomUUID().toString();
            DataBuriedUtils.sendBuriedData("banner_sdk_callback_load_success", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
        } catch (Throwable e) {
            e.printStackTrace();
            handleFailed(StarsAdError.parseErr("9902"));
        }

    }

    private void bindAdListener(StarsBannerAd ad) {
        try {
            if (null != setting) {
                ad.setRefresh(setting.getRefreshInterval());
            }
            ad.setBannerAdListener(new StarsBannerAd.BannerAdListener() {
                @Override
                public void onBannerAdShow() {
                    SALog.high(TAG + "onBannerAdShow" + ",cost time = " + (System.currentTimeMillis() - startTime));
                    DataBuriedUtils.sendBuriedData("banner_sdk_callback_show", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                    handleExposure();
                }

                @Override
                public void onBannerAdClick() {
                    SALog.high(TAG + "onBannerAdClick");
                    DataBuriedUtils.sendBuriedData("banner_sdk_callback_click", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                    handleClick();
                }

                @Override
                public void onBannerAdClose() {
                    SALog.high(TAG + "onBannerAdClose");
                    DataBuriedUtils.sendBuriedData("banner_sdk_callback_close", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                    // On close the supplier is reported as disliked and the banner is removed from
                    // the container.
                    if(null != setting){
                        setting.adapterDidDislike(sdkSupplier);
                        ViewGroup container = setting.getContainer();
                        if(null != container){
                            container.removeAllViews();
                        }
                    }

                }

                @Override
                public void onBannerAdShowError(StarsAdError error) {
                    SALog.high(TAG + "onBannerAdShowError ，cost：" + (System.currentTimeMillis() - startTime));
                    // Show errors are reported as failure 9915, with the SDK's own code and
                    // message folded into the text.
                    handleFailed("9915", TAG + error.getCode() + "， " + error.getMsg());
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point outSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
        // Full screen width with a 6.4:1 aspect ratio; e.g. a 1080-pixel-wide display gives 1080 /
        // 6.4 = 168.75, rounded to 169.
        return new FrameLayout.LayoutParams(outSize.x, Math.round(outSize.x / 6.4f));
    }
}

/*
 * Adapts the Stars reward video SDK. doLoadAD initialises the SDK through CXUtil and then requests
 * a reward video with this adapter as the load listener. On success the ad is stored and its
 * playback listener attached before handleSucceed reports the eCPM; no creative data is mapped.
 * doShowAD plays the stored ad in the activity's current orientation. The playback callbacks
 * forward show, click, close, reward, completion, skip and error events to the base class or to
 * the settings object.
 */
package com.selvavio.supplier.cx;

import android.app.Activity;
import android.content.res.Configuration;

import com.selvavio.core.reward.SARewardVideoSetting;
import com.selvavio.custom.SARewardCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.StarsConstant;
import com.selvavio.open.api.reward.StarsRewardVideoAd;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.util.UUID;

public class CXRewardVideoAdapter extends SARewardCustomAdapter implements StarsRewardVideoAd.StarsRewardVideoListener {
    private StarsRewardVideoAd rewardAd;
    /**
     * Kept alongside the superclass copy; the playback callbacks report close, reward, completion
     * and skip to it when it is non-null.
     */
    private SARewardVideoSetting setting;
    /**
     * Per-load id attached to the load-success, show, click and close buried events; reward,
     * completion and skip send no event.
     */
    private String uuid;

    public CXRewardVideoAdapter(SoftReference<Activity> activit, SARewardVideoSetting setting) {
        super(activit, setting);

        this.setting = setting;
    }


    @Override
    public void doLoadAD() {
        CXUtil.initCX(this, new CXUtil.InitListener() {
            @Override
            public void success() {
                startLoadAD();
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }
        });
    }

    @Override
    public void doShowAD() {
        if (rewardAd != null) {
            // Only portrait and landscape lead to a showAd call; any other orientation value, such
            // as ORIENTATION_UNDEFINED, leaves the ad unshown and raises no error.
            int configuration = getActivity().getResources().getConfiguration().orientation;
            switch (configuration) {
                case Configuration.ORIENTATION_PORTRAIT:
                    rewardAd.showAd(getActivity(), StarsConstant.PORTRAIT);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    rewardAd.showAd(getActivity(), StarsConstant.LANDSCAPE);
                    break;
            }
        }
    }

    /**
     * Reports a win with the second price, or a loss with the mapped loss message and this ad's
     * price; nothing is sent before an ad has loaded.
     */
    @Override
    public void doBidding(boolean isWin, StarsBiddingInfo starsBiddingInfo) {
        if (null != rewardAd) {

            if (isWin) {
                rewardAd.bidingWin(String.valueOf(starsBiddingInfo.getSecondPrice()));
            } else {
                // Loser
                rewardAd.bidingLoss(CXUtil.lossMsg(starsBiddingInfo.getLoseCode()), String.valueOf(starsBiddingInfo.getPrice()));
            }

        }
    }

    /**
     * No resources are released here; rewardAd keeps its reference.
     */
    @Override
    public void doDestroy() {

    }


    private void startLoadAD() {
        // Both ids go through Integer.parseInt, so a non-numeric appId or adspotId throws before
        // the request is made.
        CXUtil.getADManger().loadRewardVideoAd(new AdSlot.Builder()
                .mid(Integer.parseInt(sdkSupplier.appId))
                .slotId(Integer.parseInt(sdkSupplier.adspotId))
                .build(), getActivity(), CXRewardVideoAdapter.this);
    }


    @Override
    public void onRewardVideoLoadSuccess(StarsRewardVideoAd ad) {
        SALog.l(TAG + " onRewardVideoLoadSuccess");
        // 设置广告的回调监听
        bindAdListener(ad);
        // bindAdListener runs first, so rewardAd is set and the callbacks are registered before
        // the base class learns of the load.
        handleSucceed(ad.getECPM(), getBidingId());
        uuid = UUID.randomUUID().toString();
        DataBuriedUtils.sendBuriedData("reward_video_sdk_callback_load_success", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
    }

    @Override
    public void onRewardVideoLoadFail(StarsAdError adError) {
        SALog.high(TAG + "onAdFailed:" + adError.getMsg());
        handleFailed(adError.getCode(), adError.getMsg());
    }

    @Override
    public void onRewardVideoCached(StarsRewardVideoAd ad) {
        // Caching is only logged; the load has already been reported in onRewardVideoLoadSuccess.
        SALog.l(TAG + "onRewardVideoCached" );
    }

    private void bindAdListener(final StarsRewardVideoAd ad) {

        this.rewardAd = ad;

        ad.setRewardAdListener(new StarsRewardVideoAd.RewardAdListener() {
            @Override
            public void onAdShow() {
                SALog.l(TAG + " onAdShow");
                DataBuriedUtils.sendBuriedData("reward_video_sdk_callback_show", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleExposure();
            }

            @Override
            public void onAdClick() {
                SALog.l(TAG + " onAdClick");
                DataBuriedUtils.sendBuriedData("reward_video_sdk_callback_click", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                handleClick();
            }

            @Override
            public void onAdClose() {
                SALog.l(TAG + " onAdClose");
                DataBuriedUtils.sendBuriedData("reward_video_sdk_callback_close", sdkSupplier.appId, sdkSupplier.adspotId, uuid);
                if (setting != null) {
                    setting.adapterDidClosed(sdkSupplier);
                }
            }

            @Override
            public void onRewardArrived(boolean b) {
                SALog.l(TAG + " onReward");
                if (setting != null) {
                    setting.adapterAdReward(sdkSupplier);
                }

            }

            @Override
            public void onVideoComplete() {
                SALog.l(TAG + " onVideoComplete");
                if (setting != null) {
                    setting.adapterVideoComplete(sdkSupplier);
                }
            }

            @Override
            public void onVideoError() {
                SALog.l(TAG + " onVideoError");
                // Playback errors reuse the failure path, with the string code "9904".
                handleFailed("9904", " onVideoError");
            }

            @Override
            public void onAdSkip() {
                SALog.l(TAG + " onAdSkip");
                if (setting != null) {
                    setting.adapterVideoSkipped(sdkSupplier);
                }

            }

        });
    }

}

/*
 * Adapts a rewarded video from the ad library. doLoadAD requests ad type 4, stores a non-null
 * loaded object in obj and reports its eCPM; a null object is reported as a load failure. doShowAD
 * plays the video with this adapter as the reward listener, so the reward, show, click, close,
 * skip, completion and error callbacks below are passed to the framework. Bidding and showing do
 * nothing until obj is set.
 */
package com.selvavio.supplier.qm;

import android.app.Activity;
import android.os.Bundle;

import com.brivania.advlib.api.AiClkAdManager;
import com.brivania.advlib.core.AdRequestParam;
import com.brivania.advlib.core.IMultiAdObject;
import com.brivania.advlib.core.IMultiAdRequest;
import com.selvavio.core.reward.SARewardVideoSetting;
import com.selvavio.custom.SARewardCustomAdapter;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;

public class QMRewardVideoAdapter extends SARewardCustomAdapter implements AdRequestParam.ADRewardVideoListener {

    public IMultiAdObject obj;
    public SARewardVideoSetting setting;

    public QMRewardVideoAdapter(SoftReference<Activity> ref, SARewardVideoSetting setting) {
        super(ref, setting);
        this.setting = setting;
    }

    /**
     * A win sends the second price; a loss sends this bid's price with the QMUtil loss message and
     * winner event.
     */
    @Override
    public void doBidding(boolean isWin, StarsBiddingInfo biddingInfo){
        if(obj != null) {
            if(isWin) obj.winNotice(biddingInfo.getSecondPrice());
            else obj.lossNotice(biddingInfo.getPrice(), QMUtil.lossMsg(biddingInfo.getLoseCode()), QMUtil.adEvent(biddingInfo.getWinBidder()));
        }
    }

    @Override
    public void doLoadAD() {
        boolean isInitSucces = QMUtil.initAD(this);
        // A failed QMUtil initialization ends the load without a request.
        if(!isInitSucces) return;

        //参数
        AdRequestParam adRequestParam = new AdRequestParam.Builder().adslotID(sdkSupplier.adspotId).adType(4).adLoadListener(new AdRequestParam.ADLoadListener() {
            @Override
            public void onADLoaded(IMultiAdObject obj) {
                SALog.high(TAG + "onADLoaded");
                if (obj != null) {
                    // The qualified name is needed because the callback parameter, also named obj,
                    // shadows the field.
                    QMRewardVideoAdapter.this.obj = obj;
                    handleSucceed(obj.getECPM(), getBidingId());
                } else {
                    // A null ad object is treated as a load failure with an empty code.
                    handleFailed("", "onADLoaded: ad object is null");
                }
            }

            @Override
            public void onAdFailed(String sID) {
                SALog.high(TAG + "onAdFailed:" + sID);
                handleFailed("", sID);
            }
        }).build();
        //开始加载
        IMultiAdRequest quickRequest = AiClkAdManager.getInstance().createAdRequest();
        // When the manager gives no request object, nothing is loaded.
        if (quickRequest != null)
            quickRequest.invokeADV(adRequestParam);
    }

    @Override
    public void doShowAD() {
        if(obj != null) obj.showRewardVideo(getActivity(), this);
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onReward(Bundle bundle) {
        SALog.high(TAG + " onReward");
        if(setting != null) setting.adapterAdReward(sdkSupplier);
    }

    @Override
    public void onAdShow(Bundle bundle) {
        SALog.high(TAG + " onAdShow");
        handleExposure();
    }

    @Override
    public void onAdClick(Bundle bundle) {
        SALog.high(TAG + " onAdClicked");
        handleClick();
    }

    @Override
    public void onAdClose(Bundle bundle) {
        SALog.high(TAG + " onPageDismiss");
        if(setting != null) setting.adapterDidClosed(sdkSupplier);
    }

    @Override
    public void onSkippedVideo(Bundle bundle) {
        SALog.high(TAG + " onSkippedVideo: Bundle = " + bundle.toString());
        // The skip goes through the inherited rewardSetting field, while the other callbacks use
        // the setting field kept by the constructor.
        if(rewardSetting != null) rewardSetting.adapterVideoSkipped(sdkSupplier);
    }

    @Override
    public void onVideoComplete(Bundle bundle) {
        SALog.high(TAG + " onVideoPlayEnd");
        if(setting != null) setting.adapterVideoComplete(sdkSupplier);
    }

    @Override
    public void onVideoError(Bundle bundle) {
        String msg = " onVideoError,code =  ,extra = " + bundle.toString();
        SALog.high(TAG + msg);
        // A playback error becomes a failure with code 9904 and the bundle's text.
        handleFailed("9904", msg);
    }
}

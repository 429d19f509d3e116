/*
 * Declares how a reward video ad is driven: loadAd takes a slot, an activity and a
 * StarsRewardVideoListener that hears of load failure, success and caching, after which showAd
 * plays the ad in a given orientation and playback events reach the RewardAdListener set with
 * setRewardAdListener; bidding outcomes are passed back as strings.
 */
package com.selvavio.open.api.reward;

import android.app.Activity;

import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;

public interface StarsRewardVideoAd {
    public void loadAd(AdSlot adSlot, Activity context, StarsRewardVideoListener listener);
    public void setRewardAdListener(RewardAdListener listener);
    public void showAd(Activity activity, int orientation);
    boolean isValid();
    int getECPM();
    public void bidingWin(String eCPM);
    public void bidingLoss(String platformId, String eCPM);
    public interface StarsRewardVideoListener {
        void onRewardVideoLoadFail(StarsAdError adError);
        void onRewardVideoLoadSuccess(StarsRewardVideoAd ad);
        void onRewardVideoCached(StarsRewardVideoAd ad);
    }
    public interface RewardAdListener{

        void onAdShow();

        void onAdClick();

        void onRewardArrived(boolean isRewardVideo);

        void onVideoComplete();

        void onVideoError();

        void onAdClose();

        void onAdSkip();
    }

}

/*
 * Requests one rewarded video ad, then shows it and relays its playback events. loadAd builds a
 * bid request, posts it, parses the reply into bidBean, pre-downloads images and starts a
 * background video download, then reports to the load listener. showAd registers a local broadcast
 * receiver on "callback_action" before starting the landscape or portrait reward activity, and
 * maps that activity's broadcast events onto adListener and tracking reports. The fields carry
 * state from one load to its show, so showAd relies on a completed loadAd, and destroy, triggered
 * by onAdClose, clears that state.
 */
package com.selvavio.open.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.selvavio.open.activity.LandscapeRewardActivity;
import com.selvavio.open.activity.PortraitRewardActivity;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.StarsConstant;
import com.selvavio.open.api.reward.StarsRewardVideoAd;
import com.selvavio.open.bean.BidBean;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.c.DownloadCallback;
import com.selvavio.open.c.StringResponseHandler;
import com.selvavio.open.core.CacheManager2;
import com.selvavio.open.core.MediaPreloader;
import com.selvavio.open.core.SdkLog;
import com.selvavio.open.http.AsyncHttpClient;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.open.util.EventUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds the state of one load-then-show cycle; bidBean, slotConfig and dspType are written by
 * loadAd's callbacks and read later by showAd's receiver and the bidding methods.
 */
public class RewardVideoAd implements StarsRewardVideoAd {

    /**
     * Parsed bid response; only the first ad, index 0, is read anywhere in this class.
     */
    public BidBean bidBean;
    /**
     * Receives load results only; destroy drops it, so it is set again by the next loadAd.
     */
    public StarsRewardVideoListener rewardVideoListener;
    /**
     * Receives the playback events relayed from the reward activity's broadcasts.
     */
    public RewardAdListener adListener;
    public Activity activity;
    /**
     * Set from the image pre-download result in loadAd, checked by showAd and reset by destroy.
     */
    public boolean valid = false;
    public BroadcastReceiver receiver;
    public int mid;
    public int slotId;
    public String requestId;
    public String dspType;
    /**
     * Set by the first onAdShow event; click events arriving before it are ignored.
     */
    public boolean shown = false;
    /**
     * Set only by bidingWin when the slot's charge type is non-zero, and then used as the
     * impression price.
     */
    public String price;
    /**
     * 0 when no video URL exists or the download has not finished, 1 after a successful download,
     * 2 after a failed one; passed to the reward activity as an extra.
     */
    public int videoType;
    public ConfigBean.SlotConfigBean slotConfig;
    /**
     * Client of the video download, kept so showAd and destroy can disconnect its connection.
     */
    public AsyncHttpClient httpClient;

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
        // The receiver drops every event while this is null, so it is set before showAd.
        this.adListener = listener;
    }

    @Override
    public void showAd(Activity activity,int screenOrientation) {
        try {
            if (valid) {
                // Each event arrives as an intent with string extras "event" and "valid", a bundle
                // of touch coordinates and a serialized events bean with tracking URLs.
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String event = intent.getStringExtra("event");
                        String rewardValid = intent.getStringExtra("valid");
                        Bundle extras = intent.getBundleExtra("bundle");
                        BidBean.AdsBean.EventsBean eventsBean = (BidBean.AdsBean.EventsBean) intent.getSerializableExtra("eventsBean");
                        if (adListener != null) {
                            // Event names that match no case fall through the switch and are
                            // ignored.
                            switch (event) {
                                case "onAdShow": {//广告展示
                                    SdkLog.logDebug("reward video ad show");
                                    DataBuriedUtils.sendBuriedData("reward_video_sdk_do_show", String.valueOf(mid), String.valueOf(slotId),requestId);
                                    DataBuriedUtils.addLog("reward video ad show");
                                    shown = true;
                                    adListener.onAdShow();
                                    if (eventsBean != null) {
                                        // Example: with charge type 1 and price "12.5" from
                                        // bidingWin, impressions report "12.5"; with charge type 0
                                        // or an empty price and a bid price of 300, they report
                                        // "300".
                                        if (slotConfig != null && slotConfig.getCharge_type() != 0 && !TextUtils.isEmpty(price)) {
                                            EventUtils.reportImpression(dspType, eventsBean.getImp_urls(), price);
                                        } else {
                                            EventUtils.reportImpression(dspType, eventsBean.getImp_urls(), String.valueOf(bidBean.getAds().get(0).getBid_price()));
                                        }
                                    }
                                    break;
                                }
                                case "onAdClick": {//广告点击
                                    if (shown) {
                                        float actionMoveX, actionMoveY, actionClickX, actionClickY;
                                        SdkLog.logDebug("reward video ad click");
                                        DataBuriedUtils.sendBuriedData("reward_video_sdk_do_click", String.valueOf(mid), String.valueOf(slotId),requestId);
                                        DataBuriedUtils.addLog("reward video ad click");
                                        adListener.onAdClick();
                                        // Without a bundle the move and click coordinates are
                                        // reported as zeros.
                                        if (extras != null) {
                                            actionMoveX = extras.getFloat("azmX");
                                            actionMoveY = extras.getFloat("azmY");
                                            actionClickX = extras.getFloat("azcX");
                                            actionClickY = extras.getFloat("azcY");
                                        } else {
                                            actionMoveX = 0;
                                            actionMoveY = 0;
                                            actionClickX = 0;
                                            actionClickY = 0;
                                        }
                                        if (eventsBean != null) {
                                            EventUtils.reportClick(dspType, eventsBean.getClick_urls(), actionMoveX, actionMoveY, actionClickX, actionClickY);
                                        }
                                    }
                                    break;
                                }
                                case "onAdClose": {//广告关闭
                                    SdkLog.logDebug("ad close");
                                    DataBuriedUtils.sendBuriedData("reward_video_sdk_do_close", String.valueOf(mid), String.valueOf(slotId),requestId);
                                    adListener.onAdClose();
                                    // Unregisters the receiver and clears state, so the same ad
                                    // cannot be shown again without a new load.
                                    destroy();
                                    break;
                                }
                                case "onRewardArrived": {//奖励到达
                                    SdkLog.logDebug("ad reward arrived");
                                    // Only the exact string "true" counts as a granted reward;
                                    // "TRUE" or a missing extra yields false.
                                    if (!TextUtils.isEmpty(rewardValid) && rewardValid.equals("true")) {
                                        adListener.onRewardArrived(true);
                                    } else {
                                        adListener.onRewardArrived(false);
                                    }
                                    break;
                                }
                                case "onVideoComplete": {//播放完成
                                    SdkLog.logDebug("ad video complete");
                                    adListener.onVideoComplete();
                                    break;
                                }
                                case "onVideoError": {//视频播放出错
                                    SdkLog.logError("ad video error");
                                    adListener.onVideoError();
                                    break;
                                }
                                case "onAdSkip": {//视频跳过
                                    SdkLog.logDebug("ad skip");
                                    adListener.onAdSkip();
                                    break;
                                }
                            }
                        }
                    }
                };
                // Registered before the activity starts so its first broadcast, such as onAdShow,
                // is not missed.
                LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("callback_action"));
                // Disconnects the video download connection, if any, before playback starts, so a
                // download still running at show time is cut off.
                if(httpClient!=null){
                    HttpURLConnection connection = httpClient.connection;
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                Intent intent;
                // Any value other than the LANDSCAPE constant opens the portrait activity.
                if (screenOrientation == StarsConstant.LANDSCAPE) {
                    intent = new Intent(activity, LandscapeRewardActivity.class);
                } else {
                    intent = new Intent(activity, PortraitRewardActivity.class);
                }
                // The activity receives the whole bid, the slot config and the video download
                // state.
                intent.putExtra("adBean", bidBean);
                intent.putExtra("configBean",slotConfig);
                intent.putExtra("videoType",videoType);
                activity.startActivity(intent);
                SdkLog.logDebug("ad show");
            } else {
                SdkLog.logError("reward video ad show fail");
                DataBuriedUtils.addLog("reward video ad valid is false");
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91004, "暂无可用广告或广告加载未完成,请确保在收到onRewardVideoCached回调后调用show"));
                }
            }
        } catch (Exception e) {
            // Failures here are logged and uploaded, but no listener is told.
            SdkLog.logError("reward video ad render fail");
            DataBuriedUtils.addLog("reward video ad render fail");
            DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
            DataBuriedUtils.sendLog(activity);
        }
    }

    @Override
    public void bidingWin(String ecpm) {
        if (bidBean != null && bidBean.getAds() != null) {
            if (slotConfig != null && slotConfig.getCharge_type() != 0) {
                price = ecpm;
                EventUtils.reportWin(dspType, bidBean.getAds().get(0).getEvents().getWin_urls(), ecpm);
            } else {
                EventUtils.reportWin(dspType, bidBean.getAds().get(0).getEvents().getWin_urls(), String.valueOf(bidBean.getAds().get(0).getBid_price()));
            }
        }
    }

    @Override
    public void bidingLoss(String ecpm, String lossReason) {
        if (bidBean != null && bidBean.getAds() != null) {
            // Reports the loss to the first ad's lose URLs with the caller's ecpm and reason
            // unchanged.
            EventUtils.reportLose(dspType, bidBean.getAds().get(0).getEvents().getLose_urls(), ecpm, lossReason);
        }
    }

    @Override
    public int getECPM() {
        if (bidBean != null) {
            return bidBean.getAds().get(0).getBid_price();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void loadAd(AdSlot mAdSlot,final Activity context, final StarsRewardVideoListener rewardVideoListener) {
        if (SelvaVioSDK.isInit()) {
            try {
                this.mid = mAdSlot.getMid();
                this.slotId = mAdSlot.getSlotId();
                // A fresh id per load ties together every tracking event of this load and its
                // show.
                this.requestId = UUID.randomUUID().toString();
                // Clears the log buffer so logs uploaded for this load hold only its own entries.
                DataBuriedUtils.cleanLog();
                DataBuriedUtils.sendBuriedData("sdk_reward_video_do_load", String.valueOf(mid), String.valueOf(slotId),requestId);
                DataBuriedUtils.addLog("sdk reward video do load");
                this.rewardVideoListener = rewardVideoListener;
                this.activity = context;
                final int mid = mAdSlot.getMid();
                final int slotId = mAdSlot.getSlotId();
                // Filled by buildBidRequest with the matching slot configuration.
                final ArrayList<ConfigBean.SlotConfigBean> slotConfigBeans=new ArrayList<>();
                SdkLog.logDebug(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mid, slotId));
                DataBuriedUtils.addLog(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mid, slotId));
                AsyncHttpClient httpClient = new AsyncHttpClient();
                httpClient.addAuthHeaders();
                JSONObject requestJson = httpClient.buildBidRequest(mAdSlot, context,slotConfigBeans);
                // A null request means the slot was not accepted, reported as -91002 without a
                // network call.
                if (requestJson == null) {
                    DataBuriedUtils.addLog("广告位ID错误,请检查参数后重试");
                    DataBuriedUtils.sendLog(context);
                    rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91002, "广告位ID错误,请检查参数后重试"));
                    return;
                }
                // Uses the first configuration that buildBidRequest added when it returned a
                // request.
                slotConfig=slotConfigBeans.get(0);
                // The media id is appended as a query parameter to the bid endpoint.
                String url = "https://exchange.example/bid?mid=" + mid;
                httpClient.postAsync(url,requestJson.toString(), new StringResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        Gson gson = new Gson();
                        try {
                            bidBean = gson.fromJson(content, BidBean.class);
                        } catch (Exception e) {
                            SdkLog.logError("reward video ad analysis fail");
                            DataBuriedUtils.addLog("reward video ad analysis fail");
                            DataBuriedUtils.addLog("reward video ad response:" + content);
                            DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                            DataBuriedUtils.sendLog(context);
                            rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91008, "网络数据异常,请检查网络情况后再试"));
                            return;
                        }
                        if (bidBean != null && bidBean.getCode() == 0) {
                            try {
                                // dsp_type comes from the first ad's ext JSON; any parsing problem
                                // leaves it empty, and it is then passed as-is to every tracking
                                // report.
                                JSONObject ext = new JSONObject(bidBean.getAds().get(0).getExt());
                                dspType = ext.getString("dsp_type");
                            } catch (Exception e) {
                                dspType = "";
                            }
                            // Images are pre-downloaded synchronously here; their result alone
                            // decides validity, before the video is fetched.
                            valid = MediaPreloader.getInstance().downloadImage(bidBean, context);
                            if (!valid) {
                                SdkLog.logError("reward video ad download image fail");
                                DataBuriedUtils.addLog("reward video ad download image fail");
                                DataBuriedUtils.sendLog(context);
                                rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91006, "广告资源下载失败"));
                                return;
                            }
                            String videoUrl = "";
                            // Only the first listed video is used; a missing or empty list leaves
                            // the URL empty and fails with -91006.
                            if (bidBean.getAds().get(0).getCreative().getAdm().getVideos() != null
                                    && !bidBean.getAds().get(0).getCreative().getAdm().getVideos().isEmpty()) {
                                videoUrl = bidBean.getAds().get(0).getCreative().getAdm().getVideos().get(0).getUrl();
                            }
                            if (TextUtils.isEmpty(videoUrl)) {
                                videoType = 0;
                                DataBuriedUtils.addLog("激励视频广告无视频资源");
                                DataBuriedUtils.sendLog(context);
                                rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91006, "激励视频广告无视频资源"));
                                return;
                            }
                            // Cache file the video download writes to, looked up by URL.
                            File videoFile = CacheManager2.getInstance(context).getVideoFile(videoUrl);
                            RewardVideoAd.this.httpClient = new AsyncHttpClient();
                            // Runs after the load-success callback below; only a successful
                            // download fires onRewardVideoCached, while a failure just sets
                            // videoType to 2.
                            RewardVideoAd.this.httpClient.getAsync(videoUrl,new DownloadCallback(videoFile) {
                                @Override
                                public void onSuccess(File data) {
                                    videoType = 1;
                                    rewardVideoListener.onRewardVideoCached(RewardVideoAd.this);
                                }

                                @Override
                                public void onFailure(Throwable throwable, File data) {
                                    videoType = 2;
                                }
                            });
                            SdkLog.logDebug("reward video ad load success");
                            DataBuriedUtils.addLog("reward video ad load success");
                            EventUtils.randomizeSdkVersion();
                            // Success is reported as soon as the video download has been started,
                            // before it finishes.
                            rewardVideoListener.onRewardVideoLoadSuccess(RewardVideoAd.this);
                        } else {
                            if(bidBean==null){
                                DataBuriedUtils.addLog("reward video数据解析失败");
                                DataBuriedUtils.sendLog(context);
                                rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91008, "网络数据异常,请检查网络情况后再试"));
                            }else{
                                SdkLog.logError("no ad fail");
                                rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(bidBean.getCode(), "暂无广告资源返回,请调整低价或降低请求频率后再试"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport failures of the bid request are reported as -91003.
                        SdkLog.logError("reward video ad request fail");
                        DataBuriedUtils.addLog("reward video ad request fail");
                        DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                        DataBuriedUtils.sendLog(context);
                        rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91003, "激励视频广告请求网络错误"));
                    }
                });
            } catch (Exception e) {
                // Exceptions while building or sending the request are reported as -91005.
                SdkLog.logError("reward video ad request fail");
                DataBuriedUtils.addLog("reward video ad request fail");
                DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                DataBuriedUtils.sendLog(context);
                rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91005, "激励视频广告内部错误"));
            }
        } else {
            // Without SDK initialization nothing is requested and -91000 is returned.
            rewardVideoListener.onRewardVideoLoadFail(new StarsAdError(-91000, "SDK未初始化,请先初始化SDK"));
        }
    }

    /**
     * Called only on onAdClose; after it the ad counts as invalid and needs a new loadAd.
     */
    private void destroy() {
        SdkLog.logDebug("ad destroy");
        if (receiver != null) {
            // Unregisters through the Activity stored by loadAd, while showAd registered through
            // its own parameter.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            receiver = null;
        }
        if (rewardVideoListener != null) {
            // Drops the load listener, so callbacks still running from the video download
            // afterwards would fail.
            rewardVideoListener = null;
        }
        if (httpClient != null) {
            HttpURLConnection connection = httpClient.connection;
            if (connection != null) {
                connection.disconnect();
            }
            httpClient = null;
        }
        // Resetting price and dspType keeps a later bid from reusing this ad's values.
        valid = false;
        dspType = "";
        shown = false;
        price = "";
    }
}

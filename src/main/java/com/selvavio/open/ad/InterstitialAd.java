/*
 * Requests one interstitial ad, readies its media and shows it in a dialog, reporting clicks,
 * impressions, closes and bid outcomes. loadAd posts a bid request and parses the reply into
 * bidBean. It then preloads images through MediaPreloader, builds the InterstitialAdDialog and,
 * when the first ad has a video, downloads it while tracking videoState. showAd works only after
 * loadAd has set dialog and valid; it passes videoState to the dialog and reports impressions.
 * bidingWin, bidingLoss and getECPM read the first ad in bidBean, and closing the dialog runs
 * destroy, which clears the dialog, listener, video download and flags.
 */
package com.selvavio.open.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.interstitial.StarsInterstitialAd;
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
import com.selvavio.open.widget.InterstitialAdDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class InterstitialAd implements StarsInterstitialAd {
    public InterstitialAdListener adListener;
    public InterstitialAdDialog dialog;
    public BidBean bidBean;
    public AsyncHttpClient videoClient;
    /**
     * Becomes true only when the reply parsed with code 0 and image preloading succeeded; showAd
     * requires it and destroy resets it.
     */
    public boolean valid = false;
    public String dspType;
    public ConfigBean.SlotConfigBean slotConfig;
    /**
     * Holds one of the VideoState constants, written by the video download callbacks and copied
     * into the dialog when it is shown.
     */
    public int videoState = VideoState.NONE;
    public int mid;
    public int slotId;
    public String requestId;
    /**
     * Gates click reporting: set in showAd and cleared in destroy, so clicks before showing or
     * after closing are ignored.
     */
    public boolean shown = false;
    /**
     * Filled by bidingWin only for slots whose charge type is non-zero; showAd prefers it over the
     * bid price when it is non-empty.
     */
    public String winPrice;

    @Override
    public void setInterstitialAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd(AdSlot adSlot, Activity activity, StarsInterstitialListener listener) {
        // Without initialisation the load fails at once with -91000 and no request is built.
        if (SelvaVioSDK.isInit()){
            try {
                mid = adSlot.getMid();
                slotId = adSlot.getSlotId();
                // A new id per load tags the load, show, click and close events of this ad so they
                // can be matched.
                requestId = UUID.randomUUID().toString();
                DataBuriedUtils.cleanLog();
                DataBuriedUtils.sendBuriedData("sdk_interstitial_do_load", String.valueOf(mid), String.valueOf(slotId), requestId);
                DataBuriedUtils.addLog("sdk interstitial do load");
                int midTem = adSlot.getMid();
                int slotIdTem = adSlot.getSlotId();
                // buildBidRequest receives this empty list, and bean.get(0) is read from it
                // afterwards; if it is still empty, that read throws and the outer catch reports
                // -91005.
                ArrayList<ConfigBean.SlotConfigBean> bean = new ArrayList<>();
                SdkLog.logDebug(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", midTem, slotIdTem));
                DataBuriedUtils.addLog(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", midTem, slotIdTem));
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                asyncHttpClient.addAuthHeaders();
                JSONObject adRequestBody = asyncHttpClient.buildBidRequest(adSlot, activity, bean);
                // A null body ends the load with -91002 before any network call.
                if (adRequestBody == null) {
                    listener.onInterstitialLoadFail(new StarsAdError(-91002,
                            "\u5e7f\u544a\u4f4dID\u9519\u8bef,\u8bf7\u68c0\u67e5\u53c2\u6570\u540e\u91cd\u8bd5"));
                    return;
                }
                slotConfig = bean.get(0);
                asyncHttpClient.postAsync("https://api.example/bid?mid=" + midTem, adRequestBody.toString(), new StringResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A Gson exception is reported as -91008, with the raw response added
                            // to the log first.
                            bidBean = new Gson().fromJson(response, BidBean.class);
                        } catch (Exception e) {
                            SdkLog.logError("interstitial ad analysis fail");
                            DataBuriedUtils.addLog("interstitial ad analysis fail");
                            DataBuriedUtils.addLog("interstitial ad response:" + response);
                            DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                            DataBuriedUtils.sendLog(activity);
                            listener.onInterstitialLoadFail(new StarsAdError(-91008,
                                    "\u7f51\u7edc\u6570\u636e\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u60c5\u51b5\u540e\u518d\u8bd5"));
                            return;
                        }

                        if (bidBean != null) {
                            if (bidBean.getCode() == 0) {
                                try {
                                    // dsp_type comes from the ext JSON of the first ad; a missing
                                    // ad, missing key or bad JSON falls back to an empty dspType
                                    // instead of failing the load.
                                    JSONObject jsonObject = new JSONObject(bidBean.getAds().get(0).getExt());
                                    dspType = jsonObject.getString("dsp_type");
                                } catch (Exception e) {
                                    dspType = "";
                                }
                                // Image preloading alone decides validity; if it fails, no dialog
                                // is built and the load fails with -91006.
                                valid = MediaPreloader.getInstance().downloadImage(bidBean, activity);
                                if (valid) {
                                    dialog = new InterstitialAdDialog(activity, bidBean, slotConfig, new InterstitialAdDialog.CallBack() {

                                        @Override
                                        public void onClick(float downX, float downY, float upX, float upY, List<String> clickUrls) {
                                            // The dialog may call back before showAd has run; such
                                            // clicks are neither logged nor forwarded.
                                            if (shown) {
                                                SdkLog.logDebug("interstitial ad click");
                                                DataBuriedUtils.sendBuriedData("interstitial_sdk_do_click", String.valueOf(mid), String.valueOf(slotIdTem), requestId);
                                                DataBuriedUtils.addLog("interstitial ad click");
                                                if (adListener != null) {
                                                    adListener.onInterstitialAdClick();
                                                }
                                                // Click URLs are reported with both the touch-down
                                                // and touch-up coordinates, and only when the list
                                                // is non-empty.
                                                if (!clickUrls.isEmpty()) {
                                                    EventUtils.reportClick(dspType, clickUrls, downX, downY, upX, upY);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onClose() {
                                            SdkLog.logDebug("ad close");
                                            if (adListener != null) {
                                                adListener.onInterstitialAdClose();
                                            }
                                            // destroy runs after the listener is told, because
                                            // destroy sets adListener to null.
                                            destroy();
                                        }
                                    });
                                    // videoUrl stays empty unless the first ad's adm has at least
                                    // one video, and that choice picks the branch below.
                                    String videoUrl = "";
                                    if (bidBean.getAds().get(0).getCreative().getAdm().getVideos() != null
                                            && !bidBean.getAds().get(0).getCreative().getAdm().getVideos().isEmpty()) {
                                        videoUrl = bidBean.getAds().get(0).getCreative().getAdm().getVideos().get(0).getUrl();
                                    }
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        File file = CacheManager2.getInstance(activity).getVideoFile(videoUrl);
                                        videoClient = new AsyncHttpClient();
                                        // The video goes to the file chosen by CacheManager2;
                                        // success marks COMPLETE and notifies the listener, while
                                        // failure only marks ERROR, so the listener never hears
                                        // about a failed video.
                                        videoClient.getAsync(videoUrl, new DownloadCallback(file) {
                                            @Override
                                            public void onSuccess(File target) {
                                                videoState = VideoState.COMPLETE;
                                                listener.onInterstitialVideoCached(InterstitialAd.this);
                                            }

                                            @Override
                                            public void onFailure(Throwable exception, File target) {
                                                videoState = VideoState.ERROR;
                                            }
                                        });
                                    } else {
                                        // Without a video the cached callback fires here, before
                                        // onInterstitialLoadSuccess below.
                                        videoState = VideoState.NONE;
                                        listener.onInterstitialVideoCached((InterstitialAd) InterstitialAd.this);
                                    }

                                    SdkLog.logDebug("interstitial ad load success");
                                    DataBuriedUtils.addLog("interstitial ad load success");
                                    EventUtils.randomizeSdkVersion();
                                    // Load success does not wait for the video download, so in the
                                    // video case onInterstitialVideoCached may come later or not
                                    // at all.
                                    listener.onInterstitialLoadSuccess(InterstitialAd.this);
                                } else {
                                    SdkLog.logError("interstitial ad download fail");
                                    DataBuriedUtils.addLog("interstitial ad download fail");
                                    DataBuriedUtils.sendLog(activity);
                                    listener.onInterstitialLoadFail(new StarsAdError(-91006,
                                            "\u63d2\u5c4f\u5e7f\u544a\u8d44\u6e90\u4e0b\u8f7d\u5931\u8d25"));
                                }
                            } else {
                                SdkLog.logError("no interstitial ad fail");
                                // A non-zero reply code is passed through unchanged as the error
                                // code.
                                listener.onInterstitialLoadFail(new StarsAdError(bidBean.getCode(),
                                        "\u6682\u65e0\u5e7f\u544a\u8d44\u6e90\u8fd4\u56de,\u8bf7\u8c03\u6574\u4f4e\u4ef7\u6216\u964d\u4f4e\u8bf7\u6c42\u9891\u7387\u540e\u518d\u8bd5"));
                            }
                        } else {
                            // Gson can return null, for example for an empty body; this is
                            // reported as -91008 like a parse exception.
                            DataBuriedUtils.addLog("interstitial数据解析失败");
                            DataBuriedUtils.sendLog(activity);
                            listener.onInterstitialLoadFail(new StarsAdError(-91008,
                                    "\u7f51\u7edc\u6570\u636e\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u60c5\u51b5\u540e\u518d\u8bd5"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        SdkLog.logError("interstitial ad request fail");
                        DataBuriedUtils.addLog("interstitial ad request fail");
                        DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                        DataBuriedUtils.sendLog(activity);
                        // Transport failures use -91003 and also send the collected log.
                        listener.onInterstitialLoadFail(new StarsAdError(-91003,
                                "\u63d2\u5c4f\u5e7f\u544a\u8bf7\u6c42\u7f51\u7edc\u9519\u8bef"));
                    }
                });
            } catch (Exception e) {
                SdkLog.logError("interstitial ad render fail");
                DataBuriedUtils.addLog("interstitial ad request fail");
                DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                DataBuriedUtils.sendLog(activity);
                // Exceptions thrown while the request is being built end here with -91005.
                listener.onInterstitialLoadFail(new StarsAdError(-91005, "\u63d2\u5c4f\u5e7f\u544a\u5185\u90e8\u9519\u8bef"));
            }
        } else {
            listener.onInterstitialLoadFail(new StarsAdError(-91000, "SDK\u672a\u521d\u59cb\u5316,\u8bf7\u5148\u521d\u59cb\u5316SDK"));
        }
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void showAd() {
        // After destroy both dialog and valid are cleared, so a second showAd on the same object
        // reports -91004 through onInterstitialAdShowError.
        if (dialog != null && valid) {
            SdkLog.logDebug("interstitial ad show");
            DataBuriedUtils.sendBuriedData("interstitial_sdk_do_show", String.valueOf(mid), String.valueOf(slotId), requestId);
            DataBuriedUtils.addLog("interstitial ad show");
            shown = true;
            // Any video download still running is cut off at show time, so the dialog gets the
            // state reached so far; an unfinished download leaves it at NONE.
            if (videoClient != null && videoClient.connection != null) {
                videoClient.connection.disconnect();
            }
            dialog.videoState = videoState;
            dialog.show();
            if (adListener != null) {
                adListener.onInterstitialAdShow();
            }
            // Impression URLs come from the bid held by the dialog, and nothing is reported if it
            // has none.
            BidBean dialogBid = dialog.bidBean;
            List<String> imps;
            if (dialogBid != null) {
                imps = dialogBid.getAds().get(0).getEvents().getImp_urls();
            } else {
                imps = null;
            }
            if (imps != null && !imps.isEmpty()) {
                // For example, with charge type 1 and an earlier bidingWin("350") the impression
                // reports "350"; with charge type 0, or no win price, a first-ad bid price of 200
                // is reported as "200".
                if (slotConfig != null && slotConfig.getCharge_type() != 0 && !TextUtils.isEmpty(winPrice)) {
                    EventUtils.reportImpression(dspType, imps, winPrice);
                } else {
                    EventUtils.reportImpression(dspType, imps, String.valueOf(bidBean.getAds().get(0).getBid_price()));
                }
            }
        } else {
            SdkLog.logError("interstitial ad show fail");
            DataBuriedUtils.addLog("interstitial ad valid is false");
            if (adListener != null) {
                adListener.onInterstitialAdShowError(new StarsAdError(-91004,
                        "\u6682\u65e0\u53ef\u7528\u5e7f\u544a\u6216\u5e7f\u544a\u52a0\u8f7d\u672a\u5b8c\u6210,\u8bf7\u786e\u4fdd\u5728\u6536\u5230onInterstitialLoadSuccess\u56de\u8c03\u540e\u8c03\u7528show"));
            }
        }
    }

    /**
     * Runs only from the dialog's onClose and resets the per-show state so this object cannot be
     * shown again.
     */
    private void destroy() {
        SdkLog.logDebug("interstitial ad destroy");
        DataBuriedUtils.sendBuriedData("interstitial_sdk_do_close", String.valueOf(mid), String.valueOf(slotId), requestId);
        if (dialog != null) {
            dialog = null;
        }
        if (adListener != null) {
            adListener = null;
        }
        if (videoClient != null) {
            if (videoClient.connection != null) {
                videoClient.connection.disconnect();
            }
            videoClient = null;
        }
        // bidBean, slotConfig and videoState are left intact, so getECPM still returns the bid
        // price after close.
        valid = false;
        dspType = "";
        shown = false;
        winPrice = "";
    }

    @Override
    public void bidingWin(String realPrice) {
        if (bidBean != null && bidBean.getAds() != null) {
            if (slotConfig != null && slotConfig.getCharge_type() != 0) {
                winPrice = realPrice;
                EventUtils.reportWin(dspType, bidBean.getAds().get(0).getEvents().getWin_urls(), realPrice);
            } else {
                EventUtils.reportWin(dspType, bidBean.getAds().get(0).getEvents().getWin_urls(), String.valueOf(bidBean.getAds().get(0).getBid_price()));
            }
        }
    }

    @Override
    public void bidingLoss(String lossWinPrice, String adn) {
        if (bidBean != null && bidBean.getAds() != null) {
            // The winning competitor's price and the adn value are forwarded as given, with the
            // first ad's loss URLs.
            EventUtils.reportLose(dspType, bidBean.getAds().get(0).getEvents().getLose_urls(), lossWinPrice, adn);
        }
    }

    @Override
    public int getECPM() {
        // Returns 0 until a reply has been parsed, then the first ad's bid price.
        return bidBean != null ? bidBean.getAds().get(0).getBid_price() : 0;
    }

    // Video cache state handed to the dialog before it is shown
    private static class VideoState {
        /**
         * NONE covers both ads without a video and downloads still running when the ad is shown.
         */
        static final int NONE = 0;
        static final int COMPLETE = 1;
        static final int ERROR = 2;
    }
}

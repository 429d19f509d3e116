/*
 * Requests one template native ad by sending a bid request built from an AdSlot, then parses the
 * reply into a BidBean and preloads its media. It wraps the bid in a NativeExpressView whose
 * callbacks record impressions, clicks and close. Only the first ad of the bid is ever read.
 * loadAd must report success, which sets valid, before bindView will attach the view. The listener
 * registered through setNativeExpressAdListener receives show, click, error and close events.
 * Closing runs destroy, which detaches the view and resets the listener, the pricing fields and
 * the flags.
 */
package com.selvavio.open.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.gson.Gson;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.nativeexpress.StarsNativeExpressAd;
import com.selvavio.open.bean.BidBean;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.c.StringResponseHandler;
import com.selvavio.open.core.MediaPreloader;
import com.selvavio.open.core.SdkLog;
import com.selvavio.open.http.AsyncHttpClient;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.open.util.EventUtils;
import com.selvavio.open.widget.NativeExpressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class NativeExpressAd implements StarsNativeExpressAd {

    /**
     * Parsed bid response, kept after destroy; every reader uses only getAds().get(0), so a
     * non-null bean is assumed to hold at least one ad.
     */
    public BidBean bidBean;
    public StarsNativeExpressAd.NativeExpressAdListener listener;
    public ConfigBean.SlotConfigBean slotConfig;
    public ViewGroup container;
    public NativeExpressView nativeExpressView;
    /**
     * Fresh UUID per loadAd call, attached to the load, show, click and close buried events so
     * they can be matched to one request.
     */
    public String requestId;
    public int mid;
    public int slotId;
    public String dspType;
    /**
     * Settlement price, written only by bidingWin when the slot charge type is non-zero, read by
     * the impression report and reset to an empty string by destroy.
     */
    public String price;

    // 广告资源是否有效
    public boolean valid = false;
    // 广告资源是否显示
    public boolean shown = false;

    /**
     * 竞胜成功时调用，上报是否竞胜成功
     *
     * @param price 竞胜成功后的实际价格
     */
    @Override
    public void bidingWin(String price) {
        // Chooses which price accompanies the win report: charge type 0 or no slot config sends
        // the bid price, e.g. bid price 350 reports "350" and leaves the price field untouched;
        // any other charge type stores and reports the caller's price, e.g. "420".
        if (bidBean != null && bidBean.getAds() != null) {
            if (slotConfig == null || slotConfig.getCharge_type() == 0) {
                EventUtils.reportWin(dspType, bidBean.getAds().get(0).getEvents().getWin_urls(), String.valueOf(bidBean.getAds().get(0).getBid_price()));
            } else {
                this.price = price;
                EventUtils.reportWin(dspType, bidBean.getAds().get(0).getEvents().getWin_urls(), price);
            }
        }
    }

    /**
     * 竞胜失败时调用，上报竞价失败
     *
     * @param winPrice 竞胜价格
     * @param reason   竞胜失败原因码
     */
    @Override
    public void bidingLoss(String winPrice, String reason) {
        // Loss uses the first ad's lose URLs with the caller's winning price and reason code;
        // nothing is sent when no bid was parsed.
        if (bidBean != null && bidBean.getAds() != null) {
            EventUtils.reportLose(dspType, bidBean.getAds().get(0).getEvents().getLose_urls(), winPrice, reason);
        }
    }

    /**
     * 绑定渲染容器
     *
     * @param container 容器
     */
    @Override
    public void bindView(ViewGroup container) {
        if (container == null) {
            return;
        }
        // Before a successful load, or after destroy, valid is false and the call does nothing;
        // the container is remembered so destroy can empty it later.
        if (valid) {
            this.container = container;
            container.addView(nativeExpressView);
        }
    }

    /**
     * 获取广告价格
     *
     * @return 返回广告价格
     */
    @Override
    public int getECPM() {
        // Returns the first ad's bid price, or 0 while no response has been parsed; destroy does
        // not clear bidBean, so the value survives close.
        if (bidBean != null) {
            return bidBean.getAds().get(0).getBid_price();
        }
        return 0;
    }

    /**
     * 广告是否有效
     *
     * @return true有效，false无效
     */
    @Override
    public boolean isValid() {
        return valid;
    }


    /**
     * 广告请求入口 获取模板广告资源
     *
     * @param adSlot       广告参数
     * @param activity     上下文
     * @param viewGroup    广告容器，其宽度用于模板渲染
     * @param loadListener 获取广告资源回调结果（请求广告资源异步回调）
     */
    @Override
    public void loadAd(AdSlot adSlot, Activity activity, ViewGroup viewGroup, StarsNativeExpressListener loadListener) {
        // Without SDK initialisation the load fails at once with code -91000 and no request is
        // sent.
        if (!SelvaVioSDK.isInit()) {
            loadListener.onNativeExpressLoadFail(new StarsAdError(-91000, "SDK\u672a\u521d\u59cb\u5316,\u8bf7\u5148\u521d\u59cb\u5316SDK"));
            return;
        }
        try {
            mid = adSlot.getMid();
            slotId = adSlot.getSlotId();
            // A new requestId is generated on each call, so repeated loads on one instance
            // overwrite the previous id, mid and slotId.
            requestId = UUID.randomUUID().toString();
            DataBuriedUtils.cleanLog();
            DataBuriedUtils.sendBuriedData("sdk_native_express_do_load", String.valueOf(mid), String.valueOf(slotId), requestId);
            DataBuriedUtils.addLog("sdk native express do load");

            // These locals repeat the field values; inside the anonymous callbacks below, slotId
            // resolves to this local, which shadows the field but holds the same number.
            int mId = adSlot.getMid();
            int slotId = adSlot.getSlotId();
            // Filled by buildBidRequest as a side effect; a null request is treated as a bad slot
            // id and fails with -91002.
            ArrayList<ConfigBean.SlotConfigBean> slotConfigs = new ArrayList<>();
            SdkLog.logDebug(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mId, slotId));
            DataBuriedUtils.addLog(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mId, slotId));
            AsyncHttpClient client = new AsyncHttpClient();
            client.addAuthHeaders();
            JSONObject request = client.buildBidRequest(adSlot, activity, slotConfigs);
            if (request == null) {
                DataBuriedUtils.addLog("\u5e7f\u544a\u4f4dID\u9519\u8bef,\u8bf7\u68c0\u67e5\u53c2\u6570\u540e\u91cd\u8bd5");
                DataBuriedUtils.sendLog(activity);
                loadListener.onNativeExpressLoadFail(new StarsAdError(-91002, "\u5e7f\u544a\u4f4dID\u9519\u8bef,\u8bf7\u68c0\u67e5\u53c2\u6570\u540e\u91cd\u8bd5"));
                return;
            }
            // The first slot config decides the pricing rule used by bidingWin and by the
            // impression report.
            slotConfig = slotConfigs.get(0);
            String url = "https://bid.adserver.example/bid?mid=" + mId;
            client.postAsync(url, request.toString(), new StringResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // A body that Gson cannot parse fails the load with -91008, and the raw
                        // response is added to the log.
                        bidBean = new Gson().fromJson(response, BidBean.class);
                    } catch (Exception e) {
                        SdkLog.logError("native express ad analysis fail");
                        DataBuriedUtils.addLog("native express ad analysis fail");
                        DataBuriedUtils.addLog("native express ad response:" + response);
                        DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                        DataBuriedUtils.sendLog(activity);
                        loadListener.onNativeExpressLoadFail(new StarsAdError(-91008,
                                "\u7f51\u7edc\u6570\u636e\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u60c5\u51b5\u540e\u518d\u8bd5"));
                        return;
                    }
                    // Code 0 means an ad was returned; a null bean (for example an empty body)
                    // also fails with -91008, and any other code is passed through as the error
                    // code.
                    if (bidBean != null && bidBean.getCode() == 0) {
                        // 获取不同dsp的类型
                        try {
                            // dsp_type comes from the first ad's ext JSON; a missing key, bad JSON
                            // or null ext all leave an empty string, which is then sent with every
                            // EventUtils report.
                            JSONObject extJson = new JSONObject(bidBean.getAds().get(0).getExt());
                            dspType = extJson.getString("dsp_type");
                        } catch (Exception e) {
                            dspType = "";
                        }
                        // A return value of 1000 means the media download failed, giving -91006;
                        // any other value lets the load continue.
                        int ret = MediaPreloader.getInstance().downloadImageOrVideo(bidBean, activity);
                        if (ret == 1000) {
                            SdkLog.logError("native express ad download fail");
                            DataBuriedUtils.addLog("native express ad download fail");
                            DataBuriedUtils.sendLog(activity);
                            loadListener.onNativeExpressLoadFail(new StarsAdError(-91006, "\u6a21\u7248\u5e7f\u544a\u8d44\u6e90\u4e0b\u8f7d\u5931\u8d25"));
                            return;
                        }
                        // valid becomes true only on this path, after the media preload has
                        // returned.
                        valid = true;
                        // The passed container's current width is the initial template width; a
                        // container not yet laid out reports 0 here, which the layout listener
                        // below later replaces with the measured width.
                        nativeExpressView = new NativeExpressView(activity, bidBean, viewGroup.getWidth(), new NativeExpressView.CallBack() {
                            @Override
                            public void onAdShow(List<String> showEvents) {
                                SdkLog.logDebug("native express ad show");
                                DataBuriedUtils.sendBuriedData("native_express_sdk_do_show", String.valueOf(mid), String.valueOf(slotId), requestId);
                                DataBuriedUtils.addLog("native express ad show");
                                // shown gates click handling, so clicks only count after an
                                // impression.
                                shown = true;
                                if (listener != null) {
                                    listener.onNativeExpressAdShow();
                                }
                                if (showEvents != null && !showEvents.isEmpty()) {
                                    // Paid charge types use the stored win price once bidingWin
                                    // has supplied one; otherwise the bid price is sent, e.g.
                                    // charge type 1 with price "420" reports "420", and charge
                                    // type 0 reports the bid price.
                                    if (slotConfig != null && slotConfig.getCharge_type() != 0 && !TextUtils.isEmpty(price)) {
                                        EventUtils.reportImpression(dspType, showEvents, price);
                                    } else {
                                        EventUtils.reportImpression(dspType, showEvents, String.valueOf(bidBean.getAds().get(0).getBid_price()));
                                    }
                                }
                            }

                            @Override
                            public void onAdError(StarsAdError error) {
                                SdkLog.logError("native express ad show fail");
                                DataBuriedUtils.addLog("native express ad show fail" + ",code:" + error.getCode() + ",message:" + error.getMsg());
                                DataBuriedUtils.sendLog(activity);
                                if (listener != null) {
                                    listener.onNativeExpressAdShowError(error);
                                }
                            }

                            @Override
                            public void onAdClick(float downX, float downY, float upX, float upY, List<String> clickEvents) {
                                // Clicks arriving before onAdShow are dropped entirely: no buried
                                // event, no listener call and no click report.
                                if (shown) {
                                    SdkLog.logDebug("native express ad click");
                                    DataBuriedUtils.sendBuriedData("native_express_sdk_do_click", String.valueOf(mid), String.valueOf(slotId), requestId);
                                    DataBuriedUtils.addLog("native express ad click");
                                    if (listener != null) {
                                        listener.onNativeExpressAdClick();
                                    }
                                    // The click report carries the down and up touch coordinates;
                                    // an empty URL list skips it.
                                    if (!clickEvents.isEmpty()) {
                                        EventUtils.reportClick(dspType, clickEvents, downX, downY, upX, upY);
                                    }
                                }
                            }

                            @Override
                            public void onAdClose() {
                                SdkLog.logDebug("native express ad close");
                                DataBuriedUtils.addLog("native express ad close");
                                if (listener != null) {
                                    listener.onNativeExpressAdClose();
                                }
                                // destroy runs after the listener is notified, because it clears
                                // the listener reference.
                                destroy();
                            }
                        });
                        // 布局完成后按实际宽度调整模板内图片高度
                        nativeExpressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The observer stays registered and fires on every layout pass;
                                // the null check covers layouts after destroy has released the
                                // view.
                                if (nativeExpressView != null) {
                                    int w = nativeExpressView.getWidth();
                                    nativeExpressView.updateWidth(w);
                                }
                            }
                        });
                        SdkLog.logDebug("native express ad load success");
                        DataBuriedUtils.addLog("native express ad load success");
                        EventUtils.randomizeSdkVersion();
                        // The same instance is handed back so the caller can bind it and report
                        // win or loss on it.
                        loadListener.onNativeExpressLoadSuccess(NativeExpressAd.this);
                    } else if (bidBean == null) {
                        DataBuriedUtils.addLog("native express\u6570\u636e\u89e3\u6790\u5931\u8d25");
                        DataBuriedUtils.sendLog(activity);
                        loadListener.onNativeExpressLoadFail(new StarsAdError(-91008,
                                "\u7f51\u7edc\u6570\u636e\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u60c5\u51b5\u540e\u518d\u8bd5"));
                    } else {
                        SdkLog.logError("no native express ad fail");
                        // The server's own non-zero code becomes the error code.
                        loadListener.onNativeExpressLoadFail(new StarsAdError(bidBean.getCode(),
                                "\u6682\u65e0\u5e7f\u544a\u8d44\u6e90\u8fd4\u56de,\u8bf7\u8c03\u6574\u4f4e\u4ef7\u6216\u964d\u4f4e\u8bf7\u6c42\u9891\u7387\u540e\u518d\u8bd5"));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    SdkLog.logError("native express ad request fail");
                    DataBuriedUtils.addLog("native express ad request fail");
                    DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(throwable));
                    DataBuriedUtils.sendLog(activity);
                    // Transport failures report -91003, after the throwable is written to the log.
                    loadListener.onNativeExpressLoadFail(new StarsAdError(-91003, "\u6a21\u7248\u5e7f\u544a\u8bf7\u6c42\u7f51\u7edc\u9519\u8bef"));
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building and sending the request in this call,
            // reporting -91005.
            SdkLog.logError("native express ad render fail");
            DataBuriedUtils.addLog("native express ad request fail");
            DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
            DataBuriedUtils.sendLog(activity);
            loadListener.onNativeExpressLoadFail(new StarsAdError(-91005,
                    "\u6a21\u7248\u5e7f\u544a\u5185\u90e8\u9519\u8bef"));
        }
    }

    @Override
    public void setNativeExpressAdListener(NativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reached only from onAdClose; afterwards isValid is false and bindView does nothing, but
     * bidBean stays set, so getECPM and the bid reports still read the old bid.
     */
    private void destroy() {
        SdkLog.logDebug("native express ad destroy");
        DataBuriedUtils.sendBuriedData("native_express_sdk_do_close", String.valueOf(mid), String.valueOf(slotId), requestId);
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (nativeExpressView != null) {
            nativeExpressView = null;
        }
        if (listener != null) {
            listener = null;
        }
        dspType = "";
        valid = false;
        shown = false;
        price = "";
    }
}

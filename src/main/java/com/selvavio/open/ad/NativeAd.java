/*
 * Requests one self-rendered ad from a bid server, keeps the parsed bid, then attaches it to a
 * host container for show, click, close and auction reporting. loadAd must succeed first, because
 * it fills the bid, dspType, slotConfig and ids that bindView, getAdData, getECPM and the bidding
 * methods read, each using the first ad in the bid. bindView stores touch coordinates in shared
 * fields that its click handler later reports, and it fires the show callback and impression
 * report straight away. destroy, also reached from the close view, notifies the listener and
 * clears the state, so isValid turns false.
 */
package com.selvavio.open.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.nativeexpress.StarsNativeAd;
import com.selvavio.open.bean.BidBean;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.bean.MaterialBean;
import com.selvavio.open.c.StringResponseHandler;
import com.selvavio.open.core.AdClickHandler;
import com.selvavio.open.core.SdkLog;
import com.selvavio.open.http.AsyncHttpClient;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.open.util.EventUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 自渲染类广告具体操作
 */
public class NativeAd implements StarsNativeAd {
    /**
     * Set only through setNativeAdListener and separate from the load listener passed to loadAd;
     * bindView and destroy check it for null before each use.
     */
    public StarsNativeAd.NativeAdListener listener;
    public Activity activity;
    /**
     * Becomes true only after a bid response parses with code 0, and destroy resets it.
     */
    public boolean valid = false;
    /**
     * Gates the container click handler; destroy clears it, so a click that arrives after close
     * does nothing.
     */
    public boolean bound = false;
    /**
     * Coordinates of the latest down and up touches in the container, sent with the click report;
     * they stay 0 until a touch is seen.
     */
    public float downX = 0;
    public float downY = 0;
    public float upX = 0;
    public float upY = 0;
    public ViewGroup container;

    //客户端业务需要上报的
    public String dspType;
    /**
     * Set only by bidingWin when the slot charge type is nonzero, so bidingWin must run before
     * bindView for the impression report to carry this price.
     */
    public String price;

    //内部服务端需要的一些参数
    public int slotId;
    /**
     * mid, slotId and requestId go with every buried-data event, and requestId is a fresh UUID on
     * each load.
     */
    public int mid;
    public String requestId;

    public BidBean bid;
    /**
     * The first entry that buildBidRequest placed in the list; its charge type decides whether win
     * and impression reports use the client price or the ad bid price.
     */
    public ConfigBean.SlotConfigBean slotConfig;


    /**
     * 广告加载,并回调结果
     *
     * @param adSlot   设置广告位
     * @param activity 请求广告的activity
     * @param listener 广告加载的监听结果，加载结果都会通过这个回到返回
     */
    @Override
    public void loadAd(AdSlot adSlot, Activity activity, StarsNativeListener listener) {
        // Fails before any field is touched.
        if (!SelvaVioSDK.isInit()) {
            listener.onNativeLoadFail(new StarsAdError(-91000, "SDK未初始化,请先初始化SDK"));
            return;
        }
        try {
            this.mid = adSlot.getMid();
            this.slotId = adSlot.getSlotId();
            this.requestId = UUID.randomUUID().toString();
            DataBuriedUtils.cleanLog();
            DataBuriedUtils.sendBuriedData("sdk_native_do_load", String.valueOf(mid), String.valueOf(slotId), requestId);
            DataBuriedUtils.addLog("sdk native do load");
            this.activity = activity;
            // These locals shadow the fields with the same values and feed the log text and
            // request URL.
            int mid = adSlot.getMid();
            int slotId = adSlot.getSlotId();
            // After a non-null request, index 0 of this list is read; if the list were still
            // empty, the exception would reach the outer catch and report -91005.
            ArrayList<ConfigBean.SlotConfigBean> slotConfigs = new ArrayList<>();
            SdkLog.logDebug(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mid, slotId));
            DataBuriedUtils.addLog(String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mid, slotId));
            AsyncHttpClient client = new AsyncHttpClient();
            client.addAuthHeaders();
            JSONObject jsonRequest = client.buildBidRequest(adSlot, activity, slotConfigs);
            // A null request is reported as a wrong slot id, -91002.
            if (jsonRequest == null) {
                DataBuriedUtils.addLog("广告位ID错误,请检查参数后重试");
                DataBuriedUtils.sendLog(activity);
                listener.onNativeLoadFail(new StarsAdError(-91002, "广告位ID错误,请检查参数后重试"));
                return;
            }
            this.slotConfig = slotConfigs.get(0);
            //请求bid接口的url
            String requestUrl = "https://ads-server.example/bid?mid=" + mid;
            // Each path in this handler ends in exactly one load callback: success, -91008 for an
            // unparsable or null body, the bid's own code for no ad, or -91003 on network failure.
            client.postAsync(requestUrl, jsonRequest.toString(), new StringResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    //解析response,异常防止
                    try {
                        // A Gson parse exception gives -91008; a body that parses to null, such as
                        // an empty one, gives the same code at the null branch below.
                        bid = new Gson().fromJson(response, BidBean.class);
                    } catch (Exception e) {
                        SdkLog.logError("native ad analysis fail");
                        DataBuriedUtils.addLog("native ad analysis fail");
                        DataBuriedUtils.addLog("native ad response:" + response);
                        DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                        DataBuriedUtils.sendLog(activity);
                        listener.onNativeLoadFail(new StarsAdError(-91008, "网络数据异常,请检查网络情况后再试"));
                        return;
                    }
                    if (bid != null && bid.getCode() == 0) {
                        try {
                            // dsp_type comes from the first ad's ext JSON; any exception here,
                            // such as a missing key, leaves it empty instead of failing the load.
                            JSONObject extJson = new JSONObject(bid.getAds().get(0).getExt());
                            dspType = extJson.getString("dsp_type");
                        } catch (Exception e) {
                            dspType = "";
                        }
                        // Set before the success callback so isValid already returns true inside
                        // it.
                        valid = true;
                        SdkLog.logDebug("native ad load success");
                        DataBuriedUtils.addLog("native ad load success");
                        EventUtils.randomizeSdkVersion();
                        listener.onNativeLoadSuccess(NativeAd.this);
                    } else if (bid == null) {
                        DataBuriedUtils.addLog("native数据解析失败");
                        DataBuriedUtils.sendLog(activity);
                        listener.onNativeLoadFail(new StarsAdError(-91008, "网络数据异常,请检查网络情况后再试"));
                    } else {
                        // A nonzero code is passed through as the error code, e.g. code 204
                        // reaches the listener as 204.
                        SdkLog.logError("no native ad fail");
                        //无广告返回
                        listener.onNativeLoadFail(new StarsAdError(bid.getCode(), "暂无广告资源返回,请调整低价或降低请求频率后再试"));
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    SdkLog.logError("native ad request fail");
                    DataBuriedUtils.addLog("native ad request fail");
                    DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(error));
                    DataBuriedUtils.sendLog(activity);
                    listener.onNativeLoadFail(new StarsAdError(-91003, "自渲染广告请求网络错误"));
                }
            });
        } catch (Exception e) {
            // Catches only the synchronous part; exceptions thrown later inside the response
            // callbacks do not reach this block.
            SdkLog.logError("native ad render fail");
            DataBuriedUtils.addLog("native ad request fail");
            DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
            DataBuriedUtils.sendLog(activity);
            listener.onNativeLoadFail(new StarsAdError(-91005, "自渲染广告内部错误"));
        }
    }

    /**
     * 将广告绑定到View上，并注册Native广告的展示和点击监听器
     *
     * @param viewGroup  广告挂在的视图
     * @param closeImage 点击关闭的视图
     */
    @Override
    public void bindView(ViewGroup viewGroup, View closeImage) {
        try {
            // A null container gives -91007 and leaves nothing bound or reported.
            if (viewGroup != null) {
                bound = true;
                this.container = viewGroup;
            } else {
                SdkLog.logError("ad show fail viewGroup is null");
                DataBuriedUtils.addLog("ad show fail viewGroup is null");
                DataBuriedUtils.sendLog(activity);
                if (listener != null) {
                    listener.onNativeAdShowError(new StarsAdError(-91007, "自渲染广告绑定失败,ViewGroup为空"));
                }
                return;
            }

            //设置容器的点击事件及监听
            viewGroup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    // Only down and up are kept, so the click report carries the last press and
                    // release points.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = ev.getX();
                        downY = ev.getY();
                    }
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        upX = ev.getX();
                        upY = ev.getY();
                    }
                    // Returning false leaves the touch unconsumed, so the view still runs its
                    // click handling and the click listener below fires.
                    return false;
                }
            });
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bound) {
                        SdkLog.logDebug("native ad click");
                        DataBuriedUtils.sendBuriedData("native_sdk_do_click", String.valueOf(mid), String.valueOf(slotId), requestId);
                        DataBuriedUtils.addLog("native ad click");
                        if (listener != null) {
                            listener.onNativeAdClick();
                        }
                        // Click URLs are reported only when present, but handleClick runs in
                        // either case with the whole bid.
                        if (bid != null && bid.getAds().get(0).getEvents().getClick_urls() != null) {
                            EventUtils.reportClick(dspType, bid.getAds().get(0).getEvents().getClick_urls(), downX, downY, upX, upY);
                        }
                        AdClickHandler.getInstance().handleClick(activity, bid);
                    }
                }
            });
            //设置关闭的点击事件
            if (closeImage != null) {
                // Closing goes through destroy, so after it the listener, bid and container are
                // all cleared.
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SdkLog.logDebug("native ad close");
                        DataBuriedUtils.addLog("native ad close");
                        destroy();
                    }
                });
            }
            //广告展示监听
            if (listener != null) {
                // Show is signalled on binding, not on actual visibility, and is skipped with no
                // listener set, while the impression report below still runs.
                SdkLog.logDebug("native ad show");
                DataBuriedUtils.sendBuriedData("native_sdk_do_show", String.valueOf(mid), String.valueOf(slotId), requestId);
                DataBuriedUtils.addLog("native ad show");
                listener.onNativeAdShow();
            }
            if (bid != null && bid.getAds() != null) {
                // With charge type 1 and an earlier bidingWin("350"), the impression carries
                // "350"; with charge type 0 or no win price, it carries the ad bid price, e.g. 200
                // becomes "200".
                if (slotConfig != null && slotConfig.getCharge_type() != 0 && !TextUtils.isEmpty(price)) {
                    EventUtils.reportImpression(dspType, bid.getAds().get(0).getEvents().getImp_urls(), price);
                } else {
                    EventUtils.reportImpression(dspType, bid.getAds().get(0).getEvents().getImp_urls(), String.valueOf(bid.getAds().get(0).getBid_price()));
                }
            }
        } catch (Exception e) {
            // Uses the same -91007 code as the null container case.
            SdkLog.logError("native ad render fail");
            DataBuriedUtils.addLog("native ad request fail");
            DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
            DataBuriedUtils.sendLog(activity);
            if (listener != null) {
                listener.onNativeAdShowError(new StarsAdError(-91007, "自渲染广告绑定失败"));
            }
        }
    }

    /**
     * 删除native广告 释放资源
     */
    @Override
    public void destroy() {
        // The close event is sent before anything is cleared; mid, slotId and requestId survive,
        // so a second destroy sends the event again but reaches no listener.
        SdkLog.logDebug("native ad destroy");
        DataBuriedUtils.sendBuriedData("native_sdk_do_close", String.valueOf(mid), String.valueOf(slotId), requestId);
        if (listener != null) {
            // Called before the listener is nulled below, otherwise the host would never hear of
            // the close.
            listener.onNativeAdClose();
        }
        if (container != null) {
            // Removes every child view the host placed in the container.
            container.removeAllViews();
            container = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (bid != null) {
            bid = null;
        }
        if (activity != null) {
            activity = null;
        }
        dspType = "";
        valid = false;
        bound = false;
        price="";
    }

    /**
     * Native广告的展示监听器
     *
     * @param listener 监听器对象
     */
    @Override
    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * 获取广告数据，便于客户去构建自渲染样式物料等
     *
     * @return 广告物料数据
     */
    @Override
    public MaterialBean getAdData() {
        // Builds a new MaterialBean from the first ad's creative and app info, so it needs a
        // successful load and must come before destroy.
        MaterialBean materialBean = new MaterialBean();
        materialBean.setCreative(bid.getAds().get(0).getCreative());
        materialBean.setAd_app(bid.getAds().get(0).getAd_app());
        return materialBean;
    }

    /**
     * 广告是否有效，true为有效，false为已失效
     *
     * @return true 有效，false 失效
     */
    @Override
    public boolean isValid() {
        return this.valid;
    }

    /**
     * 获取广告当前价格
     *
     * @return 价格
     */
    @Override
    public int getECPM() {
        // Returns 0 before a bid arrives and after destroy.
        return bid != null ? bid.getAds().get(0).getBid_price() : 0;
    }

    /**
     * 客户填写赢价
     *
     * @param winPrice 赢价,计费类型为0时改用广告出价上报
     */
    @Override
    public void bidingWin(String winPrice) {
        // With a nonzero charge type, winPrice is stored for the later impression and reported;
        // otherwise winPrice is ignored and the ad bid price is reported, e.g. 200 as "200".
        if (bid != null && bid.getAds() != null) {
            if (slotConfig != null && slotConfig.getCharge_type() != 0) {
                price = winPrice;
                EventUtils.reportWin(dspType, bid.getAds().get(0).getEvents().getWin_urls(), winPrice);
            } else {
                EventUtils.reportWin(dspType, bid.getAds().get(0).getEvents().getWin_urls(), String.valueOf(bid.getAds().get(0).getBid_price()));
            }
        }
    }

    //客户需要设置参数
    @Override
    public void bidingLoss(String reason, String winPrice) {
        if (bid != null && bid.getAds() != null) {
            // Reports the client's reason and winning price as given, with no charge-type check.
            EventUtils.reportLose(dspType, bid.getAds().get(0).getEvents().getLose_urls(), winPrice, reason);
        }
    }
}

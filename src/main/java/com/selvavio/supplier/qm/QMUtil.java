/*
 * Helpers for the QM ad supplier: initAD wraps doInitAD and reports a failure to the adapter,
 * while doInitAD starts the ad SDK in the main process only and records the app ID and an init
 * flag on the SelvaVioManger singleton. Those two values let a later call with the same app ID
 * skip re-initialisation when the adapter also allows it. The other static helpers turn supplier
 * data into values the ad calls use: a numeric ad spot id, a loss code from an eCPM, and an event
 * name from a short network code. The splash zoom callback is implemented with an empty body.
 */
package com.selvavio.supplier.qm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivania.advlib.api.AiClkAdManager;
import com.brivania.advlib.core.QMConfig;
import com.brivania.advlib.core.QMCustomControl;
import com.selvavio.SelvaVioManger;
import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.model.SdkSupplier;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.utils.SALog;
import com.selvavio.utils.SASplashPlusManager;
import com.selvavio.utils.SAUtil;

public class QMUtil implements SASplashPlusManager.ZoomCall {

    /**
     * Returns doInitAD's result unchanged; on false it also reports "9917" through handleFailed,
     * inside a catch so that a throwing or null adapter cannot escape. A missing app ID therefore
     * reaches the adapter twice, as "9901" inside doInitAD and then as "9917" here.
     */
    public static boolean initAD(SABaseSupplierAdapter adapter) {
        boolean result = doInitAD(adapter);
        if (!result) {
            try {
                adapter.handleFailed(StarsAdError.parseErr("9917"));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Any exception from the checks or from the SDK init is caught and turned into false, so
     * callers only ever see the boolean.
     */
    public static boolean doInitAD(SABaseSupplierAdapter adapter) {
        try {
            if (adapter == null) {
                SALog.e("initAD failed BaseSupplierAdapter null");
                return false;
            }
            String appID = adapter.getAppID();
            if (TextUtils.isEmpty(appID)) {
                adapter.handleFailed("9901", "[initQm] initAD failed AppID null");
                SALog.e("[initQm] initAD failed AppID null");
                return false;
            }
            boolean hasInit = SelvaVioManger.getInstance().hasQMInit;
            boolean isEqualsAID = SelvaVioManger.getInstance().lastQMAID.equals(appID);
            // Re-init is skipped only when all three hold; a new app ID, e.g. switching from "A"
            // to "B", forces a fresh init that overwrites lastQMAID.
            if (hasInit && isEqualsAID && adapter.canOptInit()) {
                return true;
            } else {
                SALog.simple("[QMUtil] 开始初始化SDK");
                Context context = adapter.getActivity();
                // 仅在主进程中初始化
                if (SAUtil.getCurrentProcessName(context).equals(context.getPackageName())) {
                    SALog.high("[QMUtil.doInitAD] init appId = " + appID);
                    QMConfig config = new QMConfig.Builder()
                            .appId(appID)
                            .customControl(new QMCustomControl() {
                            })
                            .build(context);
                    AiClkAdManager.getInstance().init(config);
                    // State is recorded only after init returns without throwing, so a failed init
                    // leaves the old flag and ID in place and the next call tries again.
                    SelvaVioManger.getInstance().lastQMAID = appID;
                    SelvaVioManger.getInstance().hasQMInit = true;
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null supplier, a null or non-numeric id, or a value outside the long range all leave the
     * -1 sentinel, e.g. "123" gives 123 and "abc" gives -1.
     */
    public static long getADID(SdkSupplier sdkSupplier) {
        long adId = -1;

        try {
            adId = Long.parseLong(sdkSupplier.adspotId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return adId;
    }

    /**
     * Only an eCPM of exactly 0 gives "101"; any other value, negative included, gives "104".
     */
    public static String lossMsg(int ecpm) {
        if (ecpm == 0) {
            return "101";
        } else {
            return "104";
        }
    }

    /**
     * Exact, case-sensitive match on each known code, with unmatched codes giving "other", e.g.
     * "zs" returns "zs" while "ZS" or "abc" return "other".
     */
    public static String adEvent(String ad) {
        String event = "other";
        if (ad.equals("cjs")) {
            event = "toutiao";
        }

        if (ad.equals("ylh")) {
            event = "gdt";
        }

        if (ad.equals("ks")) {
            event = "kuaishou";
        }

        if (ad.equals("bd")) {
            event = "baidu";
        }

        if (ad.equals("sigmob")) {
            event = "sigmob";
        }

        if (ad.equals("oppo")) {
            event = "oppo";
        }

        if (ad.equals("vivo")) {
            event = "vivo";
        }

        if (ad.equals("jingdong")) {
            event = "jingdong";
        }

        if (ad.equals("xiaomi")) {
            event = "xiaomi";
        }

        if (ad.equals("zs")) {
            event = "zs";
        }

        return event;
    }

    /**
     * qm广告缩小完成回调
     */
    @Override
    public void zoomOut(Activity activity) {
    }
}

/*
 * Initializes the supplier SDK and gives adapters small helpers: parsing a slot id, fetching the
 * SDK ad manager and mapping a loss code. initCX checks the adapter, app id and key. It reports
 * success at once when the same app id was already initialized and the adapter allows it.
 * Otherwise it builds a SelvaVioConfig and runs doInit on the main thread. doInit stores the app
 * id and an initialized flag on the shared SelvaVioManger singleton, and the next initCX call
 * reads both.
 */
package com.selvavio.supplier.cx;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.selvavio.SelvaVioManger;
import com.selvavio.base.BaseEnsureListener;
import com.selvavio.core.SABaseSupplierAdapter;
import com.selvavio.model.SdkSupplier;
import com.selvavio.open.api.PrivacyConfig;
import com.selvavio.open.api.SALogLevel;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.StarsAdManage;
import com.selvavio.open.api.SelvaVioConfig;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.utils.SALog;
import com.selvavio.utils.SASplashPlusManager;
import com.selvavio.utils.SAUtil;

public class CXUtil implements SASplashPlusManager.ZoomCall {

    /**
     * Returns the ad slot id as a long, or -1 when parsing throws; for example "12345" gives 12345
     * and "abc" gives -1.
     */
    public static long getADID(SdkSupplier sdkSupplier) {
        long lADID = -1;
        try {
            lADID = Long.parseLong(sdkSupplier.adspotId);
        } catch (Throwable e) {e.printStackTrace();}
        return lADID;
    }

    /**
     * Returns null instead of letting a throwable from the SDK escape.
     */
    public static StarsAdManage getADManger() {
        StarsAdManage starsAdManage = null;
        try {
            starsAdManage = SelvaVioSDK.getStarsAdManage();
        } catch (Throwable e) {e.printStackTrace();}
        return starsAdManage;
    }

    /**
     * Reports code 9901 for a missing adapter, app id or key, and 9918 for any throwable,
     * including a non-numeric app id rejected by Integer.parseInt below.
     */
    public static void initCX(SABaseSupplierAdapter baseSupplierAdapter, final InitListener listener) {
        try {
            if(baseSupplierAdapter == null) {
                if(listener != null) listener.fail("9901", "[initCX] initAD failed BaseSupplierAdapter null");
                SALog.e("[initCX] initAD failed BaseSupplierAdapter null");
                return;
            }

            boolean oldHasCXInit = SelvaVioManger.getInstance().hasCXInit;
            final String appID = baseSupplierAdapter.getAppID();

            SALog.high("[CXUtil.initCX] 宸星 appID：" + appID);

            if(TextUtils.isEmpty(appID)) {
                if(listener != null) listener.fail("9901", "[initCX] initAD failed AppID null");
                SALog.e("[initCX] initAD failed AppID null");
                return;
            }
            String appKey = baseSupplierAdapter.getAppKey();
            if(TextUtils.isEmpty(appKey)) {
                if(listener != null) listener.fail("9901", "[initCX] initAD failed AppKey null");
                SALog.e("[initCX] initAD failed AppKey null");
                return;
            }

            // The shortcut needs three things: an earlier successful init, permission from the
            // adapter, and an unchanged app id. A different app id therefore forces a fresh init.
            boolean isLastID = SelvaVioManger.getInstance().lastCXAID.equals(appID);

            if(oldHasCXInit && baseSupplierAdapter.canOptInit() && isLastID) {
                if(listener != null) listener.success();
                return;
            }
            SALog.simple("[CXUtil] 开始初始化SDK");

            if(Looper.myLooper() != Looper.getMainLooper())
                SALog.high("[CXUtil.initCX]需要在主线程中调用宸星sdk 初始化方法");
            else
                SALog.high("[CXUtil.initCX]当前在主线程中调用宸星sdk 初始化方法");

            // The app id serves as the client id string and is also parsed as the integer app id,
            // so it must be numeric.
            final SelvaVioConfig config = new SelvaVioConfig.Builder()
                    .clientId(appID)
                    .appId(Integer.parseInt(appID))
                    .appSecret(baseSupplierAdapter.getAppKey())
                    .privacyConfig(new PrivacyConfig() {})
                    .isDebug(false)
                    .isIntegration(true)
                    .logLevel(SALogLevel.NONE)
                    .build();

            // The SDK call is always posted through the main-thread switch; the looper check above
            // only logs which thread was found.
            SAUtil.switchMainThread(new BaseEnsureListener() {
                @Override
                public void ensure() {
                    doInit(baseSupplierAdapter.getActivity(), config, listener, appID);
                }
            });
        }catch (Throwable e) {
            SALog.e("宸星sdk 初始化异常");
            e.printStackTrace();
            if(listener != null) listener.fail("9918", "宸星sdk 初始化异常");
        }
    }

    /**
     * On success the listener is notified through a main-thread switch, and then the app id and
     * flag used by initCX's shortcut are stored. On failure the listener is called without a
     * thread switch and the flag is cleared.
     */
    private static void doInit(Context context, SelvaVioConfig config, final InitListener listener, final String appID) {
        SelvaVioSDK.initSDK(context, config, new SelvaVioSDK.InitCallback() {
            @Override
            public void onSuccess() {
                SALog.simple("cx init success");
                SAUtil.switchMainThread(new BaseEnsureListener() {
                    @Override
                    public void ensure() {
                        if(listener != null) listener.success();
                    }
                });
                SelvaVioManger.getInstance().lastCXAID = appID;
                SelvaVioManger.getInstance().hasCXInit = true;
            }

            @Override
            public void onFail(StarsAdError error) {
                SALog.e("cx init fail : code = " + error.getCode() + " msg = " + error.getMsg());
                if(listener != null) listener.fail("9918", error.getMsg());
                SelvaVioManger.getInstance().hasCXInit = false;
            }
        });
    }

    /**
     * Maps loss code 0 to "100" and every other code to "200".
     */
    public static String lossMsg(int loseCode) {
        return loseCode == 0 ? "100" : "200";
    }

    public interface InitListener {
        void success();
        void fail(String code, String msg);
    }

    @Override
    public void zoomOut(Activity activity) {
    }
}

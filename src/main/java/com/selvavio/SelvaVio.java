/*
 * Initializes the ad SDK by checking the arguments, reading device and app info, forwarding any
 * stored crash log, then posting an AES-encrypted, hex-encoded description of the app and device
 * to the init endpoint. On a reply with code 0 it decrypts the data if flagged, parses the
 * per-slot third-party configuration into ThirdConfigBean objects, stores them in the
 * SelvaVioManger singleton and calls onSuccess. Failures after the listener check are reported
 * through InitListener.onFail as a StarsAdError. The same singleton holds the key, app id, debug
 * settings and splash value written by the static setters.
 */
package com.selvavio;

import android.content.Context;
import android.text.TextUtils;

import com.selvavio.bean.ThirdConfigBean;
import com.selvavio.http.Api;
import com.selvavio.http.AsyncHttpClient;
import com.selvavio.http.JsonObjectResponseHandler;
import com.selvavio.model.SALogLevel;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.utils.AESUtils;
import com.selvavio.utils.AppInfoUtils;
import com.selvavio.utils.DeviceInfoUtils;
import com.selvavio.utils.SAExceptionHandler;
import com.selvavio.utils.SALog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelvaVio {


    /**
     * Set from AppInfoUtils during init, so it stays null until an init call gets past the
     * argument checks.
     */
    private static String appName;

    /**
     * Checks the listener, context, app id and key in that order; a null listener can only be
     * logged, and each other bad argument calls onFail with code 9912 and returns before any state
     * is written.
     */
    public static void init(Context context, int starsAppId, String starsAppKey, InitListener initListener) {
        if (initListener == null) {
            SALog.e("初始化失败为空,初始化回调为空");
            return;
        }
        if (context == null) {
            initListener.onFail(new StarsAdError("9912", "上下文为空"));
            return;
        }
        if (starsAppId == 0) {
            initListener.onFail(new StarsAdError("9912", "StarsAppId为空"));
            return;
        }
        if (TextUtils.isEmpty(starsAppKey)) {
            initListener.onFail(new StarsAdError("9912", "StarsAppKey为空"));
            return;
        }


        // The returned strings are discarded; these two calls run only for whatever getInstance
        // and toString do.
        DeviceInfoUtils.getInstance(context).toString();
        AppInfoUtils.getInstance(context).toString();
        appName = AppInfoUtils.getInstance(context).getApp_name();
        initLogException(context);

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The key and app id go into the manager before the request is sent, so they stay set even
        // if init later fails.
        SelvaVioManger.getInstance().appKey = starsAppKey;
        asyncHttpClient.addConfigHeader(starsAppKey);
        asyncHttpClient.addHeader("clientId", String.valueOf(starsAppId));
        SelvaVioManger.getInstance().starsAppId = String.valueOf(starsAppId);

        try {
            JSONObject params = new JSONObject();
            params.put("media_id", starsAppId);
            params.put("sdk_version", "v" + getVersion());
            params.put("os", DeviceInfoUtils.getInstance(context).getOs());
            params.put("os_version", DeviceInfoUtils.getInstance(context).getOsv());
            // Picks one identifier for device_id in priority order: oaid if non-empty (type 4),
            // else imei (type 2), else deviceId (type 3) even when empty. Example: empty oaid and
            // a non-empty imei send the imei with type 2.
            String imei = DeviceInfoUtils.getInstance(context).getM0r();
            String deviceId = DeviceInfoUtils.getInstance(context).getM1r();
            String oaid = DeviceInfoUtils.getInstance(context).getM2r();
            if (!TextUtils.isEmpty(oaid)) {
                params.put("device_id", oaid);
                params.put("device_id_type", 4);
            } else if (!TextUtils.isEmpty(imei)) {
                params.put("device_id", imei);
                params.put("device_id_type", 2);
            } else {
                params.put("device_id", deviceId);
                params.put("device_id_type", 3);
            }

            params.put("app_package_name", AppInfoUtils.getInstance(context).getPackageName());
            params.put("app_version", AppInfoUtils.getInstance(context).getApp_version());


            // The JSON text is AES-CBC encrypted with the key parsed from starsAppKey as hex, then
            // sent as a hex string; any exception while building, encrypting or posting falls to
            // the outer catch and becomes a 9900 failure.
            byte[] content = params.toString().getBytes();


            byte[] encryContent = AESUtils.encryptAESCBC(content, AESUtils.hexStringToByteArray(starsAppKey));


            String json = AESUtils.bytesToHex(encryContent);


            asyncHttpClient.post(Api.init, json, new JsonObjectResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {

                        // Only code 0 counts as success; any other code is handed to onFail along
                        // with the server's message.
                        int code = response.getInt("code");
                        if (code == 0) {

                            boolean encrypted = response.getBoolean("encrypted");
                            String data = response.getString("data");

                            // When encrypted is true, data is hex-decoded and decrypted with the
                            // same key as the request; otherwise it is already JSON text.
                            if (encrypted) {
                                byte[] result = AESUtils.decryptAESCBC(AESUtils.hexStringToByteArray(data), AESUtils.hexStringToByteArray(starsAppKey));
                                data = new String(result);
                            }
                            JSONObject dataObject = new JSONObject(data);

                            // third_config is an array of objects whose keys are slot ids, each
                            // mapped to an array of configs, and one ThirdConfigBean is built per
                            // key. Example: [{"10":[a,b]},{"11":[c]}] gives two beans, slot 10
                            // with two configs and slot 11 with one.
                            JSONArray jsonArray = dataObject.getJSONArray("third_config");
                            ArrayList<ThirdConfigBean> thirdConfigBeanList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    JSONArray jsonArray1 = jsonObject.getJSONArray(next);
                                    ThirdConfigBean thirdConfigBean = new ThirdConfigBean();
                                    thirdConfigBean.setSlot_id(next);
                                    ArrayList<ThirdConfigBean.ConfigBean> configBeanList = new ArrayList<>();
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        ThirdConfigBean.ConfigBean configBean = new ThirdConfigBean.ConfigBean();
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                        // Each field is read with a strict getter, so a missing or
                                        // mistyped field throws, and the catch below reports 9900
                                        // while thirdConfigList keeps its old value.
                                        configBean.setSlot_id(jsonObject1.getInt("slot_id"));
                                        configBean.setThird_slot_id(jsonObject1.getString("third_slot_id"));
                                        configBean.setThird_app_id(jsonObject1.getString("third_app_id"));
                                        configBean.setMedia_slot_key(jsonObject1.getString("media_slot_key"));
                                        configBean.setPlatform(jsonObject1.getInt("platform"));

                                        configBean.setSlot_type(jsonObject1.getInt("slot_type"));


                                        configBean.setHead_bidding(jsonObject1.getBoolean("head_bidding"));
                                        configBean.setIs_bottom(jsonObject1.getBoolean("is_bottom"));

                                        configBean.setSort_price(jsonObject1.getInt("sort_price"));
                                        configBean.setImp_freq_by_day(jsonObject1.getInt("imp_freq_by_day"));
                                        configBean.setImp_freq_by_hour(jsonObject1.getInt("imp_freq_by_hour"));
                                        configBean.setMin_imp_interval(jsonObject1.getInt("min_imp_interval"));
                                        configBean.setExt_data(jsonObject1.getString("ext_data"));
                                        configBeanList.add(configBean);
                                    }
                                    thirdConfigBean.setConfig(configBeanList);
                                    thirdConfigBeanList.add(thirdConfigBean);
                                }
                            }


                            // The earlier list is replaced only after the whole reply has parsed;
                            // an empty third_config array still succeeds and stores an empty list.
                            SelvaVioManger.getInstance().thirdConfigList = thirdConfigBeanList;
                            initListener.onSuccess();
                        } else {
                            initListener.onFail(new StarsAdError(String.valueOf(response.getInt("code")), response.getString("message")));
                        }
                    } catch (Exception e) {
                        // Parse and decrypt errors are logged and the log is sent before the
                        // failure is reported.
                        SALog.addLog("exception:" + SALog.getThrowableString(e));
                        SALog.sendLog(context);
                        initListener.onFail(new StarsAdError("9900", "初始化失败,请联系技术处理"));
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // Reached when the request itself fails; the message points to the parameters,
                    // the network and the device clock.
                    initListener.onFail(new StarsAdError("9900", "初始化失败,请检查参数和设备网络情况并校准时间"));
                }


            });
        } catch (Exception e) {
            SALog.addLog("exception:" + SALog.getThrowableString(e));
            SALog.sendLog(context);
            initListener.onFail(new StarsAdError("9900", "初始化失败,请联系技术处理"));
        }
    }

    /**
     * Sets up the exception handler, passes any saved exception log to sendLog under the crash
     * tag, then deletes the stored copy.
     */
    private static void initLogException(Context context) {
        SAExceptionHandler.getInstance().init(context);
        SALog.sendLog(SAExceptionHandler.getInstance().getLogException(), "crash", context);
        SAExceptionHandler.getInstance().deleteLogException();
    }

    /**
     * Only stores both values in the manager; nothing is applied here.
     */
    public static void setDebug(boolean debug, SALogLevel saLogLevel) {
        SelvaVioManger.getInstance().debug = debug;
        SelvaVioManger.getInstance().logLevel = saLogLevel;
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * Fixed version string, which init sends with a v prefix as sdk_version, giving v1.0.20.
     */
    public static String getVersion() {
        return "1.0.20";
    }

    /**
     * onFail carries 9912 for bad arguments, 9900 for local errors or request failure, or the
     * server's own code when it replies with a non-zero code.
     */
    public interface InitListener {
        public void onSuccess();


        public void onFail(StarsAdError adError);
    }

    /**
     * Stores the value in the manager unchecked; nothing in this class reads it.
     */
    public static void setSplashPlusAutoClose(int splashPlusAutoClose) {
        SelvaVioManger.getInstance().splashPlusAutoClose = splashPlusAutoClose;
    }
}

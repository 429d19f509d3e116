/*
 * Collects device, network and identifier data and serializes it as one JSON string in toString,
 * which also stores that string in StarsConstant.DevicesInfo and the user agent in
 * StarsConstant.UA. Each value is cached in an instance field after its first successful lookup,
 * with zero or empty meaning not looked up yet, so a lookup that yields zero or empty is retried
 * on the next call. The IMEI, Android ID and OAID getters consult SelvaVioSDK.privacyConfig first,
 * preferring a host-supplied value and calling DeviceIdentifier only when the matching permission
 * flag allows it.
 */
package com.selvavio.open.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.system.Os;
import android.system.StructStat;
import android.system.StructTimespec;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.StarsConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;

import org.json.JSONObject;

public class DeviceInfo2 {
    public static DeviceInfo2 instance;
    public Context context;
    public String userAgent;
    public String osVersion;
    public int screenWidth;
    public int screenHeight;
    /**
     * dpi holds the display's densityDpi and ppi the root mean square of xdpi and ydpi; both are
     * filled only when context is an Activity.
     */
    public int dpi;
    public int ppi;
    /**
     * Zero means unknown or not yet read; otherwise 2 to 5 for the mobile generation. A Wi-Fi
     * result is returned by getConnectionType but never stored here.
     */
    public int connectionType;
    /**
     * 1 to 4 follow the order of the four operator keywords checked in getCarrierType; 0 means
     * none matched or not yet read.
     */
    public int carrierType;
    public String brand;
    public String model;
    public String imei;
    /**
     * imeiMd5, androidIdMd5 and oaidMd5 hold the lowercase MD5 hex of their raw identifier, or
     * empty when that identifier is empty; each is computed once in toString.
     */
    public String imeiMd5;
    public String androidId;
    public String androidIdMd5;
    public String oaid;
    public String oaidMd5;
    public String macAddress;
    public String macMd5;
    public String bootId;
    /**
     * Build.TIME in whole seconds, kept as a string.
     */
    public String compileTime;

    public DeviceInfo2(Context context) {
        this.context = context;
    }


    /**
     * The shared instance keeps the Context from its first creation; later calls ignore their
     * Context argument.
     */
    public static DeviceInfo2 getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo2(context);
        }
        return instance;
    }


    /**
     * Hashes the string's bytes in the platform default charset with the named MessageDigest
     * algorithm and returns lowercase hex, two characters per byte, so MD5 gives 32 characters.
     * Null or empty input, and an unknown algorithm, yield an empty string.
     */
    public static String md5(String str, String alg) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] b = str.getBytes();
            MessageDigest digest = MessageDigest.getInstance(alg);
            byte[] hash = digest.digest(b);
            StringBuilder sb = new StringBuilder();
            for (byte b1 : hash) {
                sb.append(String.format("%02x", b1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the first line of the kernel boot_id file and caches it; the result stays null when
     * the file is missing or unreadable, so the read is tried again on the next call.
     */
    public String getBootId() {
        if (TextUtils.isEmpty(bootId)) {
            try {
                File args = new File("/proc/sys/kernel/random/boot_id");
                if (args.exists()) {
                    InputStream is = null;
                    try {
                        is = new FileInputStream(args);
                        bootId = new BufferedReader(new InputStreamReader(is)).readLine().trim();
                        try {
                            // Keeps at most 36 characters; a shorter line makes substring throw,
                            // which is caught, so the trimmed line is kept whole.
                            bootId = bootId.substring(0, 36);
                        } catch (Throwable ignored) {
                        }
                    } catch (IOException e) {
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bootId;
    }


    /**
     * Keywords are tested in order and the first match wins, so a name containing two of them gets
     * the lower number; no match keeps 0 and the lookup repeats next time.
     */
    public int getCarrierType() {
        try {
            if (carrierType == 0) {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony != null) {
                    String str = telephony.getNetworkOperatorName();
                    if (str.contains("移动")) {
                        carrierType = 1;
                    } else if (str.contains("联通")) {
                        carrierType = 2;
                    } else if (str.contains("电信")) {
                        carrierType = 3;
                    } else if (str.contains("铁通")) {
                        carrierType = 4;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carrierType;
    }


    /**
     * Caches the mobile generation but not Wi-Fi: a Wi-Fi network returns
     * ConnectivityManager.TYPE_WIFI directly and leaves connectionType at 0, so the next call
     * queries again. No active network, another network type or a failure falls through to return
     * the cached value.
     */
    public int getConnectionType() {
        if (connectionType == 0) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity == null) {
                    connectionType = 0;
                    return 0;
                }
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return ConnectivityManager.TYPE_WIFI;
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                //2G
                                connectionType = 2;
                                return 2;

                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                //3G
                                connectionType = 3;
                                return 3;

                            case TelephonyManager.NETWORK_TYPE_LTE:
                                //4G
                                connectionType = 4;
                                return 4;

                            case TelephonyManager.NETWORK_TYPE_NR:
                                //5G
                                connectionType = 5;
                                return 5;

                            // Any mobile subtype not listed above reports 0, the same as no
                            // connection.
                            default:
                                connectionType = 0;
                                return 0;

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return connectionType;


    }

    /**
     * With phone-state use allowed, a non-empty host value from privacyConfig always wins and
     * replaces any cached IMEI; otherwise DeviceIdentifier is asked only while the cached value is
     * empty, and a missing library class gives an empty string. With it disallowed, only the host
     * value is used, defaulting to empty.
     */
    public String getImei() {
        if (SelvaVioSDK.privacyConfig.isCanUsePhoneState()) {
            try {
                if (!TextUtils.isEmpty(SelvaVioSDK.privacyConfig.getDevImei())) {
                    imei = SelvaVioSDK.privacyConfig.getDevImei();
                } else {
                    if (TextUtils.isEmpty(imei)) {
                        try {
                            imei = DeviceIdentifier.getIMEI(context);
                        } catch (ClassNotFoundException e) {
                            imei = "";
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imei = SelvaVioSDK.privacyConfig.getDevImei();
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
        }


        return imei;

    }

    /**
     * Same precedence as getImei, gated by isCanUseAndroidId: host value first, then the cached or
     * DeviceIdentifier value, else empty.
     */
    public String getAndroidId() {
        if (SelvaVioSDK.privacyConfig.isCanUseAndroidId()) {
            try {
                if (!TextUtils.isEmpty(SelvaVioSDK.privacyConfig.getAndroidId())) {
                    androidId = SelvaVioSDK.privacyConfig.getAndroidId();
                } else {
                    if (TextUtils.isEmpty(androidId)) {
                        try {
                            androidId = DeviceIdentifier.getAndroidID(context);
                        } catch (ClassNotFoundException e) {
                            androidId = "";
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            androidId = SelvaVioSDK.privacyConfig.getAndroidId();
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
        }
        return androidId;


    }

    /**
     * Same precedence as getImei, gated by isCanUseOaid, with DeviceIdentifier.getOAID as the
     * fallback lookup.
     */
    public String getOaid() {
        if (SelvaVioSDK.privacyConfig.isCanUseOaid()) {
            try {
                if (!TextUtils.isEmpty(SelvaVioSDK.privacyConfig.getOaid())) {
                    oaid = SelvaVioSDK.privacyConfig.getOaid();
                } else {
                    if (TextUtils.isEmpty(oaid)) {
                        try {
                            oaid = DeviceIdentifier.getOAID(context);
                        } catch (ClassNotFoundException e) {
                            oaid = "";
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            oaid = SelvaVioSDK.privacyConfig.getOaid();
            if (TextUtils.isEmpty(oaid)) {
                oaid = "";
            }
        }
        return oaid;


    }


    /**
     * Builds a mark from the last access time of /data/data and computes it on every call. From
     * API 27 it joins seconds and nanoseconds, e.g. 1700000000 and 5 give "1700000000.5" with no
     * zero padding; earlier versions append ".0" to the seconds. A failing stat returns null.
     */
    public String getUpdateMark() {
        String updateMark = null;
        if (TextUtils.isEmpty(updateMark)) {
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                StructStat stat = Os.stat("/data/data");
                if (sdkInt >= 27) {
                    StructTimespec timespec = stat.st_atim;
                    long seconds = timespec.tv_sec;
                    long nanos = timespec.tv_nsec;
                    updateMark = seconds + "." + nanos;
                } else {
                    long accessTime = stat.st_atime;
                    updateMark = accessTime + ".0";
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return updateMark;
    }

    @Override
    public String toString() {
        // All puts share one try, so an exception stops the build at that point and the keys
        // already added are still serialized and stored below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ip", "");
            if (TextUtils.isEmpty(userAgent)) {
                try {
                    // A WebView is created just to read its default user agent string, which is
                    // also published to StarsConstant.UA.
                    userAgent = new WebView(context).getSettings().getUserAgentString();
                    StarsConstant.UA = userAgent;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsonObject.put("ua", userAgent);

            jsonObject.put("os", 2);
            if (TextUtils.isEmpty(osVersion)) {
                osVersion = Build.VERSION.RELEASE;
            }
            jsonObject.put("osv", osVersion);


            jsonObject.put("device_type", 0);


            // Screen metrics need an Activity's window; any other Context reports 0 for sw, sh,
            // dpi and ppi and caches nothing.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (screenWidth == 0)
                    try {
                        DisplayMetrics displaysMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
                        screenWidth = displaysMetrics.widthPixels;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                jsonObject.put("sw", screenWidth);
                if (screenHeight == 0)
                    try {
                        DisplayMetrics displaysMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
                        screenHeight = displaysMetrics.heightPixels;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                jsonObject.put("sh", screenHeight);
                if (dpi == 0)
                    try {
                        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics displaysMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
                        dpi = displaysMetrics.densityDpi;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                jsonObject.put("dpi", dpi);
                if (ppi == 0)
                    try {
                        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        float x = displayMetrics.xdpi;
                        float y = displayMetrics.ydpi;
                        // Takes the root mean square of xdpi and ydpi. For example, 400 and 400
                        // give sqrt(160000) = 400.
                        ppi = (int) Math.sqrt((x * x + y * y) / 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                jsonObject.put("ppi", ppi);
            } else {
                jsonObject.put("sw", 0);
                jsonObject.put("sh", 0);
                jsonObject.put("dpi", 0);
                jsonObject.put("ppi", 0);
            }

            jsonObject.put("conn_type", getConnectionType());


            jsonObject.put("carrier", getCarrierType());
            if (TextUtils.isEmpty(brand)) {
                brand = Build.BRAND;
            }
            jsonObject.put("brand", brand);
            if (TextUtils.isEmpty(model)) {
                model = Build.MODEL;
            }
            jsonObject.put("model", model);
            // Each getter runs before its hash so the raw field is current when hashed; a hash,
            // once non-empty, is not refreshed if the raw value changes later.
            jsonObject.put("m0r", getImei());
            if (TextUtils.isEmpty(imeiMd5)) {
                if (!TextUtils.isEmpty(imei)) {
                    imeiMd5 = md5(imei, "MD5");
                } else {
                    imeiMd5 = "";
                }
            }
            jsonObject.put("m0e", imeiMd5);

            jsonObject.put("m1r", getAndroidId());
            if (TextUtils.isEmpty(androidIdMd5)) {
                if (!TextUtils.isEmpty(androidId)) {
                    androidIdMd5 = md5(androidId, "MD5");
                } else {
                    androidIdMd5 = "";
                }
            }
            jsonObject.put("m1e", androidIdMd5);
            jsonObject.put("m2r", getOaid());
            if (TextUtils.isEmpty(oaidMd5)) {
                if (!TextUtils.isEmpty(oaid)) {
                    oaidMd5 = md5(oaid, "MD5");
                } else {
                    oaidMd5 = "";
                }
            }
            jsonObject.put("m2e", oaidMd5);

            // m3r, m3e, m5r and m6r are always sent as empty strings.
            jsonObject.put("m3r", "");
            jsonObject.put("m3e", "");

            // The MAC address is read from WifiManager's current connection info while the cached
            // value is empty; a failure leaves the field as it was.
            if (TextUtils.isEmpty(macAddress)) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    String address = wifiInfo.getMacAddress();
                    macAddress = address;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsonObject.put("m4r", macAddress);
            // Unlike the other hashes, an empty MAC leaves macMd5 null instead of setting it to an
            // empty string.
            if (TextUtils.isEmpty(macMd5)) {
                if (!TextUtils.isEmpty(macAddress)) {
                    macMd5 = md5(macAddress, "MD5");
                }
            }
            jsonObject.put("m4e", macMd5);

            jsonObject.put("m5r", "");
            jsonObject.put("m6r", "");
            jsonObject.put("boot_mark", getBootId());
            jsonObject.put("update_mark", getUpdateMark());
            JSONObject detailJSONObject = new JSONObject();
            if (TextUtils.isEmpty(compileTime)) {
                // Build.TIME is in milliseconds; dividing by 1000 gives seconds, e.g.
                // 1700000000123 becomes "1700000000".
                compileTime = String.valueOf(Build.TIME / 1000);
            }

            detailJSONObject.put("compile_time", compileTime);
            detailJSONObject.put("ag_ver", "");

            detailJSONObject.put("hms_ver", "");
            jsonObject.put("detail", detailJSONObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so StarsConstant.DevicesInfo receives this call's output even when
        // building stopped midway.
        StarsConstant.DevicesInfo = jsonObject.toString();

        return jsonObject.toString();
    }
}

/*
 * Gathers device descriptors for reporting: OS type and version, brand, model, and three
 * identifiers read through the DeviceIdentifier library, each paired with an MD5 hex digest.
 * Values are cached in a shared instance built from the first Context. Raw getters fetch lazily,
 * and a hash getter hashes only a raw value that is already cached, so a hash stays empty until
 * its raw getter has run. toString calls each raw getter before its hash getter, which fills both,
 * and serialises the results as JSON. calculateHash does the digesting and gives "" on empty input
 * or on any failure.
 */
package com.selvavio.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.security.MessageDigest;

import org.json.JSONObject;

public class DeviceInfoUtils {


    private static DeviceInfoUtils instance;
    private Context context;
    private String androidId;
    private String imei;
    private String oaid;

    private String androidIdHash;
    private String imeiHash;
    private String oaidHash;
    private String brand;
    private String model;
    private String osv;
    private int os;

    public DeviceInfoUtils(Context ctx) {
        context = ctx;

    }

    /**
     * Later calls ignore ctx and keep the context from the first call.
     */
    public static DeviceInfoUtils getInstance(Context ctx) {
        if (instance == null) {
            instance = new DeviceInfoUtils(ctx);
        }
        return instance;
    }


    public int getOs() {
        // Always 2; toString writes it under the "os" key.
        return 2;
    }

    public String getBrand() {
        try {
            if (TextUtils.isEmpty(brand)) {
                // Build values do not change while the process runs, so this cache only saves
                // repeat reads.
                brand = Build.BRAND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /* IMEI 的 MD5，只使用已缓存的 IMEI */
    public String getM0e() {
        try {
            if (TextUtils.isEmpty(imeiHash)) {
                if (!TextUtils.isEmpty(imei)) {
                    imeiHash = calculateHash(imei, "MD5");
                } else {
                    // Stored as "" rather than a digest, and "" still counts as empty, so a later
                    // call hashes once the raw IMEI has been cached.
                    imeiHash = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imeiHash;
    }

    /* IMEI */
    public String getM0r() {
        try {
            if (TextUtils.isEmpty(imei)) {
                try {
                    // Checks that the library is on the classpath before calling it; if it is
                    // absent, imei becomes "", which counts as empty, so the check repeats on
                    // every call.
                    Class.forName("com.github.gzuliyujiang.oaid.DeviceIdentifier");
                    // Other exceptions from the library reach the outer catch and leave imei
                    // unchanged; a null result is returned as is and fetched again on the next
                    // call.
                    imei = DeviceIdentifier.getIMEI(context);
                } catch (ClassNotFoundException e) {
                    imei = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /* Android ID 的 MD5，只使用已缓存的 Android ID */
    public String getM1e() {
        try {
            if (TextUtils.isEmpty(androidIdHash)) {
                if (!TextUtils.isEmpty(androidId)) {
                    androidIdHash = calculateHash(androidId, "MD5");
                } else {
                    androidIdHash = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidIdHash;
    }

    /* Android ID */
    public String getM1r() {
        try {
            if (TextUtils.isEmpty(androidId)) {
                try {
                    Class.forName("com.github.gzuliyujiang.oaid.DeviceIdentifier");
                    // Same pattern as the IMEI lookup: missing library gives "", and an empty
                    // result is retried on the next call.
                    androidId = DeviceIdentifier.getAndroidID(context);
                } catch (ClassNotFoundException e) {
                    androidId = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /* OAID 的 MD5，只使用已缓存的 OAID */
    public String getM2e() {
        try {
            if (TextUtils.isEmpty(oaidHash)) {
                if (!TextUtils.isEmpty(oaid)) {
                    oaidHash = calculateHash(oaid, "MD5");
                } else {
                    oaidHash = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oaidHash;
    }

    /* OAID */
    public String getM2r() {
        try {
            if (TextUtils.isEmpty(oaid)) {
                try {
                    Class.forName("com.github.gzuliyujiang.oaid.DeviceIdentifier");
                    // Same pattern again; an empty OAID result is fetched again on each later
                    // call.
                    oaid = DeviceIdentifier.getOAID(context);
                } catch (ClassNotFoundException e) {
                    oaid = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oaid;
    }

    public String getModel() {
        try {
            if (TextUtils.isEmpty(model)) {
                model = Build.MODEL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public String getOsv() {
        try {
            if (TextUtils.isEmpty(osv)) {
                osv = Build.VERSION.RELEASE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osv;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os", getOs());
            jsonObject.put("osv", getOsv());
            jsonObject.put("brand", getBrand());
            jsonObject.put("model", getModel());
            // Each raw getter runs before its hash getter, so the hash sees the freshly cached
            // identifier; reversing a pair would report an empty hash on the first call.
            jsonObject.put("m0r", getM0r());
            jsonObject.put("m0e", getM0e());
            jsonObject.put("m1r", getM1r());
            jsonObject.put("m1e", getM1e());
            jsonObject.put("m2r", getM2r());
            jsonObject.put("m2e", getM2e());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * getBytes uses the platform default charset, which is UTF-8 on Android. Each digest byte
     * becomes two lowercase hex digits, so MD5 gives 32 characters. An unknown algorithm name
     * throws NoSuchAlgorithmException, which the catch turns into "".
     */
    public static String calculateHash(String input, String algorithm) {

        if (TextUtils.isEmpty(input)) {
            return "";
        }

        try {
            byte[] inputBytes = input.getBytes();
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] hashBytes = digest.digest(inputBytes);

            StringBuilder hexString = new StringBuilder();
            for (byte b : hashBytes) {
                hexString.append(String.format("%02x", b));
            }

            return hexString.toString();
        } catch (Exception e) {
            return "";
        }

    }

}

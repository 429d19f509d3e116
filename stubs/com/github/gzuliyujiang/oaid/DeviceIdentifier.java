// Stand-in for the Android_CN_OAID library (not served by any registry), a device service: no
// identifier is read from the phone's vendor services. The OAID is the Java system property
// standin.oaid, else the Android id; the IMEI is always empty.
// The methods declare ClassNotFoundException because callers (com/selvavio/open/core/DeviceInfo2)
// catch it around each call for the case that the library is absent.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentifier {

    public static String getIMEI(Context context) throws ClassNotFoundException {
        return "";
    }

    public static String getAndroidID(Context context) throws ClassNotFoundException {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOAID(Context context) throws ClassNotFoundException {
        String oaid = System.getProperty("standin.oaid");
        return oaid == null || oaid.isEmpty() ? getAndroidID(context) : oaid;
    }
}

// Stand-in for the AMap location SDK (not served by any registry), a device service: there is no
// positioning. The location comes from the Java system properties standin.location.latitude and
// standin.location.longitude (set by a test or the start command), with the optional names
// standin.location.province, standin.location.city and standin.location.district; without them,
// the names are those of the nearest place in the app's city seed file (the SDK's reverse
// geocoding). Each
// startLocation reports one result to the listener on the caller's looper; without a valid
// setting, or without the app's location permission (as on a device), the result carries an error code.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AMapLocationClient {

    /** The error code when no location is set; the app handles it as an unknown failure. */
    static final int ERROR_NO_LOCATION = 6;
    /** The SDK's error code for a missing location permission. */
    static final int ERROR_NO_PERMISSION = 12;

    private final Context mContext;
    private final Handler mHandler;
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mContext = context;
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * The app shows the SDK's privacy terms. This stand-in reads no device data, so it only
     * accepts the call.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** The user agreed to the SDK's privacy terms; accepted like updatePrivacyShow. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /**
     * Ignored here. The SDK applies the mode, timeout and once-only settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation location = hasPermission() ? nameNearestPlace(readLocation())
                : new AMapLocation(ERROR_NO_PERMISSION, "no location permission", 0, 0);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener listener = mListener;
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void onDestroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean hasPermission() {
        return mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Province, city and district of the seed file's place nearest to a located position without names. */
    private AMapLocation nameNearestPlace(AMapLocation location) {
        if (location.getErrorCode() != 0 || location.getProvince() != null) {
            return location;
        }
        Resources res = mContext.getResources();
        try (InputStream in = res.openRawResource(res.getIdentifier("database_init_china_city", "raw", mContext.getPackageName()))) {
            JSONArray provinces = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            double nearest = Double.MAX_VALUE;
            for (int p = 0; p < provinces.length(); p++) {
                JSONArray cities = provinces.getJSONObject(p).getJSONArray("children");
                for (int c = 0; c < cities.length(); c++) {
                    JSONArray places = cities.getJSONObject(c).getJSONArray("children");
                    for (int d = 0; d < places.length(); d++) {
                        JSONObject place = places.getJSONObject(d);
                        double dLat = place.getDouble("lat") - location.getLatitude();
                        double dLon = place.getDouble("lon") - location.getLongitude();
                        if (dLat * dLat + dLon * dLon < nearest) {
                            nearest = dLat * dLat + dLon * dLon;
                            location.setProvince(provinces.getJSONObject(p).getString("n"));
                            location.setCity(cities.getJSONObject(c).getString("n"));
                            location.setDistrict(place.getString("n"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            return new AMapLocation(ERROR_NO_LOCATION, "no place for the position: " + e, 0, 0);
        }
        return location;
    }

    private static AMapLocation readLocation() {
        String lat = System.getProperty("standin.location.latitude");
        String lon = System.getProperty("standin.location.longitude");
        if (lat == null || lon == null) {
            return new AMapLocation(ERROR_NO_LOCATION, "no location set", 0, 0);
        }
        AMapLocation location;
        try {
            location = new AMapLocation(0, "success",
                    Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim()));
        } catch (NumberFormatException e) {
            return new AMapLocation(ERROR_NO_LOCATION, "invalid location: " + lat + "," + lon, 0, 0);
        }
        location.setProvince(System.getProperty("standin.location.province"));
        location.setCity(System.getProperty("standin.location.city"));
        location.setDistrict(System.getProperty("standin.location.district"));
        return location;
    }
}

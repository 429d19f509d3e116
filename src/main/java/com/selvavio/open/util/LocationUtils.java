/*
 * Captures one device coordinate pair and serialises it as JSON. When the privacy config allows
 * location, the constructor asks the system for a single GPS and/or network fix. Whichever
 * listener fires first writes latitude and longitude and cancels both requests. Otherwise the
 * constructor copies a location supplied by the privacy config. Because the fix arrives
 * asynchronously, calling toString right after construction may still report 0 for both values.
 */
package com.selvavio.open.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selvavio.open.api.SelvaVioSDK;

import org.json.JSONObject;

public class LocationUtils {
    public static LocationUtils instance = null;

    public LocationManager locationManager;

    /**
     * Both stay 0 until a listener receives a fix or the privacy config supplies a location;
     * nothing records whether a real value has arrived.
     */
    public double latitude = 0;
    public double longitude = 0;


    public LocationUtils(Context context) {
        if (SelvaVioSDK.privacyConfig.isCanUseLocation()) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Both listeners are created before any request is made, so each callback can cancel
            // the other provider's pending update; the first fix wins and a later one from the
            // other provider is not delivered.
            gpsListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    locationManager.removeUpdates(gpsListener);
                    locationManager.removeUpdates(networkListener);
                }
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }
                @Override
                public void onProviderEnabled(String provider) {

                }
                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            // Mirrors the GPS listener, so a network fix also cancels a pending GPS request.
            networkListener = new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    locationManager.removeUpdates(gpsListener);
                    locationManager.removeUpdates(networkListener);
                }
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }
                @Override
                public void onProviderEnabled(String provider) {

                }
                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            if (locationManager != null) {
                // Either fine or coarse permission is enough; GPS needs fine. Without both, no request is made and
                // the coordinates stay 0.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    // The null looper passed to requestSingleUpdate delivers callbacks on the
                    // Looper of the thread running this constructor, so that thread must have one.
                    // Disabled providers are skipped, and if both are off the coordinates stay 0.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        //GPS临时定位
                        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, gpsListener, null);
                    }
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        //NETWORK临时定位
                        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, networkListener, null);
                    }
                }
            }
        } else {
            // Location use is not allowed, so the config's fixed location is used instead; if it
            // is null the coordinates stay 0.
            if (SelvaVioSDK.privacyConfig.getLocation() != null) {
                latitude = SelvaVioSDK.privacyConfig.getLocation().lat;
                longitude = SelvaVioSDK.privacyConfig.getLocation().lon;
            }
        }
    }

    /**
     * Holder that toString fills on each call; as a non-static inner class, each instance keeps a
     * reference to its LocationUtils.
     */
    public class LocationBean {
        public double lon;
        public double lat;
        public long time;


        public double getLat() {
            return lat;
        }
        public double getLon() {
            return lon;
        }
        public long getTime() {
            return time;
        }
        public void setLat(double lat) {
            this.lat = lat;
        }
        public void setLon(double lon) {
            this.lon = lon;
        }
        public void setTime(long time) {
            this.time = time;
        }
    }

    public LocationListener gpsListener;
    public LocationListener networkListener;

    /**
     * Builds JSON with lat, lon, time in whole seconds and a constant type of 1. The seconds come
     * from integer division, so 12345678 ms gives 12345.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        LocationBean location = new LocationBean();
        location.setLat(latitude);
        location.setLon(longitude);
        location.setTime(System.currentTimeMillis() / 1000);
        try {
            jsonObject.put("lat", location.getLat());
            jsonObject.put("lon", location.getLon());
            jsonObject.put("time", location.getTime());
            jsonObject.put("type", 1);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}

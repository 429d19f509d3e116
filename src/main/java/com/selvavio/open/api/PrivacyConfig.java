package com.selvavio.open.api;

/**
 * The host app's privacy switches for the SDK. By default the SDK may read the phone state, the
 * Android id, the OAID and the location itself; an app that may not lets it return false and,
 * if it likes, hands the value in instead.
 */
public abstract class PrivacyConfig {

    /**
     * Every switch defaults to allowed, and every value getter to null, meaning the app hands
     * nothing in.
     */
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public Location getLocation() {
        return null;
    }

    /** A location given by the app. */
    public static class Location {
        public double lat;
        public double lon;
    }
}

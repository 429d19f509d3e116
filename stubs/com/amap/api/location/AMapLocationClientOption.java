// Stand-in for the AMap location SDK (not served by any registry): the options of a location
// request.
package com.amap.api.location;

/**
 * Stores the options as plain fields; its mode enum lacks the AMap SDK's Battery_Saving and
 * Device_Sensors modes.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private long mHttpTimeOut = 30000L;
    private boolean mOnceLocation;
    private boolean mOnceLocationLatest;

    public AMapLocationMode getLocationMode() {
        return mLocationMode;
    }

    public void setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
    }

    public long getHttpTimeOut() {
        return mHttpTimeOut;
    }

    public void setHttpTimeOut(long timeOut) {
        mHttpTimeOut = timeOut;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public void setOnceLocation(boolean once) {
        mOnceLocation = once;
    }

    public boolean isOnceLocationLatest() {
        return mOnceLocationLatest;
    }

    public void setOnceLocationLatest(boolean latest) {
        mOnceLocationLatest = latest;
    }
}

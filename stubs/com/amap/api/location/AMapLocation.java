// Stand-in for the AMap location SDK (not served by any registry): one location result. An error
// code of 0 means success.
package com.amap.api.location;

public class AMapLocation {

    private final int mErrorCode;
    private final String mErrorInfo;
    private final double mLatitude;
    private final double mLongitude;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mAoiName;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude) {
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getAoiName() {
        return mAoiName;
    }

    public void setAoiName(String aoiName) {
        mAoiName = aoiName;
    }

    /** The stand-in has no place search, so there is no point of interest. */
    public String getPoiName() {
        return null;
    }

    /** The stand-in has no address lookup, so there is no street. */
    public String getStreet() {
        return null;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + mErrorCode + ", errorInfo=" + mErrorInfo
                + ", latitude=" + mLatitude + ", longitude=" + mLongitude
                + ", province=" + mProvince + ", city=" + mCity + ", district=" + mDistrict
                + ", aoiName=" + mAoiName + "}";
    }
}

/*
 * Wraps an AMap client for a one-shot, high-accuracy fix and passes the raw AMapLocation, or a
 * numeric error type, to a caller-supplied OnLocationListener, with no city matching or
 * statistics. requestLocation raises the requesting flag and calls onLocationStart before
 * startLocation, and the AMap callback clears the flag before routing the result. Set the listener
 * before requesting, because events are dropped while it is null. After onDestroy the client is
 * null, and requestLocation fails at once with type 1.
 */
package com.selbera.antweather.module.locate.quick

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace

class AmapQuickLocation(context: Context, timeoutMillis: Long = 10 * 1000L) {

    private var mLocationClient: AMapLocationClient? = null

    // 是否正在请求定位
    private var mRequestingLocation = false


    private val mAMapLocationListener = AMapLocationListener { aMapLocation ->
        mRequestingLocation = false
        if (aMapLocation != null && aMapLocation.errorCode == 0) { // {0：表示定位成功}
            dealWithLocationSuccess(aMapLocation)
        } else {
            dealWithLocationFailure(aMapLocation?.errorCode)
        }
    }
    /**
     * Codes mapped to error type 2; 12 maps to 3, and anything else, including null, maps to 1.
     */
    private val mConnectionFailureCodes = arrayOf(2, 4, 13, 18, 19)

    private var mOnLocationListener: OnLocationListener? = null

    init {
        mLocationClient = AMapLocationClient(context).also {
            it.setLocationListener(mAMapLocationListener)
        }

        val option = AMapLocationClientOption().also {
            it.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // A non-positive timeout falls back to 10000 ms.
            it.httpTimeOut = if (timeoutMillis <= 0) 10 * 1000L else timeoutMillis
            it.isOnceLocation = true
            it.isOnceLocationLatest = true
        }

        mLocationClient?.setLocationOption(option)
    }

    fun setOnLocationListener(listener: OnLocationListener?) {
        mOnLocationListener = listener
    }

    /**
     * True from requestLocation until the AMap callback, a startLocation throw, or onDestroy.
     */
    fun isRequestingLocation(): Boolean {
        return mRequestingLocation
    }

    private fun dealWithLocationFailure(errorCode: Int?) {
        val errorType =
            when {
                mConnectionFailureCodes.contains(errorCode) -> { // 网络异常
                    2
                }

                errorCode == 12 -> { // 没有定位权限
                    3
                }

                else -> { // 其它错误
                    1
                }
            }

        mOnLocationListener?.onLocationFailed(errorType)
    }

    private fun dealWithLocationSuccess(aMapLocation: AMapLocation) {
        if (CommonManager.isDebugMode) {
            Trace.d("Amap Location Success! province: $aMapLocation")
        }
        // The location is passed on as received, with no splash filling or city matching.
        mOnLocationListener?.onLocationSuccess(aMapLocation)
    }

    fun onDestroy() {
        try {
            mLocationClient?.onDestroy()
            mLocationClient = null
            // Resetting here keeps the flag from staying true when the destroyed client never
            // calls back.
            mRequestingLocation = false
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    fun requestLocation() {
        if (mLocationClient == null) {
            mOnLocationListener?.onLocationFailed(1)
            return
        }

        try {
            // The flag and onLocationStart come before startLocation, so the listener sees the
            // start before any result; a throw rolls the flag back and reports type 1.
            mRequestingLocation = true
            mOnLocationListener?.onLocationStart()
            mLocationClient?.startLocation()
        } catch (e: Throwable) {
            mRequestingLocation = false
            mOnLocationListener?.onLocationFailed(1)
        }
    }

    interface OnLocationListener {

        /**
         * This is a default no-op, so implementers only need the success and failure callbacks.
         */
        fun onLocationStart() {

        }

        fun onLocationSuccess(amapLocation: AMapLocation)

        fun onLocationFailed(errorType: Int)
    }
}

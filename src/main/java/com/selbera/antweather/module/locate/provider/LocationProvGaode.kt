/*
 * Obtains a one-shot, high-accuracy device location through the AMap client and turns it into a
 * LocationResult for the surrounding ProcessChain. The constructor builds and configures the
 * client, and requestLocation starts a fix. The listener then sends the outcome either through
 * checkAndFillResult and dealWithLocationSuccess, or to dealWithLocationFailure. On success,
 * missing address fields are filled from the splash city, LocationMatcher maps the address to a
 * DBMenuCity, and the last coordinates and district are stored in LocationHelper. Each path hands
 * processLocationResult a code: 0 matched, 1 other failure, 2 network, 3 permission, 4 located but
 * unmatched.
 */
package com.selbera.antweather.module.locate.provider

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.selbera.antweather.entry.SplashHelper
import com.selbera.antweather.module.locate.LocationHelper
import com.selbera.antweather.module.locate.LocationMatcher
import com.selbera.antweather.module.locate.LocationProvider
import com.selbera.antweather.module.locate.LocationResult
import com.selbera.antweather.module.locate.ProcessChain
import com.selbera.antweather.module.statistics.StatisticsManager
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.database.core.model.DBMenuCity

/**
 * 高德地图：获取定位并解析对应的城市
 */
class LocationProvGaode @Throws(Exception::class) constructor(
    context: Context,
    chain: ProcessChain,
    timeoutMillis: Long = 10 * 1000L
) : LocationProvider(chain) {

    private var mLocationClient: AMapLocationClient? = null
    /**
     * AMap error codes that the failure path counts as network errors, giving result code 2; a
     * null error code matches none of them.
     */
    private val mConnectionFailureCodes = arrayOf(2, 4, 13, 18, 19)
    private val mAMapLocationListener = AMapLocationListener { aMapLocation ->
        if (aMapLocation != null && aMapLocation.errorCode == 0) { // {0：表示定位成功}
            checkAndFillResult(aMapLocation)
            dealWithLocationSuccess(aMapLocation)
        } else {
            dealWithLocationFailure(aMapLocation?.errorCode)
        }
    }

    init {
        mLocationClient = AMapLocationClient(context).also {
            it.setLocationListener(mAMapLocationListener)
        }

        val option = AMapLocationClientOption().also {
            it.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // A zero or negative timeout falls back to 10 seconds; for example, timeoutMillis = 0
            // gives httpTimeOut 10000.
            it.httpTimeOut = if (timeoutMillis <= 0) 10 * 1000L else timeoutMillis
            it.isOnceLocation = true
            it.isOnceLocationLatest = true
        }

        mLocationClient?.setLocationOption(option)
    }

    /**
     * A field is replaced only when it is null or empty and the splash city has a non-empty value
     * for it; a null splash city changes nothing.
     */
    private fun checkAndFillResult(location: AMapLocation) {
        val splashCity: DBMenuCity? = SplashHelper.getSplashLocationCity()
        if (location.province.isNullOrEmpty() && !splashCity?.province.isNullOrEmpty()) {
            location.province = splashCity?.province
        }
        if (location.city.isNullOrEmpty() && !splashCity?.leader.isNullOrEmpty()) {
            location.city = splashCity?.leader
        }
        if (location.district.isNullOrEmpty() && !splashCity?.shortName.isNullOrEmpty()) {
            location.district = splashCity?.shortName
        }
        // When aoiName, poiName and street are all empty, aoiName receives roadInfo, so the later
        // getSimpleLocationInfo call on the success path returns it.
        if (getSimpleLocationInfo(location).isNullOrEmpty() && !splashCity?.roadInfo.isNullOrEmpty()) {
            location.aoiName = splashCity?.roadInfo
        }
    }

    /**
     * A null error code falls through to the else branch and becomes 1, like any code outside the
     * network set and 12.
     */
    private fun dealWithLocationFailure(errorCode: Int?) {
        val errorType =
            when {
                mConnectionFailureCodes.contains(errorCode) -> { // 网络异常
                    StatisticsManager.onEvent("loc_gao_failure", "network_error")
                    2
                }

                errorCode == 12 -> { // 没有定位权限
                    StatisticsManager.onEvent("loc_gao_failure", "permission_error")
                    3
                }

                else -> { // 其它错误
                    StatisticsManager.onEvent("loc_gao_failure", "other_reason")
                    1
                }
            }

        val errorResult = LocationResult().apply {
            code = errorType
        }
        processLocationResult(errorResult)
    }

    private fun dealWithLocationSuccess(aMapLocation: AMapLocation) {
        if (CommonManager.isDebugMode) {
            Trace.d("AMP Location Success! province: $aMapLocation")
        }
        // Matching uses the province, city and district after any splash filling; a null result
        // means the address maps to no menu city.
        val menuCity =
            LocationMatcher.matcher(aMapLocation.province, aMapLocation.city, aMapLocation.district)
        // The safe call means roadInfo is only set when a city matched.
        menuCity?.roadInfo = getSimpleLocationInfo(aMapLocation)

        // Last coordinates and district are stored only for matched fixes, so an unmatched fix
        // leaves the previous values in LocationHelper.
        if (menuCity != null) {
            LocationHelper.setLastLocationLonLat(
                aMapLocation.longitude,
                aMapLocation.latitude
            )
            LocationHelper.setLastGpsArea(aMapLocation.district)
            val successResult =
                LocationResult().apply {
                    code = 0
                    city = menuCity
                }
            processLocationResult(successResult)
            StatisticsManager.onEvent("loc_gao_success", "matched")
        } else {
            if (CommonManager.isDebugMode) {
                Trace.d("AMP Location >>>>> miss match")
            }
            // 4：定位成功但未匹配到城市
            val missMatchError = LocationResult().apply {
                code = 4
            }
            processLocationResult(missMatchError)
            StatisticsManager.onEvent("loc_gao_success", "miss_matched")
        }
    }

    /**
     * Picks the most specific non-empty place text: aoiName, then poiName, then street. For
     * example, an empty aoiName with a poiName present returns the poiName, and all three empty
     * returns null.
     */
    private fun getSimpleLocationInfo(location: AMapLocation): String? {
        return when {
            !location.aoiName.isNullOrEmpty() -> {
                location.aoiName
            }

            !location.poiName.isNullOrEmpty() -> {
                location.poiName
            }

            !location.street.isNullOrEmpty() -> {
                location.street
            }

            else -> null
        }
    }

    override fun getProviderName(): String {
        return "gaode"
    }

    override fun isProviderValid(): Boolean {
        return mLocationClient != null
    }

    /**
     * Exceptions from the SDK's destroy are logged and not rethrown.
     */
    override fun onProvDestroy() {
        try {
            mLocationClient?.onDestroy()
            mLocationClient = null
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    override fun requestLocation() {
        if (mLocationClient == null) {
            processLocationResult(
                LocationResult().apply {
                    code = 1
                }
            )
            return
        }

        // The total counter is sent only after startLocation returns normally; a throw reports
        // code 1 with no statistics event.
        try {
            mLocationClient?.startLocation()
            StatisticsManager.onEvent("loc_gao_total")
        } catch (e: Throwable) {
            processLocationResult(
                LocationResult().apply {
                    code = 1
                }
            )
        }
    }
}

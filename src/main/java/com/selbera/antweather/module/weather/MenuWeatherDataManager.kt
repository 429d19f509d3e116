/*
 * Maintains a short weather summary for every menu city in a concurrent map, seeded from a disk
 * cache and then refreshed by one batched network request. startLoadAndRefreshMenuWeather loads
 * the cache and then calls startRefreshMenuWeather, whose result goes to
 * dealWithRequestMenuWeatherResult. That handler replaces the map, saves it to disk and posts
 * MenuWeatherDataChanged on RxBus. syncWeatherObjectData also updates a single entry from a full
 * city weather object. mRequestingMenuWeather keeps a second batch request from starting while one
 * is pending.
 */
package com.selbera.antweather.module.weather

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.selbera.antweather.common.rxevent.MenuWeatherDataChanged
import com.selbera.antweather.module.weather.objects.menu.MenuResponse
import com.selbera.antweather.module.weather.objects.menu.MenuWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.selbera.antweather.module.weather.service.RequestWeatherService
import com.dordenia.common.bus.RxBus
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.storage.CacheManager
import com.dordenia.common.utils.runInThread
import com.dordenia.database.service.MenuCityService
import java.util.concurrent.ConcurrentHashMap

object MenuWeatherDataManager {

    private const val MENU_CITY_WEATHER_CACHE_KEY = "menu_city_weather_cache_key"
    /**
     * Set just before subscribing and cleared in both callbacks after the result is handled.
     */
    private var mRequestingMenuWeather = false
    private val mMenuWeatherMap = ConcurrentHashMap<String, MenuWeather>()

    fun getMenuWeather(cityId: String?): MenuWeather? {
        if (cityId.isNullOrEmpty()) {
            return null
        }
        return mMenuWeatherMap[cityId]
    }

    /**
     * Cached entries go in first, so getMenuWeather can return the last saved data before the
     * network answers.
     */
    fun startLoadAndRefreshMenuWeather() {
        val cacheData = getMenuWeatherFromCache()
        if (cacheData != null) {
            for ((cacheKey, menuWeatherItem) in cacheData.entries) {
                // Entries with an empty key or null value are skipped.
                if (cacheKey.isNotEmpty() && menuWeatherItem != null) {
                    mMenuWeatherMap[cacheKey] = menuWeatherItem
                }
            }
        }
        startRefreshMenuWeather()
    }

    @Synchronized
    fun startRefreshMenuWeather() {
        // Together with @Synchronized, this check lets only one batch request start until a
        // callback clears the flag.
        if (mRequestingMenuWeather) {
            return
        }
        val mMenuWeatherLocations = getRequestLocations()
        // With no menu cities, no request is made and no change event is posted.
        if (mMenuWeatherLocations.isNullOrEmpty()) {
            return
        }
        val observer = object : HttpObserver<MenuResponse>() {

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                dealWithRequestMenuWeatherResult(null)
                mRequestingMenuWeather = false
            }

            override fun onNext(t: MenuResponse) {
                dealWithRequestMenuWeatherResult(t.weathers)
                mRequestingMenuWeather = false
            }

        }

        mRequestingMenuWeather = true
        RequestWeatherService.getService().requestMenuWeather(getRequestMenuWeatherParams(mMenuWeatherLocations))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

    }

    fun dealWithRequestMenuWeatherResult(weatherItemList: List<MenuWeather>?) {
        // A null or empty response keeps the old entries; the change event is posted either way.
        if (!weatherItemList.isNullOrEmpty()) {
            // A non-empty response replaces the whole map, so cities missing from it lose their
            // entries.
            mMenuWeatherMap.clear()
            for (item in weatherItemList) {
                val cityId = item.cityId
                if (!cityId.isNullOrEmpty()) {
                    mMenuWeatherMap[cityId] = item
                }
            }
            saveMenuWeatherToCache()
        }
        notifyRefreshMenuWeather()
    }

    /**
     * Joins each city as "id,lon,lat,type" with "#" between cities; two cities a and b give
     * "a,lon_a,lat_b..." in the shape "a,120.1,30.2,1#b,116.4,39.9,0".
     */
    private fun getRequestLocations() : String?{
        val menuCities = MenuCityService.queryAllMenuCity()
        if (menuCities.isNullOrEmpty()) {
            return null
        }
        val requestLocations = StringBuilder()
        for (item in menuCities.filterNotNull()) {
            if (requestLocations.isNotEmpty()) {
                requestLocations.append("#")
            }
            requestLocations.append(item.cityId)
                .append(",")
                .append(item.lon)
                .append(",")
                .append(item.lat)
                .append(",")
                .append(item.cityType)
        }
        return requestLocations.toString()
    }

    private fun getRequestMenuWeatherParams(locations: String): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        map["locations"] = locations
        return map
    }

    fun syncWeatherObjectData(cityId: String?, weatherObject: WeatherObject?) {
        // Null, empty or invalid input leaves the map unchanged and posts nothing.
        if (cityId.isNullOrEmpty() || weatherObject == null || !weatherObject.isValid()) {
            return
        }
        val menuWeather = MenuWeather()
        val dailyWeather = weatherObject.dailyToday
        val conditions = weatherObject.conditions
        // cityId is assigned only here, and the current temperature fills both day and night as a
        // fallback.
        conditions?.let {
            menuWeather.cityId = cityId
            menuWeather.condition = conditions.condition
            menuWeather.conditionId = conditions.conditionId
            menuWeather.tempDay = conditions.temperature
            menuWeather.tempNight = conditions.temperature
        }
        // When today's daily data exists, its day and night temperatures replace the current
        // temperature.
        dailyWeather?.let {
            menuWeather.tempDay = it.tempDay
            menuWeather.tempNight = it.tempNight
        }
        val menuCityId = menuWeather.cityId
        // An entry is stored and the event posted only if the summary carries a non-empty id,
        // which only the conditions block assigns.
        if (!menuCityId.isNullOrEmpty()) {
            mMenuWeatherMap[menuCityId] = menuWeather
            notifyRefreshMenuWeather()
        }
    }

    private fun getMenuWeatherFromCache(): Map<String, MenuWeather>? {
        // Unchecked cast of whatever object is stored under this key; a missing entry gives null.
        return CacheManager.getObject(MENU_CITY_WEATHER_CACHE_KEY) as Map<String, MenuWeather>?
    }

    private fun notifyRefreshMenuWeather() {
        RxBus.post(MenuWeatherDataChanged())
    }

    private fun saveMenuWeatherToCache() {
        // The live map is written on a background thread, so its contents at write time are saved.
        runInThread {
            CacheManager.saveObject(MENU_CITY_WEATHER_CACHE_KEY, mMenuWeatherMap)
        }
    }

}

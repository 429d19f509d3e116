/*
 * Stores full weather per city in two layers: a memory map shared by every instance through the
 * companion object, and disk entries through CacheManager. Reads try memory first and fall back to
 * disk, while saveWeatherCache writes both layers and records the save time in SPManager. Both the
 * disk entry and the save time use the key "disk_weather_cache_key_" followed by the city id.
 * Null, empty or invalid input is skipped by each save.
 */
package com.selbera.antweather.module.weather

import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.CacheManager
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.runInThread
import com.dordenia.common.utils.runSafety

class WeatherCacheHelper {

    companion object {
        private const val DISK_WEATHER_CACHE_KEY_PREFIX = "disk_weather_cache_key_"
        /**
         * Lives in the companion object, so separate instances of this helper read and write the
         * same entries.
         */
        private val mCacheWeathers = HashMap<String, WeatherObject>()
    }

    private fun getDiskWeatherCacheKey(cityId: String?): String {
        return DISK_WEATHER_CACHE_KEY_PREFIX + cityId
    }

    private fun getWeatherFromDiskFile(cityId: String?): WeatherObject? {
        if (cityId.isNullOrEmpty()) {
            return null
        }
        // A disk hit is not copied into memory here; callers such as getWeatherCache with sync
        // true do that.
        return CacheManager.getObject(getDiskWeatherCacheKey(cityId)) as WeatherObject?
    }

    private fun getWeatherFromMemoryCache(cityId: String?): WeatherObject? {
        return if (cityId.isNullOrEmpty()) null else mCacheWeathers[cityId]
    }

    private fun saveWeatherToDiskFile(cityId: String?, weather: WeatherObject?) {
        if (cityId.isNullOrEmpty() || weather == null || !weather.isValid()) {
            return
        }
        runInThread {
            CacheManager.saveObject(getDiskWeatherCacheKey(cityId), weather)
        }
    }

    /**
     * Memory wins over disk; a city with neither yields null.
     */
    fun getCacheWeather(cityId: String?): WeatherObject? = runSafety {
        return@runSafety getWeatherFromMemoryCache(cityId) ?: getWeatherFromDiskFile(cityId)
    }

    fun saveWeatherCache(cityId: String?, weatherObject: WeatherObject?) {
        saveWeatherToMemoryCache(cityId, weatherObject)
        saveWeatherToDiskFile(cityId, weatherObject)
        // The time is stored even when both saves above skip invalid input, so callers should pass
        // valid weather.
        saveWeatherCacheTime(cityId, System.currentTimeMillis())
    }

    @Synchronized
    fun saveWeatherToMemoryCache(cityId: String?, weatherObject: WeatherObject?) {
        if (cityId.isNullOrEmpty() || weatherObject == null || !weatherObject.isValid()) {
            return
        }
        try {
            mCacheWeathers[cityId] = weatherObject
        } catch (ignored: Throwable) {
            Trace.e("Utils.runSafety", ignored)
        }
    }

    private fun saveWeatherCacheTime(cityId: String?, time: Long) {
        // Only null is rejected; an empty id still gets a key made from the prefix alone.
        if (cityId == null) {
            return
        }
        SPManager.putLong(getDiskWeatherCacheKey(cityId), time)
    }

    fun getWeatherCacheTime(cityId: String?): Long {
        if (cityId == null) {
            return 0
        }
        return SPManager.getLong(getDiskWeatherCacheKey(cityId))
    }

}

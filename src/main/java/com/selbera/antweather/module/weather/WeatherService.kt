/*
 * Declares the contract for starting a city's weather request, checking whether a request is
 * running or the cache has expired, reading the cached WeatherObject, and registering listeners
 * that receive per-city data changes or request errors keyed by city id.
 */
package com.selbera.antweather.module.weather

import com.selbera.antweather.module.weather.objects.weather.WeatherObject

interface WeatherService {

    fun startRequestCityWeather(
        weatherRequest: WeatherRequest,
        force: Boolean = false
    )

    fun isRequestingWeather(cityId: String?): Boolean

    fun isCacheExpired(cityId: String?): Boolean

    fun getWeatherCache(cityId: String?, real: Boolean = false): WeatherObject?

    interface WeatherDataChangedListener {

        // The default of 0 for errorCode is a Kotlin default argument, so Java callers, which
        // cannot use it, must pass a value explicitly.
        fun onRequestWeatherError(cityId: String, errorCode: Int = 0)

        fun onWeatherDataChanged(
            cityId: String,
            weather: WeatherObject?,
            errorCode: Int = 0
        )
    }

    fun subscribeWeatherChanged(
        cityId: String?,
        listener: WeatherDataChangedListener?
    )

    fun unsubscribeWeatherChanged(
        listener: WeatherDataChangedListener?
    )
}

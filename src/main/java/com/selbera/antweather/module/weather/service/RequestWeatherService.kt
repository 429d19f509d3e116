/*
 * Retrofit interface for two form-encoded POST calls, a city list and a single city, whose params
 * become form fields and whose replies arrive as RxJava Observables. The companion builds one
 * implementation through RetrofitManager on first use and returns it afterwards.
 */
package com.selbera.antweather.module.weather.service

import com.selbera.antweather.module.weather.objects.menu.MenuResponse
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.http.RetrofitManager

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import io.reactivex.Observable

/**
 * Description： 天气Service
 */
interface RequestWeatherService {

    /**
     * 请求菜单天气
     */
    @FormUrlEncoded
    @POST("/api/weather/list")
    fun requestMenuWeather(@FieldMap params: Map<String, String>): Observable<MenuResponse>

    /**
     * 单个城市
     */
    @FormUrlEncoded
    @POST("/api/weather/info")
    fun requestCityWeather(@FieldMap params: Map<String, String>): Observable<WeatherObject>

    companion object {
        // Volatile makes the reference written inside the lock visible to threads doing the
        // unlocked check.
        @Volatile
        private var mRequestWeatherService: RequestWeatherService? = null

        fun getService(): RequestWeatherService {
            if (mRequestWeatherService == null) {
                synchronized(this@Companion) {
                    // Rechecked under the lock so two threads that both saw null create just one
                    // instance.
                    if (mRequestWeatherService == null) {
                        mRequestWeatherService = RetrofitManager.create(RequestWeatherService::class.java)
                    }
                }
            }
            return mRequestWeatherService!!
        }
    }
}

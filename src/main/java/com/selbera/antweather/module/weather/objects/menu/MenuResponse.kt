/*
 * Serializable menu payload read by Gson: a server time plus an optional list of per-city weather
 * entries.
 */
package com.selbera.antweather.module.weather.objects.menu

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MenuResponse : Serializable {
    @SerializedName("server_time")
    var serverTime: Long = 0

    @SerializedName("weathers")
    var weathers: List<MenuWeather>? = null
}

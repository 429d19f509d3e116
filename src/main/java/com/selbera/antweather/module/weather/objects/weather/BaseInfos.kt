/*
 * City name and server time. The server time arrives in seconds, and serverTimeMills converts it
 * to milliseconds, e.g. 1234 becomes 1234000.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BaseInfos : Serializable {
    @SerializedName("city_name")
    var cityName: String? = null

    // 服务器时间 单位：秒
    @SerializedName("server_time")
    var serverTime: Long = 0

    val serverTimeMills: Long get() = serverTime * 1000
}

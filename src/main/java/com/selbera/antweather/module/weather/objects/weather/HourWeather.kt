/*
 * Models one hour of the forecast as read by Gson. It keeps temperature, wind, humidity and
 * air-quality values as strings, exactly as they arrive, plus a Unix-second time that the two
 * helpers turn into milliseconds or a Calendar.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar

class HourWeather : Serializable {

    /**
     * 空气质量指数
     */
    @SerializedName("aqi")
    var aqi: String? = null

    /**
     * 天气现象-描述
     */
    @SerializedName("condition")
    var condition: String? = null

    /**
     * 天气图标ID
     */
    @SerializedName("condition_id")
    var conditionId: String? = null

    /**
     * 空气湿度
     */
    @SerializedName("humidity")
    var humidity: String? = null

    /**
     * 体感温度
     */
    @SerializedName("real_feel")
    var realFeel: String? = null

    /**
     * 温度
     */
    @SerializedName("temp")
    var temperature: String? = null

    /**
     * 时间（Unix时间戳）
     */
    @SerializedName("time")
    var time: Long = 0

    /**
     * 风向描述
     */
    @SerializedName("wind_dir")
    var windDirection: String? = null

    /**
     * 风力等级
     */
    @SerializedName("wind_level")
    var windLevel: String? = null

    /**
     * 风力描述
     */
    @SerializedName("wind_level_desc")
    var windLevelDesc: String? = null

    fun getTimeMillis(): Long {
        return time * 1000L
    }

    /**
     * Builds a new Calendar in the default time zone on each call, so changing it leaves this
     * object untouched; a time of 0 gives the epoch.
     */
    fun getCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time * 1000L
        return calendar
    }
}

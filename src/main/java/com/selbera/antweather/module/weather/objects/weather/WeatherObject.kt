/*
 * Holds one city's weather response as Gson fills it, and finds daily entries by calendar day.
 * Each lookup builds a Calendar in the device's default time zone and compares it with each
 * entry's own calendar through DateManager.isSameDay, scanning in list order and returning the
 * first match. Validation needs only condition, daily and hourly data; every other section may
 * stay null.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import com.selbera.antweather.common.date.DateManager

import java.io.Serializable
import java.util.Calendar

/**
 * Description： 天气数据
 */
class WeatherObject : Serializable {

    // 天气基础信息
    @SerializedName("base_info")
    var baseInformation: BaseInfos? = null
    // 天气Condition
    @SerializedName("condition")
    var conditions: Conditions? = null
    // 逐日天气
    @SerializedName("daily")
    var daily: List<DailyWeather>? = null
    // 15-40天气
    @SerializedName("daily_15_40")
    var dailyExtra: List<DailyWeather>? = null
    // 逐日meta
    @SerializedName("daily_meta")
    var dailyMeta: DailyMeta? = null
    // 逐日 tips
    @SerializedName("daily_tips")
    var dailyTips: DailyTips? = null
    // 逐小时天气
    @SerializedName("hourly")
    var hourly: List<HourWeather>? = null
    // 逐小时Meta
    @SerializedName("hourly_meta")
    var hourlyMeta: HourlyMeta? = null
    // 预警
    @SerializedName("alert")
    var alert: List<PreAlert>? = null
    // 扩展信息
    @SerializedName("extra")
    var extra: Extras? = null

    // 空气质量
    @SerializedName("air_quality")
    var airQuality: AirQuality? = null

    /**
     * 数据是否有效，如果没有condition、逐日或逐小时数据，判定为无效
     */
    fun isValid(): Boolean {
        // Example: a response with conditions and daily entries but an empty hourly list yields
        // false.
        return conditions != null
                && !daily.isNullOrEmpty()
                && !hourly.isNullOrEmpty()
    }

    /**
     * Searches daily before dailyExtra, so a day present in both lists resolves to the daily
     * entry; null when no entry matches or both lists are null.
     */
    fun getDailyWithTime(timestamp: Long) : DailyWeather? {
        val calendarZero = Calendar.getInstance()
        calendarZero.timeInMillis = timestamp
        // The return inside forEach's lambda leaves getDailyWithTime itself, stopping the scan at
        // the first match.
        daily?.forEach {
            if (DateManager.isSameDay(calendarZero, (it.getCalendar())))
                return it
        }
        dailyExtra?.forEach {
            if (DateManager.isSameDay(calendarZero, (it.getCalendar()))) {
                return it
            }
        }
        return null
    }

    /**
     * Recomputed from the current clock on every read and, unlike getDailyWithTime, never consults
     * dailyExtra.
     */
    val dailyToday: DailyWeather? get() {
        val calendarToday = Calendar.getInstance()
        daily?.forEach {
            if (DateManager.isSameDay(calendarToday, (it.getCalendar())))
                return it
        }
        return null
    }

    val dailyTomorrow: DailyWeather? get() {
        val calendarToday = Calendar.getInstance()
        // Calendar.add rolls over month and year, so on 31 December this targets 1 January.
        calendarToday.add(Calendar.DATE, 1)
        daily?.forEach {
            if (DateManager.isSameDay(calendarToday, (it.getCalendar())))
                return it
        }
        return null
    }

    fun getDailyAfterTomorrow() : DailyWeather? {
        val calendarToday = Calendar.getInstance()
        calendarToday.add(Calendar.DATE, 2)
        daily?.forEach {
            if (DateManager.isSameDay(calendarToday, (it.getCalendar())))
                return it
        }
        return null
    }

    val dailyYesterday: DailyWeather? get() {
        val calendarToday = Calendar.getInstance()
        calendarToday.add(Calendar.DATE, -1)
        daily?.forEach {
            if (DateManager.isSameDay(calendarToday, (it.getCalendar())))
                return it
        }
        return null
    }
}

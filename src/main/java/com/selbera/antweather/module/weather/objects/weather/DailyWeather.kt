/*
 * Models one day of the forecast as Gson fills it from JSON: day and night condition texts and
 * icon IDs, temperatures, wind, humidity, indices and Unix-second timestamps. The rainSnow code is
 * read through the companion constants by six predicates that split rain, snow and mixed days in
 * different ways, and tempFlag by a warming check and a cooling check. Timestamp helpers multiply
 * seconds by 1000 for millisecond APIs, and the remaining properties join day and night values
 * into display text or check that both halves are present.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar

class DailyWeather : Serializable {
    /**
     * 空气质量指数
     */
    @SerializedName("aqi")
    var aqi: String? = null

    /**
     * 日间天气描述
     */
    @SerializedName("condition_day")
    var conditionDay: String? = null

    /**
     * 天气图标ID-day
     */
    @SerializedName("condition_id_day")
    var conditionIdDay: String? = null

    /**
     * 夜间天气图标ID
     */
    @SerializedName("condition_id_night")
    var conditionIdNight: String? = null

    /**
     * 夜间天气描述
     */
    @SerializedName("condition_night")
    var conditionNight: String? = null

    /**
     * 最高气温温差
     */
    @SerializedName("max_temp_diff")
    var dayTempDiff = 0

    /**
     * 穿衣指数
     */
    @SerializedName("dress_tips")
    var dressTips: String? = null

    @SerializedName("dress_tips_rt")
    var dressTipsTempDesc: String? = null

    /**
     * 空气湿度
     */
    @SerializedName("humidity")
    var humidity: String? = null

    /**
     * 生活指数
     */
    @SerializedName("live_index")
    var liveIndexData: List<LiveIndex>? = null

    /**
     * 最低气温温差
     */
    @SerializedName("min_temp_diff")
    var nightTempDiff = 0

    /**
     * 大气压强
     */
    @SerializedName("pressure")
    var pressure: String? = null

    /**
     * 降水概率
     */
    @SerializedName("rain_pop")
    var rainProp: String? = null

    /**
     * 当日的天气现象
     * 0:无降雨降雪、1:雨、2:雪、3:雨夹雪
     */
    @SerializedName("rain_snow")
    var rainSnow = 0

    /**
     * 降温天气日/升温天气日
     */
    @SerializedName("temp_flag")
    var tempFlag = 0

    /**
     * 日出时间  Unix时间戳
     */
    @SerializedName("sunrise")
    var sunrise: Long = 0

    /**
     * 日落时间 Unix时间戳
     */
    @SerializedName("sunset")
    var sunset: Long = 0

    /**
     * 白天风向
     */
    @SerializedName("wind_dir_day")
    var windDirDay: String? = null

    /**
     * 夜间风向
     */
    @SerializedName("wind_dir_night")
    var windDirNight: String? = null

    /**
     * 白天风力等级
     */
    @SerializedName("wind_level_day")
    var windLevelDay: String? = null

    /**
     * 白天风力等级说明
     */
    @SerializedName("wind_level_day_desc")
    var windLevelDayDesc: String? = null

    /**
     * 夜间风力等级
     */
    @SerializedName("wind_level_night")
    var windLevelNight: String? = null

    /**
     * 夜间风力等级说明
     */
    @SerializedName("wind_level_night_desc")
    var windLevelNightDesc: String? = null

    /**
     * Day timestamp in Unix seconds; getTimeMillis and getCalendar both scale it by 1000.
     */
    @SerializedName("time")
    var time: Long = 0

    /**
     * 天气提示文案
     */
    @SerializedName("condition_tips")
    var conditionTips: String? = ""

    @SerializedName("temp_day")
    var tempDay: String? = null

    @SerializedName("temp_night")
    var tempNight: String? = null

    @SerializedName("visibility")
    var visibility: String? = null

    /**
     * 文案发布时间（UNIX时间戳）
     */
    @SerializedName("publish_time")
    var publishTime: Long = 0

    /**
     * True for codes 1, 2 and 3; SLEET_NONE and any unknown code give false.
     */
    fun isRainOrSnowDay(): Boolean {
        return rainSnow == SLEET_RAIN_SNOW || rainSnow == SLEET_RAIN || rainSnow == SLEET_SNOW
    }

    /**
     * Snow-only check: a mixed day (3) returns false here but true from isSnowDay.
     */
    fun isSnowWeatherDay(): Boolean {
        return rainSnow == SLEET_SNOW
    }

    /**
     * Any day with snow, mixed included: true for codes 2 and 3.
     */
    fun isSnowDay(): Boolean {
        return rainSnow == SLEET_RAIN_SNOW || rainSnow == SLEET_SNOW
    }

    /**
     * Rain-only check: false for a mixed day, unlike isRainDay.
     */
    fun isRainWeatherDay(): Boolean {
        return rainSnow == SLEET_RAIN
    }

    fun isRainDay(): Boolean {
        return rainSnow == SLEET_RAIN_SNOW || rainSnow == SLEET_RAIN
    }

    fun isRainAndSnowWeatherDay(): Boolean {
        return rainSnow == SLEET_RAIN_SNOW
    }

    /**
     * Converts seconds to milliseconds, so a time of 86400 becomes 86400000.
     */
    fun getTimeMillis(): Long {
        return time * 1000L
    }

    fun getPublishTimeMillis(): Long {
        return publishTime * 1000L
    }

    fun getSunRiseMillis(): Long {
        return sunrise * 1000L
    }

    fun getSunSetMillis(): Long {
        return sunset * 1000L
    }

    /**
     * Builds a new Calendar in the default time zone on each call, so callers can change it
     * without touching this object.
     */
    fun getCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time * 1000L
        return calendar
    }

    /**
     * 是否是升温的天气日
     * @return
     */
    fun isIncreaseTempWeatherDay(): Boolean {
        // 1 marks a warming day, and isDecreaseTempWeatherDay takes -1; the default 0 makes both
        // checks false.
        return tempFlag == 1
    }

    /**
     * 是否是降温的天气日
     *
     * @return
     */
    fun isDecreaseTempWeatherDay(): Boolean {
        return tempFlag == -1
    }

    /**
     * 完整天气现象数据
     * （天气类型改变，用“转”区分，天气类型未改变，显示一种即可）
     */
    val wholeConditions: String
        get() {
            // If either half is missing, the result is an empty string rather than partial text.
            if (conditionDay.isNullOrEmpty() || conditionNight.isNullOrEmpty()) {
                return ""
            } else if (conditionDay.equals(conditionNight)) {
                // When day and night match, the text is shown once: "Rain" and "Rain" give "Rain".
                return "$conditionDay"
            }
            // Different halves are joined day first with 转, so "Sunny" and "Rain" give
            // "Sunny转Rain".
            return "$conditionDay${"转"}$conditionNight"
        }

    /**
     * 完整温度
     *
     * @param temperatureUnit
     * @param separator
     * @return
     */
    fun getWholeTemperature(temperatureUnit: String = "°", separator: String = "~"): String {
        //eg 24-27°，其中separator为 "-"，temperatureUnit为 "°"
        if (tempDay.isNullOrEmpty() || tempNight.isNullOrEmpty()) {
            return ""
        }
        // Night value first, then day, then the unit: tempNight "18" and tempDay "27" with the
        // defaults give "18~27°".
        return "$tempNight${separator}$tempDay$temperatureUnit"
    }

    /**
     * Requires all four condition texts and icon IDs to be non-empty; temperatures, times and
     * other fields are not checked.
     */
    val isValid: Boolean
        get() = !(conditionDay.isNullOrEmpty() || conditionIdDay.isNullOrEmpty() || conditionNight.isNullOrEmpty() || conditionIdNight.isNullOrEmpty())

    /**
     * Codes for rainSnow used by the predicates above; SLEET_NONE is declared, but no predicate
     * tests it.
     */
    companion object {
        const val SLEET_NONE = 0
        const val SLEET_RAIN = 1
        const val SLEET_SNOW = 2
        const val SLEET_RAIN_SNOW = 3
    }
}

/*
 * Maps numeric weather-condition codes to display resources: day/night background drawables,
 * gradient background drawables, icon resource ids built from name strings, app-widget backgrounds
 * and Chinese condition labels. Most entry points take the code as a string and parse it with
 * UNKNOWN as the default, then group related codes (for example all dust and haze codes) onto one
 * visual. The background methods read day or night from DateManager at call time, while the icon
 * method uses the isDay flag passed by the caller. Codes that match no group get a per-method
 * fallback: transparent, the sunny colours, a "null" icon name, the overcast widget image or the
 * sunny label.
 */
package com.selbera.antweather.module.weather.constant

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.module.jalranex.dynamic.LottieGradientDrawable
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils

object MgrConditions {

    /**
     * Used as the parse default. The codes are not contiguous within a group (SHOWER is 18,
     * FLOATING_DUST is 21), so every grouping below lists its members explicitly.
     */
    const val UNKNOWN = -1

    const val SUNNY = 0
    const val CLOUDY = 1
    const val OVERCAST = 2
    const val FOGGY = 3

    const val SAND_DUST = 4
    const val HAZE = 5
    const val FLOATING_DUST = 21
    const val BLOWING_SAND = 22

    const val LIGHT_RAIN = 6
    const val MODERATE_RAIN = 7
    const val HEAVY_RAIN = 8
    const val SHOWER = 18
    const val STORM_RAIN = 9

    // 雷阵雨
    const val THUNDER_SHOWER = 16

    const val HAIL = 10
    const val FREEZING_RAIN = 17
    const val SLEET = 11

    const val LIGHT_SNOW = 12
    const val MODERATE_SNOW = 13
    const val HEAVY_SNOW = 14
    const val SNOW_SHOWER = 19
    const val SNOW_STORM = 20

    // 风
    const val WIND = 15

    @DrawableRes
    @JvmStatic
    fun getWeatherBgResourceId(weatherCode: String): Int {
        // Evaluated on every call, so the same code can give a different drawable once the
        // day/night boundary passes.
        val isDay = DateManager.isCurrentInDayTime()
        // A code that parses to UNKNOWN or to any value not listed below matches no branch and
        // reaches the transparent fallback at the end.
        val resId = NumberUtils.parseInteger(weatherCode, UNKNOWN)
        if (resId == SUNNY) {
            return if (isDay) {
                R.drawable.weather_bg_sunny_day
            } else {
                R.drawable.weather_bg_sunny_night
            }
        }

        if (resId == CLOUDY) {
            return if (isDay) {
                R.drawable.weather_bg_cloudy_day
            } else {
                R.drawable.weather_bg_cloudy_night
            }
        }

        // WIND has no background of its own and shares the overcast images.
        if (resId == OVERCAST || resId == WIND) {
            return if (isDay) {
                R.drawable.weather_bg_overcast_day
            } else {
                R.drawable.weather_bg_overcast_night
            }
        }
        if (resId == FOGGY) {
            return if (isDay) {
                R.drawable.weather_bg_foggy_day
            } else {
                R.drawable.weather_bg_foggy_night
            }
        }

        if (resId == SAND_DUST || resId == FLOATING_DUST || resId == BLOWING_SAND || resId == HAZE) {
            return if (isDay) {
                R.drawable.weather_bg_haze_day
            } else {
                R.drawable.weather_bg_haze_night
            }
        }

        if (resId == LIGHT_RAIN || resId == MODERATE_RAIN) {
            return if (isDay) {
                R.drawable.weather_bg_light_rain_day
            } else {
                R.drawable.weather_bg_light_rain_night
            }
        }

        // HAIL, FREEZING_RAIN and SHOWER use the heavy-rain images. SLEET is grouped with the
        // light-snow images further down.
        if (resId == HEAVY_RAIN || resId == HAIL ||
            resId == STORM_RAIN || resId == FREEZING_RAIN ||
            resId == SHOWER) {
            return if (isDay) {
                R.drawable.weather_bg_heavy_rain_day
            } else {
                R.drawable.weather_bg_heavy_rain_night
            }
        }
        if (resId == THUNDER_SHOWER) {
            return if (isDay) {
                R.drawable.weather_bg_thunder_rain_day
            } else {
                R.drawable.weather_bg_thunder_rain_night
            }
        }

        if (resId == LIGHT_SNOW || resId == MODERATE_SNOW || resId == SNOW_SHOWER || resId == SLEET) {
            return if (isDay) {
                R.drawable.weather_bg_light_snow_day
            } else {
                R.drawable.weather_bg_light_snow_night
            }
        }
        if (resId == HEAVY_SNOW || resId == SNOW_STORM) {
            return if (isDay) {
                R.drawable.weather_bg_heavy_snow_day
            } else {
                R.drawable.weather_bg_heavy_snow_night
            }
        }
        // The fallback is a colour resource id, not a drawable, for codes outside every group.
        return R.color.transparent
    }


    @JvmStatic
    fun getWeatherBgGradientDrawable(weatherCode: String): Drawable {
        val isDay = DateManager.isCurrentInDayTime()
        val resId = NumberUtils.parseInteger(weatherCode, UNKNOWN)
        // Each branch yields a colour string. Unmatched codes reuse the sunny pair of colours.
        val gradientColors = if (resId == SUNNY) {
            if (isDay) "#2681D0" else "#393E6F"
        } else if (resId == CLOUDY) {
            if (isDay) "#74A5E0" else "#34569A"
        } else if (resId == OVERCAST || resId == WIND) {
            if (isDay) "#A3B8CC" else "#10284C"
        } else if (resId == FOGGY) {
            if (isDay) "#9CB0D6" else "#1C437D"
        } else if (resId == SAND_DUST || resId == FLOATING_DUST || resId == BLOWING_SAND || resId == HAZE) {
            if (isDay) "#9EA2AE" else "#1D2D41"
        } else if (resId == LIGHT_RAIN || resId == MODERATE_RAIN) {
            if (isDay) "#7492B0" else "#262536"
        } else if (resId == HEAVY_RAIN || resId == SHOWER || resId == STORM_RAIN || resId == FREEZING_RAIN || resId == HAIL) {
            if (isDay) "#8399B3" else "#252D4C"
        } else if (resId == THUNDER_SHOWER) {
            if (isDay) "#5F7687" else "#1F293A"
        } else if (resId == LIGHT_SNOW || resId == MODERATE_SNOW || resId == SNOW_SHOWER || resId == SLEET) {
            if (isDay) "#8AA6C6" else "#283C5E"
        } else if (resId == HEAVY_SNOW || resId == SNOW_STORM) {
            if (isDay) "#77BFF0" else "#161F49"
        } else {
            if (isDay) "#2681D0" else "#393E6F"
        }
        var result: Drawable? = null
        try {
            // Splitting on "-" lets a string carry several gradient stops. Every branch above
            // holds a single colour, so the list has one entry; for example "#2681D0" becomes
            // [0xFF2681D0].
            val colorsArray = gradientColors.split("-")
            val colorsList = mutableListOf<Int>()
            colorsArray.forEach {
                colorsList.add(Color.parseColor(it))
            }
            result = LottieGradientDrawable(colorsList)
        } catch (e: Throwable) {
        }
        // When result is null, a transparent ColorDrawable is returned, so callers always receive
        // a non-null Drawable.
        return result ?: ColorDrawable(Color.TRANSPARENT)
    }

    @JvmStatic
    fun getWeatherIconResourceId(
        weatherCode: String?,
        big: Boolean = false,
        blue: Boolean = true,
        isDay: Boolean = true
    ): Int {
        val resId = NumberUtils.parseInteger(weatherCode, UNKNOWN)
        // The resource name is built in parts: prefix, colour, optional size, condition, then an
        // optional night suffix. Example: code "0" with big=true, blue=false and isDay=false gives
        // "weather_icon_white_big_sunny_night".
        val builder = StringBuilder("weather_icon_")
        builder.append(if (blue) "blue_" else "white_")
        // 图标大小
        if (big) {
            builder.append("big_")
        }
        when (resId) {
            // Only SUNNY, CLOUDY, SHOWER and SNOW_SHOWER add "_night". Every other condition uses
            // the same name by day and by night.
            SUNNY -> {
                builder.append("sunny").apply {
                    if (!isDay) {
                        append("_night")
                    }
                }
            }
            CLOUDY -> {
                builder.append("cloudy").apply {
                    if (!isDay) {
                        append("_night")
                    }
                }
            }
            OVERCAST -> {
                builder.append("overcast")
            }
            FOGGY -> {
                builder.append("foggy")
            }
            SAND_DUST -> {
                builder.append("sand_dust")
            }
            FLOATING_DUST -> {
                builder.append("floating_dust")
            }
            BLOWING_SAND -> {
                builder.append("blowing_sand")
            }
            HAZE -> {
                builder.append("haze")
            }
            LIGHT_RAIN -> {
                builder.append("light_rain")
            }
            MODERATE_RAIN -> {
                builder.append("moderate_rain")
            }
            HEAVY_RAIN -> {
                builder.append("heavy_rain")
            }
            SHOWER -> {
                builder.append("shower").apply {
                    if (!isDay) {
                        append("_night")
                    }
                }
            }
            STORM_RAIN -> {
                builder.append("storm_rain")
            }
            THUNDER_SHOWER -> {
                builder.append("thunder_shower")
            }
            HAIL -> {
                builder.append("hail")
            }
            FREEZING_RAIN -> {
                builder.append("freezing_rain")
            }
            SLEET -> {
                builder.append("sleet")
            }
            LIGHT_SNOW -> {
                builder.append("light_snow")
            }
            MODERATE_SNOW -> {
                builder.append("moderate_snow")
            }
            HEAVY_SNOW -> {
                builder.append("heavy_snow")
            }
            SNOW_SHOWER -> {
                builder.append("snow_shower").apply {
                    if (!isDay) {
                        append("_night")
                    }
                }
            }
            SNOW_STORM -> {
                builder.append("snow_storm")
            }
            WIND -> {
                builder.append("wind")
            }
            // UNKNOWN and unlisted codes both produce a name ending in "null", such as
            // "weather_icon_blue_null", which is looked up like any other name.
            UNKNOWN -> {
                builder.append("null")
            }
            else -> {
                builder.append("null")
            }
        }
        val resName = builder.toString()
        // The id is found from the built string instead of a compile-time R reference. Renaming an
        // icon, or adding a code, therefore needs the matching mipmap name for every colour, size
        // and night combination this builder can produce.
        return ResourceManager.getIdentifyMipmapId(resName)
    }

    @DrawableRes
    fun getWeatherTempResourceId(temp: Int): Int {
        // The temperature is inserted unchanged, so -5 gives "weather_condition_temp_-5".
        val resName = "weather_condition_temp_$temp"
        return ResourceManager.getIdentifyMipmapId(resName)
    }

    fun getAppWidget1x1BgResourceId(weatherCode: String?): Int {
        // The literal -1 here equals UNKNOWN.
        val resId = NumberUtils.parseInteger(weatherCode, -1)
        when (resId) {
            SUNNY -> {
                return R.mipmap.appwidget_weather_bg_sunny_1x1
            }
            CLOUDY -> {
                return R.mipmap.appwidget_weather_bg_cloudy_1x1
            }
            OVERCAST -> {
                return R.mipmap.appwidget_weather_bg_overcast_1x1
            }
            FOGGY -> {
                return R.mipmap.appwidget_weather_bg_foggy_1x1
            }
            SAND_DUST, HAZE, FLOATING_DUST, BLOWING_SAND -> {
                return R.mipmap.appwidget_weather_bg_haze_1x1
            }
            // All rain-type codes, including thunder, hail and freezing rain, share one rainy
            // widget image.
            LIGHT_RAIN, MODERATE_RAIN, HEAVY_RAIN, STORM_RAIN, THUNDER_SHOWER, HAIL, FREEZING_RAIN, SHOWER -> {
                return R.mipmap.appwidget_weather_bg_rainy_1x1
            }
            LIGHT_SNOW, MODERATE_SNOW, HEAVY_SNOW, SNOW_STORM, SNOW_SHOWER, SLEET -> {
                return R.mipmap.appwidget_weather_bg_snow_1x1
            }
            UNKNOWN -> {
                return R.mipmap.appwidget_weather_bg_overcast_1x1
            }
        }
        // WIND is not listed above, so it and any unmatched code get the overcast image.
        return R.mipmap.appwidget_weather_bg_overcast_1x1
    }

    fun getWeatherConditionDesc(weatherCode: Int): String {
        // Unlike the other methods, this takes an already-parsed Int. UNKNOWN and unmatched codes
        // get the sunny label "晴".
        return when (weatherCode) {
            UNKNOWN -> "晴"
            SUNNY -> "晴"
            CLOUDY -> "多云"
            OVERCAST -> "阴"
            FOGGY -> "雾"
            SAND_DUST -> "沙尘"
            HAZE -> "雾霾"
            LIGHT_RAIN -> "小雨"
            MODERATE_RAIN -> "中雨"
            HEAVY_RAIN -> "大雨"
            STORM_RAIN -> "暴雨"
            THUNDER_SHOWER -> "雷阵雨"
            HAIL -> "冰雹"
            FREEZING_RAIN -> "冻雨"
            SLEET -> "雨夹雪"
            // Moderate snow has its own text.
            LIGHT_SNOW -> "小雪"
            MODERATE_SNOW -> "中雪"
            HEAVY_SNOW -> "大雪"
            WIND -> "大风"
            FLOATING_DUST -> "浮尘"
            BLOWING_SAND -> "扬沙"
            SHOWER -> "阵雨"
            SNOW_SHOWER -> "阵雪"
            SNOW_STORM -> "暴雪"
            else -> "晴"
        }
    }
}

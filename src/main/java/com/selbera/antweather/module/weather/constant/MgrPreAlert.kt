/*
 * Turns weather alert data into display resources and text: a level string that names a colour,
 * and a type string that holds a Chinese alert name. The level-based functions map the five
 * PRE_WARNING_ values to a background drawable, a colour int or a colour word, and each has its
 * own fallback for unknown levels. The type-based functions match by substring, so longer names
 * still resolve, and getAlertByType searches a PreAlert list in the same substring way.
 */
package com.selbera.antweather.module.weather.constant

import android.graphics.Color
import android.text.TextUtils

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.selbera.antweather.R
import com.selbera.antweather.module.weather.objects.weather.PreAlert

object MgrPreAlert {
    /* 蓝色预警 */
    const val PRE_WARNING_BLUE = "blue"
    /* 白色预警 */
    const val PRE_WARNING_WHITE = "white"
    /* 黄色预警 */
    const val PRE_WARNING_YELLOW = "yellow"
    /* 橙色预警 */
    const val PRE_WARNING_ORANGE = "orange"
    /* 红色预警 */
    const val PRE_WARNING_RED = "red"

    @JvmStatic
    @DrawableRes
    fun getAlertBgByLevel(level: String?): Int {
        // A null or unrecognised level falls back to the blue background, the same result as an
        // explicit blue level.
        return when (level) {
            PRE_WARNING_BLUE -> {
                R.drawable.shape_alert_bg_blue
            }
            PRE_WARNING_ORANGE -> {
                R.drawable.shape_alert_bg_orange
            }
            PRE_WARNING_YELLOW -> {
                R.drawable.shape_alert_bg_yellow
            }
            PRE_WARNING_RED -> {
                R.drawable.shape_alert_bg_red
            }
            PRE_WARNING_WHITE -> {
                R.drawable.shape_alert_bg_white
            }
            else -> {
                R.drawable.shape_alert_bg_blue
            }
        }
    }

    /**
     * 根据预警类型名称获取预警 icon
     */
    @JvmStatic
    @DrawableRes
    fun getAlertIconByType(type: String?): Int {
        // Branches are tried top to bottom and the first substring hit wins, so order matters
        // wherever one keyword contains another; for example, 雷雨大风 must come before 大风. A null,
        // empty or unmatched name gets the default icon.
        return if (type.isNullOrEmpty()) R.mipmap.weather_warning_icon_default else when {
            type.contains("沙尘暴") -> R.mipmap.weather_warning_icon_sand_dust
            type.contains("降温") -> R.mipmap.weather_warning_icon_cooling
            type.contains("道路结冰") -> R.mipmap.weather_warning_icon_road_ice
            type.contains("霜冻") -> R.mipmap.weather_warning_icon_frost
            type.contains("大雾") -> R.mipmap.weather_warning_icon_fog
            type.contains("雷雨大风") -> R.mipmap.weather_warning_icon_thunder_wind
            type.contains("持续低温") -> R.mipmap.weather_warning_icon_constant_low_temperature
            // 先匹配更具体的“持续高温”，否则会被“高温”截获
            type.contains("持续高温") -> R.mipmap.weather_warning_icon_constant_high_temperature
            type.contains("高温") -> R.mipmap.weather_warning_icon_high_temperature
            type.contains("暴雪") -> R.mipmap.weather_warning_icon_snow_storm
            type.contains("台风") -> R.mipmap.weather_warning_icon_typhoon
            type.contains("干旱") -> R.mipmap.weather_warning_icon_drought
            type.contains("大风") -> R.mipmap.weather_warning_icon_wind
            type.contains("冰雹") -> R.mipmap.weather_warning_icon_hail
            type.contains("雷电") -> R.mipmap.weather_warning_icon_thunder
            // 先匹配更具体的“森林火险”，否则会被“火险”截获
            type.contains("森林火险") -> R.mipmap.weather_warning_icon_forest_fire
            type.contains("火险") -> R.mipmap.weather_warning_icon_fire
            type.contains("雾霾") -> R.mipmap.weather_warning_icon_haze
            type.contains("暴雨") -> R.mipmap.weather_warning_icon_storm_rain
            type.contains("寒潮") -> R.mipmap.weather_warning_icon_cold_wave
            else -> R.mipmap.weather_warning_icon_default
        }
    }

    @JvmStatic
    fun getAlertTitleName(preAlert: PreAlert?, isFullScreen: Boolean = false): String {
        var fullName = ""
        // A null alert or a null type leaves fullName empty, so the function returns an empty
        // string.
        preAlert?.let { preAlert ->
            preAlert.type?.let { name ->
                fullName = if (isFullScreen) {
                    // Full-screen titles are limited by length. A name of up to two characters
                    // gets 预警 appended (暴雨 becomes 暴雨预警). A name longer than four characters is
                    // cut to its first three characters plus "...". A three- or four-character
                    // name such as 道路结冰 is shown unchanged.
                    if (name.length <= 2) {
                        "${name}预警"
                    } else if (name.length > 4) {
                        "${name.substring(0, 3)}..."
                    } else {
                        name
                    }
                } else {
                    // fullName holds the colour word only briefly here; the outer assignment then
                    // replaces it. For example, type 暴雨 at level red yields 暴雨红色预警, and an unknown
                    // level reads as 蓝色.
                    fullName = when (preAlert.level) {
                        PRE_WARNING_BLUE -> "蓝色"
                        PRE_WARNING_WHITE -> "白色"
                        PRE_WARNING_YELLOW -> "黄色"
                        PRE_WARNING_ORANGE -> "橙色"
                        PRE_WARNING_RED -> "红色"
                        else -> "蓝色"
                    }

                    "$name$fullName" + "预警"
                }
            }
        }

        return fullName
    }

    fun getAlertByType(type: String?, preAlertList: List<PreAlert>?): PreAlert? {
        // Empty or null search text, or a null or empty list, returns null. This early return is
        // also what keeps type non-null for the type!! below.
        if (TextUtils.isEmpty(type) || preAlertList.isNullOrEmpty()) {
            return null
        }
        preAlertList.forEach {
            // Returns the first alert whose type contains the search text, so a search for 高温 also
            // matches a 持续高温 alert if that alert comes first.
            if (it.type?.contains(type!!) == true) {
                return it
            }
        }

        return null
    }

    @ColorInt
    fun getAlertColorByLevel(level: String?): Int {
        return when (level) {
            PRE_WARNING_ORANGE -> Color.parseColor("#FF884D")
            PRE_WARNING_YELLOW -> Color.parseColor("#FFAD33")
            PRE_WARNING_RED -> Color.parseColor("#E64545")
            PRE_WARNING_BLUE -> Color.parseColor("#1976FF")
            // White alerts share the blue colour, and any other level, including null, gets the
            // grey fallback.
            PRE_WARNING_WHITE -> Color.parseColor("#1976FF")
            else -> Color.parseColor("#999999")
        }
    }
}

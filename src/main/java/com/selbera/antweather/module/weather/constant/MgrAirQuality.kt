/*
 * Turns an air-quality index into one of six levels, using fixed inclusive upper bounds, and maps
 * that level to a colour, a Chinese label, drawable or mipmap backgrounds, icons and advice text.
 * Some methods take the raw index and call getAqiLevel themselves (color, description, list
 * background, page icon, rank background). Others expect a level that the caller has already
 * computed (getColorByLevel, getAqiBackground, getHomeTTAqiBackground, getAqiTipsByLevel), so
 * callers must convert first. A separate set of threshold ladders turns individual pollutant
 * concentrations into the same six levels.
 */
package com.selbera.antweather.module.weather.constant

import android.graphics.Color

import androidx.annotation.ColorInt

import com.selbera.antweather.R

object MgrAirQuality {

    /**
     * Levels run 1 to 6. The level-based mappers handle only 1 to 5 explicitly, so 6 and any other
     * value, including 0 or a raw AQI passed by mistake, get the worst-level resource.
     */
    const val LEVEL_1 = 1
    const val LEVEL_2 = 2
    const val LEVEL_3 = 3
    const val LEVEL_4 = 4
    const val LEVEL_5 = 5
    const val LEVEL_6 = 6

    @ColorInt
    @JvmStatic
    fun getAirQualityColor(aqi: Int): Int {
        // Example: aqi 120 gives LEVEL_3 and therefore colour #EE8537. aqi 350 gives LEVEL_6 and
        // the else colour #992E52.
        val level = getAqiLevel(aqi)
        return getColorByLevel(level)
    }

    @ColorInt
    fun getColorByLevel(level: Int): Int {
        // Takes a level, not an AQI. Every value outside 1 to 5 takes the else branch.
        return when (level) {
            LEVEL_1 -> Color.parseColor("#4EC67B")
            LEVEL_2 -> Color.parseColor("#EDB906")
            LEVEL_3 -> Color.parseColor("#EE8537")
            LEVEL_4 -> Color.parseColor("#CF4F3A")
            LEVEL_5 -> Color.parseColor("#9C3244")
            else -> Color.parseColor("#992E52")
        }
    }

    @JvmStatic
    fun getAirQualityDesc(aqi: Int, brief: Boolean = false): String {
        // The index is converted to a level first. brief selects the short label (for example "良"
        // instead of "空气良" for AQI 51 to 100).
        return when (getAqiLevel(aqi)) {
            LEVEL_1 -> if (brief) "优" else "空气优"
            LEVEL_2 -> if (brief) "良" else "空气良"
            LEVEL_3 -> if (brief) "轻度" else "轻度污染"
            LEVEL_4 -> if (brief) "中度" else "中度污染"
            LEVEL_5 -> if (brief) "重度" else "重度污染"
            else -> if (brief) "严重" else "严重污染"
        }
    }

    @JvmStatic
    fun getAqiBackground(level: Int): Int {
        return when (level) {
            LEVEL_1 -> R.drawable.shape_aqi_good
            LEVEL_2 -> R.drawable.shape_aqi_liang
            LEVEL_3 -> R.drawable.shape_aqi_light
            LEVEL_4 -> R.drawable.shape_aqi_middle
            LEVEL_5 -> R.drawable.shape_aqi_heavy
            else -> R.drawable.shape_aqi_heavyest
        }
    }

    @JvmStatic
    fun getHomeTTAqiBackground(level: Int): Int {
        return when (level) {
            LEVEL_1 -> R.drawable.shape_tt_aqi_good
            LEVEL_2 -> R.drawable.shape_tt_aqi_liang
            LEVEL_3 -> R.drawable.shape_tt_aqi_light
            LEVEL_4 -> R.drawable.shape_tt_aqi_middle
            LEVEL_5 -> R.drawable.shape_tt_aqi_heavy
            else -> R.drawable.shape_tt_aqi_heavyest
        }
    }

    @JvmStatic
    fun getListAqiBackground(aqiValue: Int): Int {
        return when (getAqiLevel(aqiValue)) {
            LEVEL_1 -> R.drawable.shape_list_aqi_good
            LEVEL_2 -> R.drawable.shape_list_aqi_liang
            LEVEL_3 -> R.drawable.shape_list_aqi_light
            LEVEL_4 -> R.drawable.shape_list_aqi_middle
            LEVEL_5 -> R.drawable.shape_list_aqi_heavy
            else -> R.drawable.shape_list_aqi_heavyest
        }
    }

    /**
     * Bounds are inclusive and checked from low to high, so the first match wins: 50 gives 1, 51
     * gives 2, 300 gives 5, 301 gives 6. Zero and negative values fall into LEVEL_1.
     */
    fun getAqiLevel(aqiValue: Int): Int {
        return when {
            aqiValue <= 50 -> LEVEL_1
            aqiValue <= 100 -> LEVEL_2
            aqiValue <= 150 -> LEVEL_3
            aqiValue <= 200 -> LEVEL_4
            aqiValue <= 300 -> LEVEL_5
            else -> LEVEL_6
        }
    }

    /**
     * Converts the raw AQI to a level before choosing the mipmap icon.
     */
    fun getAqiPageIcon(aqi: Int): Int {
        return when (getAqiLevel(aqi)) {
            LEVEL_1 -> R.mipmap.icon_aqi_frag_aqi_good
            LEVEL_2 -> R.mipmap.icon_aqi_frag_aqi_liang
            LEVEL_3 -> R.mipmap.icon_aqi_frag_aqi_light
            LEVEL_4 -> R.mipmap.icon_aqi_frag_aqi_middle
            LEVEL_5 -> R.mipmap.icon_aqi_frag_aqi_heavy
            else -> R.mipmap.icon_aqi_frag_aqi_heavyest
        }
    }

    /**
     * Also converts the raw AQI to a level. Out-of-range values end at the worst-level drawable.
     */
    fun getAqiRankActLevelBgResId(aqi: Int): Int {
        return when (getAqiLevel(aqi)) {
            LEVEL_1 -> R.drawable.shape_aqi_rank_level_good
            LEVEL_2 -> R.drawable.shape_aqi_rank_level_liang
            LEVEL_3 -> R.drawable.shape_aqi_rank_level_light
            LEVEL_4 -> R.drawable.shape_aqi_rank_level_middle
            LEVEL_5 -> R.drawable.shape_aqi_rank_level_heavy
            else -> R.drawable.shape_aqi_rank_level_heavyest
        }
    }

    /**
     * 不同的空气质量等级，需要显示不同的提示语
     */
    fun getAqiTipsByLevel(aqiLevel: Int): String {
        // The argument is a level, not an AQI. Levels 6 and above, and invalid levels, all get the
        // final warning text.
        return when (aqiLevel) {
            MgrAirQuality.LEVEL_1 -> {
                "空气清新，打开窗呼吸下清新空气。"
            }
            MgrAirQuality.LEVEL_2 -> {
                "空气不错，健康人群可放心外出，异常敏感人群适当防护。"
            }
            MgrAirQuality.LEVEL_3 -> {
                "空气一般，儿童、老年人及心脏病、呼吸疾病患者会感到轻微不适！"
            }
            MgrAirQuality.LEVEL_4 -> {
                "儿童、老年人及心脏病、呼吸疾病患者避免高强度户外运动！"
            }
            MgrAirQuality.LEVEL_5 -> {
                "儿童、老年人及心脏病、呼吸疾病患者应停留室内，健康人群减少户外运动！"
            }
            else -> {
                "空气质量差，请减少户外运动，外出需做好防护工作！"
            }
        }
    }

    // 一氧化碳指数级别
    fun getCoLevel(value: Float): Int {
        // Inclusive float thresholds: 5.0 gives LEVEL_1, 5.01 gives LEVEL_2, and anything above 90
        // gives LEVEL_6.
        return when {
            value <= 5 -> LEVEL_1
            value <= 10 -> LEVEL_2
            value <= 35 -> LEVEL_3
            value <= 60 -> LEVEL_4
            value <= 90 -> LEVEL_5
            else -> LEVEL_6
        }
    }

    // 二氧化氮指数级别
    fun getNo2Level(value: Float): Int {
        // Example: 150 falls in the second band (100 to 200) and gives LEVEL_2. 2340 is still
        // LEVEL_5, and 2340.1 gives LEVEL_6.
        return when {
            value <= 100 -> LEVEL_1
            value <= 200 -> LEVEL_2
            value <= 700 -> LEVEL_3
            value <= 1200 -> LEVEL_4
            value <= 2340 -> LEVEL_5
            else -> LEVEL_6
        }
    }

    // 臭氧指数级别
    fun getO3Level(value: Float): Int {
        // Example: 250 is above 200 and at most 300, so it gives LEVEL_3.
        return when {
            value <= 160 -> LEVEL_1
            value <= 200 -> LEVEL_2
            value <= 300 -> LEVEL_3
            value <= 400 -> LEVEL_4
            value <= 800 -> LEVEL_5
            else -> LEVEL_6
        }
    }

    // pm10指数级别
    fun getPm10Level(value: Float): Int {
        // Example: 151 just passes the 150 bound and gives LEVEL_3. Values above 420 give LEVEL_6.
        return when {
            value <= 50 -> LEVEL_1
            value <= 150 -> LEVEL_2
            value <= 250 -> LEVEL_3
            value <= 350 -> LEVEL_4
            value <= 420 -> LEVEL_5
            else -> LEVEL_6
        }
    }

    // pm25指数级别
    fun getPm25Level(value: Float): Int {
        // Example: 75 gives LEVEL_2 and 76 gives LEVEL_3. Negative values also give LEVEL_1.
        return when {
            value <= 35 -> LEVEL_1
            value <= 75 -> LEVEL_2
            value <= 115 -> LEVEL_3
            value <= 150 -> LEVEL_4
            value <= 250 -> LEVEL_5
            else -> LEVEL_6
        }
    }

    // 二氧化硫指数级别
    fun getSo2Level(value: Float): Int {
        // Example: 600 is above 500 and at most 650, so it gives LEVEL_3. Values above 1600 give
        // LEVEL_6.
        return when {
            value <= 150 -> LEVEL_1
            value <= 500 -> LEVEL_2
            value <= 650 -> LEVEL_3
            value <= 800 -> LEVEL_4
            value <= 1600 -> LEVEL_5
            else -> LEVEL_6
        }
    }
}

/*
 * Builds the one-line weather tip shown in the notification from yesterday's, today's and
 * tomorrow's daily weather. Before hour 18 it describes today against yesterday; from hour 18 on
 * it describes tomorrow against today and uses the second text of each pair.
 * getNotifyTipsStepByStep tries the tips in a fixed priority and returns the first whose condition
 * holds: rain, snow, heat, cold, temperature drop, temperature rise, strong wind, poor air, fog,
 * and otherwise a steady-weather default.
 */
package com.selbera.antweather.module.notify

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.utils.NumberUtils
import java.util.Calendar

object OneSentenceReminder {

    /**
     * Placeholder in some tip texts, replaced by a temperature difference or an air-quality
     * description.
     */
    private const val sReplaceString: String = "#REPS#"

    /**
     * Read by fixed index in getNotifyTipsStepByStep, so reordering the list changes which tip
     * each check returns. In each pair the first text is phrased for today and the second for
     * tomorrow.
     */
    private val sConditionsTips: ArrayList<Pair<String /*today*/, String /*tomorrow(nextDay)tips*/>> = arrayListOf(
            // 0，雨
            Pair("今天有雨，带伞才能走得更远！", "明天有雨，雨天路滑走路当心！"),
            // 1，雪
            Pair("今天有雪，穿暖和会元气满满！", "明天有雪，多穿衣服是王道！"),
            // 2，天热
            Pair("今天很热，多吃瓜果能降暑！", "明天很热，出门带上遮阳伞！"),
            // 3，天冷
            Pair("今天很冷，你穿秋裤了吗？", "明天很冷，你穿秋裤了吗？"),
            // 4，降温，当前均温低于15摄氏度
            Pair("今天降温#REPS#度，穿暖和点不会感冒！", "明天降温#REPS#度，冷风来袭多添衣！"),
            // 5，降温，当前均温高于15摄氏度
            Pair("今天降温#REPS#度，温差变大小心着凉！", "明天降温#REPS#度，带件外套更放心！"),
            // 6，升温，当前均温低于15摄氏度
            Pair("今天升温#REPS#度，可以适当调整衣着！", "明天升温#REPS#度，外出走走益身心！"),
            // 7，升温，当前均温高于15摄氏度
            Pair("今天升温#REPS#度，怕热你就少穿点！", "明天升温#REPS#度，怕热你就少穿点！"),
            // 8，风大
            Pair("今天风大，出门游玩要小心！", "明天风大，出门游玩要小心！"),
            // 9，空气质量
            Pair("今天空气#REPS#，注意防护带口罩！", "明天空气#REPS#，注意防护带口罩！"),
            // 10，雾气
            Pair("今天有雾，出门要小心看路！", "明天有雾，出门要小心看路！")
    )

    private val sDefaultTips: Pair<String, String> = Pair(
            "今天天气变化平稳，可放心出行~",
            "明天天气变化平稳，可放心出行~")

    /**
     * Day and night condition ids of the described day are looked up in these lists.
     */
    private var sRainConditions: ArrayList<Int> = arrayListOf(6, 7, 8, 18, 9, 16, 17, 11, 10)
    private var sSnowConditions: ArrayList<Int> = arrayListOf(12, 13, 14, 19, 20)

    fun getNotifyTips(weatherObject: WeatherObject?): String {
        // True while the current time is before hour 18 of the getClearCalendar calendar, the same
        // hour at which NotifyAlarmManager fires its daily alarm.
        val bClearTime: Boolean = Calendar.getInstance().before(DateManager.getClearCalendar(System.currentTimeMillis()).also { calendar -> calendar.set(Calendar.HOUR_OF_DAY, 18) })
        return getNotifyTipsStepByStep(
                weatherObject?.dailyYesterday,
                weatherObject?.dailyToday,
                weatherObject?.dailyTomorrow,
                bClearTime)
    }

    private fun getNotifyTipsStepByStep(
            preDay: DailyWeather?,
            today: DailyWeather?,
            nextDay: DailyWeather?,
            isBeforeClearTime: Boolean): String {

        // currDay is the day being described and destDay the day it is compared with: today and
        // yesterday before hour 18, tomorrow and today after it.
        val currDay = if (isBeforeClearTime) today else nextDay
        val destDay = if (isBeforeClearTime) preDay else today

        // -1 is passed as the second argument; it is in neither id list and differs from 3.
        val todayConditionDay = NumberUtils.parseIntNumber(currDay?.conditionIdDay, -1)
        val todayConditionNight = NumberUtils.parseIntNumber(currDay?.conditionIdNight, -1)

        // 0，雨
        sConditionsTips.getItem(0)?.let {
            if (sRainConditions.contains(todayConditionDay) || sRainConditions.contains(todayConditionNight)) {
                return if (isBeforeClearTime) it.first else it.second
            }
        }

        // 1，雪
        sConditionsTips.getItem(1)?.let {
            if (sSnowConditions.contains(todayConditionDay) || sSnowConditions.contains(todayConditionNight)) {
                return if (isBeforeClearTime) it.first else it.second
            }
        }

        val todayTempDay = NumberUtils.parseIntNumber(currDay?.tempDay)
        val todayTempNight = NumberUtils.parseIntNumber(currDay?.tempNight)

        // 2，天热
        sConditionsTips.getItem(2)?.let {
            // Heat checks the day temperature (35 or more) and cold checks the night temperature
            // (0 or less); both also require currDay to exist.
            if (null != currDay && todayTempDay >= 35) {
                return if (isBeforeClearTime) it.first else it.second
            }
        }

        // 3，天冷
        sConditionsTips.getItem(3)?.let {
            if (null != currDay && todayTempNight <= 0) {
                return if (isBeforeClearTime) it.first else it.second
            }
        }

        val preDayTempDay = NumberUtils.parseIntNumber(destDay?.tempDay)
        val preDayTempNight = NumberUtils.parseIntNumber(destDay?.tempNight)
        val todayDayIntervalTemp: Int = todayTempDay - preDayTempDay
        val todayNightIntervalTemp: Int = todayTempNight - preDayTempNight
        val todayAvgTemp: Int = (todayTempDay + todayTempNight) / 2

        sConditionsTips.getItem(4)?.let {
            // A drop compares night temperatures and needs a fall of at least 5. Example: destDay
            // night 12 and currDay night 5, day 14 give a difference of -7 and an integer average
            // of 9, so index 4 returns its text with 7 in place of the placeholder. An average of
            // exactly 15 satisfies neither index 4 nor 5.
            if (null != currDay && null != destDay && todayNightIntervalTemp < 0 && Math.abs(todayNightIntervalTemp) >= 5 && todayAvgTemp < 15) {
                return (if (isBeforeClearTime) it.first else it.second).replace(
                    sReplaceString,
                    "${kotlin.math.abs(todayNightIntervalTemp)}",
                    false
                )
            }
        }

        sConditionsTips.getItem(5)?.let {
            if (null != currDay && null != destDay && todayNightIntervalTemp < 0 && Math.abs(todayNightIntervalTemp) >= 5 && todayAvgTemp > 15) {
                return (if (isBeforeClearTime) it.first else it.second).replace(
                    sReplaceString,
                    "${kotlin.math.abs(todayNightIntervalTemp)}",
                    false
                )
            }
        }

        sConditionsTips.getItem(6)?.let {
            // A rise compares day temperatures instead and needs an increase of at least 5, with
            // the same split at an average of 15.
            if (null != currDay && null != destDay && todayDayIntervalTemp > 0 && Math.abs(todayDayIntervalTemp) >= 5 && todayAvgTemp < 15) {
                return (if (isBeforeClearTime) it.first else it.second).replace(
                    sReplaceString,
                    "${kotlin.math.abs(todayDayIntervalTemp)}",
                    false
                )
            }
        }

        sConditionsTips.getItem(7)?.let {
            if (null != currDay && null != destDay && todayDayIntervalTemp > 0 && Math.abs(todayDayIntervalTemp) >= 5 && todayAvgTemp > 15) {
                return (if (isBeforeClearTime) it.first else it.second).replace(
                    sReplaceString,
                    "${kotlin.math.abs(todayDayIntervalTemp)}",
                    false
                )
            }
        }

        // 8，风大
        sConditionsTips.getItem(8)?.let {
            // Wind counts as strong when either the day level or the night level reaches 5.
            if (null != currDay && (!isWindLevelBelow5(currDay.windLevelDay) || (!isWindLevelBelow5(currDay.windLevelNight)))) {
                return if (isBeforeClearTime) it.first else it.second
            }
        }

        // 9，空气质量
        sConditionsTips.getItem(9)?.let {
            if (null != currDay) {
                val aqi = NumberUtils.parseIntNumber(currDay.aqi)
                // An AQI level of 3 or higher counts as poor air, and the placeholder takes
                // MgrAirQuality's description of the value.
                if (MgrAirQuality.getAqiLevel(aqi) >= 3) {
                    return (if (isBeforeClearTime) it.first else it.second).replace(sReplaceString, MgrAirQuality.getAirQualityDesc(aqi), false)
                }
            }
        }

        // 10，雾气
        sConditionsTips.getItem(10)?.let {
            // The fog tip fires when either the day or the night condition id equals 3.
            if (null != currDay && (todayConditionDay == 3 || todayConditionNight == 3)) {
                return if (isBeforeClearTime) it.first else it.second
            }
        }

        return if (isBeforeClearTime) sDefaultTips.first else sDefaultTips.second
    }

    /**
     * A null or empty level counts as below 5. A range such as "3-5" is judged by its largest
     * part, so it gives false; a single value such as "4" gives true. -1 is passed to
     * parseIntNumber for each part and never reaches 5.
     */
    private fun isWindLevelBelow5(windLevel: String?): Boolean {
        if (windLevel.isNullOrEmpty()) {
            return true
        }
        if (windLevel.contains("-")) {
            val maxWindLevel = windLevel.split("-")
                    .map { NumberUtils.parseIntNumber(it, -1) }
                    .max()?:0
            return if (maxWindLevel >= 5) {
                false
            } else {
                true
            }
        } else {
            return if (NumberUtils.parseIntNumber(windLevel, -1) >= 5) {
                false
            } else {
                true
            }
        }
    }
}

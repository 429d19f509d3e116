/*
 * Builds 16 day slots from a WeatherObject. Each slot holds a day's forecast, the forecast of the
 * day before it and up to 24 hourly entries. From those slots it then makes tab labels and
 * day-over-day temperature differences. convert fills the slots in two passes, daily and then
 * hourly. Each pass runs in its own try block, so an exception is logged and the slots filled so
 * far are kept. Day offsets always come from DateManager.getDiffDaysCount measured against the
 * current time.
 */
package com.selbera.antweather.home.module.fifteen.convert

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.home.module.fifteen.bean.TabEntity
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.NumberUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object FifteenWeatherManager {

    /**
     * Returns null for missing or invalid input. Otherwise it returns 16 slots, and any slot not
     * reached keeps null fields.
     */
    fun convert(weatherObject: WeatherObject?): List<FifteenWeatherObject>? {

        if (weatherObject == null || !weatherObject.isValid()) {
            return null
        }

        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val list = Array(16, init = { FifteenWeatherObject() })

        try {
            //根据超过1天的时间间隔分配每日天气
            var index = 0
            // Daily entries fill slots in source order, not by their offset. Entries outside
            // offsets -1..15 are skipped, so the slot index counts accepted days only. For
            // example, if the list starts at yesterday, slot 0 is yesterday (before =
            // dailyYesterday) and slot 1 is today (before = slot 0's daily).
            weatherObject.daily?.forEach { dailyWeather ->
                val days = DateManager.getDiffDaysCount(currentTime, dailyWeather.getTimeMillis()).toInt()
                if(days>=-1&&days<16){
                    if(index < 16) {
                        list[index].dailyWeather = dailyWeather
                        if(days==-1) {
                            list[index].dailyWeatherBefore = weatherObject.dailyYesterday
                        } else {
                            // When the first accepted day is not yesterday, slot 0 gets no
                            // dailyWeatherBefore.
                            if (index>0&&index<16) {
                                list[index].dailyWeatherBefore = list[index - 1].dailyWeather
                            }
                        }
                        index++
                    }
                }
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }

        try {
            //根据超过1天将hourly时间划分

            var hourIndex = 0
            var dayIndex = 0
            val hourSize = weatherObject.hourly?.size ?: 0
            // Hours are read in order, and dayIndex only moves forward. An hour is matched to the
            // first slot whose day offset is not earlier than the hour's own offset.
            while (hourIndex < hourSize) {
                val it = weatherObject.hourly!![hourIndex]
                val days = DateManager.getDiffDaysCount(currentTime, it.getCalendar().timeInMillis).toInt()
                // The search stops at the first empty slot, which has no daily, or after the last
                // slot.
                while (dayIndex < 16 && list[dayIndex].dailyWeather != null
                    && DateManager.getDiffDaysCount(currentTime, list[dayIndex].dailyWeather!!.getTimeMillis()).toInt() < days
                ) {
                    dayIndex++
                }
                // Each in-range hour opens the next day slot not before its own day, which takes
                // up to 24 hours from there.
                if(days>=-1&&days<16&&dayIndex < 16) {
                    if (list[dayIndex].hourlyWeathers == null) {
                        list[dayIndex].hourlyWeathers = mutableListOf()
                    }

                    // Up to 24 consecutive hours are taken from here. The day offset `days` is the
                    // one computed for the first hour, so on days other than today the later hours
                    // are added even if they fall on the next day.
                    while (list[dayIndex].hourlyWeathers!!.size < 24
                        && hourIndex < hourSize
                    ) {
                        val item = weatherObject.hourly!![hourIndex]
                        hourIndex++
                        if (days == 0) {
                            // 如果是当日的数据
                            val hours = DateManager.getDiffHoursCount(
                                currentTime,
                                item.getTimeMillis()
                            )

                            // For today, hours earlier than now are dropped.
                            if(hours>=0){
                                list[dayIndex].hourlyWeathers!!.add(item)
                            }

                            // 当日剩余小时已取完时，用后续小时补足24条
                            if (hours >= (23 - currentHour)) {
                                // For example, at 15:00 the limit is 23 - 15 = 8. Once an hour at
                                // least 8 hours ahead is added, the following hours fill the list
                                // to 24. fillIndex does not advance hourIndex, so these filler
                                // hours are read again for the next slot.
                                var fillIndex = hourIndex
                                while (list[dayIndex].hourlyWeathers!!.size < 24
                                    && fillIndex < hourSize
                                ) {
                                    list[dayIndex].hourlyWeathers!!.add(weatherObject.hourly!![fillIndex])
                                    fillIndex++
                                }
                                break
                            }
                        } else {
                            list[dayIndex].hourlyWeathers!!.add(item)
                        }
                    }
                    // The next hour looks for its slot starting after the one just filled.
                    dayIndex++
                }else{
                    // Hours outside offsets -1..15, or left over once no slot remains, are skipped
                    // one at a time.
                    hourIndex++
                }
            }

        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
        return list.toList()
    }

    /**
     * Makes one tab for each slot that has a daily forecast. Slots without one are skipped, so tab
     * positions can drift from slot indexes. Offsets -1 to 2 get fixed relative-day titles. Other
     * days get a weekday string. Offsets are measured from the time of this call, not the time
     * convert ran.
     */
    fun getTabEntity(list: List<FifteenWeatherObject>?): MutableList<TabEntity> {
        val res = mutableListOf<TabEntity>()

        if(list==null||list.isEmpty()){
            return res
        }

        list.forEach {
            val entity = TabEntity()

            val c = it.dailyWeather?.getCalendar()
            val conditionId = it.dailyWeather?.conditionIdDay

            if (c != null) {
                val d = c.get(Calendar.DAY_OF_WEEK)
                val dayCount = DateManager.getDiffDaysCount(System.currentTimeMillis(), c.timeInMillis)
                entity.tabTitle = when {
                    (dayCount == -1L) -> "昨天"
                    (dayCount == 0L) -> "今天"
                    (dayCount == 1L) -> "明天"
                    (dayCount == 2L) -> "后天"
                    else -> DateManager.getWeekString(d, 2)
                }
                // The subtitle is a two-digit month and day separated by a slash, in the default
                // locale.
                val format = SimpleDateFormat("MM/dd", Locale.getDefault())
                entity.tabSubTitle = format.format(c.time)
                entity.iconRes = MgrConditions.getWeatherIconResourceId(conditionId)
                res.add(entity)
            }
        }
        return res
    }

    /**
     * Returns the second day's daytime temperature minus the first's, and a null temperature
     * counts as 0. For example, tempDay "18" then "21" gives 3. A null argument, or any exception
     * while parsing, gives 0.
     */
    fun getTheDayDayTempDiff(it: DailyWeather?, it2: DailyWeather?) : Int{
        if(it==null||it2==null){
            return 0
        }

        var dayTempDiff = 0
        try {
            val d1 = NumberUtils.parseIntNumber(it.tempDay
                ?: "0")
            val d2 = NumberUtils.parseIntNumber(it2.tempDay
                ?: "0")
            dayTempDiff = d2 - d1
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }

        return dayTempDiff
    }

    /**
     * Returns the second day's night temperature minus the first's, with the same null and
     * exception handling as the daytime version.
     */
    fun getTheDayNightTempDiff(it: DailyWeather?, it2: DailyWeather?) : Int{
        if(it==null||it2==null){
            return 0
        }

        var nightTempDiff = 0
        try {
            val d1 = NumberUtils.parseIntNumber(it.tempNight
                ?: "0")
            val d2 = NumberUtils.parseIntNumber(it2.tempNight
                ?: "0")

            nightTempDiff = d2 - d1
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }

        return nightTempDiff
    }
}

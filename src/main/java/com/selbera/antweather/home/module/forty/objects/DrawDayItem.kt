/*
 * Holds one day cell of a forty-day calendar grid: its date, weather data and drawing state, and
 * works out the label to draw. getDrawText chooses and caches the label and updates the weekend
 * and number flags as side effects, so those flags are only current after it has run.
 */
package com.selbera.antweather.home.module.forty.objects

import android.graphics.drawable.Drawable
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.module.lunar.LunarManager
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import java.io.Serializable
import java.util.Calendar

class DrawDayItem : Serializable {
    var calendar: Calendar? = null
    var dailyWeather: DailyWeather? = null
    var hourlyWeathers: List<HourWeather>? = null

    var dateString: String? = null
    /**
     * Stays true unless it is set elsewhere; DrawWeekItem treats only cells where it is false as
     * holding data.
     */
    var isEmpty: Boolean = true
    var isDateNumber: Boolean = true
    var iconDrawable: Drawable? = null
    var drawHighTemp: String? = null
    var drawLowTemp: String? = null
    var rainSnowFlag: Int = 0
    var isWeekEnd: Boolean = false

    fun getDrawText(): String? {
        if (dateString != null && dateString!!.isNotEmpty()) {
            return dateString
        }
        val calendar = calendar ?: return null
        val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
        isWeekEnd = DateManager.isWeekEndDay(weekDay)
        val lunar = LunarManager.getLunarInfoFromCache(calendar.timeInMillis)
        if (lunar == null) {
            // without cached lunar info the day number is shown but not stored
            isDateNumber = true
            return getDayNumberString(calendar)
        }
        when {
            lunar.solarTerm?.isNotEmpty() == true -> {
                isDateNumber = false
                dateString = lunar.solarTerm
            }
            lunar.festivals?.isNotEmpty() == true -> {
                isDateNumber = false
                dateString = lunar.festivals!!.first()
            }
            else -> {
                isDateNumber = true
                dateString = getDayNumberString(calendar)
            }
        }
        return dateString
    }

    /**
     * Calendar.MONTH is zero-based, so March 1 gives month 2 + 1 = 3 and the label "3月", while
     * March 15 gives "15".
     */
    private fun getDayNumberString(calendar: Calendar): String {
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH) + 1
        val dayString = if (day == 1) {
            // first day of a month shows the month instead
            month.toString() + "月"
        } else {
            day.toString()
        }
        return dayString
    }

}

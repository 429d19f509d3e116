package com.zalnevan.statistic.utils

import java.util.Calendar

/**
 * Calendar-day helpers of the statistics, in the device's time zone.
 */
object JBStatDateManager {

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * The start (00:00:00.000) of the day that holds timeMillis.
     */
    fun getClearDayCalendar(timeMillis: Long): Calendar {
        // Calendar.getInstance uses the current default time zone, so the same timeMillis can give
        // a different day after the device zone changes.
        return Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        return getClearDayCalendar(time1).timeInMillis == getClearDayCalendar(time2).timeInMillis
    }

    /**
     * Calendar days from the day of startTime to the day of endTime: 23:00 to 01:00 the next
     * morning gives 1. Rounded, so a daylight-saving day of 23 or 25 hours still counts as one.
     */
    fun getDiffDaysCount(startTime: Long, endTime: Long): Long {
        val diff = getClearDayCalendar(endTime).timeInMillis - getClearDayCalendar(startTime).timeInMillis
        // Two midnights 48 hours apart give 172800000 / 86400000 = 2. The result is negative when
        // endTime falls on an earlier day.
        return Math.round(diff.toDouble() / DAY_MILLIS)
    }
}

/*
 * Offers date arithmetic for a month-paged calendar bounded by 1901 to 2099, along with general
 * day, hour and week-name helpers. The init block builds the MIN, MAX and BASE calendars before
 * sAllMonthNumbers reads them. Month positions count from BASE_CALENDAR: getDeltaPosition maps a
 * date to its index, getDeltaCalendar maps an index back, and getAllMonthNumber gives the last
 * index. Week-grid helpers start weeks on Monday via getFirstDayOfWeek. Helpers that take millis
 * build fresh Calendars in the default time zone and locale.
 */
package com.selbera.antweather.common.date

import android.content.Context
import android.text.format.DateFormat
import com.zalnevan.calendar.common.extension.copy
import com.dordenia.common.log.Trace
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateManager {

    /**
     * 申明支持的时间区域
     */
    const val MIN_YEAR: Int = 1901
    const val MAX_YEAR: Int = 2099

    /**
     * 至最大、最小日历值
     */
    @JvmField
    val MAX_CALENDAR: Calendar // 最大日期
    @JvmField
    val MIN_CALENDAR: Calendar // 最小时期

    /**
     * 基线日期
     */
    @JvmField
    val BASE_CALENDAR: Calendar

    /**
     * Kotlin runs initializers in declaration order, so this block runs before sAllMonthNumbers
     * below computes from BASE_CALENDAR and MAX_CALENDAR.
     */
    init {
        MAX_CALENDAR = Calendar.getInstance()
        MAX_CALENDAR.set(MAX_YEAR, 11, 31, 23, 59, 59)
        MIN_CALENDAR = Calendar.getInstance()
        MIN_CALENDAR.set(MIN_YEAR, 0, 1, 0, 0, 0)
        BASE_CALENDAR = Calendar.getInstance()
        // Month 1 is February, so month positions start at February 1901, not January. Only the
        // date fields are set, so the time of day comes from the current clock.
        BASE_CALENDAR.set(MIN_YEAR, 1, 1)
    }

    /**
     * 所有月份的数量
     */
    private val sAllMonthNumbers: Int = getDiffMonthCount(BASE_CALENDAR.timeInMillis, MAX_CALENDAR.timeInMillis)

    /**
     * BASE (February 1901) to MAX (December 2099) gives 198 × 12 + 10 = 2386.
     */
    fun getAllMonthNumber(): Int {
        return sAllMonthNumbers
    }

    const val WEEK_NAME_TYPE_FULL = 0
    const val WEEK_NAME_TYPE_SINGLE = 1 // 一
    const val WEEK_NAME_TYPE_SIMPLE = 2 // 周一


    // 星期名称
    private val sWeekNameFull: Array<String> = arrayOf(
        "星期日",
        "星期一",
        "星期二",
        "星期三",
        "星期四",
        "星期五",
        "星期六"
    )
    /**
     * Index 0 is Sunday, matching Calendar.SUNDAY − 1; the same holds for the other two name
     * arrays.
     */
    private val sWeekNameSimple: Array<String> = arrayOf(
        "周日",
        "周一",
        "周二",
        "周三",
        "周四",
        "周五",
        "周六"
    )
    private val sWeekNameSingle: Array<String> = arrayOf(
        "日",
        "一",
        "二",
        "三",
        "四",
        "五",
        "六"
    )

    /**
     * 一周天数
     */
    const val ONE_WEEK_DAYS: Int = 7


    /**
     * 一秒的时间戳
     */
    const val SECOND_IN_MILLIS = (1000).toLong()
    const val MINUTE_IN_MILLIS = (60 * 1000).toLong()
    const val HOUR_IN_MILLIS = (3600 * 1000).toLong()
    const val DAY_IN_MILLIS = (24 * 3600 * 1000).toLong()

    /**
     * @return 获取每周第一天：
     */
    fun getFirstDayOfWeek(): Int {
        // This is always Monday, so every week helper that takes this default lays weeks out
        // Monday to Sunday.
        return Calendar.MONDAY
    }

    /**
     * @param calendar 任意Calendar
     * @return 获取calendar在当前月周列表中的位置索引
     */
    fun getWeekPositionOfMonth(calendar: Calendar): Int {
        // Copies only the instant into a new Calendar, so the caller's calendar keeps its own week
        // settings. With Monday first, in a month starting on Sunday, the 1st is week 1 and the
        // 2nd is week 2.
        val newCalendar = Calendar.getInstance()
        newCalendar.firstDayOfWeek = getFirstDayOfWeek()
        newCalendar.minimalDaysInFirstWeek = 1
        newCalendar.timeInMillis = calendar.timeInMillis
        // WEEK_OF_MONTH is 1-based, and the week holding the 1st is week 1.
        return newCalendar[Calendar.WEEK_OF_MONTH]
    }

    /**
     * @param calendar 任意Calendar
     * @return 获取calendar在当前星期中的位置索引
     */
    fun getDayPositionOfWeek(calendar: Calendar): Int {
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday).
        val week = calendar[Calendar.DAY_OF_WEEK]
        val index: Int =
            if (getFirstDayOfWeek() != Calendar.SUNDAY) { // 如果不是从星期天开始，则需要去掉前面偏移量
                week - (getFirstDayOfWeek() - 1)
            } else week
        // Gives 1..7 with Monday = 1. Sunday: 1 − 1 = 0, then wraps to 7.
        return if (index <= 0) index + 7 else index
    }

    /**
     * 基线日期按月偏移后的日历
     */
    fun getDeltaCalendar(delta: Int): Calendar {
        // Adds delta months to February 1901: 0 gives February 1901, 11 gives January 1902. This
        // is the inverse of getDeltaPosition.
        val calendar = BASE_CALENDAR.copy()
        calendar.add(Calendar.MONTH, delta)
        return calendar
    }

    /**
     * @return 获取每个月日历数据支持的周数
     */
    fun getWeekCountInMonth(timeInMillis: Long, firstDayOfWeek: Int): Int {
        // Counts grid rows: the partial first week, then full weeks, then any leftover row.
        // Example: a 31-day month starting Sunday with Monday first gives 8 − 1 = 7, then (7 + 1)
        // % 7 = 1 day in the first row. That leaves 30 days, so 30 / 7 = 4, plus 1 first row, plus
        // 1 for the remainder 2, giving 6.
        val monthFirstDay: Calendar = getFirstDayInMonth(timeInMillis)
        // 每个月最后一天
        val lastDayInMonth: Int = monthFirstDay.getActualMaximum(Calendar.DAY_OF_MONTH)
        // 一日所在周中属于本月的天数
        var firstDayInWeek = 8 - monthFirstDay[Calendar.DAY_OF_WEEK]
        // The base 8 − DAY_OF_WEEK assumes Sunday-first weeks. Monday shifts it by +1 and Saturday
        // by −1. A result of 0 means the 1st opens a full row already counted in daysLeft. Any
        // other first day is left unadjusted.
        if (firstDayOfWeek == Calendar.MONDAY) {
            firstDayInWeek = (firstDayInWeek + 1) % 7
        } else if (firstDayOfWeek == Calendar.SATURDAY) {
            firstDayInWeek = (firstDayInWeek - 1) % 7
        }
        // 一日所在周是一个新周
        val newWeek = if (firstDayInWeek > 0) 1 else 0
        // 剩余天数
        val daysLeft = lastDayInMonth - firstDayInWeek
        // 整周数 + 新周(即一日所在周) + 非末周(多余天数也需要显示一行)
        val weekInMonth = daysLeft / 7 + newWeek + if (daysLeft % 7 > 0) 1 else 0
        return weekInMonth
    }

    /**
     * @return 获取在这一年中的第几周
     */
    fun getWeekOfYear(timeInMillis: Long, firstDayOfWeek: Int): Int {
        val calendar: Calendar = getClearCalendar(timeInMillis)
        // Only the first day is changed; minimalDaysInFirstWeek stays at the locale default, so
        // week 1 follows that rule.
        calendar.firstDayOfWeek = firstDayOfWeek
        return calendar[Calendar.WEEK_OF_YEAR]
    }

    /**
     * 获取所在周的起始日
     */
    @JvmStatic
    fun getWeekStartDay(timeInMillis: Long, firstDayOfWeek: Int = getFirstDayOfWeek()): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        val weekIndex: Int = calendar[Calendar.DAY_OF_WEEK]
        var offset = 1 - weekIndex
        // Gives the day shift from weekIndex back to the week's start. Monday-first on a Sunday
        // gives 2 − 1 = 1, which the adjustment below turns into −6.
        offset = when (firstDayOfWeek) {
            Calendar.MONDAY -> {
                2 - weekIndex
            }
            Calendar.SATURDAY -> {
                -weekIndex
            }
            else -> {
                1 - weekIndex
            }
        }
        // 偏移量调节
        offset = if (offset > 0) {
            // Clamps the shift into −6..0 so the result is never after the given day.
            // Saturday-first on a Saturday gives −7 + 7 = 0.
            offset - ONE_WEEK_DAYS
        } else if (offset <= -ONE_WEEK_DAYS) {
            offset + ONE_WEEK_DAYS
        } else {
            offset
        }

        // 移动到周起始日
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        // The time of day from timeInMillis is kept; only the date moves.
        return calendar
    }

    /**
     * Start of the current week, measured from the system clock.
     */
    @JvmStatic
    fun getCurrentWeekStartDay(firstDayOfWeek: Int = getFirstDayOfWeek()): Calendar {
        return getWeekStartDay(System.currentTimeMillis(), firstDayOfWeek)
    }

    @JvmStatic
    fun getWeekStartDayInMonth(
        timeInMillis: Long,
        firstDayOfWeek: Int = getFirstDayOfWeek()
    ): Calendar {
        // Starts from the month's 1st at midnight, so the result is the first cell of the month
        // grid. For a month whose 1st is a Wednesday with Monday first, weekIndex 4 gives −2: the
        // Monday two days earlier, in the previous month.
        val calendar = getFirstDayInMonth(timeInMillis)
        val weekIndex = calendar.get(Calendar.DAY_OF_WEEK)
        var offset = 1 - weekIndex
        offset = when (firstDayOfWeek) {
            Calendar.MONDAY -> {
                2 - weekIndex
            }
            Calendar.SATURDAY -> {
                -weekIndex
            }
            else -> {
                1 - weekIndex
            }
        }
        // 偏移量调节
        offset = if (offset > 0) {
            offset - ONE_WEEK_DAYS
        } else if (offset <= -ONE_WEEK_DAYS) {
            offset + ONE_WEEK_DAYS
        } else {
            offset
        }
        // 移动到一日所在周的起始日
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return calendar
    }

    /**
     * 获取一个月中第一天
     * @param move 移动月数
     */
    @JvmStatic
    fun getFirstDayInMonth(timeInMillis: Long, move: Int = 0): Calendar {
        val calendar: Calendar = getClearCalendar(timeInMillis)
        // The day is set to 1 before adding months. Adding a month to the 31st clamps to the
        // target month's last day, so this order keeps the result on the 1st.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.add(Calendar.MONTH, move)
        return calendar
    }

    /**
     * 获取一天中最后时刻
     */
    @JvmStatic
    fun getEndCalendar(timeInMillis: Long): Calendar {
        // Same date, last millisecond of the day: 23:59:59.999.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar
    }

    /**
     * @return 抹除一天内时分秒毫秒值的日历
     */
    @JvmStatic
    fun getClearCalendar(timeInMillis: Long): Calendar {
        // Midnight at the start of the same date, in the default zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * @return 抹除时分秒毫秒值的日历
     */
    @JvmStatic
    fun getClearDayCalendar(timeInMillis: Long): Calendar {
        // Performs the same steps as getClearCalendar.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * @return 抹除分秒毫秒值的日历
     */
    @JvmStatic
    fun getClearHourCalendar(timeInMillis: Long): Calendar {
        // Truncates to the start of the hour and keeps the hour field.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * 整月范围数量
     */
    private fun getNumMonths(startCalendar: Calendar?, endCalendar: Calendar?): Int {
        // Counts calendar-month boundaries and ignores the day: January 31 to February 1 gives 1.
        // The result is negative when end is earlier, and 0 if either calendar is null.
        var numberOfMonths = 0
        if (startCalendar != null && endCalendar != null) {
            val startMonth = startCalendar[Calendar.YEAR] * 12 + startCalendar[Calendar.MONTH]
            val endMonth = endCalendar[Calendar.YEAR] * 12 + endCalendar[Calendar.MONTH]
            numberOfMonths = endMonth - startMonth
        }
        return numberOfMonths
    }

    /**
     * 两个日期的范围天数
     */
    @JvmStatic
    fun getDiffDaysCount(timeInMills: Long, anotherTimeInMills: Long): Long {
        val start: Calendar = getClearDayCalendar(timeInMills)
        val end: Calendar = getClearDayCalendar(anotherTimeInMills)
        // Both ends are midnights, but a span across a daylight-saving change can be 23 or 25
        // hours per day. Rounding turns 23/24 ≈ 0.96 into 1 whole day. The sign follows the
        // argument order.
        return Math.round((end.timeInMillis - start.timeInMillis).toDouble() / DAY_IN_MILLIS)
    }

    /**
     * 两个日期的范围天数
     */
    @JvmStatic
    fun getDiffDaysCount(startCalendar: Calendar, endCalendar: Calendar): Long {
        // Same rounding as the millis overload, applied to the calendars' instants.
        val start = getClearDayCalendar(startCalendar.timeInMillis)
        val end = getClearDayCalendar(endCalendar.timeInMillis)
        return Math.round((end.timeInMillis - start.timeInMillis).toDouble() / DAY_IN_MILLIS)
    }

    /**
     * 两个日期的范围小时数
     */
    @JvmStatic
    fun getDiffHoursCount(timeInMills: Long, anotherTimeInMills: Long): Long {
        val start = getClearHourCalendar(timeInMills)
        val end = getClearHourCalendar(anotherTimeInMills)
        // Both ends are whole hours, so the division is exact unless the zone offset changes by a
        // part of an hour. The result is signed, so it is negative when the second time is
        // earlier.
        return (end.timeInMillis - start.timeInMillis) / HOUR_IN_MILLIS
    }

    /**
     * 两个日期的范围小时数
     */
    @JvmStatic
    fun getDiffHoursCount(startCalendar: Calendar, endCalendar: Calendar): Long {
        val start = getClearHourCalendar(startCalendar.timeInMillis)
        val end = getClearHourCalendar(endCalendar.timeInMillis)
        return (end.timeInMillis - start.timeInMillis) / HOUR_IN_MILLIS
    }

    /**
     * 两个日期的范围月数
     */
    fun getDiffMonthCount(timeInMills: Long, anotherTimeInMills: Long): Int {
        // Clearing the time of day does not affect the result, since getNumMonths reads only year
        // and month.
        val start: Calendar = getClearCalendar(timeInMills)
        val end: Calendar = getClearCalendar(anotherTimeInMills)
        return getNumMonths(start, end)
    }

    /**
     * 两个时间的毫秒差值(绝对值)
     */
    fun getDiffMillisCount(timeInMills: Long, anotherTimeInMills: Long): Long {
        // Absolute difference in milliseconds, whatever the argument order.
        return if (timeInMills > anotherTimeInMills) timeInMills - anotherTimeInMills
        else anotherTimeInMills - timeInMills
    }

    /**
     * 星期索引是否为周末(周日或周六)
     */
    @JvmStatic
    fun isWeekEndDay(weekIndex: Int): Boolean {
        // 1 and 7 are Calendar.SUNDAY and Calendar.SATURDAY.
        return weekIndex == 1 || weekIndex == 7
    }

    /**
     * 根据星期索引获取星期中的文字
     * @param resultType [WEEK_NAME_TYPE_FULL]、
     * [WEEK_NAME_TYPE_SIMPLE]、[WEEK_NAME_TYPE_SINGLE]
     */
    @JvmStatic
    fun getWeekString(dayOfWeek: Int, resultType: Int = WEEK_NAME_TYPE_FULL): String {
        // Values above 7 wrap: 9 gives 2 (Monday). Kotlin's % keeps the sign, so 0 gives (−1) % 7
        // + 1 = 0 and returns an empty string.
        var index: Int = (dayOfWeek - 1) % ONE_WEEK_DAYS + 1
        index = when { // 超出范围
            index < 1 -> {
                return ""
            }
            index > 7 -> {
                return ""
            }
            else -> {
                index
            }
        }
        // Any resultType other than the three constants falls back to the full names.
        return when (resultType) {
            WEEK_NAME_TYPE_FULL -> {
                sWeekNameFull[index - 1]
            }
            WEEK_NAME_TYPE_SIMPLE -> {
                sWeekNameSimple[index - 1]
            }
            WEEK_NAME_TYPE_SINGLE -> {
                sWeekNameSingle[index - 1]
            }
            else -> {
                sWeekNameFull[index - 1]
            }
        }
    }

    /**
     * 根据日历获取星期中的文字
     * @param resultType [WEEK_NAME_TYPE_FULL]、
     * [WEEK_NAME_TYPE_SIMPLE]、[WEEK_NAME_TYPE_SINGLE]
     */
    @JvmStatic
    fun getWeekString(calendar: Calendar, resultType: Int = WEEK_NAME_TYPE_FULL): String {
        // Reads the day of week in the calendar's own zone and delegates to the index overload.
        val weekOfDay: Int = calendar.get(Calendar.DAY_OF_WEEK)
        return getWeekString(weekOfDay, resultType)
    }

    /**
     * 两个日历是否是同一天
     */
    @JvmStatic
    fun isSameDay(startCalendar: Calendar?, endCalendar: Calendar?): Boolean {
        // A null on either side always yields false.
        return if (startCalendar == null || endCalendar == null) {
            false
        } else {
            // Fields are read in each calendar's own zone, so two calendars for one instant in
            // different zones can compare unequal.
            startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] && startCalendar[Calendar.MONTH] == endCalendar[
                Calendar.MONTH
            ] && startCalendar[Calendar.DAY_OF_MONTH] == endCalendar[Calendar.DAY_OF_MONTH]
        }
    }

    /**
     * 两个日历是否是同一天
     */
    @JvmStatic
    fun isSameDay(startTimeInMillis: Long, endTimeInMillis: Long): Boolean {
        // Both instants are read in the default zone before the fields are compared.
        val startCalendar: Calendar = Calendar.getInstance()
        startCalendar.timeInMillis = startTimeInMillis
        val endCalendar: Calendar = Calendar.getInstance()
        endCalendar.timeInMillis = endTimeInMillis
        return isSameDay(startCalendar, endCalendar)
    }

    /**
     * 两个日历是否是同一月
     */
    @JvmStatic
    fun isSameMonth(startCalendar: Calendar, endCalendar: Calendar): Boolean {
        // Matches year and month only; day and time are ignored.
        return startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] && startCalendar[Calendar.MONTH] == endCalendar[
            Calendar.MONTH
        ]
    }

    /**
     * 两个日历是否是同一月
     */
    @JvmStatic
    fun isSameMonth(startTimeInMillis: Long, endTimeInMillis: Long): Boolean {
        val startCalendar: Calendar = Calendar.getInstance()
        startCalendar.timeInMillis = startTimeInMillis
        val endCalendar: Calendar = Calendar.getInstance()
        endCalendar.timeInMillis = endTimeInMillis
        return isSameMonth(startCalendar, endCalendar)
    }

    /**
     * 是否为支持范围内的最大月份
     */
    fun isBorderMaxMonth(calendar: Calendar): Boolean {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        // Month 11 is December, the last month covered by MAX_CALENDAR.
        return MAX_YEAR == year && month == 11
    }

    /**
     * 是否为支持范围内的最小月份
     */
    fun isBorderMinMonth(calendar: Calendar): Boolean {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        // Month 1 is February, matching BASE_CALENDAR, the first month position, not
        // MIN_CALENDAR's January.
        return MIN_YEAR == year && month == 1
    }

    /**
     * 日历是否在支持的范围
     */
    fun isCalendarInValidRange(calendar: Calendar?): Boolean {
        // Both bounds are inclusive; null is treated as out of range.
        return (calendar != null && !calendar.before(MIN_CALENDAR) && !calendar.after(MAX_CALENDAR))
    }

    /**
     * Month index from February 1901: March 1901 gives 1, and January 1901 gives −1.
     */
    fun getDeltaPosition(calendar: Calendar): Int {
        return getNumMonths(BASE_CALENDAR, calendar)
    }

    /**
     * Builds the key from the calendar's year, month and day; a null calendar gives 0.
     */
    fun getUniqueKey(calendar: Calendar?): Int {
        return calendar?.run {
            getUniqueKey(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
        } ?: 0
    }

    /**
     * 由年、月(从0开始)、日生成唯一键值
     */
    fun getUniqueKey(year: Int, month: Int, day: Int, isNone: Boolean = false): Int {
        // The key is 100000000 + year × 10000 + month × 100 + day. Month (0–11) and day each fit
        // in two digits, so keys sort in date order.
        val YEAR_SP = year * 10000 + 100000000
        val MONTH_SP = month * 100
        // With isNone set, the other arguments are ignored and a fixed constant is returned.
        return if (isNone) {
            0x0bebc200
        } else {
            YEAR_SP + MONTH_SP + day
        }
    }

    @JvmStatic
    fun getFormatTimeString(time: Long, simpleFormat: String): String? {
        // A new formatter is built on each call with the default locale. A bad pattern or any
        // other Throwable is logged and yields null.
        return try {
            val sf = SimpleDateFormat(simpleFormat, Locale.getDefault())
            sf.format(Date(time))
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
    }

    @JvmStatic
    fun isCurrent24HourMode(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    /**
     * Hours 6 through 17 inclusive, meaning 06:00 to 17:59 local time, count as day.
     */
    @JvmStatic
    fun isCurrentInDayTime(): Boolean {
        val hourOfDay: Int = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return hourOfDay in 6..17
    }

    /**
     * Night is every hour outside 6..17, including midnight to 05:59.
     */
    @JvmStatic
    fun isCurrentInNightTime(): Boolean {
        return !isCurrentInDayTime()
    }

}

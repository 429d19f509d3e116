/*
 * Converts between Gregorian dates and Chinese lunar dates, finds the days of the 24 solar terms,
 * and computes cyclical stem/branch indices for year, month, day and hour. Lunar month and year
 * lengths are read from bit fields in AstLunarMgr.lunarInfo, and years are clamped to 1900–2099
 * before any table is indexed. calculateLunarDate and calculateSolarDate both count days from the
 * same fixed start day in 1900, walking year lengths and then month lengths. For that reason they
 * depend on getDaysOfLunarYear, getMonthDaysInLunarYear and the leap-month helpers agreeing with
 * each other. Solar-term days come from a per-year table in solarTermRegulate when one exists, and
 * otherwise from the minute offsets in termInfo.
 */
package com.selbera.antweather.common.lunar

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

object LunarCalculate {

    private val mSolarMonthDays = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    private val sSolarTermName = arrayOf(
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分",
            "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
            "寒露", "霜降", "立冬", "小雪", "大雪", "冬至")
    /**
     * Parallel to sSolarTermName: the same index gives a term's name and its id.
     */
    private val sSolarTermIds = arrayOf(
            10000, 10001, 10002, 10003, 10004, 10005,
            10006, 10007, 10008, 10009, 10010, 10011,
            10012, 10013, 10014, 10015, 10016, 10017,
            10018, 10019, 10020, 10021, 10022, 10023)

    /**
     * 获取当前年的节气日
     */
    private fun calculateTermPosition(year: Int, indexOfTermName: Int): Int {
        var year = year
        year = validateLunarYear(year)

        // Returns the day of month on which the given term falls. A year with a full 24-entry
        // table in solarTermRegulate uses that table directly, and an out-of-range index returns
        // 1.
        val termRegulate = AstLunarMgr.solarTermRegulate[year]
        if (termRegulate != null && termRegulate.size == 24) {
            return if (indexOfTermName >= 0 && indexOfTermName <= termRegulate.size) {
                termRegulate[indexOfTermName]
            } else 1
        }
        if (indexOfTermName < 0 || indexOfTermName > AstLunarMgr.termInfo.size) {
            return 1
        }
        //利用偏移量计算
        val termValue: Long
        val offsetMinute = AstLunarMgr.termInfo[indexOfTermName].toLong()

        year -= 1900
        // The instant is a fixed UTC base in 1900, plus a fixed millisecond step for each year
        // after 1900, plus the term's minute offset converted to milliseconds. The result is then
        // read back as a UTC day of month.
        termValue = (year * 3.15569259747E10 + offsetMinute * 60000L).toLong() + utcTime(1900, 0, 6, 2, 5, 0)
        val termCalendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        termCalendar.timeInMillis = termValue
        return termCalendar.get(Calendar.DATE)
    }

    /**
     * 获取农历年的总天数
     */
    private fun getDaysOfLunarYear(year: Int): Int {
        // Starts from twelve 29-day months (348 days) and adds one day for each set bit from
        // 0x8000 down to 0x10, which is twelve bits. For example, 7 set bits give 355 days, before
        // any leap-month days are added.
        var daysOfYear = 29 * 12

        val info = AstLunarMgr.lunarInfo[validateLunarYear(year) - 1900]
        var mask = 0x8000
        // 逐位检查12个月的大小月标志
        while (mask > 8) {
            daysOfYear += if (info and mask > 0) 1 else 0
            mask = mask shr 1
        }
        return daysOfYear + getLeapMonthDaysInLunarYear(year)
    }

    /**
     * Passes the zero-based Calendar month, which the three-argument overload expects.
     */
    fun calculateLunarDate(calendar: Calendar): LunarCalendar {
        return calculateLunarDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Here month and day are 1-based lunar values. isLeapInLastMonthArg adds the days of the
     * regular month with the same number, so the result falls in the leap month that follows it.
     */
    fun calculateSolarDate(year: Int, month: Int, day: Int, isLeapInLastMonthArg: Boolean = false): Calendar {
        var daysAmount = 0
        run {
            var yearVal = 1900
            while (yearVal < year) {
                daysAmount += getDaysOfLunarYear(yearVal)
                yearVal++
            }
        }
        var monthVal = 1
        while (monthVal < month) {
            // A leap month follows the regular month with the same number, so passing that month
            // also adds the leap month's days.
            if (monthVal == getLeapMonthInLunarYear(year)) {
                daysAmount += getLeapMonthDaysInLunarYear(year)
            }
            daysAmount += getMonthDaysInLunarYear(year, monthVal)
            monthVal++
        }
        if (isLeapInLastMonthArg) {
            daysAmount += getMonthDaysInLunarYear(year, monthVal)
        }

        daysAmount += (day - 1)
        // The result is local midnight in the default time zone, counted from the day that
        // calculateLunarDate maps to lunar 1900, month 1, day 1.
        val calendarStart = Calendar.getInstance()
        calendarStart.set(1900, 0, 31, 0, 0, 0)
        calendarStart.set(Calendar.MILLISECOND, 0)
        calendarStart.add(Calendar.DATE, daysAmount)
        return calendarStart
    }

    fun calculateLunarDate(year: Int, month: Int, day: Int): LunarCalendar {
        val tempDate = LunarCalendar()

        //距离1900-1-31的天数
        var daysOfOldYear = Math.rint((utcTime(year, month, day) -
                utcTime(1900, 0, 31)) / 86400000.0).toInt()
        // Subtracts whole lunar years until the remainder is zero or negative, stopping at 2100. A
        // negative remainder means the last year subtracted contains the date, so the step is
        // undone.
        var i = 1900
        var d = 0
        while (i < 2100 && daysOfOldYear > 0) {
            d = getDaysOfLunarYear(i)
            daysOfOldYear -= d
            ++i
        }

        if (daysOfOldYear < 0) {
            daysOfOldYear += d
            --i
        }

        var monthOldNoYear = 1
        tempDate.year = i
        i = getLeapMonthInLunarYear(tempDate.year)
        var isCalleLeap = false

        // If the year has leap month i, then once month i is used up the counter is rewound to i
        // and isCalleLeap is set. The leap month is consumed with its own length, and the flag
        // clears on the next pass.
        while (monthOldNoYear <= 12 && daysOfOldYear > 0) {
            if (i > 0 && monthOldNoYear == i + 1 && !isCalleLeap) {
                --monthOldNoYear
                isCalleLeap = true
                d = getLeapMonthDaysInLunarYear(tempDate.year)
            } else {
                d = getMonthDaysInLunarYear(tempDate.year, monthOldNoYear)
            }

            if (isCalleLeap && monthOldNoYear == i + 1) {
                isCalleLeap = false
            }
            daysOfOldYear -= d
            ++monthOldNoYear
        }

        // A remainder of exactly zero just after month i means the date is day 1 of the leap
        // month. Just after the leap month, it means day 1 of month i+1.
        if (daysOfOldYear == 0 && i > 0 && monthOldNoYear == i + 1) {
            if (isCalleLeap) {
                isCalleLeap = false
            } else {
                isCalleLeap = true
                --monthOldNoYear
            }
        }

        // A negative remainder steps back into the month just subtracted, and the day becomes
        // remainder + 1. Example: the start day itself keeps a remainder of 0 throughout and
        // yields 1900, month 1, day 1.
        if (daysOfOldYear < 0) {
            daysOfOldYear += d
            --monthOldNoYear
        }
        tempDate.month = monthOldNoYear
        tempDate.day = daysOfOldYear + 1
        tempDate.leap = isCalleLeap
        return tempDate
    }

    /**
     * Keeps lunarInfo indices within 0..199. Years outside the range silently get the data of the
     * boundary year.
     */
    private fun validateLunarYear(year: Int): Int {
        var year = year
        if (year < 1900) {
            year = 1900
        }
        if (year > 2099) {
            year = 2099
        }
        return year
    }

    /**
     * 获得某农历年的闰月，返回0表示没有闰月，否则如：1、2、3等
     */
    fun getLeapMonthInLunarYear(year: Int): Int {
        // The low four bits hold the leap month number, and both 0 and 0xf mean there is no leap
        // month.
        var accessory = AstLunarMgr.lunarInfo[validateLunarYear(year) - 1900] and 0xf
        return if (accessory == 0xf) 0 else accessory
    }

    /**
     * 获取某农历年某月的天数
     */
    fun getMonthDaysInLunarYear(year: Int, month: Int): Int {
        var year = year
        year = validateLunarYear(year)
        // Month m is tested with bit 0x10000 shr m, so month 1 uses 0x8000 and month 12 uses 0x10.
        // A set bit gives a 30-day month.
        return if (AstLunarMgr.lunarInfo[year - 1900] and (0x10000 shr month) > 0) 30 else 29
    }

    /**
     * 获得某农历年的闰月天数
     */
    fun getLeapMonthDaysInLunarYear(year: Int): Int {
        val validYear = validateLunarYear(year)
        val lastLeapMonthInLunarYear = getLeapMonthInLunarYear(validYear)
        // Reads the low four bits of the next lunarInfo entry; if all four are set, the leap month
        // has 30 days.
        return if (lastLeapMonthInLunarYear > 0)
            (if (AstLunarMgr.lunarInfo[validYear - 1899] and 0xf == 0xf) 30 else 29)
        else
            0
    }

    /**
     * 当年的天数
     */
    fun getDaysOfSolarYear(year: Int): Int {
        // 337 is the sum of the eleven months other than February, so the result is 365 or 366.
        return (337 + getMonthDaysInSolarYear(year, 1))
    }

    /**
     * 某个月的天数（阳历）
     */
    fun getMonthDaysInSolarYear(year: Int, month: Int): Int {
        // Months are zero-based, so 1 is February: 2000 gives 29 days and 1900 gives 28.
        if (month == 1) {
            return if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
        }
        // Negative months map to January, and months of 12 or more wrap modulo 12.
        return mSolarMonthDays[if (month < 0) 0 else month % mSolarMonthDays.size]
    }

    /**
     * 获取指定日期的年干支序号 如： 2012 —— 壬辰
     *
     * @return 参考：“甲、乙、丙、丁、戊、己、庚、辛、壬、癸”对应下标值：“0、1、2、3、4、5、6、7、8、9”
     * 然后通过求十和十二的余数（不计顺序） 来求得天干地支
     */
    fun getCyclicalYear(year: Int, month: Int, day: Int): Int {
        // Uses the lunar year, so a date before the lunar new year counts toward the previous
        // year.
        val todayYear = calculateLunarDate(year, month, day).year
        return todayYear - 1900 + 36
    }

    /**
     * 获取指定日期的月干支序号
     *
     * @return 参考{@link #getCyclicalYear}
     *
     * @注意：如果天数>=该月的节气开始日，月份需要加1，否则不需要。
     */
    fun getCyclicalMonth(year: Int, month: Int, day: Int): Int {
        // month * 2 is the first term of the zero-based Gregorian month. Example: for year 1900,
        // month 0, the result is 13 on or after that term's day and 12 before it.
        val term = calculateTermPosition(year, month * 2)
        return if (day >= term)
            (year - 1900) * 12 + month + 13
        else
            (year - 1900) * 12 + month + 12
    }

    /**
     * 获取指定日期的日干支序号
     *
     * @return 参考{@link #getCyclicalYear}
     */
    fun getCyclicalDay(year: Int, month: Int, day: Int): Int {
        // Whole UTC days since the Unix epoch, shifted by a fixed offset.
        return (utcTime(year, month, day) / 86400000L + 25567 + 10).toInt()
    }

    /**
     * 获取指定日期所在时间的地支时辰
     *
     * @param cyclicalDay 日干支序号
     * @param hour        24小时制的小时 如：10
     */
    fun getCyclicalHour(cyclicalDay: Int, hour: Int): Int {

        // Example: cyclicalDay 9 gives x = 10, so y goes 0 → 5 → 4. Hour 10 then gives 5 + 48 =
        // 53.
        val x = cyclicalDay + 1
        var y = x % 5
        if (y <= 0) y = 5
        y--
        return (hour + 1) / 2 + (y * 12)
    }

    /**
     * Builds a UTC instant with milliseconds cleared, using a zero-based month. Day differences
     * between such instants therefore divide exactly by 86400000.
     */
    private fun utcTime(year: Int, month: Int, day: Int, h: Int = 0, minute: Int = 0, second: Int = 0): Long {
        val time = GregorianCalendar()
        time.timeZone = TimeZone.getTimeZone("UTC")
        time.set(year, month, day, h, minute, second)
        time.set(Calendar.MILLISECOND, 0)
        return time.timeInMillis
    }

    fun getSolarTerm(year: Int, month: Int, day: Int): String? {
        // An invalid month returns "", while a valid day with no term returns null. getSolarTermId
        // maps both to -1.
        if (month < 0 || month >= 12) {
            return ""
        }
        val solarTermIndex = 2 * month
        if (calculateTermPosition(year, solarTermIndex) == day) {
            return sSolarTermName[solarTermIndex]
        }
        return if (calculateTermPosition(year, solarTermIndex + 1) == day)
                    sSolarTermName[solarTermIndex + 1]
                else
                    null
    }
    fun getSolarTerm(calendar: Calendar): String? {
        return getSolarTerm(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
        )
    }

    fun getSolarTermId(calendar: Calendar): Int {
        return getSolarTermId(getSolarTerm(calendar))
    }

    fun getSolarTermId(solarTerm: String?): Int {
        // A null or unknown name gives index -1, and therefore id -1.
        val index = solarTerm?.let {
            sSolarTermName.indexOf(it)
        } ?: -1

        return if (index < 0 || index >= sSolarTermIds.size) {
            -1
        } else sSolarTermIds[index]
    }


}

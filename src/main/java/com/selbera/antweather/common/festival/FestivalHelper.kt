/*
 * Finds the festivals that fall on a given day. Rule-based days (Mother's Day, Father's Day,
 * Thanksgiving, Cold Food day, lunar New Year's Eve) are detected here and fetched one by one from
 * DBFestivalHelper, while fixed-date solar and lunar festivals are matched by month and day.
 * queryAllFestivalByDate returns every match as a list straight from the database.
 * queryFestivalByDate keeps only the two best-ranked in a TwoFestival and reads fixed-date
 * festivals from two tables filled from the database on first use. Both tables are guarded by
 * sFestivalCacheLock, and clearFestivalCache empties them so the next ranked query reloads.
 */
package com.selbera.antweather.common.festival

import android.util.SparseArray
import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.lunar.LunarCalculate
import com.selbera.antweather.common.lunar.LunarCalendar
import com.dordenia.common.log.Trace
import com.dordenia.database.core.model.Festival
import com.dordenia.database.service.DBFestivalHelper
import java.util.Calendar

object FestivalHelper {
    /**
     * Lunar-date festivals keyed by DateManager.getUniqueKey(month, day, 1); each entry holds at
     * most two festivals.
     */
    private val sLunarFestivalTable: SparseArray<TwoFestival> = SparseArray()
    /**
     * Solar-date counterpart of sLunarFestivalTable, looked up with lunar flag 0.
     */
    private val sSolarFestivalTable: SparseArray<TwoFestival> = SparseArray()
    /**
     * Held for every read, write and clear of both tables.
     */
    private val sFestivalCacheLock = Any()

    private fun getLunarFestivalInTable(dateKey: Int): TwoFestival? {
        synchronized(sFestivalCacheLock) {
            return try {
                sLunarFestivalTable[dateKey]
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
                null
            }
        }
    }

    private fun getSolarFestivalInTable(dateKey: Int): TwoFestival? {
        synchronized(sFestivalCacheLock) {
            return try {
                sSolarFestivalTable[dateKey]
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
                null
            }
        }
    }

    /**
     * Tests the following day, not the given one: the day counts when the next day is in April and
     * LunarCalculate reports solar term id 10006 for it.
     */
    private fun isColdFoodFestival(calendar: Calendar?): Boolean {
        if (calendar == null) {
            return false
        }

        // 以清明节前一天作为寒食
        val thatDay = calendar.copy()
        thatDay.add(Calendar.DAY_OF_MONTH, 1)
        val month = thatDay.get(Calendar.MONTH)
        if (month != Calendar.APRIL) {
            return false
        }

        val solarTermId = LunarCalculate.getSolarTermId(thatDay)
        return 10006 == solarTermId
    }

    /**
     * month is the month to search and nth the wanted Sunday; the given day must itself lie in May
     * or June, and any other month returns false before any calculation.
     */
    private fun isMonthNthSunday(calendar: Calendar?, month: Int, nth: Int): Boolean {
        if (calendar == null) {
            return false
        }

        val dateMonth = calendar.get(Calendar.MONTH)
        if (dateMonth != Calendar.MAY && dateMonth != Calendar.JUNE) {
            return false
        }

        // 母亲节：规定日期为每年5月的第2个星期日，父亲节：规定日期为每年6月的第3个星期日
        val tempCal = Calendar.getInstance()
        // With weeks starting on Sunday and one day enough for a first week, week 1 is the week
        // that holds the 1st, starting on or before it.
        tempCal.firstDayOfWeek = Calendar.SUNDAY
        tempCal.minimalDaysInFirstWeek = 1
        tempCal[Calendar.YEAR] = calendar.get(Calendar.YEAR)
        tempCal[Calendar.MONTH] = month
        tempCal[Calendar.DATE] = 1
        // The weekday of the 1st is read after DATE is set. When the 1st is not a Sunday, the
        // Sunday of week 1 falls in the previous month, so the nth Sunday sits in week nth+1. For
        // May 2023 the 1st is a Monday, so nth 2 gives week 3, Sunday 14 May.
        tempCal[Calendar.WEEK_OF_MONTH] = if (tempCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            nth
        } else {
            nth + 1
        }
        // WEEK_OF_MONTH and DAY_OF_WEEK are set after DATE, so Calendar resolves the date from
        // them on the next read.
        tempCal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY

        return DateManager.isSameDay(tempCal, calendar)
    }

    /**
     * Day 29 or 30 of lunar month 12 counts only when it equals that month's length from
     * getMonthDaysInLunarYear, so day 29 of a 30-day month is rejected.
     */
    private fun isNewYearEve(calendar: LunarCalendar): Boolean {
        if (calendar.month != 12 || calendar.day !in 29..30) {
            return false
        }
        val maxDay = LunarCalculate.getMonthDaysInLunarYear(calendar.year, calendar.month)
        return calendar.day == maxDay
    }

    private fun isThanksGivingDay(calendar: Calendar?): Boolean {
        if (calendar == null) {
            return false
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // The early return needs both a non-November month and a year before 1941; other dates go
        // on to the comparison, which can match only a day in November.
        if (month != Calendar.NOVEMBER && year < 1941) {
            return false
        }

        // 感恩节：美国节日，11月第四个星期四，有的年份为5
        val tempCal = Calendar.getInstance()
        tempCal.firstDayOfWeek = Calendar.SUNDAY
        tempCal.minimalDaysInFirstWeek = 1
        tempCal[Calendar.YEAR] = year
        tempCal[Calendar.MONTH] = Calendar.NOVEMBER
        tempCal[Calendar.DATE] = 1
        // If 1 November is a Friday or Saturday, the Thursday of week 1 lies in October, so the
        // fourth Thursday is in week 5. In 2024 the 1st is a Friday, and week 5 gives 28 November;
        // in 2023 it is a Wednesday, and week 4 gives 23 November.
        tempCal[Calendar.WEEK_OF_MONTH] = if (tempCal.get(Calendar.DAY_OF_WEEK) > Calendar.THURSDAY) {
            5 // 有的年份为5
        } else {
            4
        }
        tempCal[Calendar.DAY_OF_WEEK] = Calendar.THURSDAY

        return DateManager.isSameDay(tempCal, calendar)
    }

    /**
     * Does nothing when both tables already hold data unless force is true; otherwise it clears
     * them and rebuilds them from a full database query.
     */
    private fun prepareAllFestivalCache(force: Boolean = false) {
        if (!force && isFestivalCachePrepared()) {
            return
        }

        // 1、清空旧的缓存
        clearFestivalCache()

        // 2、从数据库里查询所有节日
        val allFestival: List<Festival>? = DBFestivalHelper.queryAllFestival()
        if (allFestival == null || allFestival.isEmpty()) {
            return
        }

        // 3、同一天有可能有多个节日，把相同日期的节日放到一起
        val tempFestivalTable = HashMap<Int, TwoFestival>()
        for (festival in allFestival) {
            // Festivals whose month, date and lunar flag give the same key are grouped into one
            // TwoFestival.
            val dateKey = DateManager.getUniqueKey(festival.month, festival.date, festival.lunar)
            // let returns Unit, which is non-null, so the elvis branch runs only when the key has
            // no entry yet.
            tempFestivalTable[dateKey]?.let {
                it.put(festival)
                return@let
            } ?: tempFestivalTable.put(dateKey, TwoFestival().apply {
                put(festival)
            })
        }

        // 4 缓存分类好的节日数据
        synchronized(sFestivalCacheLock) {
            for (item in tempFestivalTable) {
                // Classification follows the lunar flag of the group's first-ranked festival.
                if (item.value.isLunar()) {
                    sLunarFestivalTable.put(item.key, item.value)
                } else {
                    sSolarFestivalTable.put(item.key, item.value)
                }
            }
        }

    }

    /**
     * After this, the next queryFestivalByDate call rebuilds the tables from the database.
     */
    fun clearFestivalCache() {
        synchronized(sFestivalCacheLock) {
            try {
                sLunarFestivalTable.clear()
                sSolarFestivalTable.clear()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    /**
     * Both millisecond overloads convert through DateManager.getClearCalendar and delegate to the
     * Calendar versions.
     */
    fun queryAllFestivalByDate(timeInMillis: Long) =
        queryAllFestivalByDate(DateManager.getClearCalendar(timeInMillis))

    fun queryFestivalByDate(timeInMillis: Long): TwoFestival =
        queryFestivalByDate(DateManager.getClearCalendar(timeInMillis))

    /**
     * Unlike queryFestivalByDate, this keeps every match in order of detection, with no ranking,
     * caching or yearly validity check, and it queries the database on every call.
     */
    fun queryAllFestivalByDate(calendar: Calendar): MutableList<Festival> {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        val festivalList = mutableListOf<Festival>()

        // 母亲节：规定日期为每年5月的第2个星期日
        if (isMonthNthSunday(calendar, Calendar.MAY, 2)) {
            DBFestivalHelper.getMothersFestival(calendar = calendar)?.let { festivalList.add(it) }
        }

        // 父亲节：规定日期为每年6月的第3个星期日
        if (isMonthNthSunday(calendar, Calendar.JUNE, 3)) {
            DBFestivalHelper.getFathersFestival(calendar = calendar)?.let { festivalList.add(it) }
        }

        // 感恩节：美国节日，11月第四个星期四，有的年份为5
        if (isThanksGivingDay(calendar)) {
            DBFestivalHelper.getThanksGivingFestival(calendar = calendar)?.let { festivalList.add(it) }
        }

        // 寒食节：以清明节前一天作为寒食
        if (isColdFoodFestival(calendar)) {
            DBFestivalHelper.getColdFoodFestival(calendar = calendar)?.let { festivalList.add(it) }
        }

        // 公历和农历节日
        val lunarCalendar: LunarCalendar = LunarCalculate.calculateLunarDate(year, month, day)
        val allFestival =
            DBFestivalHelper.queryAllFestival(
                month + 1,
                day,
                lunarCalendar.month,
                lunarCalendar.day
            )
        if (allFestival != null && allFestival.isNotEmpty()) {
            festivalList.addAll(allFestival)
        }

        // 除夕：农历十二月的最后一天
        if (isNewYearEve(lunarCalendar)) {
            DBFestivalHelper.getNewYearEve(calendar)?.let { festivalList.add(it) }
        }

        return festivalList
    }

    /**
     * Loads the cache if needed, then puts every candidate into one TwoFestival, which keeps the
     * two with the lowest priority values.
     */
    fun queryFestivalByDate(calendar: Calendar): TwoFestival {
        prepareAllFestivalCache()

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        val festival = TwoFestival()

        // 母亲节：规定日期为每年5月的第2个星期日
        if (isMonthNthSunday(calendar, Calendar.MAY, 2)) {
            // put ignores null, so a festival the database does not return is simply skipped.
            festival.put(DBFestivalHelper.getMothersFestival(calendar = calendar))
        }

        // 父亲节：规定日期为每年6月的第3个星期日
        if (isMonthNthSunday(calendar, Calendar.JUNE, 3)) {
            festival.put(DBFestivalHelper.getFathersFestival(calendar = calendar))
        }

        // 感恩节：美国节日，11月第四个星期四，有的年份为5
        if (isThanksGivingDay(calendar)) {
            festival.put(DBFestivalHelper.getThanksGivingFestival(calendar = calendar))
        }

        // 寒食节：以清明节前一天作为寒食
        if (isColdFoodFestival(calendar)) {
            festival.put(DBFestivalHelper.getColdFoodFestival(calendar = calendar))
        }

        // 1、公历节日（使用副本校验，避免改动缓存）
        val solarDateKey = DateManager.getUniqueKey(month + 1, day, 0)
        getSolarFestivalInTable(solarDateKey)?.let {
            if (!it.isEmpty()) {
                // The cached references are copied into a fresh holder because checkValid nulls
                // out slots; the Festival objects themselves stay shared with the cache.
                val validFestival = TwoFestival().apply {
                    firstFestival = it.firstFestival
                    secondFestival = it.secondFestival
                }
                // Drops festivals for which isValid(year) is false before they compete with the
                // rule-based ones.
                validFestival.checkValid(year)
                festival.merge(validFestival)
            }
        }

        // 2、农历节日
        val lunarCalendar: LunarCalendar = LunarCalculate.calculateLunarDate(year, month, day)
        // Lunar month and day come from LunarCalculate, with lunar flag 1.
        val lunarDateKey = DateManager.getUniqueKey(lunarCalendar.month, lunarCalendar.day, 1)
        getLunarFestivalInTable(lunarDateKey)?.let {
            if (!it.isEmpty()) {
                val validFestival = TwoFestival().apply {
                    firstFestival = it.firstFestival
                    secondFestival = it.secondFestival
                }
                validFestival.checkValid(year)
                festival.merge(validFestival)
            }
        }

        // 除夕：农历十二月的最后一天
        if (isNewYearEve(lunarCalendar)) {
            // Although it is added last, New Year's Eve still displaces earlier entries if its
            // priority value is lower.
            festival.put(DBFestivalHelper.getNewYearEve(calendar))
        }

        return festival
    }

    /**
     * Both tables must be non-empty, so a database holding only solar or only lunar festivals is
     * reloaded on every ranked query.
     */
    private fun isFestivalCachePrepared(): Boolean {
        return sSolarFestivalTable.size() > 0 && sLunarFestivalTable.size() > 0
    }

}

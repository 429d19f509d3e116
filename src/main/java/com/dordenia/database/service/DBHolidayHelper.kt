/*
 * Answers the holiday status of a day by loading a whole year of holiday rows once. Those rows
 * become a map from a padded year-month-day key to a status, and that map is cached per year in a
 * SparseArray. Later lookups for the same year read only the map until clearCache drops every
 * year.
 */
package com.dordenia.database.service

import android.util.SparseArray
import com.dordenia.database.core.model.Holiday
import com.dordenia.database.core.room.CalendarDatabase
import java.util.Calendar
import java.util.HashMap

object DBHolidayHelper {

    private val mHolidayCache = SparseArray<HashMap<String, Int>>()

    /**
     * A year with no rows gets an empty map rather than null, so that year is cached and not
     * queried again.
     */
    private fun queryHolidayInYear(year: Int): HashMap<String, Int> {
        val holidays = HashMap<String, Int>()
        val list = CalendarDatabase.getInstance().holidayDao.queryHolidayByYear(year)
        if (list.isNullOrEmpty()) {
            return holidays
        }

        for (holiday in list) {
            holidays[getHolidayKeyString(holiday.year, holiday.month, holiday.date)] = holiday.status
        }
        return holidays
    }

    fun getHolidayStatus(calendar: Calendar?): Int {
        if (calendar == null) return Holiday.HOLIDAY_STATUS_NONE
        return getHolidayStatus(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * The month is expected zero-based, as Calendar gives it; one is added before the key is
     * built.
     */
    fun getHolidayStatus(year: Int, month: Int, day: Int): Int {
        var holidays: HashMap<String, Int>? = mHolidayCache.get(year)
        if (holidays == null) {
            holidays = queryHolidayInYear(year)
            mHolidayCache.put(year, holidays)
        }
        val status = holidays?.get(getHolidayKeyString(year, month + 1, day))
        return status ?: Holiday.HOLIDAY_STATUS_NONE
    }

    /**
     * Year, month and day are zero-padded, so 987, 3, 7 gives "09870307"; the stored rows are
     * keyed by this same function, so both sides agree.
     */
    private fun getHolidayKeyString(year: Int, month: Int, day: Int): String {
        val builder = StringBuilder()
        builder.append(String.format("%04d", year))
        builder.append(String.format("%02d", month))
        builder.append(String.format("%02d", day))
        return builder.toString()
    }

    /** 清空缓存 */
    fun clearCache() {
        mHolidayCache.clear()
    }
}

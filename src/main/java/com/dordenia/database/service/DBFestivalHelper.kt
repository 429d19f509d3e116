/*
 * Reads festival rows from CalendarDatabase's festivalDao and builds in-memory Festival records
 * for five festivals whose date the caller supplies. Each builder takes the year, a one-based
 * month and the day from the Calendar and writes the year into two constructor arguments. Every
 * other argument is fixed per festival, so the result always carries the caller's date, never a
 * computed one.
 */
package com.dordenia.database.service

import com.dordenia.database.core.model.Festival
import com.dordenia.database.core.room.CalendarDatabase
import java.util.Calendar

object DBFestivalHelper {

    fun queryAllFestival(): List<Festival> {
        return CalendarDatabase.getInstance().festivalDao.queryAllFestival()
    }

    /**
     * The four bounds pass to the DAO unchanged; the DAO query decides whether the month is zero-
     * or one-based and whether the bounds are inclusive.
     */
    fun queryAllFestival(startYear: Int, startMonth: Int, endYear: Int, endMonth: Int): List<Festival> {
        return CalendarDatabase.getInstance().festivalDao
            .queryAllFestival(startYear, startMonth, endYear, endMonth)
    }

    /**
     *  获取寒食节
     */
    fun getColdFoodFestival(calendar: Calendar): Festival? {
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding one stores 1 to 12 in the record.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // A new instance is always returned, even though the declared type is nullable; nothing
        // here checks that the calendar date falls on this festival.
        return Festival(
            "21", month, day, 0, "寒食节", "寒食节",
            year, year, 50, "cn", "",
            "https://baike.baidu.com/item/%E5%AF%92%E9%A3%9F%E8%8A%82", 1
        )
    }

    /**
     *  获取感恩节
     */
    fun getThanksGivingFestival(calendar: Calendar): Festival? {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Same layout as getColdFoodFestival; only the first argument, the two names and the link
        // differ.
        return Festival(
            "13", month, day, 0, "感恩节", "感恩节",
            year, year, 50, "cn", "",
            "https://baike.baidu.com/item/%E6%84%9F%E6%81%A9%E8%8A%82", 1
        )
    }

    /**
     *  获取父亲节
     */
    fun getFathersFestival(calendar: Calendar): Festival? {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Festival(
            "6", month, day, 0, "父亲节", "父亲节",
            year, year, 50, "cn", "",
            "https://baike.baidu.com/item/%E7%88%B6%E4%BA%B2%E8%8A%82", 1
        )
    }

    /**
     *  获取母亲节
     */
    fun getMothersFestival(calendar: Calendar): Festival? {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Festival(
            "3", month, day, 0, "母亲节", "母亲节",
            year, year, 50, "cn", "",
            "https://baike.baidu.com/item/%E6%AF%8D%E4%BA%B2%E8%8A%82", 1
        )
    }

    /**
     *  获取除夕
     */
    fun getNewYearEve(calendar: Calendar): Festival? {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Festival(
            "9", month, day, 0, "除夕", "除夕",
            year, year, 50, "cn", "",
            "https://baike.baidu.com/item/%E9%99%A4%E5%A4%95", 1
        )
    }

}

/*
 * Entry point for the local database: initializeDatabase seeds the two city tables on the calling
 * thread, then seeds the daily and hourly suit/avoid tables and the festival table in one
 * background task. The other methods pair a stored version string per data set with an update that
 * forwards server JSON to the matching manager, so callers can compare versions before updating.
 * Holiday data is not seeded here, only versioned and updated.
 */
package com.dordenia.database

import com.dordenia.common.log.Trace
import com.dordenia.common.utils.runInThread
import com.dordenia.database.core.room.TableVersion
import com.dordenia.database.core.room.initialize.ChinaCityInitialize
import com.dordenia.database.core.room.initialize.MenuCityInitialize
import com.dordenia.database.service.MgrDailyYiJi
import com.dordenia.database.service.MgrFestival
import com.dordenia.database.service.MgrHoliday
import com.dordenia.database.service.MgrHourYiJi
import org.json.JSONObject

object DBManager {

    /**
     * 初始化数据表
     */
    @JvmStatic
    fun initializeDatabase() {
        // A throw from either city seed is logged and swallowed so the background seeding still
        // starts; if the first one throws, the menu city seed is skipped.
        try {
            ChinaCityInitialize.initializeTable()
            MenuCityInitialize.initializeTable()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
        // Runs off the calling thread, so these tables may still be empty when initializeDatabase
        // returns.
        runInThread {
            MgrDailyYiJi.initializeDailyYiJI()
            MgrHourYiJi.initializeHourYiJI()
            MgrFestival.initializeFestival()
        }
    }

    //——————————————————————————————————————————————————
    // 每日宜忌相关方法
    //——————————————————————————————————————————————————
    fun getDailyYiJiVersion(): String? = TableVersion.getTableVersion("daily_suit_avoid")
    fun updateDailyYiJi(json: JSONObject) = MgrDailyYiJi.updateDailyYiJi(json)

    //——————————————————————————————————————————————————
    // 每时辰宜忌相关方法
    //——————————————————————————————————————————————————
    fun getHourYiJiVersion(): String? = TableVersion.getTableVersion("hour_suit_avoid")
    fun updateHourYiJi(json: JSONObject) = MgrHourYiJi.updateHourYiJi(json)

    //——————————————————————————————————————————————————
    // 节假日数据相关方法
    //——————————————————————————————————————————————————
    fun getHolidayVersion(): String? = TableVersion.getTableVersion("holiday")
    fun updateHolidayData(json: JSONObject) = MgrHoliday.updateHolidayData(json)

    //——————————————————————————————————————————————————
    // 节日相关方法
    //——————————————————————————————————————————————————
    fun getFestivalFixationVersion(): String? = MgrFestival.getFestivalFixationVersion()
    fun getFestivalExtraVersion(): String? = MgrFestival.getFestivalExtraVersion()
    fun updateFestivalFixation(json: JSONObject) = MgrFestival.updateFestivalFixation(json)
    fun updateFestivalExtra(json: JSONObject) = MgrFestival.updateFestivalExtra(json)
}

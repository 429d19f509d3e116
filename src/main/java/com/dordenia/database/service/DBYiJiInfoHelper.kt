/*
 * Single-row lookups of daily and hourly YiJi records by month and day from CalendarDatabase,
 * returning whatever the DAO yields, which may be null.
 */
package com.dordenia.database.service

import com.dordenia.database.core.model.DailyYiJi
import com.dordenia.database.core.model.HourYiJi
import com.dordenia.database.core.room.CalendarDatabase

object DBYiJiInfoHelper {

    fun queryDailyYiJi(month: Int, day: Int): DailyYiJi? {
        return CalendarDatabase.getInstance().dailyYiJiDao.query(month, day)
    }

    fun queryHourYiJi(month: Int, day: Int): HourYiJi? {
        return CalendarDatabase.getInstance().hourYiJiDao.query(month, day)
    }
}

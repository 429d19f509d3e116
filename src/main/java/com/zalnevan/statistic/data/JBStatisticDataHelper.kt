/*
 * Wraps the DAO so that callers never see database errors: every method catches any Throwable, so
 * a failure shows up only as false, null or a silent no-op. Methods taking nullable input return
 * early on null without touching the database. The DAO is fetched from the database singleton on
 * every access.
 */
package com.zalnevan.statistic.data

import com.zalnevan.statistic.event.JBStatisticEvent
import com.zalnevan.statistic.utils.JBStatDateManager
import java.util.Calendar

internal object JBStatisticDataHelper {
    private val jbStatisticDao: JBStatisticDataDao
        get() = JBStatisticDatabase.getInstance().getJBStatisticDao()

    fun exists(eventId: String?): Boolean {
        // Empty ids also count as absent, without a query.
        if (eventId.isNullOrEmpty()) {
            return false
        }
        return try {
            jbStatisticDao.exists(eventId) != null
        } catch (t: Throwable) {
            false
        }
    }

    fun insertEvent(event: JBStatisticEvent?) {
        if (event == null) {
            return
        }
        try {
            jbStatisticDao.insert(event)
        } catch (t: Throwable) {
        }
    }

    fun insertEvent(events: List<JBStatisticEvent?>?) {
        if (events.isNullOrEmpty()) {
            return
        }
        try {
            jbStatisticDao.insert(events)
        } catch (t: Throwable) {
        }
    }

    fun deleteEvent(event: JBStatisticEvent?) {
        if (event == null) {
            return
        }
        try {
            jbStatisticDao.delete(event)
        } catch (t: Throwable) {
        }
    }

    fun deleteEvent(eventId: String?) {
        if (eventId == null) return
        try {
            jbStatisticDao.delete(eventId)
        } catch (t: Throwable) {
        }
    }

    /**
     * endTime is one day after JBStatDateManager's day-cleared value for now, and startTime is
     * seven days before endTime: if the cleared value is the start of the 10th, events from the
     * start of the 4th up to, but not including, the start of the 11th are returned.
     */
    fun queryAllEventInLatest(now: Calendar): List<JBStatisticEvent?>? {
        val dayEnd: Calendar = JBStatDateManager.getClearDayCalendar(now.timeInMillis)
        dayEnd.add(Calendar.DATE, 1)
        val endTime = dayEnd.timeInMillis
        dayEnd.add(Calendar.DATE, -7)
        val startTime = dayEnd.timeInMillis
        try {
            return jbStatisticDao.queryAllEventBetween(startTime, endTime)
        } catch (t: Throwable) {
        }
        return null
    }

    fun clearEventBeforeDate(beDate: Calendar) {
        try {
            jbStatisticDao.clearAllEventBeforeTime(beDate.getTimeInMillis())
        } catch (t: Throwable) {
        }
    }
}

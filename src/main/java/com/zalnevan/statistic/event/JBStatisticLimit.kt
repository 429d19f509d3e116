/*
 * Decides whether an event may be reported, and throttles only events of the active type. An
 * active event is dropped if one was accepted in the last ten seconds of this process, or if 50
 * have already been counted today. The daily count and its record time live in SPManager, but the
 * ten-second timestamp is kept only in memory. Null events and all other types always pass.
 */
package com.zalnevan.statistic.event

import com.zalnevan.statistic.utils.JBStatDateManager
import com.dordenia.common.storage.SPManager
import kotlin.math.abs

object JBStatisticLimit {

    private const val SP_ACTIVE_EVENT_COUNT_KEY = "sp_active_event_count_key"
    private const val SP_ACTIVE_RECORD_TIME_KEY = "sp_active_record_time_key"

    private const val ACTIVE_EVENT_MAX_COUNT_IN_DAY = 50
    private const val REPORT_ACTIVE_INTERVAL_TIME = 10 * 1000L

    /**
     * Starts at 0, so the first active event after the process starts always passes the ten-second
     * check.
     */
    private var mLastReportActiveEventTime: Long = 0

    private fun isActiveEventTouchMaxThisDay(): Pair<Boolean, Int> {
        val recordTime = SPManager.getLong(SP_ACTIVE_RECORD_TIME_KEY, 0)
        val todayTime = System.currentTimeMillis()
        val isSameDay = JBStatDateManager.isSameDay(recordTime, todayTime)
        // A new day resets the stored count to zero, and that write also sets the record time to
        // now.
        if (!isSameDay) {
            setActiveEventCountInDay(0)
            return Pair(false, 0)
        }

        val storeCount = SPManager.getInt(SP_ACTIVE_EVENT_COUNT_KEY, 0)
        // For example, a stored count of 50 gives true and the event is dropped; 49 lets it
        // through.
        return Pair(storeCount >= ACTIVE_EVENT_MAX_COUNT_IN_DAY, storeCount)
    }

    private fun setActiveEventCountInDay(count: Int) {
        SPManager.putInt(SP_ACTIVE_EVENT_COUNT_KEY, count)
        // Every write also stamps the record time, so the next sameness check compares against the
        // last counted event.
        SPManager.putLong(SP_ACTIVE_RECORD_TIME_KEY, System.currentTimeMillis())
    }

    /**
     * 事件上报频率限制
     * - 活跃登陆事件: 同一天内声明周期内，10秒内只上报一次，24小时只上报最多50次
     */
    fun shouldContinue(event: JBStatisticEvent?): Boolean {
        if (event == null) {
            return true
        }
        // 过滤活跃事件的上报次数
        if (event.type == JBStatisticEvent.EVENT_TYPE_ACTIVE) {
            val activePair = isActiveEventTouchMaxThisDay()
            val isTouchMaxCountToday = activePair.first
            val storeCount = activePair.second

            if (isTouchMaxCountToday) {
                return false
            }

            val currentTime = System.currentTimeMillis()
            val betweenActiveTime = currentTime - mLastReportActiveEventTime
            // Because of abs, a clock that moves back by more than ten seconds also passes. For
            // example, a last report at 1000 ms and now at 8000 ms gives 7000, which is not above
            // 10000, so the event is rejected.
            if (abs(betweenActiveTime) > REPORT_ACTIVE_INTERVAL_TIME) {
                mLastReportActiveEventTime = currentTime
                // Only accepted events raise the count; rejected ones change neither the counter
                // nor the timestamp.
                setActiveEventCountInDay(storeCount + 1)
            } else {
                return false
            }
        }

        return true
    }

}

/*
 * On each activity resume, records a first-seen time if none is stored. Once per calendar day, it
 * then reports a retention event named after the number of days since that time. The install time
 * and the last reported day are both kept in SPManager. Events go through JBStatisticConst to
 * JBReportManager.
 */
package com.zalnevan.statistic.event

import com.zalnevan.statistic.report.JBReportManager
import com.zalnevan.statistic.utils.JBStatDateManager
import com.dordenia.common.storage.SPManager

object JBStatisticReten {

    private const val SP_APP_INSTALL_SETTIME = "sp_app_install_settime"
    private const val SP_APP_RETENTI_SETTIME = "sp_app_retenti_settime"

    private fun getRetentionDay(): Long {
        val installTime = SPManager.getLong(SP_APP_INSTALL_SETTIME, 0)
        val now = System.currentTimeMillis()
        // No stored install time gives 0, and day 0 maps to no event.
        if (installTime <= 0) return 0
        return JBStatDateManager.getDiffDaysCount(installTime, now)
    }

    private fun getRetentionEventName(): String? {
        val retentionDay = getRetentionDay()
        // For example, 3 days gives retention_3d, while 10 or 20 days give null and nothing is
        // reported.
        return when {
            retentionDay == 1L -> "next_day_open"
            retentionDay in 2L..7L -> "retention_${retentionDay}d"
            retentionDay == 14L -> "retention_14d"
            retentionDay == 30L -> "retention_30d"
            else -> null
        }
    }

    private fun setRetentionDay() {
        val key = SP_APP_INSTALL_SETTIME
        val installTime = SPManager.getLong(key, 0)
        // Only the first call stores a time, so later resumes keep the original first-seen time.
        if (installTime <= 0) {
            SPManager.putLong(key, System.currentTimeMillis())
        }
    }

    fun onActivityResume() {
        // 初始化 APP的启动日期
        setRetentionDay()
        // 判断每日是否登陆过
        val spKeyDailyOpen = SP_APP_RETENTI_SETTIME
        val retentionRecordTime = SPManager.getLong(spKeyDailyOpen, 0)
        val todayTime = System.currentTimeMillis()
        val isSameDay = JBStatDateManager.isSameDay(retentionRecordTime, todayTime)
        if (!isSameDay) {
            // The day is marked before the name check, so a day with no matching name is used up
            // and not retried on later resumes.
            SPManager.putLong(spKeyDailyOpen, System.currentTimeMillis())
            val reportEventName = getRetentionEventName()
            if (!reportEventName.isNullOrEmpty()) {
                val event = JBStatisticConst.generateRetentionStatEvent(reportEventName)
                JBReportManager.startReportEvent(event)
            }
        }
    }

}

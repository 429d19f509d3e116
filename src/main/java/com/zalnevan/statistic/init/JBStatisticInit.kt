/*
 * Connects statistics to the app. initialize registers this object for activity callbacks, deletes
 * stored events older than seven days and starts the report service. Each time an activity
 * resumes, an active event is queued on the main thread and the log auto-upload check runs.
 */
package com.zalnevan.statistic.init

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.zalnevan.statistic.data.JBStatisticDataHelper
import com.zalnevan.statistic.event.JBStatisticConst
import com.zalnevan.statistic.event.JBStatisticReten
import com.zalnevan.statistic.logud.WKLoggerAutoUploadMgr
import com.zalnevan.statistic.report.JBReportManager
import com.zalnevan.statistic.utils.JBStatDateManager
import java.util.Calendar

object JBStatisticInit : JBLifecycleCb() {

    /**
     * The Handler is created lazily on first use and is always bound to the main looper.
     */
    private val mStatHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 激活事件，每次Activity回到前台时上报此统计
     */
    private val mActiveEventRunnable = Runnable {
        val current = System.currentTimeMillis()
        val event = JBStatisticConst.generateActiveStatEvent(current)
        JBReportManager.startReportEvent(event)
        JBStatisticReten.onActivityResume()
    }

    /**
     * 清除7日前的数据
     */
    private fun clearOutDateData() {
        // 获取7天前的日期
        val clearCalendar = JBStatDateManager.getClearDayCalendar(System.currentTimeMillis())
        // The day from getClearDayCalendar is moved back seven days, and stored events before that
        // day are cleared.
        clearCalendar.add(Calendar.DAY_OF_MONTH, -7)
        JBStatisticDataHelper.clearEventBeforeDate(clearCalendar)
    }

    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        // 清除过期7天前的数据
        clearOutDateData()
        // 启动上报服务
        JBReportManager.startReportService()
    }

    override fun onActivityResumed(activity: Activity) {
        // 上报激活事件
        mStatHandler.post(mActiveEventRunnable)

        // 每次Activity回到前台时触发日志自动上传的检查
        WKLoggerAutoUploadMgr.onActivityResumeTrigger()
    }

}

/*
 * Gates and schedules the resident notification. A stored flag, default on, and the system
 * notification permission must both allow it before ResidentNotification is built. Cancelling
 * removes the notification and the refresh alarm, and refreshAndAlarmSet updates the notification,
 * then widgets, then schedules the next alarm. It also records when the notification tip dialog
 * last showed, so callers can limit it to once per calendar day.
 */
package com.selbera.antweather.module.notify

import android.content.Context
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.common.storage.SPManager

object ResidentNotifyMgr {

    /**
     * The same id is used to post, cancel and build the notification's pending intent, so these
     * must stay equal.
     */
    const val RESIDENT_NOTIFICATION_ID = 20201203

    private const val SP_RESIDENT_SETTING_KEY = "sp_resident_notification_setting_key"
    private const val SP_NOTIFICATION_TIP_DIALOG_SHOW_KEY = "sp_notification_tip_dialog_show_key"

    /**
     * 显示常驻通知栏
     * @param forceRefresh 为true时跳过缓存过期检查，不请求天气
     */
    fun showResidentNotification(context: Context?, forceRefresh: Boolean = false) {
        context ?: return
        if (!isResidentNotificationEnable()) {
            // 常驻通知栏未开启
            return
        }
        // 通知栏权限判断
        val isCanNotify = NotificationHelper.systemNotificationEnable(context)
        if (isCanNotify) {
            // 已授予通知权限
            ResidentNotification().refreshAndShow(forceRefresh)
        }
    }

    fun cancelResidentNotification(context: Context?) {
        context ?: return
        NotificationHelper.cancelNotification(context, RESIDENT_NOTIFICATION_ID)
        // Cancelling the alarm stops later refreshes from posting the notification again.
        NotifyAlarmManager.cancelNotifyAlarm(context)
    }

    /**
     * 更新通知栏和启动定时刷新
     */
    fun refreshAndAlarmSet(context: Context?) {
        context ?: return
        // The steps run in order inside one try. If one throws, later steps are skipped; for
        // example, a widget failure means no next alarm is set.
        try {
            // 1. 更新通知栏
            showResidentNotification(context)
            // 2. 更新widget布局
            WidgetManager.refreshAllWidget(context)
            // 3. 启动下一次alarm任务
            NotifyAlarmManager.startNotifyAlarm(context)
        } catch (throwable: Throwable) {
        }
    }

    fun isResidentNotificationEnable(): Boolean {
        // Defaults to enabled when the user has never changed the setting.
        return SPManager.getBoolean(SP_RESIDENT_SETTING_KEY, true)
    }

    fun setResidentNotificationEnable(enable: Boolean) {
        SPManager.putBoolean(SP_RESIDENT_SETTING_KEY, enable)
    }

    fun shouldNotificationTipDialogShow(): Boolean {
        // If the dialog was never shown, lastTime is 0, which is never the same day as now, so
        // this returns true.
        val lastTime = SPManager.getLong(SP_NOTIFICATION_TIP_DIALOG_SHOW_KEY, 0)
        return !DateManager.isSameDay(lastTime, System.currentTimeMillis())
    }

    fun setNotificationTipDialogShowTime() {
        SPManager.putLong(SP_NOTIFICATION_TIP_DIALOG_SHOW_KEY, System.currentTimeMillis())
    }
}

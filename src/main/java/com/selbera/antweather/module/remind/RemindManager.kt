/*
 * Keeps the morning and evening reminder times as epoch milliseconds in SPManager and turns them
 * back into HH:mm labels, using fixed defaults until a time has been saved. It also picks the menu
 * city that drives the reminder. The chosen city is flagged, any earlier flag is cleared, and the
 * record is saved. Then the resident notification is redrawn and the city with its times is sent
 * to the push server.
 */
package com.selbera.antweather.module.remind

import com.selbera.antweather.module.notify.ResidentNotifyMgr
import com.selbera.antweather.module.push.PushManager
import com.dordenia.common.CommonManager
import com.dordenia.common.storage.SPManager
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object RemindManager {

    private const val REMINDER_TIME_AM_KEY = "sp_reminder_time_am_key"
    private const val REMINDER_TIME_PM_KEY = "sp_reminder_time_pm_key"

    private const val REMINDER_TIME_AM_DEFAULT = "07:30"
    private const val REMINDER_TIME_PM_DEFAULT = "17:30"

    fun getRemindTimeAmString(): String {
        val t = SPManager.getLong(REMINDER_TIME_AM_KEY, -1L)
        // -1 means no time has been saved yet. Only the hour and minute of a stored instant are
        // shown, so a value saved at 06:45 on any day reads back as "06:45".
        if (t == -1L) {
            return REMINDER_TIME_AM_DEFAULT
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = t
        // Formatting uses the device's default time zone and locale, so the label follows local
        // wall-clock time.
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)
    }

    fun setRemindAmTime(t:Long) {
        SPManager.putLong(REMINDER_TIME_AM_KEY, t)
    }

    fun getRemindAmTime(): Long {
        return SPManager.getLong(REMINDER_TIME_AM_KEY, -1L)
    }

    fun getRemindTimePmString(): String {
        val t = SPManager.getLong(REMINDER_TIME_PM_KEY, -1L)
        if (t == -1L) {
            return REMINDER_TIME_PM_DEFAULT
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = t
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)
    }

    fun setRemindPmTime(t:Long) {
        SPManager.putLong(REMINDER_TIME_PM_KEY, t)
    }

    fun getRemindPmTime(): Long {
        return SPManager.getLong(REMINDER_TIME_PM_KEY, -1L)
    }


    /**
     * 常驻通知栏提醒城市设置
     */
    fun getReminderCity(): DBMenuCity? {
        return MenuCityService.queryReminderCity()
    }

    fun updateRemindCity(city: DBMenuCity?) {
        // A null city is ignored, and the current reminder city and notification stay as they are.
        city ?: return
        city.reminder = true
        // The old flag is cleared before the update, so this city's flag, set just above, is
        // written after the reset.
        MenuCityService.clearReminderCity()
        MenuCityService.update(city)
        ResidentNotifyMgr.showResidentNotification(CommonManager.getBaseContext())
        PushManager.syncPushCityAndTimeToServer(city)
    }

}

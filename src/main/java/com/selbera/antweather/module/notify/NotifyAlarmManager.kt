/*
 * Schedules the two repeating wake-up alarms behind the resident weather notification: an hourly
 * refresh at a random minute and second, and a daily alarm at hour 18. Both are broadcast
 * PendingIntents aimed at NotificationReceiver. They are rebuilt on demand from
 * CommonManager.baseContext with FLAG_UPDATE_CURRENT, so repeated calls address the same system
 * alarm. startNotifyAlarm cancels each alarm before setting it again, and NotificationReceiver
 * calls it on every firing.
 */
package com.selbera.antweather.module.notify

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.selbera.antweather.common.date.DateManager
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.runSafety
import java.util.Calendar
import java.util.TimeZone
import kotlin.random.Random

object NotifyAlarmManager {

    /**
     * Both request codes hold the same value. The two pending intents stay distinct because their
     * actions differ, and Android compares actions when matching pending intents.
     */
    private const val NOTIFY_REFRESH_ALARM_ID = 20201204

    /*时间更迭提醒事件定义标识*/
    private const val NOTIFY_CHANGEH_ALARM_ID = 20201204

    private fun getNotifyAlarmPendingIntent(): PendingIntent {
        val notifyIntent = Intent(CommonManager.baseContext, NotificationReceiver::class.java)
        notifyIntent.action = NotificationReceiver.ACTION_NOTIFY_ALARM_EVENT
        return PendingIntent.getBroadcast(
            CommonManager.baseContext,
                    NOTIFY_REFRESH_ALARM_ID,
                    notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun getNotifyChangeHPendingIntent(): PendingIntent {
        val changeHIntent = Intent(CommonManager.baseContext, NotificationReceiver::class.java)
        changeHIntent.action = NotificationReceiver.ACTION_NOTIFY_HOURC_EVENT
        return PendingIntent.getBroadcast(
            CommonManager.baseContext,
                    NOTIFY_CHANGEH_ALARM_ID,
                    changeHIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Cancels the hourly refresh alarm only; the hour-18 alarm set by startNotifyAlarm is left in
     * place.
     */
    fun cancelNotifyAlarm(context: Context?) {
        runSafety {
            if (null == context) {
                return
            }
            val alarmManager = getAlarmManager(context)
            if (null != alarmManager) {
                cancelCurrentAlarm(alarmManager, getNotifyAlarmPendingIntent())
            }
        }
    }

    fun startNotifyAlarm(context: Context?) {
        runSafety {
            if (null == context) {
                return
            }
            val alarmManager = getAlarmManager(context)
            if (null != alarmManager) {
                val pendingIntent = getNotifyAlarmPendingIntent()
                cancelCurrentAlarm(alarmManager, pendingIntent)
                val now = System.currentTimeMillis()
                // The trigger is built in GMT+8 from the current hour, with a minute and second
                // drawn from a Random seeded by now, then pushed forward one hour at a time until
                // it lies in the future. For example, at 10:40 a draw of 25 minutes gives 10:25,
                // which has passed, so the first firing is at 11:25 and then every hour.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
                val random = Random(now)
                calendar.set(Calendar.MINUTE, random.nextInt(0, 60))
                calendar.set(Calendar.SECOND, random.nextInt(0, 60))
                calendar.set(Calendar.MILLISECOND, 0)
                while (now > (calendar.timeInMillis)) {
                    calendar.add(Calendar.HOUR_OF_DAY, 1)
                }
                startRepeatAlarm(alarmManager, calendar.timeInMillis, pendingIntent, 1000 * 60 * 60L)
                //处理每日的天气时间更迭
                val hPendingIntent = getNotifyChangeHPendingIntent()
                cancelCurrentAlarm(alarmManager, hPendingIntent)
                // The daily alarm uses hour 18 of the calendar that getClearCalendar returns. At
                // or after that moment it moves to the next day, then repeats every 24 hours.
                val changeCalendar = DateManager.getClearCalendar(System.currentTimeMillis())
                changeCalendar.set(Calendar.HOUR_OF_DAY, 18)
                if (now >= changeCalendar.timeInMillis) {
                    changeCalendar.add(Calendar.DAY_OF_YEAR, 1)
                }
                startRepeatAlarm(alarmManager, changeCalendar.timeInMillis, hPendingIntent, 1000 * 60 * 60 * 24L)
            }
        }
    }

    private fun cancelCurrentAlarm(alarmManager: AlarmManager?, pendingIntent: PendingIntent?) {
        if (null != alarmManager && null != pendingIntent) {
            alarmManager.cancel(pendingIntent)
        }
    }

    private fun getAlarmManager(context: Context?): AlarmManager? {
        return context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
    }

    private fun startRepeatAlarm(alarmManager: AlarmManager?, triggerAtMillis: Long,
                                 pendingIntent: PendingIntent?, repeat: Long) {
        if (null == alarmManager || null == pendingIntent) {
            return
        }
        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm fires.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, repeat, pendingIntent)
    }
}

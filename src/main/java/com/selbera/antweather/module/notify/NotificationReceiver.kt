/*
 * Handles the broadcasts from the notification alarms and from taps on the notification, routing
 * each by its action string to one handler. The two alarm actions redraw the resident notification
 * and then call NotifyAlarmManager.startNotifyAlarm, which re-arms both alarms, so each firing
 * schedules the next. A tap records a statistics event and opens the app.
 */
package com.selbera.antweather.module.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selbera.antweather.entry.SplashActivity
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.runSafety

class NotificationReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_NOTIFY_ALARM_EVENT: String = "action_notify_alarm_event"
        const val ACTION_NOTIFY_CLICK_EVENT: String = "action_notify_click_event"
        const val ACTION_NOTIFY_HOURC_EVENT: String = "action_notify_hourc_event"
    }

    private fun onNotifyAlarmEventAction(context: Context?, intent: Intent?) {
        runSafety {
            if (null == context || null == intent) {
                return
            }
            // The notification is redrawn first, then all widgets, then startNotifyAlarm cancels
            // and re-sets both alarms, drawing a new random minute and second for the next hourly
            // firing.
            ResidentNotifyMgr.showResidentNotification(context)
            WidgetManager.refreshAllWidget(context)
            NotifyAlarmManager.startNotifyAlarm(context)
        }
    }

    private fun onNotifyClickEventAction(context: Context?, intent: Intent?) {
        if (null == context || null == intent) {
            return
        }

        StatisticsManager.onEvent("cztzl_dj")

        // If HomePageActivity is already running the tap goes straight to it; otherwise the splash
        // screen starts. Both get the same origin string.
        if (AppUtils.isActivityRunning(context, HomePageActivity::class.java)) {
            HomePageActivity.startActivity(context, "start_origin_value_notification")
        } else {
            SplashActivity.startSplashActivity(context, "start_origin_value_notification")
        }
    }

    private fun onNotifyHourcEventAction(context: Context?, intent: Intent?) {
        runSafety {
            if (null == context || null == intent) {
                return
            }
            // Same path as the alarm action, but it passes true, leaves widgets alone, and then
            // re-arms both alarms.
            ResidentNotifyMgr.showResidentNotification(context, true)
            NotifyAlarmManager.startNotifyAlarm(context)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == context) {
            return
        }
        // Null or empty actions are dropped here, and actions matching none of the three constants
        // fall through the when and do nothing.
        if (intent?.action.isNullOrEmpty()) {
            return
        }
        if (CommonManager.isDebugMode()) {
            Trace.d("NotificationReceiver", "action=${intent?.action}")
        }
        when (intent?.action) {
            ACTION_NOTIFY_ALARM_EVENT -> onNotifyAlarmEventAction(context, intent)
            ACTION_NOTIFY_CLICK_EVENT -> onNotifyClickEventAction(context, intent)
            ACTION_NOTIFY_HOURC_EVENT -> onNotifyHourcEventAction(context, intent)
        }
    }


}

/*
 * Handles taps on the home-screen widget: every recognized widget click action is routed by an
 * integer click-type extra rather than by the action itself. The click type picks one outcome:
 * opening this app through openApp, queueing a forced widget refresh in AppWidgetService, opening
 * the system alarm list with a toast of the current time as fallback, or trying a chain of
 * calendar apps and intents in turn. Each target is attempted inside try/catch, so a missing app
 * or activity falls through to the next option instead of crashing the receiver.
 */
package com.selbera.antweather.module.widget.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.AlarmClock
import android.provider.CalendarContract
import com.selbera.antweather.entry.SplashActivity
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.module.widget.service.AppWidgetService
import lib.core.common.CommonConfig
import lib.core.common.log.LogUtils
import lib.core.common.utils.AppUtils
import lib.core.common.utils.ToastUtils
import lib.weather.app.base.time.TimeUtils
import lib.weather.app.home.place.PlaceAction
import lib.weather.app.module.widget.WidgetManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AppWidgetReceiver : BroadcastReceiver() {

    /**
     * A null context or intent, or an empty action, ends processing silently; actions outside the
     * six widget click actions are logged but otherwise ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }

        var action = intent.action
        if (action.isNullOrEmpty()) {
            return
        }
        LogUtils.log("AppWidgetReceiver", "onReceive action=${intent.action}")
        when (action) {
            "action_widget_click_to_drawer",
            "action_widget_click_to_alarm",
            "action_widget_click_to_refresh",
            "action_widget_click_to_city",
            "action_widget_click_to_date",
            "action_widget_click_to_main" -> {
                // A missing click-type extra defaults to 3001, which opens the app, so an intent
                // with a known action but no type still does something.
                val clickType = intent.getIntExtra(
                    "extra_widget_click_type_key",
                    3001
                )
                // 点击位置id
                val cityId = intent.getStringExtra("extra_widget_cityid_key")
                when (clickType) {
                    3001 -> openApp(context)
                    3006 -> {
                        // Refresh is queued only if WidgetManager reports a placed widget; the
                        // arguments false/true make the service take its forced path, which checks
                        // the network first. Any failure is swallowed, with a stack trace only in
                        // debug builds.
                        val applicationContext = CommonConfig.application.applicationContext
                        try {
                            if (WidgetManager.hasWidget(applicationContext)) {
                                AppWidgetService.enqueueRefresh(
                                    applicationContext,
                                    false,
                                    true
                                )
                            }
                        } catch (throwable: Throwable) {
                            if (CommonConfig.isDebug) {
                                throwable.printStackTrace()
                            }
                        }
                    }
                    3002 -> {
                        //0.闹钟
                        var openSuccess = false
                        try {
                            //0.1 系统AlarmClock
                            val intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
                            // Starting an activity from a non-Activity context such as a
                            // receiver's needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity
                            // throws.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // If no app handles ACTION_SHOW_ALARMS, startActivity throws
                            // ActivityNotFoundException, which lands in the catch and triggers the
                            // toast fallback.
                            context.startActivity(intent)
                            openSuccess = true
                        } catch (throwable: Throwable) {
                            openSuccess = false
                        }
                        if (!openSuccess) {
                            //0.2 兜底Toast
                            var clockDesc: String? = null
                            try {
                                val currentCalendar = Calendar.getInstance()
                                // The pattern follows the device clock setting; in 12-hour mode a
                                // morning/afternoon prefix is added, so 14:05:09 becomes the
                                // afternoon tag followed by 2点5分9秒, while 24-hour mode gives
                                // 14点5分9秒 with no prefix.
                                clockDesc = if (TimeUtils.is24HourFormat(context)) {
                                    SimpleDateFormat(
                                        "H点m分s秒",
                                        Locale.getDefault()
                                    ).format(currentCalendar.time)
                                } else {
                                    var descTag = "上午";
                                    val hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
                                    if (hour >= 0 && hour <= 12) {
                                        descTag = "上午"
                                    } else {
                                        descTag = "下午"
                                    }
                                    "${descTag}" + SimpleDateFormat(
                                        "h点m分s秒",
                                        Locale.getDefault()
                                    ).format(currentCalendar.time)
                                }

                            } catch (exception: Throwable) {
                                if (CommonConfig.isDebug) {
                                    exception.printStackTrace()
                                }
                            }
                            // If formatting threw, clockDesc is still null and is passed to the
                            // toast as null.
                            ToastUtils.show(text = clockDesc)
                        }
                    }
                    // Calendar targets are tried in a fixed order, each only if the previous ones
                    // failed: two known package names, the stock Android calendar's LaunchActivity
                    // by explicit component, a vendor calendar's launch intent, a CalendarContract
                    // time view, and finally this app's own launcher.
                    3003 -> {
                        //1.日历
                        var openSuccess = false
                        //1.1 已安装的日历应用
                        if (AppUtils.isAppInstalled(context, "zalnevan.calendar")) {
                            // The result of launchApp isn't checked; success is assumed once the
                            // package is reported as installed.
                            AppUtils.launchApp(context, "zalnevan.calendar")
                            openSuccess = true
                        } else if (AppUtils.isAppInstalled(context, "com.zalnevan.calendar")) {
                            AppUtils.launchApp(context, "com.zalnevan.calendar")
                            openSuccess = true
                        }
                        //1.2 系统
                        if (!openSuccess) {
                            try {
                                //1.2.1 系统日历
                                val component = ComponentName(
                                    "com.android.calendar",
                                    "com.android.calendar.LaunchActivity"
                                );
                                val intent = Intent();
                                intent.component = component;
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                // An explicit component that isn't present throws here, and the
                                // empty catch leaves openSuccess false so the next fallback runs.
                                context.startActivity(intent);
                                openSuccess = true
                            } catch (throwable: Throwable) {
                            }
                            //1.2.2 VIVO系统日历
                            if (!openSuccess) {
                                try {
                                    val packageManager: PackageManager? = context.getPackageManager()
                                    if (packageManager != null) {
                                        val intentVivo = packageManager.getLaunchIntentForPackage("com.bbk.calendar")
                                        if (intentVivo != null) {
                                            context.startActivity(intentVivo)
                                            // This return leaves onReceive entirely, since nothing
                                            // else follows this branch.
                                            return
                                        }
                                    }


                                    val uriBuilder = CalendarContract.CONTENT_URI.buildUpon()
                                    uriBuilder.appendPath("time")
                                    ContentUris.appendId(uriBuilder, System.currentTimeMillis())
                                    val intent = Intent(Intent.ACTION_VIEW).setData(uriBuilder.build())
                                    val resolveInfoList  = context.getPackageManager()?.queryIntentActivities(intent, PackageManager.MATCH_ALL);
                                    // The view intent is started only when MATCH_ALL finds at
                                    // least one activity and resolveActivity also picks one, so
                                    // startActivity is not reached without a handler.
                                    if (resolveInfoList != null && !resolveInfoList.isEmpty()
                                        && intent.resolveActivity(context.getPackageManager()) != null) {
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                                        context.startActivity(intent);
                                        openSuccess = true
                                        return
                                    }
                                    // Last resort: launches this app by its own package name.
                                    AppUtils.launchApp(context, context.packageName)
                                } catch (throwable: Throwable) {
                                    // Any exception in the vendor, URI or self-launch steps shows
                                    // a toast asking the user to install a calendar app.
                                    ToastUtils.show("请安装蜻蜓万年历")
                                }
                            }
                        }
                    }
                    // Types 3004, 3005 and any unlisted value behave exactly like 3001.
                    3004 -> {
                        openApp(context)
                    }
                    3005 -> {
                        openApp(context)
                    }
                    else -> {
                        openApp(context)
                    }
                }
            }
        }
    }

    /**
     * Goes straight to HomePageActivity only when it is already alive and PlaceAction.placeList
     * has at least one place; otherwise, including a live home page with no places, it starts from
     * SplashActivity. Both receive the same widget origin string.
     */
    fun openApp(context: Context) {
        if (AppUtils.isActivityAlive(context, HomePageActivity::class.java)) {
            if (PlaceAction.placeList.isNotEmpty()) {
                HomePageActivity.open(context, "start_origin_value_widget")
                return
            }
        }

        SplashActivity.open(context, "start_origin_value_widget")
    }

}

/*
 * Routes launches from home-screen widgets. onCreate passes the launching intent to
 * dealWithIntent, which closes this invisible activity at once. When the action-type extra is 1,
 * it checks the intent action and dispatches on a click-type extra. Otherwise it hands a widget
 * update to WidgetManager. Clicks open the system alarm (or toast the current time), a calendar, a
 * widget refresh, or the home or splash screen, and the activity keeps no state of its own.
 */
package com.selbera.antweather.module.dispatcher

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.utils.JbCalendarHelper
import com.selbera.antweather.entry.SplashActivity
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.module.widget.WidgetManager
import com.selbera.antweather.module.widget.service.LaunchSysAppHelper
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 桌面小部件点击等启动分发器
 */
class DispatcherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dealWithIntent(intent)
    }

    private fun dealWithIntent(intent: Intent?) {
        try {
            // finish() runs before anything else, so the activity closes even when the intent is
            // null or handling throws; the finish() in the catch repeats it.
            finish()
            if (intent == null) return
            // A missing action-type extra reads as -1, which, like any value other than 1, takes
            // the update path with the auto-request flag (false when absent).
            val widgetActionType = intent.getIntExtra("extra_widget_action_key", -1)
            val widgetRefresh = intent.getBooleanExtra("extra_widget_auto_request_key", false)
            if (widgetActionType == 1) {
                dealWithIntentAction(intent)
            } else {
                WidgetManager.dealWithWidgetUpdateAction(this, widgetRefresh)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

    }

    private fun dealWithIntentAction(intent: Intent?) {
        // Only the six listed widget click actions lead anywhere; any other action is dropped
        // without effect.
        if (intent == null || intent.action.isNullOrEmpty()) return
        when (intent.action) {
            "action_widget_click_to_drawer",
            "action_widget_click_to_alarm",
            "action_widget_click_to_refresh",
            "action_widget_click_to_city",
            "action_widget_click_to_date",
            "action_widget_click_to_main" -> dealWithWidgetClickAction(this, intent)
        }
    }


    private fun dealWithWidgetClickAction(context: Context?, intent: Intent?) {
        Trace.e("DispatcherActivity", "dealWithWidgetClickAction")
        if (context != null && intent != null) {
            // A missing click type defaults to 3001, which opens the main app just like 3004, 3005
            // and any unknown value.
            val clickType = intent.getIntExtra("extra_widget_click_type_key", 3001)
            val cityId = intent.getStringExtra("extra_widget_cityid_key")
            when (clickType) {
                3002 -> {
                    // When no system alarm app could be started, the current time is shown as a
                    // short toast instead.
                    if (!LaunchSysAppHelper.startSystemAlarm(context)) {
                        ToastUtils.showToastShort(getCurrentTimeToastString(context))
                    }
                }
                3003 -> {
                    startJBCalendar(context)
                }
                3004 -> {
                    startLaunchMainApp(context, cityId)
                }
                3006 -> {
                    // The refresh is given CommonManager.baseContext rather than the context
                    // passed in.
                    WidgetManager.refreshingWidget(CommonManager.baseContext)
                }
                3005 -> {
                    startLaunchMainApp(context, cityId)
                }

                3001 -> {
                    startLaunchMainApp(context, cityId)
                }
                else -> startLaunchMainApp(context, cityId)
            }
        }

    }

    private fun getCurrentTimeToastString(context: Context): String {
        val result = try {
            val c = Calendar.getInstance()
            if (DateManager.isCurrent24HourMode(context)) {
                // In 24-hour mode 14:05:09 is shown as 14点5分9秒.
                SimpleDateFormat("H点m分s秒", Locale.getDefault()).format(c.time)
            } else {
                // Because the range 0..12 includes 12, noon hours still get 上午; at 13:05:09 the
                // text is 下午1点5分9秒.
                val prefix = if (c.get(Calendar.HOUR_OF_DAY) in 0..12) "上午" else "下午"
                prefix + SimpleDateFormat("h点m分s秒", Locale.getDefault()).format(c.time)
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
        // Any formatting failure is logged and yields an empty string, so the toast then shows no
        // text.
        return result ?: ""

    }

    private fun startJBCalendar(context: Context) {
        // The system calendar is opened only when the JB calendar helper reports that it could not
        // start.
        if (!JbCalendarHelper.startJbCalendar(context)) {
            LaunchSysAppHelper.startSystemCalendar(context)
        }
    }

    private fun startLaunchMainApp(context: Context, cityId: String? = null) {
        // 如果首页已启动, 且已有城市数据, 则直接启动首页
        // 否则走Splash界面逻辑
        val mainActivityRunning = AppUtils.isActivityRunning(context, HomePageActivity::class.java)
        val canDirectStartMainAct = HomeCityDataManager.hasMenuData()
        if (mainActivityRunning && canDirectStartMainAct) {
            // Both the direct and the splash launch tag the start origin as
            // "start_origin_value_widget".
            HomePageActivity.startActivity(context, "start_origin_value_widget")
        } else {
            SplashActivity.startSplashActivity(context, "start_origin_value_widget")
        }
    }
}

/*
 * Decides when to ask the user to pin a home-screen widget, checks which of the three widget
 * providers have placed instances, and pushes the attention city's weather to them. Prompt state
 * is kept in SPManager as a last-request timestamp and a request counter, which
 * recordRequestPinAppWidgetTime updates and shouldRequestPinAppWidget reads. The refresh paths
 * read the attention city from MenuCityService, draw its cached weather through AppWidgetHelper,
 * and may then start a network request through CityWeatherDataManager. Most entry points run
 * inside runSafety, so an exception is logged and the call yields null, or false where a Boolean
 * is expected.
 */
package com.selbera.antweather.module.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.WeatherRequest
import com.selbera.antweather.module.widget.helper.AppWidgetHelper
import com.selbera.antweather.module.widget.provider.AppWidgetProvider1x1
import com.selbera.antweather.module.widget.provider.AppWidgetProvider4x1
import com.selbera.antweather.module.widget.provider.AppWidgetProvider4x2
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService

object WidgetManager {

    /**
     * Time of the most recent pin request or suppression, compared by calendar day in
     * shouldRequestPinAppWidget.
     */
    private const val SP_REQUEST_PIN_APP_WIDGET_LAST_TIME = "sp_request_pin_app_widget_last_time"
    /**
     * Number of pin requests recorded; shouldRequestPinAppWidget refuses once this reaches 1.
     */
    private const val SP_REQUEST_PIN_APP_WIDGET_TOTAL_TIMES = "sp_request_pin_app_widget_total_times"

    /**
     * Stamps the current time and adds one to the counter, so a single call stops
     * shouldRequestPinAppWidget from ever returning true again.
     */
    fun recordRequestPinAppWidgetTime() {
        SPManager.run {
            putLong(SP_REQUEST_PIN_APP_WIDGET_LAST_TIME, System.currentTimeMillis())
            var times = getInt(SP_REQUEST_PIN_APP_WIDGET_TOTAL_TIMES, 0)
            putInt(SP_REQUEST_PIN_APP_WIDGET_TOTAL_TIMES, times + 1)
        }
    }

    /**
     * 是否需要主动提示用户添加组件
     */
    fun shouldRequestPinAppWidget(): Boolean {
        // New or upgraded users are not prompted, and the time is stamped here as well, so a later
        // call on the same day is still stopped by the same-day check below.
        if(StartupManager.isNewOrUpgradeUser(true)) {
            SPManager.putLong(SP_REQUEST_PIN_APP_WIDGET_LAST_TIME, System.currentTimeMillis())
            return false
        }
        // A user who already has any of the three widgets placed is not prompted.
        if(WidgetManager.isWidgetEnable(CommonManager.baseContext)) {
            return false
        }
        val totalTimes = SPManager.getInt(SP_REQUEST_PIN_APP_WIDGET_TOTAL_TIMES, 0)
        if(totalTimes >= 1) {
            return false
        }
        val lastRequestTime = SPManager.getLong(SP_REQUEST_PIN_APP_WIDGET_LAST_TIME)
        // For example, a stamp from 09:00 and a check at 18:00 on the same day return false; the
        // first check on a later day can return true.
        if(DateManager.isSameDay(lastRequestTime, System.currentTimeMillis())) {
            return false
        }
        return true
    }

    /**
     * Does nothing unless at least one widget is placed; fetchNewData decides whether stale or
     * missing cache triggers a request.
     */
    fun refreshAllWidget(context: Context?, fetchNewData: Boolean = true) {
        context.runSafety {
            if(isWidgetEnable(context)) {
                dealWithWidgetUpdateAction(context!!, fetchNewData)
            }
        }
    }

    fun refreshingWidget(context: Context?) {
        context.runSafety {
            if(!isWidgetEnable(context)) return@runSafety
            // Offline, the widgets are redrawn from cache only and the user is told to reconnect
            // instead of starting a request.
            if(!NetworkUtils.isNetworkConnected(CommonManager.baseContext)) {
                dealWithWidgetUpdateAction(context!!, false)
                // Has its own runSafety, so a failing toast is logged and the return below still
                // runs.
                context.runSafety { ToastUtils.showToastShort("请连网后重试") }
                return@runSafety
            }
            dealWithWidgetRefreshAction(context!!)
        }
    }

    /**
     * A null city does nothing; otherwise clearAttentionCity runs before this city is flagged and
     * saved.
     */
    fun setAttentionCity(city: DBMenuCity?) {
        city?.runSafety {
            MenuCityService.run {
                clearAttentionCity()
                this@runSafety.attention = true
                update(this@runSafety)
            }
        }
    }

    /**
     * type selects the provider: 0 is 4x1, 1 is 4x2, 2 is 1x1, and any other value returns false.
     * Pinning needs API 26 or higher, so older versions return false.
     */
    fun requestPinAppWidget(context: Context?, type: Int = 0): Boolean {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if(context == null) return false
        return context.runSafety {
            val appWidgetManager = AppWidgetManager.getInstance(this)
            appWidgetManager ?: return@runSafety false
            if (!appWidgetManager.isRequestPinAppWidgetSupported) return@runSafety false

            var targetComponentName: ComponentName
            var targetProviderClass: Class<*>
            when(type) {
                0 -> {
                    targetComponentName = ComponentName(this, AppWidgetProvider4x1::class.java)
                    targetProviderClass = AppWidgetProvider4x1::class.java
                }

                1 -> {
                    targetComponentName = ComponentName(this, AppWidgetProvider4x2::class.java)
                    targetProviderClass = AppWidgetProvider4x2::class.java
                }

                2 -> {
                    targetComponentName = ComponentName(this, AppWidgetProvider1x1::class.java)
                    targetProviderClass = AppWidgetProvider1x1::class.java
                }

                else -> return@runSafety false
            }

            val targetIntent = Intent(this, targetProviderClass)
            val targetIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT
            // type is also the request code, so each provider gets its own PendingIntent rather
            // than overwriting another's.
            val targetPendingIntent = PendingIntent.getBroadcast(this, type, targetIntent, targetIntentFlag)

            // Returns the platform's answer for whether the request was sent; an exception yields
            // null, which becomes false.
            return@runSafety appWidgetManager.requestPinAppWidget(targetComponentName, Bundle(), targetPendingIntent)
        } ?: false
    }

    fun isWidget4x1Enable(context: Context?) : Boolean {
        if(context == null) return false
        return context.isWidgetEnableWithComponentName(
            ComponentName(context!!, AppWidgetProvider4x1::class.java)
        )
    }

    fun isWidget4x2Enable(context: Context?) : Boolean {
        if(context == null) return false
        return context.isWidgetEnableWithComponentName(
            ComponentName(context!!, AppWidgetProvider4x2::class.java)
        )
    }

    fun isWidget1x1Enable(context: Context?) : Boolean {
        if(context == null) return false
        return context.isWidgetEnableWithComponentName(
            ComponentName(context, AppWidgetProvider1x1::class.java)
        )
    }

    /**
     * True when any one of the three providers has at least one placed instance.
     */
    fun isWidgetEnable(context: Context?) : Boolean {
        return isWidget4x1Enable(context) || isWidget4x2Enable(context) || isWidget1x1Enable(context)
    }

    /**
     * A provider counts as enabled only when getAppWidgetIds returns a non-empty array; a null
     * manager or a thrown exception gives false.
     */
    private fun Context.isWidgetEnableWithComponentName(componentName: ComponentName) : Boolean {
        return runSafety {
            val appWidgetIds = AppWidgetManager.getInstance(this)?.getAppWidgetIds(componentName)
            return@runSafety appWidgetIds != null && appWidgetIds.isNotEmpty()
        } ?: false
    }

    /**
     * Runs block with this as receiver; whatever it throws is logged and gives null.
     */
    private inline fun <T, R> T.runSafety(block: T.() -> R): R? {
        // Catches Throwable, so Errors are logged and swallowed too; callers turn the null result
        // into a default with ?:.
        return try {
            block()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
    }

    private fun dealWithWidgetRefreshAction(context: Context) {
        val attentionCity = MenuCityService.queryAttentionCity()
        val attentionCityWeather = CityWeatherDataManager.getWeatherCache(attentionCity?.cityId)
        val isRequestingWeather = CityWeatherDataManager.isRequestingWeather(attentionCity?.cityId)
        // Returns early while a request for this city is in flight, so repeated refresh taps start
        // no duplicate request.
        if(isRequestingWeather) return
        // Draws the cached weather at once, then forces a new request for the attention city.
        AppWidgetHelper.refreshAllAppWidgets(context, attentionCity, attentionCityWeather, true)
        CityWeatherDataManager.startRequestCityWeather(WeatherRequest(attentionCity), true)
    }

    /**
     * Always redraws from cache first; a request follows only when fetchNewData is true and the
     * cache is missing or expired.
     */
    fun dealWithWidgetUpdateAction(context: Context, fetchNewData: Boolean) {
        val attentionCity = MenuCityService.queryAttentionCity()
        val attentionCityWeather = CityWeatherDataManager.getWeatherCache(attentionCity?.cityId)
        AppWidgetHelper.refreshAllAppWidgets(context, attentionCity, attentionCityWeather)
        if(!fetchNewData) return
        if(null == attentionCityWeather || CityWeatherDataManager.isCacheExpired(attentionCity?.cityId)) {
            CityWeatherDataManager.startRequestCityWeather(WeatherRequest(attentionCity))
        }
    }

}

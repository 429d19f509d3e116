/*
 * Runs widget refreshes as queued background work through JobIntentService. enqueueRefresh packs a
 * mode (2 when forced, 0 otherwise) and an auto-request flag into the intent; onHandleWork reads
 * them on a worker thread and picks refreshWidget or refreshWidgetWithRequest. Both paths read the
 * current city from the database, redraw the widget from cached weather, and then may start a
 * network fetch. The offline case posts a toast to the main thread through the handler.
 */
package com.selbera.antweather.module.widget.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.app.JobIntentService
import android.support.v4.app.SafeJobIntentService
import com.dordenia.database.core.room.AppDatabase
import lib.core.common.CommonConfig
import lib.core.common.utils.NetworkUtils
import lib.core.database.city.entity.CityEntity
import lib.weather.app.module.weather.WeatherDataAction
import lib.weather.app.module.weather.WeatherRequestCallback
import lib.weather.app.module.widget.update.AppWidgetAction
import java.lang.ref.SoftReference

/**
 * 描述：工作线程
 */
class AppWidgetService : SafeJobIntentService() {

    companion object {
        fun enqueueRefresh(context: Context?, autoRequest: Boolean, forceRefresh: Boolean) {
            if (context == null) {
                return
            }
            try {
                val intent = Intent(context, AppWidgetService::class.java)
                if (forceRefresh) {
                    intent.putExtra(
                        "extra_widget_action_key",
                        2
                    )
                } else {
                    intent.putExtra(
                        "extra_widget_action_key",
                        0
                    )
                }
                intent.putExtra(
                    "extra_widget_auto_request_key",
                    autoRequest
                )
                // All work shares job id 2000, as JobIntentService expects one id per service
                // class; errors while enqueuing are swallowed.
                JobIntentService.enqueueWork(context, AppWidgetService::class.java, 2000, intent)
            } catch (throwable: Throwable) {
                if (CommonConfig.isDebug) {
                    throwable.printStackTrace()
                }
            }
        }
    }


    /**
     * Bound to the main looper so anything posted runs on the UI thread, not on the worker thread
     * that runs onHandleWork.
     */
    class ServiceHandler(baseActivity: AppWidgetService) : Handler(Looper.getMainLooper()) {

        val serviceRef: SoftReference<AppWidgetService?> =
            SoftReference(baseActivity);

        override fun handleMessage(msg: Message?) {
            val rootService = serviceRef.get()
        }
    }

    /**
     * Created with the service instance; onHandleWork uses it only to post RetryToast.
     */
    val handler: ServiceHandler = ServiceHandler(this)


    override fun onHandleWork(intent: Intent) {
        try {
            val action = intent.getIntExtra(
                "extra_widget_action_key",
                0
            )
            val autoRequest = intent.getBooleanExtra(
                "extra_widget_auto_request_key",
                false
            )
            // Mode 2 is the forced refresh; 0 and any other value take the cached path with the
            // passed autoRequest flag.
            when (action) {
                //强制更新状态
                2 -> {
                    val appWidgetAppLication = CommonConfig.application.applicationContext
                    // Offline: show cached data without fetching and post the retry toast. Online:
                    // redraw and force a fetch.
                    if (!NetworkUtils.isNetworkAvailable(appWidgetAppLication)) {
                        refreshWidgetWithRequest(false)
                        handler.post(RetryToast)
                    } else {
                        refreshWidget()
                    }
                }
                else -> {
                    refreshWidgetWithRequest(autoRequest)
                }
            }

        } catch (error: Throwable) {
            if (CommonConfig.isDebug) {
                error.printStackTrace()
            }
        }
    }


    /**
     * 展示缓存数据，刷新widget的展示
     * autoRequest为true且缓存为空或过期时，发起网络请求
     */
    fun refreshWidgetWithRequest(autoRequest: Boolean) {
        // A database failure yields a null city, and the cache lookup then runs with a null
        // cityId.
        val placeInfo: CityEntity? = try {
            AppDatabase.getInstance().cityDao().queryCurrentCity()
        } catch (throwable: Throwable) {
            if (CommonConfig.isDebug) {
                throwable.printStackTrace()
            }
            null
        }
        //1.从缓存中取出数据
        val wholeWeatherResultEntity = WeatherDataAction.getCacheWeatherResult(placeInfo?.cityId)

        //2.刷新widget
        AppWidgetAction.updateCacheAppWidget(this, placeInfo, wholeWeatherResultEntity, false)

        //3.发起网络请求,刷新天气数据
        if (autoRequest) {
            // A fetch starts only if there is no cached result or this city's cache is out of
            // date; with autoRequest true and a fresh cache, nothing more happens.
            val delayRequest = (wholeWeatherResultEntity == null || WeatherDataAction.isCacheWeatherOutDate(placeInfo?.cityId))
            if (delayRequest) {
                WeatherDataAction.fetchWeatherWholeInfo(WeatherRequestCallback(placeInfo))
            }
        }
    }

    /**
     * 展示缓存数据，并强制请求天气数据
     */
    fun refreshWidget() {
        var placeInfo: CityEntity? = null
        try {
            placeInfo = AppDatabase.getInstance().cityDao().queryCurrentCity();
        } catch (throwable: Throwable) {
            if (CommonConfig.isDebug) {
                throwable.printStackTrace()
            }
        }

        //1.从缓存中取出数据
        val wholeWeatherResultEntity = WeatherDataAction.getCacheWeatherResult(placeInfo?.cityId)

        val position = placeInfo?.cityId
        // If this city is already being fetched, return before touching the widget, so a repeated
        // tap neither redraws nor starts a second request; a null city skips this check and
        // proceeds.
        if (position != null && WeatherDataAction.fetchingCityIds.contains(position)) {
            //正在请求中的位置不重复请求
            return;
        }

        //2.强制刷新widget
        AppWidgetAction.updateCacheAppWidget(this, placeInfo, wholeWeatherResultEntity, true)

        //3.强制刷新天气数据
        WeatherDataAction.fetchWeatherWholeInfo(WeatherRequestCallback(placeInfo), firstRequestSign = true)
    }

}

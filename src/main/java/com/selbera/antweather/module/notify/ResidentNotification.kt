/*
 * Builds and posts the persistent weather notification for the reminder city. refreshAndShow picks
 * the city from MenuCityService and reads its cached weather. If that cache is missing or expired
 * and the network is up, it starts a weather request and returns without posting. Otherwise
 * createNotificationAndShow builds a collapsed and an expanded RemoteViews, both filled by
 * refreshRemoteViews. It wraps them in a notification whose tap broadcasts to NotificationReceiver
 * and posts it under ResidentNotifyMgr.RESIDENT_NOTIFICATION_ID.
 */
package com.selbera.antweather.module.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.weather.WeatherRequest
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.DeviceUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.NumberUtils
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService

/**
 * 常驻通知栏
 */
class ResidentNotification {

    // 收起状态的通知栏view
    private fun createContentRemoteViews(
        context: Context?,
        city: DBMenuCity,
        weather: WeatherObject?
    ): RemoteViews? {
        // Without a context no layout can be inflated, so this returns null and
        // createResidentNotification returns null too.
        context ?: return null
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_custom_layout)
        // Passing false skips setting the one-sentence tip text, which only the expanded view
        // fills.
        refreshRemoteViews(remoteViews, city, weather, false)
        return remoteViews
    }

    // 下拉后的通知栏view
    private fun createCustomRemoteViews(
        context: Context?,
        city: DBMenuCity,
        weather: WeatherObject?
    ): RemoteViews? {
        context ?: return null
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_resident_layout)
        // Passing true also puts OneSentenceReminder's tip for this weather into
        // tv_resident_more_tips.
        refreshRemoteViews(remoteViews, city, weather, true)
        return remoteViews
    }

    private fun createNotificationAndShow(city: DBMenuCity, weather: WeatherObject?) {
        // The base context from CommonManager is used for both building and posting, not a
        // caller's context.
        val context = CommonManager.getBaseContext()
        val notification = createResidentNotification(
            context, city, weather
        )
        NotificationHelper.showNotification(
            context,
            notification,
            ResidentNotifyMgr.RESIDENT_NOTIFICATION_ID
        )
    }

    private fun createResidentNotification(
        context: Context?,
        city: DBMenuCity,
        weather: WeatherObject?
    ): Notification? {
        context ?: return null
        // Any throwable while building views or the notification yields null instead of
        // propagating.
        return try {
            val contentRemoteViews = createContentRemoteViews(
                context, city, weather
            ) ?: return null
            val bigRemoteViews = createCustomRemoteViews(
                context, city, weather
            ) ?: return null
            // Both views come from the same city and weather, so collapsed and expanded states
            // agree. The ongoing flag is cleared when the DeviceUtils device check returns true.
            // Auto-cancel is off, so a tap does not remove the notification. Private visibility
            // hides its contents on a secure lock screen.
            NotificationCompat.Builder(context, "AntWeather")
                .setOngoing(!DeviceUtils.isHuaweiPhone())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContent(contentRemoteViews)
                .setCustomBigContentView(bigRemoteViews)
                .setAutoCancel(false)
                .setShowWhen(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentIntent(getResidentPendingIntent(context))
                .build()
        } catch (throwable: Throwable) {
            null
        }
    }

    private fun getResidentPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, NotificationReceiver::class.java)
        intent.action = "action_notify_click_event"
        // The notification id doubles as the request code. FLAG_CANCEL_CURRENT drops any earlier
        // matching pending intent, so each rebuild gets a new one.
        return PendingIntent.getBroadcast(
            context,
            ResidentNotifyMgr.RESIDENT_NOTIFICATION_ID,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    // 更新remoteView
    private fun refreshRemoteViews(
        remoteViews: RemoteViews,
        city: DBMenuCity,
        weather: WeatherObject?,
        isMoreClick: Boolean = false
    ) {
        // With null weather nothing is set, and the notification is still built with the layouts'
        // default contents.
        weather ?: return
        // 瞬时天气
        val context = CommonManager.getBaseContext()
        // White text suits a dark notification background. A light background switches to #333333
        // and the non-white degree shape, so text and icon always change together.
        var textColor = Color.WHITE
        if (NotificationHelper.isDarkNotificationBackground(context)) {
            // 深色背景
            remoteViews.setImageViewResource(
                R.id.iv_resident_degree,
                R.drawable.shape_resident_weather_temp_white
            )
        } else {
            // 浅色背景
            textColor = Color.parseColor("#333333")
            remoteViews.setImageViewResource(
                R.id.iv_resident_degree,
                R.drawable.shape_resident_weather_temp
            )
        }
        remoteViews.setTextColor(R.id.tv_resident_weather_temp, textColor)
        remoteViews.setTextColor(R.id.tv_resident_weather_cond, textColor)
        remoteViews.setTextColor(R.id.tv_resident_temp_range, textColor)
        remoteViews.setTextColor(R.id.tv_resident_city, textColor)
        remoteViews.setTextColor(R.id.tv_resident_more_tips, textColor)
        remoteViews.setTextColor(R.id.tv_resident_more_button, textColor)
        // When conditions is null the temperature and condition texts become empty and the icon
        // lookup gets a null condition id.
        weather.conditions.let { conditions ->
            val cond = conditions?.temperature ?: ""
            remoteViews.setTextViewText(R.id.tv_resident_weather_temp, cond)
            val wind = conditions?.condition ?: ""
            remoteViews.setTextViewText(R.id.tv_resident_weather_cond, wind)
            // For example, tempNight "12" and tempDay "20" give "12~20℃"; with no dailyToday the
            // text is just "~℃".
            val tempRange = "${weather.dailyToday?.tempNight ?: ""}~${weather.dailyToday?.tempDay ?: ""}℃"
            remoteViews.setTextViewText(R.id.tv_resident_temp_range, tempRange)
            // The icon depends on the condition id and on whether the current time counts as
            // daytime.
            val resId = MgrConditions.getWeatherIconResourceId(
                conditions?.conditionId, true, true, DateManager.isCurrentInDayTime()
            )
            remoteViews.setImageViewResource(R.id.iv_resident_weather, resId)
        }

        val airQuality = weather.airQuality
        // The AQI string is parsed to an int. The derived level picks the background, while the
        // raw value picks the text color and description.
        val aqiValue = NumberUtils.parseIntNumber(airQuality?.base?.aqi)
        val aqiLevel = MgrAirQuality.getAqiLevel(aqiValue)

        // 空气质量
        remoteViews.setInt(
            R.id.tv_resident_aqi, "setBackgroundResource", MgrAirQuality.getAqiBackground(aqiLevel)
        )
        remoteViews.setTextColor(R.id.tv_resident_aqi, MgrAirQuality.getAirQualityColor(aqiValue))
        remoteViews.setTextViewText(R.id.tv_resident_aqi, MgrAirQuality.getAirQualityDesc(aqiValue, false))

        // 城市文案
        remoteViews.setTextViewText(R.id.tv_resident_city, city.shortName ?: "")
        if (city.isLocationCity()) {
            remoteViews.setImageViewResource(
                R.id.iv_resident_location, R.mipmap.icon_resident_location
            )
        } else {
            // Resource 0 clears the image, so only the location city shows the location marker.
            remoteViews.setImageViewResource(R.id.iv_resident_location, 0)
        }
        // 天气发布时间
        weather.conditions?.let {
            // For example, a publish time of 08:30 shows "08:30发布". With no conditions,
            // tv_resident_desc keeps its existing text.
            val desc = DateManager.getFormatTimeString(it.millsPublishTime, "HH:mm") + "发布"
            remoteViews.setTextViewText(R.id.tv_resident_desc, desc)
        }
        // 更多
        if (isMoreClick) {
            val tipText = OneSentenceReminder.getNotifyTips(weather)
            remoteViews.setTextViewText(R.id.tv_resident_more_tips, tipText)
        }
    }

    /**
     * 刷新并显示常驻通知栏
     * @param isWeatherCacheAuto 为true时不检查缓存是否过期，直接用缓存显示
     */
    fun refreshAndShow(isWeatherCacheAuto: Boolean = false) {
        val residentCity = MenuCityService.queryReminderCity()
        if (residentCity == null || residentCity.cityId.isEmpty()) return
        val cityWeatherManager = CityWeatherDataManager
        val weather = cityWeatherManager.getWeatherCache(residentCity.cityId)
        // When isWeatherCacheAuto is true the cache is shown as is, even if it is expired or null.
        if (!isWeatherCacheAuto) {
            if (weather == null || cityWeatherManager.isCacheExpired(residentCity.cityId)) {
                // Offline, the code falls through and shows stale or null weather instead of
                // requesting.
                if (NetworkUtils.isNetworkConnected(CommonManager.getBaseContext())) {
                    cityWeatherManager.startRequestCityWeather(WeatherRequest(residentCity))
                    // Nothing is posted in this call when a request is started.
                    return
                }
            }
        }
        createNotificationAndShow(residentCity, weather)
    }


}

/*
 * Builds the RemoteViews for the app's three home-screen widget sizes from a menu city and its
 * WeatherObject, and pushes them to every placed instance of each size. refreshAllAppWidgets is
 * the public entry. It calls refreshAllSpecificWidgets once per category. That method looks up the
 * provider's widget ids and asks generateWidgetRemoteViews for a fresh view tree for each id. The
 * per-size builders share getClickPendingIntent for tap targets, which all open DispatcherActivity
 * with an action and extras. They also share the same null-city and null-weather fallbacks. The
 * 4x2 builder also reads WidgetSettingManager and uses getFourDailyWeatherBeginTomorrow for its
 * forecast strip.
 */
package com.selbera.antweather.module.widget.helper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.module.dispatcher.DispatcherActivity
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.selbera.antweather.module.widget.provider.AppWidgetProvider1x1
import com.selbera.antweather.module.widget.provider.AppWidgetProvider4x1
import com.selbera.antweather.module.widget.provider.AppWidgetProvider4x2
import com.selbera.antweather.module.widget.setting.WidgetSettingManager
import com.dordenia.database.core.model.DBMenuCity
import java.util.Calendar

/**
 * 刷新小部件数据的操作类，包括 - 1X1、4X1、4X2 3部件的视图配置
 */
object AppWidgetHelper {
    /**
     * 小部件内容区域的点击事件
     */
    const val WIDGET_CLICK_ACTION_MAIN = "action_widget_click_to_main"

    /**
     * 系统时间的点击事件
     */
    const val WIDGET_CLICK_ACTION_ALARM = "action_widget_click_to_alarm"

    /**
     * 系统日期（阳历与农历）的点击事件
     */
    const val WIDGET_CLICK_ACTION_DATE = "action_widget_click_to_date"

    /**
     * 第一行当前城市名称的点击事件，即为打开城市管理器操作
     */
    const val WIDGET_CLICK_ACTION_DRAWER = "action_widget_click_to_drawer"

    /**
     * 第二行日期天气的区域的点击事件
     */
    const val WIDGET_CLICK_ACTION_CITY = "action_widget_click_to_city"

    /**
     * 第二行日期天气后刷新图标区域的点击事件
     */
    const val WIDGET_CLICK_ACTION_REFRESH = "action_widget_click_to_refresh"

    /**
     * The 1x1 layout has a single tap target, which opens the main screen. It has no skin
     * background, no refresh indicator and no daily range, so isRefreshing is not accepted here.
     */
    private fun generate1x1RemoteViews(
        context: Context,
        city: DBMenuCity?,
        weather: WeatherObject?
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.appwidget_content_layout_1x1)

        val contentLayoutPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_1X1,
            3001,
            city?.cityId)

        views.setOnClickPendingIntent(R.id.appwidget_content_layout, contentLayoutPendingIntent)

        // With no city, the name slot shows the add-city prompt. The weather fields below then
        // stay empty rather than showing dashes.
        val cityName = city?.shortName ?: "请添加城市"
        views.setTextViewText(R.id.appwidget_city_text_view, cityName)

        // The background is chosen from the current condition id; when weather is null, a null id
        // is passed and MgrConditions decides the fallback image.
        views.setImageViewResource(R.id.appwidget_weather_image_view, MgrConditions.getAppWidget1x1BgResourceId(weather?.conditions?.conditionId))

        // Three cases for the temperature text: no city gives an empty string; a city without
        // weather gives "--°"; a city with temperature 23 gives "23°".
        val temperatureString = city?.let {
            "${weather?.conditions?.temperature ?: "--"}°"
        } ?: ""
        views.setTextViewText(R.id.appwidget_condition_temperature_view, temperatureString)

        // Same three-way rule as the temperature: an empty string without a city, "--" when the
        // city has no current condition text.
        val conditionDescString = city?.let {
            weather?.conditions?.condition ?: "--"
        } ?: ""
        views.setTextViewText(R.id.appwidget_condition_desc_view, conditionDescString)

        return views
    }

    /**
     * The 4x1 layout splits the widget into separate tap targets (clock, date, city name, icon,
     * today row, refresh button). It applies the user's skin and swaps the refresh button for a
     * progress view while isRefreshing is true.
     */
    private fun generate4x1RemoteViews(
        context: Context,
        city: DBMenuCity?,
        weather: WeatherObject?,
        isRefreshing: Boolean = false
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.appwidget_content_layout_4x1)

        // The whole content area is the fallback target. Taps on child views that have their own
        // PendingIntent go to those intents instead.
        val contentLayoutPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3001,
            city?.cityId)

        views.setOnClickPendingIntent(R.id.appwidget_content_layout, contentLayoutPendingIntent)

        // 时间区域的点击事件
        val timeAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3002)
        // The clock and date intents are built without a city id, so their Intents carry no city
        // extra.
        views.setOnClickPendingIntent(R.id.appwidget_time_clock_view, timeAreaPendingIntent)

        // 日期区域的点击事件
        val dateAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3003)
        views.setOnClickPendingIntent(R.id.appwidget_date_clock_view, dateAreaPendingIntent)

        // 当前城市区域的点击事件
        val cityAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3004,
            city?.cityId)
        // Tapping the city name uses click type 3004, which maps to the drawer action in
        // getClickPendingIntent.
        views.setOnClickPendingIntent(R.id.appwidget_city_text_view, cityAreaPendingIntent)

        // 当前天气区域的点击事件
        val weatherAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3001,
            city?.cityId)
        views.setOnClickPendingIntent(R.id.appwidget_weather_image_view, weatherAreaPendingIntent)

        // 今日天气区域的点击事件
        val todayAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3005,
            city?.cityId)
        // The today row uses click type 3005, which maps to WIDGET_CLICK_ACTION_CITY.
        views.setOnClickPendingIntent(R.id.appwidget_date_condition_layout, todayAreaPendingIntent)

        // 刷新区域的点击事件
        if (!isRefreshing) {
            // A refresh tap handler is attached only when no refresh is running. During a refresh
            // the button is also hidden below, so it cannot be triggered twice.
            views.setOnClickPendingIntent(R.id.appwidget_condition_refreshed,
                getClickPendingIntent(context,
                    AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
                    3006,
                    city?.cityId))
        }

        // This must run on every rebuild, because each call starts from a fresh RemoteViews and
        // the skin image and alpha would otherwise revert to the layout defaults.
        refreshWidgetSkinSettings(views, R.id.appwidget_content_bg_view)

        // These two visibilities are always set as opposites, so exactly one of the spinner and
        // the refresh button is shown.
        views.setViewVisibility(R.id.appwidget_condition_refreshing, if (isRefreshing) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.appwidget_condition_refreshed, if (isRefreshing) View.GONE else View.VISIBLE)

        // secondLine - first column
        val cityName = city?.shortName ?: "请添加城市"
        views.setTextViewText(R.id.appwidget_city_text_view, cityName)

        // The icon depends on the current condition id and on whether the device clock is in
        // daytime. The same condition can therefore show a different icon after a rebuild around
        // dusk or dawn.
        val weatherIcon = MgrConditions.getWeatherIconResourceId(weather?.conditions?.conditionId, true,false, DateManager.isCurrentInDayTime())
        val resourceId = weatherIcon
        views.setImageViewResource(R.id.appwidget_weather_image_view, resourceId)

        val temperatureString = city?.let {
            "${weather?.conditions?.temperature ?: "--"}°"
        } ?: ""
        views.setTextViewText(R.id.appwidget_condition_temperature_view, temperatureString)

        // secondLine - seconds column
        val temperatureRange = city?.let {
            // The range comes from today's daily entry with a "℃" unit. It falls back to "--" when
            // the weather or today's entry is missing, and to an empty string when there is no
            // city.
            weather?.dailyToday?.getWholeTemperature("℃") ?: "--"
        } ?: ""
        views.setTextViewText(R.id.appwidget_temperature_range_view, temperatureRange)

        val conditionDescString = city?.let {
            // The description uses today's whole-day conditions, not the current-conditions text
            // used by the 1x1 layout.
            weather?.dailyToday?.wholeConditions ?: "--"
        } ?: ""
        views.setTextViewText(R.id.appwidget_condition_desc_view, conditionDescString)

        return views
    }

    /**
     * The 4x2 layout repeats the 4x1 content and click wiring. It then adds an optional four-day
     * forecast strip controlled by WidgetSettingManager.isMoreDayEnable.
     */
    private fun generate4x2RemoteViews(
        context: Context,
        city: DBMenuCity?,
        weather: WeatherObject?,
        isRefreshing: Boolean = false
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.appwidget_content_layout_4x2)

        val contentLayoutPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X2,
            3001,
            city?.cityId)

        views.setOnClickPendingIntent(R.id.appwidget_content_layout, contentLayoutPendingIntent)

        // 时间区域的点击事件
        val timeAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3002)
        views.setOnClickPendingIntent(R.id.appwidget_time_clock_view, timeAreaPendingIntent)

        // 日期区域的点击事件
        val dateAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3003)
        views.setOnClickPendingIntent(R.id.appwidget_date_clock_view, dateAreaPendingIntent)

        // 当前城市区域的点击事件
        val cityAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3004,
            city?.cityId)
        views.setOnClickPendingIntent(R.id.appwidget_city_text_view, cityAreaPendingIntent)

        // 当前天气区域的点击事件
        val weatherAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3001,
            city?.cityId)
        views.setOnClickPendingIntent(R.id.appwidget_weather_image_view, weatherAreaPendingIntent)

        // 今日天气区域的点击事件
        val todayAreaPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3001,
            city?.cityId)
        views.setOnClickPendingIntent(R.id.appwidget_date_condition_layout, todayAreaPendingIntent)

        // 未来几天天气区域的点击事件
        val futureThreeDaysPendingIntent = getClickPendingIntent(context,
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
            3001,
            city?.cityId)
        // The forecast container gets a main-screen tap target even when it is hidden below,
        // because the visibility is decided later in this method.
        views.setOnClickPendingIntent(R.id.appwidget_more_content_container, futureThreeDaysPendingIntent)

        // 刷新区域的点击事件
        if (!isRefreshing) {
            views.setOnClickPendingIntent(R.id.appwidget_condition_refreshed,
                getClickPendingIntent(context,
                    AppWidgetCategory.APP_WIDGET_CATEGORY_4X1,
                    3006,
                    city?.cityId))
        }


        refreshWidgetSkinSettings(views, R.id.appwidget_content_bg_view)

        views.setViewVisibility(R.id.appwidget_condition_refreshing, if (isRefreshing) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.appwidget_condition_refreshed, if (isRefreshing) View.GONE else View.VISIBLE)

        // secondLine - first column
        val cityName = city?.shortName ?: "请添加城市"
        views.setTextViewText(R.id.appwidget_city_text_view, cityName)

        val weatherIcon = MgrConditions.getWeatherIconResourceId(weather?.conditions?.conditionId, true, false, DateManager.isCurrentInDayTime())
        val resourceId = weatherIcon
        views.setImageViewResource(R.id.appwidget_weather_image_view, resourceId)

        val temperatureString = city?.let {
            "${weather?.conditions?.temperature ?: "--"}°"
        } ?: ""
        views.setTextViewText(R.id.appwidget_condition_temperature_view, temperatureString)

        // secondLine - seconds column
        val temperatureRange = city?.let {
            weather?.dailyToday?.getWholeTemperature("℃") ?: "--"
        } ?: ""
        views.setTextViewText(R.id.appwidget_temperature_range_view, temperatureRange)

        val conditionDescString = city?.let {
            weather?.dailyToday?.wholeConditions ?: "--"
        } ?: ""
        views.setTextViewText(R.id.appwidget_condition_desc_view, conditionDescString)

        // The divider and the container are toggled together, so a disabled strip leaves no stray
        // divider line.
        if (!WidgetSettingManager.isMoreDayEnable()) {
            views.setViewVisibility(R.id.appwidget_more_content_divider, View.GONE)
            views.setViewVisibility(R.id.appwidget_more_content_container, View.GONE)
        } else {
            views.setViewVisibility(R.id.appwidget_more_content_divider, View.VISIBLE)
            views.setViewVisibility(R.id.appwidget_more_content_container, View.VISIBLE)
            // The list may be null (no daily data) or shorter than four entries, so every slot
            // below falls back independently to "--" and a null condition id.
            val futureThreeDayDailyBeginTomorrow = getFourDailyWeatherBeginTomorrow(weather)

            // getItem is used instead of [] so that a missing slot goes through the extension
            // rather than direct list indexing.
            val firstDay = futureThreeDayDailyBeginTomorrow?.getItem(0)
            views.setImageViewResource(R.id.appwidget_more_image_view_1, MgrConditions.getWeatherIconResourceId(firstDay?.conditionIdDay))
            // The first two slots use fixed relative-day labels. The third and fourth slots show
            // weekday names built from each entry's own calendar.
            views.setTextViewText(R.id.appwidget_more_week_view_1, "明天")
            views.setTextViewText(R.id.appwidget_more_temp_view_1, firstDay?.getWholeTemperature() ?: "--")

            val secondDay = futureThreeDayDailyBeginTomorrow?.getItem(1)
            views.setImageViewResource(R.id.appwidget_more_image_view_2, MgrConditions.getWeatherIconResourceId(secondDay?.conditionIdDay))
            views.setTextViewText(R.id.appwidget_more_week_view_2, "后天")
            views.setTextViewText(R.id.appwidget_more_temp_view_2, secondDay?.getWholeTemperature() ?: "--")

            val thirdDay = futureThreeDayDailyBeginTomorrow?.getItem(2)
            views.setImageViewResource(R.id.appwidget_more_image_view_3, MgrConditions.getWeatherIconResourceId(thirdDay?.conditionIdDay))
            // The weekday is formatted in Calendar.LONG style. It falls back to "--" when the
            // third entry is null.
            views.setTextViewText(R.id.appwidget_more_week_view_3, thirdDay?.let { DateManager.getWeekString(it.getCalendar(), Calendar.LONG) } ?: "--")
            views.setTextViewText(R.id.appwidget_more_temp_view_3, thirdDay?.getWholeTemperature() ?: "--")

            val fourthDay = futureThreeDayDailyBeginTomorrow?.getItem(3)
            views.setImageViewResource(R.id.appwidget_more_image_view_4, MgrConditions.getWeatherIconResourceId(fourthDay?.conditionIdDay))
            views.setTextViewText(R.id.appwidget_more_week_view_4, fourthDay?.let { DateManager.getWeekString(it.getCalendar(), Calendar.LONG) } ?: "--")
            views.setTextViewText(R.id.appwidget_more_temp_view_4, fourthDay?.getWholeTemperature() ?: "--")
        }

        return views
    }

    /**
     * 根据传入的天气情况构建当前widget所要刷新的内容
     */
    private fun generateWidgetRemoteViews(
        context: Context,
        category: Int,
        city: DBMenuCity?,
        weather: WeatherObject?,
        isRefreshing: Boolean = false
    ): RemoteViews? {
        // Maps a category code to its builder. An unknown code yields null, and
        // refreshAllSpecificWidgets then skips the update.
        return when (category) {
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1 -> {
                generate4x1RemoteViews(context, city, weather, isRefreshing)
            }

            AppWidgetCategory.APP_WIDGET_CATEGORY_4X2 -> {
                generate4x2RemoteViews(context, city, weather, isRefreshing)
            }

            AppWidgetCategory.APP_WIDGET_CATEGORY_1X1 -> {
                generate1x1RemoteViews(context, city, weather)
            }

            else -> null
        }
    }

    /**
     * 点击类型: 3001 主页, 3002 时间, 3003 日期, 3004 城市名称, 3005 日期天气区域, 3006 刷新
     */
    private fun getClickPendingIntent(context: Context, category: Int, clickType: Int = 3001, cityId: String? = null): PendingIntent {
        // Every tap target launches DispatcherActivity. The three extras tell it that the launch
        // came from a widget, which size it came from and which click type was tapped.
        val clickIntent = Intent(context, DispatcherActivity::class.java)
        clickIntent.putExtra("extra_widget_action_key", 1)
        clickIntent.putExtra("extra_widget_category_key", category)
        clickIntent.putExtra("extra_widget_click_type_key", clickType)

        // Each click type maps to a distinct action string; any unlisted type falls back to MAIN.
        // Example: 3006 becomes WIDGET_CLICK_ACTION_REFRESH.
        when (clickType) {
            3001 -> {
                clickIntent.action = WIDGET_CLICK_ACTION_MAIN
            }

            3002 -> {
                clickIntent.action = WIDGET_CLICK_ACTION_ALARM
            }

            3003 -> {
                clickIntent.action = WIDGET_CLICK_ACTION_DATE
            }

            3004 -> {
                clickIntent.action = WIDGET_CLICK_ACTION_DRAWER
            }

            3005 -> {
                clickIntent.action = WIDGET_CLICK_ACTION_CITY
            }

            3006 -> {
                clickIntent.action = WIDGET_CLICK_ACTION_REFRESH
            }

            else -> {
                // default is MAIN
                clickIntent.action = WIDGET_CLICK_ACTION_MAIN
            }
        }

        // The city extra is added only for a non-null, non-empty id. With no city, the Intent
        // carries just the three widget extras.
        if (cityId?.isNotEmpty() == true) {
            clickIntent.putExtra("extra_widget_cityid_key", cityId)
        }
        // All targets share request code 10297. PendingIntents are matched by request code and by
        // Intent identity, which includes the action but not the extras. Intents with different
        // actions therefore stay separate. Intents with the same action resolve to one
        // PendingIntent, whose extras FLAG_UPDATE_CURRENT overwrites with the latest call.
        return PendingIntent.getActivity(context, 10297, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * 刷新特定分类widget的WeatherObject
     */
    private fun refreshAllSpecificWidgets(context: Context,
        city: DBMenuCity?, weather: WeatherObject?, category: Int, isRefreshing: Boolean = false) {
        val manager = AppWidgetManager.getInstance(context)
        // Each category code is tied to its provider class, so only widgets placed from that
        // provider are updated. For example, 4X2 selects AppWidgetProvider4x2.
        val componentName: ComponentName = when (category) {
            AppWidgetCategory.APP_WIDGET_CATEGORY_4X1 -> {
                ComponentName(context, AppWidgetProvider4x1::class.java)
            }

            AppWidgetCategory.APP_WIDGET_CATEGORY_4X2 -> {
                ComponentName(context, AppWidgetProvider4x2::class.java)
            }

            AppWidgetCategory.APP_WIDGET_CATEGORY_1X1 -> {
                ComponentName(context, AppWidgetProvider1x1::class.java)
            }

            else -> {
                // An unknown category leaves the function before AppWidgetManager is queried for
                // ids.
                return
            }
        }

        // A separate RemoteViews is built for each placed instance. With no instances placed, the
        // loop does nothing.
        val appWidgetIds = manager.getAppWidgetIds(componentName)
        appWidgetIds?.forEach { appWidgetId ->
            val views = generateWidgetRemoteViews(context, category, city, weather, isRefreshing)
            views?.let {
                // updateAppWidget replaces the widget's whole view tree, which is why each builder
                // must set every text, image, visibility and click target on each call.
                manager.updateAppWidget(appWidgetId, it)
            }
        }
    }

    /**
     * Applies the user's skin to an ImageView background: its image comes from the chosen colour
     * resource and its alpha from the configured transparency.
     */
    private fun refreshWidgetSkinSettings(views: RemoteViews?, viewId: Int) {
        if (views == null) return
        views.setImageViewResource(viewId, WidgetSettingManager.getWidgetColorResourceId())
        // setImageAlpha is invoked by name on the ImageView through RemoteViews.setInt.
        views.setInt(viewId, "setImageAlpha", WidgetSettingManager.getActualAlphaValue())
    }

    /**
     * Returns the daily entries starting at tomorrow, used by the 4x2 forecast strip. The result
     * is null when there is no daily data. It is an empty list when no entry falls on tomorrow's
     * date. Otherwise it holds four add results, taken from the matching index i through i+3.
     */
    fun getFourDailyWeatherBeginTomorrow(weather: WeatherObject?): List<DailyWeather?>? {
        // This guard covers both a null weather object and a null or empty daily list.
        if (weather?.daily?.isNotEmpty() != true) return null

        val dailyWeatherList = arrayListOf<DailyWeather?>()
        // Tomorrow is computed from the device clock by adding one day of year. Calendar rolls the
        // year over, so Dec 31 becomes Jan 1.
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        weather.daily?.let { it ->
            for (i in 0 until it.size) {
                // The scan stops at the first entry on the same day as tomorrow. Example: with
                // today at index 0 and tomorrow at index 1 in a 7-entry list, entries 1 to 4 are
                // taken.
                if (DateManager.isSameDay(tomorrow, it[i].getCalendar())) {
                    dailyWeatherList.add(it.getItem(i))
                    // The following three indices are read with getItem without checking the list
                    // size, so near the end of the list what gets added depends on that extension.
                    dailyWeatherList.add(it.getItem(i + 1))
                    dailyWeatherList.add(it.getItem(i + 2))
                    dailyWeatherList.add(it.getItem(i + 3))
                    break
                }
            }
        }

        return dailyWeatherList
    }

    /**
     * 刷新所有widget的WeatherObject
     */
    fun refreshAllAppWidgets(context: Context,
        city: DBMenuCity?, weather: WeatherObject?, isRefreshing: Boolean = false) {
        // A city that has no weather yet leaves the widgets unchanged. A null city goes through,
        // so the widgets show the add-city prompt, with empty weather fields.
        if (city != null && weather == null) return
        // All three sizes are refreshed with the same city, weather and refresh flag; the 1x1
        // builder ignores the flag.
        refreshAllSpecificWidgets(context, city, weather, AppWidgetCategory.APP_WIDGET_CATEGORY_4X1, isRefreshing)
        refreshAllSpecificWidgets(context, city, weather, AppWidgetCategory.APP_WIDGET_CATEGORY_4X2, isRefreshing)
        refreshAllSpecificWidgets(context, city, weather, AppWidgetCategory.APP_WIDGET_CATEGORY_1X1, isRefreshing)
    }
}

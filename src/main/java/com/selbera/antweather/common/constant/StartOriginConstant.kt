/*
 * Holds string keys and the launch-origin values that travel with them. Two arrays group those
 * origin values so a caller can test whether a launch came from a notification-like source.
 */
package com.selbera.antweather.common.constant

object StartOriginConstant {
    // 启动来源
    const val START_ORIGIN_KEY = "start_origin_key"

    const val START_PREALERT_KEY = "start_prealert_key"

    // 启动 AD1
    const val START_SHOW_AD1_KEY = "start_show_ad1_key"

    // 启动 AD2
    const val START_SHOW_AD2_KEY = "start_show_ad2_key"

    const val START_EXTRA_CITY_ID_KEY = "start_extra_city_id_key"
    const val START_EXTRA_OPEN_DRAWER_KEY = "start_extra_city_open_drawer_key"
    const val START_ORIGIN_VALUE_NOTIFICATION = "start_origin_value_notification"
    const val START_ORIGIN_VALUE_WIDGET = "start_origin_value_widget"
    const val START_ORIGIN_VALUE_WEATHER_NOTIFICATION = "start_origin_value_weather_notification"
    const val START_ORIGIN_VALUE_ALERT_NOTIFICATION = "start_origin_value_alert_notification"
    const val START_ORIGIN_VALUE_MENU = "start_origin_value_menu"
    const val START_ORIGIN_VALUE_SPLASH = "start_origin_value_splash"
    const val START_ORIGIN_VALUE_BACKGROUND = "start_origin_value_background"

    /**
     * Four origins count as notification-type here, the widget among them; menu, splash and
     * background are left out.
     */
    val notificationArray: Array<String> = arrayOf(
        START_ORIGIN_VALUE_NOTIFICATION,
        START_ORIGIN_VALUE_WIDGET,
        START_ORIGIN_VALUE_WEATHER_NOTIFICATION,
        START_ORIGIN_VALUE_ALERT_NOTIFICATION
    )

    /**
     * A two-item subset of notificationArray covering only the weather and alert notification
     * origins.
     */
    val weatherOrAlertNotificationArray: Array<String> = arrayOf(
        START_ORIGIN_VALUE_WEATHER_NOTIFICATION,
        START_ORIGIN_VALUE_ALERT_NOTIFICATION
    )

}

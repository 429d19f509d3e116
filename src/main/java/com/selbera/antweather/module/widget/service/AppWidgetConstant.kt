/*
 * Defines widget action codes 0 to 2, the Intent extra key strings that carry widget data, and
 * click-type codes 3001 to 3006. The two code sets share no value, so a code read from the wrong
 * extra never equals a valid code of the other set.
 */
package com.selbera.antweather.module.widget.service

object AppWidgetConstant {

    const val WIDGET_ACTION_UPDATE = 0
    const val WIDGET_ACTION_CLICK = 1
    const val WIDGET_ACTION_REFRESH = 2

    const val EXTRA_WIDGET_ACTION_KEY = "extra_widget_action_key"
    const val EXTRA_WIDGET_CLICK_TYPE_KEY = "extra_widget_click_type_key"
    const val EXTRA_WIDGET_CATEGORY_KEY = "extra_widget_category_key"
    const val EXTRA_WIDGET_CITYID_KEY = "extra_widget_cityid_key"
    const val EXTRA_WIDGET_AUTO_REQUEST_KEY = "extra_widget_auto_request_key"

    const val WIDGET_CLICK_TYPE_MAIN = 3001
    const val WIDGET_CLICK_TYPE_CLOCK = 3002
    const val WIDGET_CLICK_TYPE_DATE = 3003
    const val WIDGET_CLICK_TYPE_DRAWER = 3004
    const val WIDGET_CLICK_TYPE_CITY = 3005
    const val WIDGET_CLICK_TYPE_REFRESH = 3006

}

/*
 * Integer codes for the three home-screen widget sizes (4x1, 4x2, 1x1), used to pick a layout and
 * provider.
 */
package com.selbera.antweather.module.widget.helper

object AppWidgetCategory {
    /**
     * 4*1桌面小部件，即4列1行
     */
    const val APP_WIDGET_CATEGORY_4X1 = 0x0

    /**
     * 4*2桌面小部件，即4列2行
     */
    const val APP_WIDGET_CATEGORY_4X2 = 0x1

    /**
     * 1*1桌面小部件，即1列1行
     */
    const val APP_WIDGET_CATEGORY_1X1 = 0x2
}

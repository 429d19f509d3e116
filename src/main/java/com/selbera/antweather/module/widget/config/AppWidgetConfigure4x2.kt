/*
 * Configuration screen for the 4x2 widget, which shows the multi-day forecast option.
 */
package com.selbera.antweather.module.widget.config

class AppWidgetConfigure4x2 : AppWidgetConfigure() {
    override fun isWidget4x2Configure(): Boolean {
        return true
    }
}

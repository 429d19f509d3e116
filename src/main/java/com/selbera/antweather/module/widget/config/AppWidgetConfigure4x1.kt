/*
 * Configuration screen for the 4x1 widget, which has no multi-day option.
 */
package com.selbera.antweather.module.widget.config

class AppWidgetConfigure4x1 : AppWidgetConfigure() {
    override fun isWidget4x2Configure(): Boolean {
        return false
    }
}

/*
 * Handles the system's widget update broadcast for every provider subclass. It logs only in debug
 * mode, then passes the context to WidgetManager.refreshAllWidget and ignores the given manager
 * and widget ids.
 */
package com.selbera.antweather.module.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace

open class AppWidgetBaseProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        if (CommonManager.isDebugMode()) {
            Trace.e("dordenia", "$this onUpdate")
        }
        WidgetManager.refreshAllWidget(context)
    }

}

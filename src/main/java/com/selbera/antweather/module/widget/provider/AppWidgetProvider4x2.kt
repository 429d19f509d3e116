/*
 * Declares a widget provider whose update handling comes entirely from AppWidgetBaseProvider.
 */
package com.selbera.antweather.module.widget.provider

class AppWidgetProvider4x2 : AppWidgetBaseProvider()

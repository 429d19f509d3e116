/*
 * Serializable event for a notification click, with an optional source label and PreAlert.
 */
package com.selbera.antweather.event

import com.selbera.antweather.module.weather.objects.weather.PreAlert
import java.io.Serializable

class EventNotificationClick(
    var sourceFrom: String? = null,
    var preAlert: PreAlert? = null
) : Serializable

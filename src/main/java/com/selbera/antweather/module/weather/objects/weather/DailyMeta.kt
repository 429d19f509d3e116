/*
 * Wrapper for an optional daily title, which stays null when the JSON omits it.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DailyMeta : Serializable {
    @SerializedName("daily_title")
    var dailyTitle: DailyTitle? = null
}

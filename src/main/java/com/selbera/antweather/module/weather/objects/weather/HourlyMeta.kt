/*
 * Wraps the hourly title object read from the hourly_title key; null when absent.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HourlyMeta : Serializable {

    @SerializedName("hourly_title")
    var hourlyTitle: HourlyTitle? = null
}

/*
 * Holds the hourly title's plain_text string, null when the key is absent.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HourlyTitle : Serializable {
    @SerializedName("plain_text")
    var plainText: String? = null
}

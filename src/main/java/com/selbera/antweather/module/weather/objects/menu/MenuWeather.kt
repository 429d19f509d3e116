/*
 * Holds one city's weather entry for the menu, with every field as a nullable string read by Gson,
 * and formats the night and day temperatures into one range label.
 */
package com.selbera.antweather.module.weather.objects.menu

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MenuWeather : Serializable {
    @SerializedName("city_id")
    var cityId: String? = null

    @SerializedName("condition")
    var condition: String? = null

    @SerializedName("condition_id")
    var conditionId: String? = null

    @SerializedName("temp_day")
    var tempDay: String? = null

    @SerializedName("temp_night")
    var tempNight: String? = null

    /**
     * Returns an empty string unless both temperatures are non-empty. For night "12", day "20" and
     * the default unit, it returns "12~20℃".
     */
    fun getWholeTemperature(temperatureUnit: String = "℃"): String {
        if (tempDay.isNullOrEmpty() || tempNight.isNullOrEmpty()) {
            return ""
        }
        return "${tempNight.orEmpty()}~${tempDay.orEmpty()}${temperatureUnit}"
    }
}

/*
 * Gson model of the server's reply to the settings upload. Each field is filled from the JSON key
 * named in its annotation and stays null when the reply omits that key. Flags and times are kept
 * as strings.
 */
package com.selbera.antweather.module.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RegPushResult : Serializable{

    @SerializedName("reg_id")
    var registerId : String? = null

    @SerializedName("updated_at")
    var updatedAt : String? = null

    @SerializedName("created_at")
    var createdAt : String? = null

    @SerializedName("city_id")
    var cityId : String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("enable_am")
    var enableAm: String? = null
    @SerializedName("enable_pm")
    var enablePm: String? = null

    @SerializedName("push_time_am")
    var pushTimeAm : String? = null

    @SerializedName("push_time_pm")
    var pushTimePm : String? = null

}

/*
 * Top-level Gson response body wrapping the list of ad configurations.
 */
package com.selbera.antweather.advertise.config.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdvertiseResult: Serializable {
    @SerializedName("ads") var ads: List<AdvertiseConfig>? = null
}

/*
 * Serializable placement policy from JSON, naming up to three provider choices, each with its own
 * timeout, plus a display probability that defaults to 100.
 */
package com.selbera.antweather.advertise.config.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdvertisePolicy : Serializable {
    @SerializedName("id") var id: String? = null
    @SerializedName("primary") var primary: String? = null
    @SerializedName("primary_timeout") var primaryTimeout: Int = 0
    @SerializedName("secondary") var secondary: String? = null
    @SerializedName("secondary_timeout") var secondaryTimeout: Int = 0
    @SerializedName("tertiary") var tertiary: String? = null
    @SerializedName("tertiary_timeout") var tertiaryTimeout: Int = 0

    /** 展位的概率 */
    @SerializedName("prop") var probability: Int = 100

    /**
     * Returns true when at least one of the three provider fields is non-empty, and false only
     * when all three are null or empty.
     */
    fun isValid(): Boolean {
        return !(primary.isNullOrEmpty() && secondary.isNullOrEmpty() && tertiary.isNullOrEmpty())
    }
}

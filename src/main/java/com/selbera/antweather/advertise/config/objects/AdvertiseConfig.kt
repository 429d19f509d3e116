/*
 * Serializable ad entry mapped from JSON by Gson, holding identifiers, an optional self-served ad,
 * a show interval and its list of placement policies.
 */
package com.selbera.antweather.advertise.config.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdvertiseConfig: Serializable {
    @SerializedName("name") var name: String? = null
    @SerializedName("product_id") var productId: String? = null
    @SerializedName("key") var key: String? = null
    @SerializedName("private_ad") var selfAd: AdvertiseSelf? = null // 自广告信息
    /**
     * Stays 0 when the JSON omits this field.
     */
    @SerializedName("show_time_distance") var showTimeDistance: Int = 0 // 显示时间间隔

    @SerializedName("policies") var policies: List<AdvertisePolicy>? = null
}

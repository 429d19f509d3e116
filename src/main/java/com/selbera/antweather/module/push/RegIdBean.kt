/*
 * Holds push registration data mapped by Gson from snake_case JSON keys; every field is a private
 * nullable String with no accessors, so values are reached only through reflection, such as
 * Gson's.
 */
package com.selbera.antweather.module.push

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RegIdBean : Serializable {
    @SerializedName("id")
    private var id: String? = null
    @SerializedName("package_id")
    private var packageId: String? = null
    @SerializedName("reg_id")
    private var regId: String? = null
    @SerializedName("city_id")
    private var cityId: String? = null
    /**
     * Gson maps the JSON key location to lonLat.
     */
    @SerializedName("location")
    private var lonLat: String? = null
    @SerializedName("push_time")
    private var pushTime: String? = null
    @SerializedName("created_at")
    private var createdAt: String? = null
    @SerializedName("updated_at")
    private var updatedAt: String? = null
}

/*
 * Holds a short-term precipitation entry parsed by Gson, with checks on its text and type.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Precipitation : Serializable {
    // 降水短临类型
    @SerializedName("type")
    var type: String? = null

    // 降水短临要点文案
    @SerializedName("key_point")
    var keyPoint: String? = null

    // h5 地址
    @SerializedName("h5_url")
    var h5Url: String? = null

    fun isValid(): Boolean {
        // Null and "" both count as invalid; type and h5Url are not checked.
        return !keyPoint.isNullOrEmpty()
    }

    // 判断是否是原生降水短临类型
    fun isNativeType() : Boolean {
        return type == "native";
    }

}

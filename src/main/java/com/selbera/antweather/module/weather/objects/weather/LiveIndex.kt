/*
 * Holds one weather index entry as Gson maps it from JSON keys such as update_time; every field is
 * mutable, and all but color and updateTime start null.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets instances be written with Java serialization.
 */
class LiveIndex : Serializable {
    // 天气指数名
    @SerializedName("name")
    var name: String? = null

    // 天气指数相应文案
    @SerializedName("title")
    var title: String? = null

    // 天气指数的Type
    @SerializedName("type")
    var type: String? = null

    // 描述
    @SerializedName("desc")
    var desc: String? = null

    // 指数标识颜色，默认green
    @SerializedName("color")
    var color: String? = "green"

    // 状态
    @SerializedName("status")
    var status: String? = null

    // 更新时间
    @SerializedName("update_time")
    var updateTime: Long = 0
}

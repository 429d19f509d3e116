package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Description： 气象预警
 */
class PreAlert : Serializable {
    /**
     * 预警类型
     */
    @SerializedName("type")
    var type: String? = null

    /**
     * 预警级别
     */
    @SerializedName("level")
    var level: String? = null

    // 预警标题
    @SerializedName("title")
    var title: String? = null

    // 预警内容
    @SerializedName("content")
    var content: String? = null

    // 预警动作
    @SerializedName("land")
    var action: Action? = null

    // 发布时间
    @SerializedName("publish_time")
    var publishTime: Long = 0
}

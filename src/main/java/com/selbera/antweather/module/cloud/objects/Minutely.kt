package com.selbera.antweather.module.cloud.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Minute-by-minute rainfall of the next two hours, as drawn by MinutelyRainfallDetailView.
 */
class Minutely : Serializable {
    // 降水描述
    @SerializedName("key_point")
    var keyPoint: String? = null

    // 第一个值的时间（毫秒）
    @SerializedName("start_time")
    var startTime: Long? = null

    // 未来2小时每分钟的降水强度
    @SerializedName("precipitation_2h")
    var precipitation2h: List<Float>? = null
}

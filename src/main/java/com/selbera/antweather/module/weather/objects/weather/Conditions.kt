/*
 * Snapshot of current conditions read from JSON by Gson: mostly display strings, plus a
 * precipitation object, a dynamic background and a publish time. Readings such as temperature,
 * humidity and pressure stay strings, so any arithmetic needs parsing first.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Conditions : Serializable {

    // 天气描述
    @SerializedName("condition")
    var condition: String? = null

    // 天气编号
    @SerializedName("condition_id")
    var conditionId: String? = null

    // 湿度
    @SerializedName("humidity")
    var humidity: String? = null

    /**
     * Nullable like every nested object here; it stays null when the key is absent.
     */
    @SerializedName("precipitation")
    var precipitation: Precipitation? = null

    // 气压
    @SerializedName("pressure")
    var pressure: String? = null

    // 发布时间
    @SerializedName("publish_time")
    var publishTime: Long = 0

    // 体感温度
    @SerializedName("real_feel")
    var realFeel: String? = null

    // 当前温度
    @SerializedName("temp")
    var temperature: String? = null

    // 提示
    @SerializedName("tips")
    var tips: String? = null

    // 紫外线
    @SerializedName("ultraviolet")
    var ultraviolet: String? = null

    // 能见度
    @SerializedName("visibility")
    var visibility: String? = null

    // 风向
    @SerializedName("wind_dir")
    var windDirection: String? = null

    // 风力级别
    @SerializedName("wind_level")
    var windLevel: String? = null

    // 风力级别描述
    @SerializedName("wind_level_desc")
    var windLevelDesc: String? = null

    // 动态背景
    @SerializedName("background_v2")
    var background: Background? = null

    /**
     * publishTime is in seconds. This getter multiplies it by 1000 on every read, e.g. 1234
     * becomes 1234000 milliseconds.
     */
    val millsPublishTime: Long get() {
        return publishTime * 1000
    }
}

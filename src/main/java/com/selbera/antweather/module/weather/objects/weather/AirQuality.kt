package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AirQuality : Serializable {
    // 空气质量数据（包含 PM2.5 PM10 SO₂ NO₂ CO O₃ 浓度及 AQI 指数）
    @SerializedName("base")
    var base: AqiBase? = null

    // 空气质量排名信息（包含城市占比数 城市排名）
    @SerializedName("rank")
    var rank: AqiRank? = null

    // 空气质量数据发布时间
    @SerializedName("publish_time")
    var publishTime: Long = 0

    /**
     * publishTime is in seconds, e.g. 1600000000 becomes 1600000000000 ms; a missing value stays
     * 0.
     */
    fun getPublishTimeInMillis(): Long {
        return publishTime * 1000
    }
}

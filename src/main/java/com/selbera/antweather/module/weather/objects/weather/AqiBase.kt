package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Values are kept as the strings delivered and nothing here parses them; missing fields stay null.
 */
class AqiBase : Serializable {
    // AQI 指数
    @SerializedName("aqi")
    var aqi: String? = null

    // CO 浓度
    @SerializedName("co_c")
    var coc: String? = null

    // NO₂ 浓度
    @SerializedName("no2_c")
    var no2c: String? = null

    // O₃ 浓度
    @SerializedName("o3_c")
    var o3c: String? = null

    // PM10 浓度
    @SerializedName("pm10_c")
    var pm10c: String? = null

    // PM2.5 浓度
    @SerializedName("pm25_c")
    var pm25c: String? = null

    // SO₂ 浓度
    @SerializedName("so2_c")
    var so2c: String? = null
}

/*
 * Air-quality ranking counts. Each is a nullable Int that starts at 0, so readers must handle both
 * null and 0.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AqiRank : Serializable {
    // 总城市数量
    @SerializedName("city_count")
    var cityCount: Int? = 0

    // 城市排名
    @SerializedName("city_rank")
    var cityRank: Int? = 0

    // 击败城市百分比
    @SerializedName("beat_city_per")
    var rankPercent: Int? = 0
}

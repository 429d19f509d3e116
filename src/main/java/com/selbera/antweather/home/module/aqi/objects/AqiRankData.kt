/*
 * A Gson-mapped, Serializable model of the ranking response, with a RankInfo block under "rank"
 * and a list of AqiRankItem entries under "list".
 */
package com.selbera.antweather.home.module.aqi.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AqiRankData : Serializable {

    @SerializedName("rank")
    var rankInfo: RankInfo? = null
    @SerializedName("list")
    var aqiCityList: MutableList<AqiRankItem>? = null

    class RankInfo : Serializable {
        /**
         * Gson leaves these initializers in place when a key is missing, so the field reads 0; an
         * explicit JSON null sets it to null.
         */
        @SerializedName("city_rank")
        var cityRank: Int? = 0
        @SerializedName("city_count")
        var cityCount: Int? = 0
        @SerializedName("beat_city_per")
        var beatCityPer: Int? = 0
    }

    class AqiRankItem : Serializable {
        @SerializedName("ad_code")
        var cityId: String? = null
        @SerializedName("city_abbr_name")
        var cityName: String? = null
        @SerializedName("province_abbr_name")
        var provinceName: String? = null
        @SerializedName("aqi")
        var aqiValue: Int? = null
    }

}

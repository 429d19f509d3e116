/*
 * Holds extra media for a weather result as Gson reads it: a city speech audio URL, a video info
 * object, and a list of satellite images, each with a Unix-second time and an image URL.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class Extras : Serializable {

    @SerializedName("city_speech")
    var cityVoiceUrl: String? = null // 城市播报音频的url

    @SerializedName("video")
    var videoInfo: VideoInfo? = null

    @SerializedName("satellite")
    var satelliteInfo: ArrayList<Satellite>? = null

    class Satellite : Serializable {
        /**
         * unix时间戳，代表该卫星云图时间
         */
        @SerializedName("radar_time")
        var radarTime: Long = 0L

        /**
         * 图片url
         */
        @SerializedName("url")
        var url: String? = null
    }

}

package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Description： video info
 */
class VideoInfo : Serializable {
    /**
     * 视频标题
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * 视频H5 URL
     */
    @SerializedName("url_h5")
    var h5Url: String? = null

    /**
     * 视频源URL
     */
    @SerializedName("url_src")
    var srcUrl: String? = null

    /**
     * 视频描述
     */
    @SerializedName("desc")
    var desc: String? = null

    /**
     * 结束标签
     */
    @SerializedName("endnote")
    var endNote: String? = null


}

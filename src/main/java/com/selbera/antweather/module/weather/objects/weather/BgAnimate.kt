/*
 * One frame of a dynamic background, read by Gson: the image width and height, plus separate day
 * and night color and animation address strings, so one set can be chosen for day or night.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BgAnimate : Serializable {
    // 动态背景动画中的图片宽
    @SerializedName("anim_width")
    var animWidth: Int = 0

    // 动态背景动画中的图片高
    @SerializedName("anim_height")
    var animHeight: Int = 0

    // 白天动态背景用到的颜色
    @SerializedName("color_day")
    var colorDay: String? = null

    // 黑夜动态背景用到的颜色
    @SerializedName("color_night")
    var colorNight: String? = null

    // 白天动画的地址
    @SerializedName("anim_day")
    var dayAnimUrl: String? = null

    // 夜晚动画的地址
    @SerializedName("anim_night")
    var nightAnimUrl: String? = null
}

/*
 * Describes a weather background, static or dynamic per type, with an optional list of animation
 * frames. getCurrentAnimate picks from that list by cycling through it by seconds.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem

import java.io.Serializable

class Background : Serializable {
    @SerializedName("animates")
    var animates: List<BgAnimate>? = null

    // 背景条件码
    @SerializedName("code")
    var code: String? = null

    // 背景类型  1-动态背景  0-静态背景
    @SerializedName("type")
    var type: Int = 0

    /**
     * Evaluated once when the object is built, so it reflects day or night at that moment, not the
     * current time.
     */
    var isDayTime: Boolean = DateManager.isCurrentInDayTime()

    companion object {
        const val TYPE_QUIESCENT = 0
        const val TYPE_DYNAMIC = 1
    }

    /**
     * The index wraps by modulo: with 3 animates, second 7 picks position 1. A null or empty list
     * returns null.
     */
    fun getCurrentAnimate(currentSecond: Int): BgAnimate? {
        if (animates.isNullOrEmpty()) {
            return null
        }
        val position = currentSecond % animates!!.size
        return animates?.getItem(position)
    }
}

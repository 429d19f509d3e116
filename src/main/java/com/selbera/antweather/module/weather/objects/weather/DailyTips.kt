/*
 * Holds the daily weather reminders that Gson fills from JSON: a top-level message with its
 * replaces strings, plus an optional rain/snow reminder and an optional temperature-change
 * reminder. Each reminder carries a title, a message, its own replaces list and a first-frame time
 * in Unix seconds. Every class here, nested ones too, implements Serializable, so the whole tree
 * can be serialized together. The only logic converts seconds to milliseconds and reads the
 * temperature flag.
 */
package com.selbera.antweather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DailyTips : Serializable {

    /**
     * 降雨/降雪天气提醒
     */
    @SerializedName("snow_rain")
    var dailyTipsRain: DailyTipsRain? = null

    /**
     * 气温变化提醒
     */
    @SerializedName("temp")
    var dailyTipsTemp: DailyTipsTemp? = null

    /**
     * 总描述
     */
    @SerializedName("msg")
    var msg: String? = null

    /**
     * Strings from the replaces key, stored beside msg; nothing in this class applies them to the
     * text.
     */
    @SerializedName("replaces")
    var replaces: List<String>? = null

    class DailyTipsRain : Serializable {
        /**
         * 天气提醒模板-标题
         */
        @SerializedName("title")
        var rainTitle: String? = null

        /**
         * 该条天气提醒的第一帧时间（unix时间戳）
         */
        @SerializedName("frame_time")
        var rainFrameTime: Long = 0

        /**
         * 天气提醒模板-总描述
         */
        @SerializedName("msg")
        var rainMsg: String? = null

        @SerializedName("replaces")
        var rainReplaces: List<String>? = null

        @SerializedName("info")
        var rainSnowInfo: RainSnowInfo? = null

        /**
         * Scales seconds by 1000, so a frame_time of 60 gives 60000; a missing key leaves 0, which
         * gives 0.
         */
        fun getRainFrameTimeMills(): Long {
            return rainFrameTime * 1000L
        }
    }

    class RainSnowInfo : Serializable {
        @SerializedName("rain")
        var rain: Item? = null

        @SerializedName("snow")
        var snow: Item? = null

        /**
         * frameTime here is an Int, unlike the Long frame times of the reminders, and has no
         * millisecond helper.
         */
        class Item : Serializable {
            @SerializedName("days_count")
            var daysCount = 0

            @SerializedName("frame_time")
            var frameTime = 0
        }
    }

    /**
     * tempFlag drives the last two getters: -1 means a cooling day and 1 a warming day, and the
     * default 0 or any other value makes both false.
     */
    class DailyTipsTemp : Serializable {
        /**
         * 降温天气日/升温天气日
         */
        @SerializedName("temp_flag")
        var tempFlag = 0

        /**
         * 天气提醒模板-标题
         */
        @SerializedName("title")
        var tempTitle: String? = null

        /**
         * 天气提醒模板-总描述
         */
        @SerializedName("msg")
        var tempMsg: String? = null

        @SerializedName("replaces")
        var tempReplaces: List<String>? = null

        /**
         * 降温或升温场景模板数据
         */
        @SerializedName("info")
        var tempInfo: TempInfo? = null

        @SerializedName("avg")
        var tempAvg = 0

        /**
         * 该条天气提醒的第一帧时间（unix时间戳）
         */
        @SerializedName("frame_time")
        var tempFrameTime: Long = 0

        @SerializedName("highest_lowest")
        var highestLowestInfo: HighestLowestInfo? = null
        /**
         * Recomputed from tempFrameTime on each read, so it follows later changes to that field.
         */
        val tempFrameTimeMills: Long
            get() = tempFrameTime * 1000L

        /**
         * 是否是降温的天气日
         *
         * @return
         */
        val isDecreaseTempWeatherDay: Boolean
            get() = tempFlag == -1

        /**
         * 是否是升温的天气日
         *
         * @return
         */
        val isIncreaseTempWeatherDay: Boolean
            get() = tempFlag == 1
    }

    class TempInfo : Serializable {
        @SerializedName("high")
        var highLowTemp: Item? = null

        @SerializedName("incr")
        var incrTemp: Item? = null

        /**
         * A separate type from RainSnowInfo.Item despite the shared name; it adds a type field.
         */
        class Item : Serializable {
            @SerializedName("days_count")
            var daysCount = 0

            @SerializedName("frame_time")
            var frameTime = 0

            @SerializedName("type")
            var type = 0
        }
    }

    class HighestLowestInfo : Serializable {
        @SerializedName("time")
        var infoTime: Long = 0

        @SerializedName("msg")
        var infoMsg: String? = null

        @SerializedName("replaces")
        var infoReplaces: List<String>? = null
    }
}

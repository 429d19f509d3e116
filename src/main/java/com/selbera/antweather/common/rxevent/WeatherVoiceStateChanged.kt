/*
 * Serializable event carrying an Int state. The companion defines three values, start 0, error 1
 * and finish 2, but the constructor accepts any Int.
 */
package com.selbera.antweather.common.rxevent

import java.io.Serializable

/**
 * description： 语音播报状态改变
 */
class WeatherVoiceStateChanged(val state: Int) : Serializable {
    companion object {
        /**
         * 播报开始
         */
        const val WEATHER_AUDIO_VOICE_STATE_START = 0

        /**
         * 播报失败
         */
        const val WEATHER_AUDIO_VOICE_STATE_ERROR = 1

        /**
         * 播报结束
         */
        const val WEATHER_AUDIO_VOICE_STATE_FINISH = 2
    }
}

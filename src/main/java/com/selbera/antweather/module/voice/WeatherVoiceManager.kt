package com.selbera.antweather.module.voice

import android.content.Context
import android.media.AudioManager
import com.selbera.antweather.common.rxevent.WeatherVoiceStateChanged
import com.selbera.antweather.module.voice.helper.VoiceFileDataHelper
import com.selbera.antweather.module.voice.player.OfficialVoicePlayer
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.CommonManager
import com.dordenia.common.bus.RxBus

/**
 * The weather broadcast: builds the clip sequence of a city's weather from the voice resources and
 * plays it over the looping background clip, holding the audio focus while it plays. Progress is
 * posted as WeatherVoiceStateChanged.
 */
object WeatherVoiceManager {

    /**
     * Background clip under the broadcast, shipped in the app's assets.
     */
    private const val VOICE_BACKGROUND_ASSET = "weather_voice_bg.wav"

    /**
     * Created on the first playVoice and then reused; setNotify(true) is applied only at creation.
     */
    private var mVoicePlayer: OfficialVoicePlayer? = null

    /**
     * Another app taking the focus ends the broadcast.
     */
    private val mAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            stopPlay()
        }
    }

    /**
     * Null when the service is not an AudioManager; the focus calls are then skipped.
     */
    private fun getAudioManager(): AudioManager? {
        return CommonManager.getBaseContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Posts the error state when the weather gives no clip or the player cannot start.
     */
    fun playVoice(cityId: String?, weather: WeatherObject?) {
        val fileList = VoiceFileDataHelper.generateVoiceFileList(cityId, weather)
        // A null or empty list reports the error without taking the audio focus or creating a
        // player.
        if (fileList.isNullOrEmpty()) {
            RxBus.post(WeatherVoiceStateChanged(WeatherVoiceStateChanged.WEATHER_AUDIO_VOICE_STATE_ERROR))
            return
        }
        val player = mVoicePlayer ?: OfficialVoicePlayer().also {
            it.setNotify(true)
            mVoicePlayer = it
        }
        // Focus is asked for before playing; playback goes on whatever the request returns.
        @Suppress("DEPRECATION")
        getAudioManager()?.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        player.setOfficialVoiceFile(fileList, VOICE_BACKGROUND_ASSET)
        player.play()
        // Checked right after play, so a player that did not start reports the error at once.
        if (!player.isPlaying()) {
            RxBus.post(WeatherVoiceStateChanged(WeatherVoiceStateChanged.WEATHER_AUDIO_VOICE_STATE_ERROR))
        }
    }

    fun stopPlay() {
        mVoicePlayer?.stop()
    }

    fun isPlaying(): Boolean {
        return mVoicePlayer?.isPlaying() == true
    }

    /**
     * The getter gets the JVM name isVoicePlaying so it does not clash with the isPlaying()
     * function.
     */
    val isPlaying: Boolean
        @JvmName("isVoicePlaying") get() = isPlaying()

    /**
     * stopPlay keeps the focus; it is released only here.
     */
    fun abandonAudioFocus() {
        @Suppress("DEPRECATION")
        getAudioManager()?.abandonAudioFocus(mAudioFocusListener)
    }
}

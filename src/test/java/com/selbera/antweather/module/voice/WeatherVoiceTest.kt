/*
 * Tests the voice broadcast from start to end. It downloads the voice pack and one city clip from
 * StandIn.server, then plays a two-day forecast. The main looper's clock is then advanced until
 * playback ends. Robolectric's media shadow records each data source in the order the player opens
 * it. The test compares that list with the clips that should play. The RxBus subscription records
 * the state events, which must be exactly one start and one finish. A forecast with only one day
 * must end in the error state.
 */
package com.selbera.antweather.module.voice

import android.os.Looper
import com.selbera.antweather.common.rxevent.WeatherVoiceStateChanged
import com.selbera.antweather.module.voice.resource.VoiceCityFilesManager
import com.selbera.antweather.module.voice.resource.VoiceResourceManager
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.selbera.antweather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.bus.RxBus
import com.dordenia.common.storage.StorageManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.StandIn
import java.io.File
import java.time.Duration
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class WeatherVoiceTest {

    /**
     * Builds a DailyWeather for the day `offset` days from now, in seconds. For offset 1 the time
     * is the current seconds plus 86400.
     */
    private fun day(offset: Int, idDay: String, idNight: String, tempDay: String, tempNight: String, aqi: String) = DailyWeather().apply {
        time = System.currentTimeMillis() / 1000 + offset * 86400L
        conditionDay = "day"; conditionNight = "night"; conditionIdDay = idDay; conditionIdNight = idNight
        this.tempDay = tempDay; this.tempNight = tempNight; this.aqi = aqi
    }

    @Test
    fun downloadsPackAndPlaysCityWeatherInOrder() {
        val app = RuntimeEnvironment.getApplication()
        // The six greeting clip names. Which greeting plays depends on the hour, so any one of
        // them is accepted.
        val greetings = (1..6).map { "kaichang_mayi_$it" }
        // There must be no valid pack before the download, so a later true comes from this test.
        assertFalse(VoiceResourceManager.isVoiceResourceValid())
        VoiceResourceManager.dealWithVoiceResourceConfig("v1", StandIn.server.url + "/voice/pack.zip")
        // Stays null until the listener answers, which is what the wait below checks for.
        var result: Boolean? = null
        VoiceResourceManager.requestVoiceResource(object : VoiceResourceManager.VoiceResourceListener {
            override fun onDownloadComplete(isSuccess: Boolean, isBusy: Boolean) { result = isSuccess }
        })
        waitFor("the voice pack") { result != null }
        assertEquals(true, result)
        assertTrue(VoiceResourceManager.isVoiceResourceValid())

        // Downloads the clip for city 110100. Its finish is detected by the downloading flag
        // clearing, not by a callback.
        VoiceCityFilesManager.requestCityVoiceFile(StandIn.server.url + "/voice/city/110100.mp3", "110100")
        waitFor("the city clip") { !VoiceCityFilesManager.isCityVoiceDownloading("110100") }

        // The background clip is an asset file descriptor; name it without reflection on java.io.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        val played = mutableListOf<DataSource>()
        // The looping background clip outlasts the broadcast; each voice clip takes 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(if (played.size == 1) 60_000 else 100, 0) }
        val states = mutableListOf<Int>()
        RxBus.subscribe(this, WeatherVoiceStateChanged::class.java) { states += it.state }
        val weather = WeatherObject().apply {
            // Today has condition ids 1/2, 25/18 degrees and aqi 80. Tomorrow has ids 3/3, -2/-5
            // degrees and aqi 160.
            daily = listOf(day(0, "1", "2", "25", "18", "80"), day(1, "3", "3", "-2", "-5", "160"))
        }
        WeatherVoiceManager.playVoice("110100", weather)
        assertTrue(WeatherVoiceManager.isPlaying())
        // Advancing the main looper's clock by 10 s lets every completion callback run, so the
        // broadcast plays to its end without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(WeatherVoiceManager.isPlaying())

        val dir = VoiceResourceManager.getVoiceResourceDirFile()
        // Maps clip names to the data sources of the matching files in the pack directory.
        fun clips(vararg names: String) = names.map { DataSource.toDataSource(File(dir, "$it.mp3").absolutePath) }
        // played[0] is the background clip; then the greeting of the hour, the city and both days.
        assertTrue(played[1] in clips(*greetings.toTypedArray()))
        val city = File(StorageManger.getAppVoiceStorageDirectory(app), "city_voice/110100.mp3").absolutePath
        // The expected order is the city clip, then today, then tomorrow. Today's ids give
        // tianqi_1 and tianqi_2. Tomorrow's equal ids give a single tianqi_3. Each day says its
        // lower temperature before its higher: lingshang_18 before lingshang_25, and lingxia_5
        // before lingxia_2.
        assertEquals(listOf(DataSource.toDataSource(city)) +
            clips("chuanlian_1", "tianqi_1", "chuanlian_5", "tianqi_2", "chuanlian_3", "lingshang_18", "chuanlian_4", "lingshang_25", "chuanlian_6", "kongqi_2",
                "chuanlian_2", "tianqi_3", "chuanlian_3", "lingxia_5", "chuanlian_4", "lingxia_2", "chuanlian_6", "kongqi_4"),
            played.drop(2))
        assertEquals(listOf(WeatherVoiceStateChanged.WEATHER_AUDIO_VOICE_STATE_START, WeatherVoiceStateChanged.WEATHER_AUDIO_VOICE_STATE_FINISH), states)

        // Without tomorrow's weather there is nothing to play.
        WeatherVoiceManager.playVoice("110100", WeatherObject().apply { daily = listOf(day(0, "1", "2", "25", "18", "80")) })
        // No clock advance is needed here, because the error is reported from posted work and not
        // from playback.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WeatherVoiceStateChanged.WEATHER_AUDIO_VOICE_STATE_ERROR, states.last())
        // Unsubscribing keeps this test's listener from collecting events in later tests.
        RxBus.unregister(this)
    }
}

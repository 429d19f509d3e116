package com.selbera.antweather.home

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.http.RetrofitManager
import com.selbera.antweather.R
import com.selbera.antweather.common.widget.FixedRefreshLayout
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.module.main.card.impl.VideoInfoViewCard
import com.selbera.antweather.home.service.StartupService
import com.selbera.antweather.module.web.WebViewActivity
import com.selbera.antweather.operator.OperatorManager
import com.selbera.video.VideoCloudActivity
import com.selbera.video.WeatherVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import testsupport.StandIn

/** What the stand-in serves beyond the weather, seen from the start: video and satellite, news channels, operator items, statistics, pull to refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StandInContentTest {
    /**
     * Reads StandIn.server once before the test, so the server exists before the app launches.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    private fun <T : View> find(activity: FragmentActivity, type: Class<T>): T? = Launch.find(activity.window.decorView, type)

    /** The screen that [action] starts. */
    private fun opens(action: () -> Unit): FragmentActivity {
        // Drops starts recorded before [action], so the screen returned is the one [action]
        // started.
        shadowOf(Launch.app).clearNextStartedActivities()
        action()
        return Launch.next()!!
    }

    @Test
    fun videoSatelliteNewsOperatorsStatisticsAndPullToRefreshFromTheStart() {
        // The host gives the device its Android id, as a device has (the system table answers the key moved to secure).
        Settings.Secure.putString(Launch.app.contentResolver, Settings.Secure.ANDROID_ID, "5d1c6a3e9f0b2c47")
        // Both tables hold the same id, so either lookup returns it.
        Settings.System.putString(Launch.app.contentResolver, Settings.Secure.ANDROID_ID, "5d1c6a3e9f0b2c47")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        val home = Launch.toHome()
        val list = find(home, RecyclerView::class.java)!!
        // Waits up to 10 s for the "index_top" operator data and more than five cards; the result
        // is not asserted, and later asserts fail if this was not met.
        Launch.settle(10_000) { OperatorManager.getOperatorAdverVersion("index_top") != null && list.adapter!!.itemCount > 5 }

        // Statistics: the device registers with its Android id, and its first event reaches the stand-in.
        assertTrue(Launch.settle(10_000) { StandIn.server.getEventCount("active") > 0 })

        // Operator items: the banner on the condition card opens its web page on the stand-in; the title icon opens feedback.
        val banner = home.findViewById<View>(R.id.condition_layout_banner_ad_view)!!
        assertTrue(Launch.settle(5_000) { Launch.texts(banner).isNotEmpty() })
        // single() also requires the banner to show exactly one text.
        assertTrue(Launch.texts(banner).single().endsWith("出行指南"))
        val web = opens { Launch.click(banner) }
        assertEquals(WebViewActivity::class.java, web.javaClass)
        assertEquals(StandIn.server.url + "/pages/travel.html", web.intent.getStringExtra(WebViewActivity.WEBVIEW_DATA_URL))
        web.finish()
        val feedback = opens { Launch.click(home.findViewById(R.id.condition_weather_title_ad_view)!!) }
        assertEquals("FeedbackMainActivity", feedback.javaClass.simpleName)
        feedback.finish()
        // A module whose version the app sends is left out of the answer, so the app keeps what it stored.
        val stored = mapOf("ver_index_top" to OperatorManager.getOperatorAdverVersion("index_top")!!)
        val answer = RetrofitManager.create(StartupService.StartupHttpInterface::class.java).getOperatorData(stored).blockingFirst()
        assertNull(answer.operatorIndexs)
        assertNotNull(answer.operatorCesuan!!.operations!!.single { it.type == "feedback" })
        // The two stored "index_top" items survive an answer whose module is null.
        assertEquals(2, OperatorManager.getAllAdverData("index_top")!!.size)

        // Scrolls near the end of the list so the life-index card is bound.
        list.scrollToPosition(list.adapter!!.itemCount - 2)
        Launch.settle(1_000)
        // The life-index card lists the cesuan items; a tap opens the item's page.
        val cesuan = home.findViewById<RecyclerView>(R.id.weather_living_index_calculate_rv)!!
        assertEquals(4, cesuan.adapter!!.itemCount)
        val fortune = opens { Launch.click(cesuan.findViewHolderForAdapterPosition(0)!!.itemView) }
        assertEquals(StandIn.server.url + "/pages/fortune.html", fortune.intent.getStringExtra(WebViewActivity.WEBVIEW_DATA_URL))
        fortune.finish()

        // The video/satellite card: its two entries open the video page and the satellite loop with the stand-in's frames.
        val card = find(home, VideoInfoViewCard::class.java)!!
        val video = opens { Launch.click(card.findViewById(R.id.video_info_card_weather_video_view)!!) } as WeatherVideoActivity
        // The wifi dialog is confirmed only when it shows; the test does not require it.
        Launch.dialog(video, "wifi_dialog")?.let { Launch.click(it.requireView(), com.selbera.video.R.id.video_dialog_button_confirm_view) }
        assertTrue(video.intent.getStringExtra("video_url")!!.startsWith(StandIn.server.url + "/video/"))
        video.finish()
        val satellite = opens { Launch.click(card.findViewById(R.id.video_info_card_satellite_cloud_view)!!) } as VideoCloudActivity
        val frames = satellite.intent.getStringArrayListExtra(VideoCloudActivity.FRAME_IMAGES)!!
        // Five frames, numbered 0 to 4, in that order.
        assertEquals((0..4).map { StandIn.server.url + "/satellite/$it.png" }, frames)
        // Every frame loaded: the loop shows its frame count.
        val count = satellite.findViewById<TextView>(com.selbera.video.R.id.tvCloudFrameEnd)!!
        // The end label reads 5 only once all five frames have loaded.
        assertTrue(Launch.settle(10_000) { count.text.toString() == "5" })
        satellite.finish()

        // The news tab shows the stand-in's channels, each with the content SDK stand-in's empty view.
        val tabs = home.findViewById<ViewGroup>(R.id.home_page_tab_container)!!.getChildAt(0) as ViewGroup
        // Index 4 is the news tab, fifth in the tab list.
        Launch.click(tabs.getChildAt(4)!!)
        Launch.settle(2_000)
        val news = home.findViewById<View>(R.id.fragment_news_flow_tab_layout)!!
        assertEquals(listOf("推荐", "本地", "科技"), Launch.texts(news))
        val empty = home.findViewById<View>(R.id.fragment_news_channel_empty_view)!!
        // Non-zero heights show the views were laid out, not only made visible.
        assertTrue(news.height > 0 && empty.isShown && empty.height > 0)

        // Pull to refresh on the city page asks the stand-in for the city's weather again.
        Launch.click(tabs.getChildAt(0)!!)
        // The list goes back to its top before the drag, so the pull is not taken as a list
        // scroll.
        list.scrollToPosition(0)
        Launch.settle(1_000)
        // Counted before the drag; any higher count afterwards is the refresh's request.
        val before = StandIn.server.getRequestCount("/api/weather/info")
        Launch.dragDown(find(home, FixedRefreshLayout::class.java)!!)
        assertTrue(Launch.settle(5_000) { StandIn.server.getRequestCount("/api/weather/info") > before })
    }
}

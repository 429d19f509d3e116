/*
 * Runs one home session from a first launch: the condition card's voice broadcast, each bottom tab
 * in turn, and leaving through back and the exit dialog. Launch.toHome gets to the home page. Each
 * step then settles the main looper before checking which page fragment is visible or whether the
 * voice is playing.
 */
package com.selbera.antweather.home

import android.view.ViewGroup
import com.selbera.antweather.R
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.module.aqi.AirQualityFragment
import com.selbera.antweather.home.module.calendar.CalendarFragment
import com.selbera.antweather.home.module.forty.FortyFragment
import com.selbera.antweather.home.module.main.HomeFragment
import com.selbera.antweather.home.module.news.NewsFragment
import com.selbera.antweather.home.tab.TabConfigManager
import com.selbera.antweather.module.voice.WeatherVoiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    @Test
    fun voiceButtonPlaysEachBottomTabOpensItsPageAndTheExitDialogLeavesTheApp() {
        val home = Launch.toHome() as HomePageActivity
        Launch.settle(2_000)
        // The condition card's voice button: the pack that the stand-in's splash config names downloads and the broadcast plays.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        // Every source given to ShadowMediaPlayer reports 60 s of media, so the downloaded pack
        // can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        Launch.click(home.window.decorView, R.id.condition_weather_voice_view)
        assertTrue(Launch.settle(10_000) { WeatherVoiceManager.isPlaying() })

        val pages: Map<String, Class<*>> = mapOf("tab_home" to HomeFragment::class.java, "tab_forty" to FortyFragment::class.java,
            "tab_aqi" to AirQualityFragment::class.java, "tab_calendar" to CalendarFragment::class.java, "tab_news" to NewsFragment::class.java)
        // Finds the one visible fragment whose class is among the five pages; single throws if
        // none, or more than one, is visible.
        val shown = { home.supportFragmentManager.fragments.single { f -> f.isVisible && pages.values.any { it == f.javaClass } }.javaClass }
        // The tab buttons are the children of the container's first child, one per tab entity, as
        // the next asserts check.
        val tabs = home.findViewById<ViewGroup>(R.id.home_page_tab_container)!!.getChildAt(0) as ViewGroup
        val types = TabConfigManager.getTabEntities().map { it.tabType }
        // The stand-in's splash config lists all five tabs.
        assertEquals(pages.keys.toList(), types)
        assertEquals(types.size, tabs.childCount)
        // Clicks from the last tab to the first, checking after each click that its page is the
        // one shown; the tab type is the assert message.
        for (i in types.indices.reversed()) {
            Launch.click(tabs.getChildAt(i)!!)
            Launch.settle(1_000)
            assertEquals(types[i], pages[types[i]], shown())
        }

        // Back from another tab returns to the home tab; on the home tab back opens the exit dialog, whose confirm leaves.
        Launch.click(tabs.getChildAt(types.size - 1)!!)
        home.onBackPressed()
        Launch.settle(300)
        assertEquals(HomeFragment::class.java, shown())
        home.onBackPressed()
        Launch.settle(300)
        val exit = Launch.dialog(home, "app_exit_dialog")!!
        // Showing the dialog does not finish the activity; only its confirm does.
        assertFalse(home.isFinishing)
        Launch.click(exit.requireView(), R.id.app_exit_dialog_confirm_view)
        assertTrue(home.isFinishing)
    }
}

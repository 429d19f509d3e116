/*
 * Scrolls the home city list to its last card, the news flow card, and checks its three channel
 * tabs and their text contrast. It then switches to the second channel and uses the
 * back-to-weather title to return to the weather cards. Channel pages are identified by the
 * network retry tip they show. The final pull-to-refresh is checked by counting /api/weather/info
 * requests on StandIn.server before and after.
 */
package com.selbera.antweather.home.news

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selbera.antweather.R
import com.selbera.antweather.common.widget.FixedRefreshLayout
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.module.main.card.impl.NewsFlowViewCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class NewsCardTest {
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    @Test
    fun theNewsCardAtTheEndOfTheCityListSettlesAndSwitchesChannels() {
        val home = Launch.toHome()
        val window = home.window.decorView
        val list = home.findViewById<RecyclerView>(R.id.city_weather_frag_recycler_view)!!
        // Waits until the adapter has more than five items, so the later cards exist before the
        // scroll to the end.
        Launch.settle(10_000) { list.adapter!!.itemCount > 5 }

        // Scrolling to the last card settles: the hidden loading view no longer keeps its balls animating.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Launch.settle(2_000)
        val card = Launch.find(window, NewsFlowViewCard::class.java)!!
        val tabs = card.findViewById<ViewGroup>(R.id.fragment_news_flow_main_tab_layout)!!
        assertEquals(listOf("推荐", "本地", "科技"), Launch.texts(tabs))
        // The selected (推荐) and an unselected channel name read on the strip's own background.
        val strip = (tabs.background as ColorDrawable).color
        // Index 0 is the selected 推荐 tab and index 1 an unselected one, so both text colour states
        // are checked.
        for (i in 0..1) {
            val name = Launch.find((tabs.getChildAt(0) as ViewGroup).getChildAt(i), TextView::class.java)!!
            // 4.5 is the WCAG minimum ratio for normal text.
            assertTrue(ColorUtils.calculateContrast(name.currentTextColor, strip) > 4.5)
        }
        val tips = home.getString(R.string.app_string_network_retry_tips)
        val pager = card.findViewById<ViewPager>(R.id.fragment_news_flow_main_view_pager)!!
        // The pager keeps neighbouring pages laid out, so the shown page is the child whose left
        // equals currentItem × pager width (item 1 on a 1080 px pager has left 1080). single fails
        // if no child or several children match.
        fun shownChannel() = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.currentItem * pager.width }
        assertTrue(Launch.texts(shownChannel()).contains(tips))

        // A tap on 本地 shows that channel with its empty view.
        Launch.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(1))
        Launch.settle(1_000)
        // findFragment resolves the fragment that owns the shown page, so the channel is
        // identified by its data rather than its label.
        assertEquals("本地", FragmentManager.findFragment<ChannelNewsFragment>(shownChannel()).newsChannel!!.channelName)
        assertTrue(Launch.texts(shownChannel()).containsAll(listOf(tips, home.getString(R.string.weather_click_retry))))

        // 返回天气 goes back to the top: the cards show and pull to refresh asks for the weather again.
        Launch.click(window, R.id.home_weather_news_title_back_view)
        Launch.settle(1_000)
        assertTrue(window.findViewById<View>(R.id.condition_temperature_image_2)!!.isShown)
        assertFalse(window.findViewById<View>(R.id.home_weather_news_title_group)!!.isShown)
        // Counted before the drag, so only requests caused by the pull can raise the count.
        val before = StandIn.server.getRequestCount("/api/weather/info")
        Launch.dragDown(Launch.find(window, FixedRefreshLayout::class.java)!!)
        assertTrue(Launch.settle(5_000) { StandIn.server.getRequestCount("/api/weather/info") > before })
    }
}

/*
 * Runs a new user's whole first session through Launch and checks each screen along the way. It
 * agrees to the protocol, picks a hot city, and then finds the 3-day card's 24-hour trend and the
 * 15-day page with today's hours. After that it adds a second city from the side menu and swipes
 * to it, and finally checks that a later launch skips the protocol and opens the home page.
 */
package com.selbera.antweather.entry

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dordenia.common.protocol.ProtocolManager
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.home.module.fifteen.FifteenDaysActivity
import com.selbera.antweather.home.module.fifteen.convert.FifteenWeatherManager
import com.selbera.antweather.home.module.main.card.impl.FifteenDayViewCard
import com.selbera.antweather.home.module.main.card.impl.ThreeDaysViewCard
import com.selbera.antweather.home.module.main.widget.DailyCurveView
import com.selbera.antweather.home.module.main.widget.TwentyFourHourView
import com.selbera.antweather.module.citys.ChooseProvinceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    /**
     * Reads StandIn.server before any test so that its setup runs first.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    @Test
    fun aNewUserAgreesPicksACityAndSeesItsWeatherAndALaterLaunchGoesStraightHome() {
        val splash = Launch.fromLauncher()
        Launch.settle(1_000)
        // The !! fails the test when the protocol dialog was not shown within 1 s.
        val first = Launch.dialog(splash, "protocol_first")!!
        Launch.click(first.requireView(), R.id.dialog_protocol_positive_view)
        assertTrue(ProtocolManager.isUserAgreeTheProtocol())

        val choose = Launch.next(30_000)
        // The is-check also fails the test when next returns null.
        assertTrue(choose is ChooseProvinceActivity)
        // The choose page asks for the location at once.
        assertTrue(shadowOf(choose).lastRequestedPermission!!.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        Launch.pickHotCity(choose!!, 2)
        val home = Launch.next()
        assertTrue(home is HomePageActivity)
        // The stand-in's weather for the city: its name, current conditions, today and tomorrow of the 3-day card.
        assertTrue(Launch.settle(20_000) { Launch.texts(home!!.window.decorView).containsAll(listOf("上海", "今天", "明天")) })
        assertTrue(Launch.texts(home!!.window.decorView).any { it.startsWith("湿度") })
        val cards = home.findViewById<RecyclerView>(R.id.city_weather_frag_recycler_view)!!
        // Scrolls the card list one position at a time and settles 200 ms after each, returning
        // the first view of the type found under the list; firstNotNullOf throws when no position
        // yields one.
        fun <T : View> card(type: Class<T>) =
            (0 until cards.adapter!!.itemCount).firstNotNullOf { cards.scrollToPosition(it); Launch.settle(200); Launch.find(cards, type) }
        // The 3-day card holds the 24-hour trend.
        val hours = Launch.find(card(ThreeDaysViewCard::class.java), TwentyFourHourView::class.java)!!
        assertTrue(hours.isShown)
        // Reads the private mData field by reflection and requires at least 24 entries, one per
        // hour.
        assertTrue((TwentyFourHourView::class.java.getDeclaredField("mData").apply { isAccessible = true }.get(hours) as List<*>).size >= 24)

        // The 15-day card opens the 15-day page on a tap of its curve.
        Launch.tap(Launch.find(card(FifteenDayViewCard::class.java), DailyCurveView::class.java)!!)
        val fifteen = Launch.next()
        assertTrue(fifteen is FifteenDaysActivity)
        // Today's page holds today's hours, though the daily list begins with yesterday.
        val now = System.currentTimeMillis()
        // Picks the daily entry dated 0 days from now; first throws if no entry is today.
        val today = FifteenWeatherManager.convert((fifteen as FifteenDaysActivity).getCurrentWeather())!!
            .first { DateManager.getDiffDaysCount(now, it.dailyWeather!!.getTimeMillis()) == 0L }
        // The first hourly entry of today's page must also be dated today.
        assertEquals(0L, DateManager.getDiffDaysCount(now, today.hourlyWeathers!!.first().getTimeMillis()))

        // A second city from the side menu; a swipe shows it.
        Launch.click(home.window.decorView, R.id.menu_middle_add_city_view)
        val add = Launch.next()!!
        Launch.pickHotCity(add, 3)
        // The running home page comes back to the front with both cities.
        assertTrue(Launch.settle(5_000) { add.isFinishing })
        val pager = home.findViewById<ViewPager>(R.id.home_weather_view_pager)!!
        assertTrue(Launch.settle(5_000) { pager.adapter!!.count == 2 })
        // Starting from page 0 makes a left swipe land on page 1.
        pager.currentItem = 0
        Launch.swipeLeft(pager)
        assertEquals(1, pager.currentItem)

        val later = Launch.fromLauncher()
        Launch.settle(1_000)
        // The agreement is stored, so the later splash shows no protocol dialog.
        assertNull(Launch.dialog(later, "protocol_first"))
        assertTrue(Launch.next(30_000) is HomePageActivity)
    }
}

/*
 * Drives the home screen through three tabs in one Robolectric test on a 360x640 dp screen. It
 * checks the 40-day tab's calendar grid and a finger tap on one of its days, then the calendar
 * tab's date title and festival link, then the AQI tab's badge contrast and the explanation and
 * ranking pages it opens. The top of the tab bar is measured once after the home screen settles,
 * and every view asserted reachable must end above it. Tabs are picked by index among the children
 * of the tab container's first child.
 */
package com.selbera.antweather.home.module.forty

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.module.aqi.AqiExplainActivity
import com.selbera.antweather.home.module.aqi.AqiRankActivity
import com.selbera.antweather.home.module.calendar.widget.HuangLiCardView
import com.selbera.antweather.module.weather.CityWeatherDataManager
import com.selbera.antweather.module.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandIn
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TabScreensTest {
    companion object {
        /**
         * JvmStatic is required because JUnit 4 runs only static BeforeClass methods; the body
         * just reads StandIn.server once before the first test launches the app.
         */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    /** The view is shown, has a size, and lies in the window above [limit] (the tab bar's top). */
    private fun assertReachable(view: View, limit: Int) {
        // getLocationInWindow fills [x, y], and only y (at[1]) is checked: a view 100 px tall at y
        // 500 passes only when limit is at least 600.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The failure message gives the view's resource entry name, size and top, so a failing run
        // says which view collapsed or fell below the tab bar.
        assertTrue("${view.resources.getResourceEntryName(view.id)} ${view.width}x${view.height} at ${at[1]}",
            view.isShown && view.width > 0 && view.height > 0 && at[1] >= 0 && at[1] + view.height <= limit)
    }

    /**
     * Sends a synthetic down/up pair through the root's normal touch dispatch at window
     * coordinates, so whichever view lies under the point receives it.
     */
    private fun tapAt(root: View, x: Float, y: Float) {
        // Both events share down time t and event time t + 50, with meta state 0.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Each event is recycled right after dispatch, returning it to MotionEvent's pool.
            MotionEvent.obtain(t, t + 50, action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        }
        Launch.settle(500)
    }

    @Test
    fun fortyCalendarGridCalendarTitleAndFestivalAqiExplanationAndRankingAreShown() {
        val home = Launch.toHome()
        Launch.settle(2_000)
        val window = home.window.decorView
        val tabBar = home.findViewById<ViewGroup>(R.id.home_page_tab_container)!!
        // This is the window y of the tab bar's top, used as the limit for every reachability
        // check.
        val tabTop = IntArray(2).also { tabBar.getLocationInWindow(it) }[1]
        val tabs = tabBar.getChildAt(0) as ViewGroup

        // 40-day tab: the calendar grid scrolls with the page, above the tab bar.
        Launch.click(tabs.getChildAt(1)!!); Launch.settle(3_000)
        val grid = window.requireViewById<View>(R.id.forty_weather_calendar_view_pager)
        assertReachable(grid, tabTop)
        // Walks up the grid's ancestors and requires the content layout among them, so the grid is
        // part of the scrolling page.
        assertTrue(generateSequence(grid.parent) { it.parent }.any { (it as? View)?.id == R.id.forty_weather_content_layout })
        // A finger's tap on a day of the grid shows that day in the detail card.
        val temperature = window.requireViewById<TextView>(R.id.forty_wdc_temperature_view)
        // The cached daily forecasts for the current city drive the day choice, so no fixed dates
        // are assumed.
        val daily = CityWeatherDataManager.getWeatherCache(HomeCityDataManager.getCurrentCity()!!.cityId)!!.daily!!
        val weekStart = DateManager.getCurrentWeekStartDay()
        // Picks an offset 7..20 from the week's first day, which falls in the grid's second or
        // third row. The day at that offset must have a temperature that differs from what the
        // card already shows, so the final assertion can pass only if the tap changed the card.
        // first throws when no such day exists.
        val cell = (7 until 21).first { n -> daily.any { DateManager.getDiffDaysCount(weekStart.timeInMillis, it.getTimeMillis()) == n.toLong() && it.getWholeTemperature("°") != temperature.text.toString() } }
        // cell / 7 selects the week row inside the pager's first page; for example, cell 9 gives
        // row 1.
        val week = ((grid as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(cell / 7)!!
        val at = IntArray(2).also { week.getLocationInWindow(it) }
        // Aims at the centre of the day's column. With cell 9, the column is 9 % 7 = 2, so x is
        // the row's left plus 2.5/7 of its width and y is the row's middle.
        tapAt(window, at[0] + week.width * (cell % 7 + 0.5f) / 7, at[1] + week.height / 2f)
        // Uses the same offset test as the cell choice, so this is the forecast for the tapped
        // day.
        val day = daily.first { DateManager.getDiffDaysCount(weekStart.timeInMillis, it.getTimeMillis()) == cell.toLong() }
        assertEquals(day.getWholeTemperature("°"), temperature.text.toString())

        // Calendar tab: the date title, and the festival inside the container that opens it.
        Launch.click(tabs.getChildAt(3)!!); Launch.settle(3_000)
        val title = window.requireViewById<TextView>(R.id.title_date_text_view)
        assertReachable(title, tabTop)
        assertTrue(title.text.isNotBlank())
        val card = window.requireViewById<HuangLiCardView>(R.id.calendar_huangli_view)
        // Shows December 25 of the current year on the almanac card; the lines below expect a
        // non-blank festival for that date.
        card.refreshView(Calendar.getInstance().apply { set(Calendar.MONTH, Calendar.DECEMBER); set(Calendar.DAY_OF_MONTH, 25) })
        Launch.settle(300)
        val festival = window.requireViewById<TextView>(R.id.huangli_lunar_jie)
        // The festival text must sit directly in its container, because the click below goes to
        // that parent.
        assertEquals(R.id.huangli_lunar_jie_container, (festival.parent as View).id)
        assertTrue(festival.isShown && festival.height > 0 && festival.text.isNotBlank())
        Launch.click(festival.parent as View)
        // nextStartedActivity takes the latest started intent from Robolectric's queue, so the
        // click must have started WebViewActivity.
        assertEquals(WebViewActivity::class.java.name, shadowOf(Launch.app).nextStartedActivity.component!!.className)

        // AQI tab: the AQI number and its description are readable on the level's light badge.
        Launch.click(tabs.getChildAt(2)!!); Launch.settle(3_000)
        // The badge's fill is read from its GradientDrawable: color is a ColorStateList, and
        // defaultColor is its colour for the default state.
        val badge = (window.requireViewById<View>(R.id.frag_aqi_ll_aqi_status).background as GradientDrawable).color!!.defaultColor
        for (id in listOf(R.id.frag_aqi_tv_aqi, R.id.frag_aqi_tv_aqi_desc)) {
            val text = window.requireViewById<TextView>(id)
            // 4.5 is the WCAG contrast minimum for normal text. calculateContrast requires an
            // opaque background, so the badge colour must also be opaque.
            assertTrue(text.text.isNotBlank() && ColorUtils.calculateContrast(text.currentTextColor, badge) > 4.5)
        }
        // The explanation page shows its text, the ranking shows several rows.
        Launch.click(window, R.id.frag_aqi_ll_aqi_status)
        val explain = Launch.next() as AqiExplainActivity
        val texts = Launch.texts(explain.window.decorView)
        // The strings are compared by resource id, so the check follows whatever those resources
        // hold.
        for (id in listOf(R.string.aqi_explain_aqi_is_what_desc, R.string.aqi_explain_aqi_level_good, R.string.aqi_explain_aqi_level_heavyest)) {
            assertTrue(texts.contains(explain.getString(id)))
        }
        explain.finish()
        Launch.click(window, R.id.aqi_quality_rank_desc_view)
        val rank = Launch.next() as AqiRankActivity
        val list = rank.requireViewById<RecyclerView>(R.id.aqi_rank_city_rv)
        // The ranking rows load asynchronously; this waits up to 10_000 for at least five rows and
        // asserts that they appeared.
        assertTrue(Launch.settle(10_000) { list.childCount >= 5 })
        // Row 1 must have a positive height that is under a quarter of the list's height, so more
        // than four rows fit in view.
        assertTrue(list.getChildAt(1)!!.height in 1 until list.height / 4)
    }
}

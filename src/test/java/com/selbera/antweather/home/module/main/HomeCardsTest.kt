/*
 * Checks the home page's cards at a 360×640 dp screen, plus how MarqueeTextView measures long
 * text. The card test reaches the home page through Launch.toHome. It then scrolls the card list
 * to each card in turn and checks that the views are shown with a size, and that taps open the
 * life-index dialog and the AQI tab.
 */
package com.selbera.antweather.home.module.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.widget.MarqueeTextView
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.module.aqi.AirQualityFragment
import com.selbera.antweather.home.module.main.adapter.WeatherAdapter
import com.selbera.antweather.module.weather.constant.MgrConditions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeCardsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    /**
     * A view counts as visible only when it is shown and has been laid out to a nonzero size.
     */
    private fun shownWithSize(view: View) = view.isShown && view.width > 0 && view.height > 0

    /**
     * Native graphics mode is used so that the text is measured with real font metrics.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun marqueeTextWrappingLongTextStaysWithinItsParent() {
        val marquee = MarqueeTextView(Launch.app)
        marquee.setText("今天夜里到明天白天有小雨，雨量不大，出门请带好雨具，注意交通安全")
        marquee.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Under an AT_MOST 200 px bound, text this long must take exactly the 200 px and no more.
        assertEquals(200, marquee.measuredWidth)
    }

    @Test
    fun temperatureFifteenDayListLifeIndexAndAqiChipCanBeSeenAndTapped() {
        val home = Launch.toHome()
        Launch.settle(2_000)
        val root = home.window.decorView
        val cards = root.findViewById<RecyclerView>(R.id.city_weather_frag_recycler_view)!!

        // The current temperature: every digit image that the code looks up by name exists, and the shown one draws.
        assertTrue((0..9).all { MgrConditions.getWeatherTempResourceId(it) != 0 })
        val units = root.findViewById<ImageView>(R.id.condition_temperature_image_2)!!
        assertTrue(shownWithSize(units))
        assertTrue(units.drawable!!.intrinsicWidth > 0)

        // The 15-day card in list mode lays out each of its rows across the card.
        cards.scrollBy(0, 450)
        Launch.settle(500)
        Launch.click(root, R.id.fifteen_switch_list_view)
        Launch.settle(500)
        val rows = root.findViewById<RecyclerView>(R.id.daily_forecast_daily_recycler_view)!!
        assertEquals(8, rows.adapter!!.itemCount)
        // All 8 rows are attached at once, not only the adapter's count.
        assertEquals(8, rows.childCount)
        assertTrue((0 until 8).all { rows.getChildAt(it).width == rows.width && rows.getChildAt(it).height > 0 })

        // A tap on a life-index item opens its dialog.
        cards.scrollToPosition((0 until cards.adapter!!.itemCount).first { cards.adapter!!.getItemViewType(it) == WeatherAdapter.VIEW_CARD_TYPE_LIVE_INDEX })
        Launch.settle(500)
        val pager = root.findViewById<View>(R.id.weather_live_index_view_pager)!!
        val item = Launch.find(pager, RecyclerView::class.java)!!.getChildAt(0)
        assertTrue(shownWithSize(item))
        Launch.tap(item)
        assertNotNull(Launch.dialog(home, "live_index_dialog"))
        // Dismissed so the dialog does not cover the chip tapped next.
        Launch.dialog(home, "live_index_dialog")!!.dismiss()

        // The AQI chip holds its description, image and number, and a tap opens the AQI tab.
        cards.scrollToPosition(0)
        Launch.settle(500)
        val chip = root.findViewById<ViewGroup>(R.id.condition_air_quality_layout)!!
        for (id in listOf(R.id.condition_air_quality_desc, R.id.condition_air_quality_image, R.id.condition_air_quality_number)) {
            // Each of the three views must be a direct child of the chip.
            assertSame(chip, root.findViewById<View>(id)!!.parent)
        }
        assertTrue(shownWithSize(chip))
        Launch.tap(chip)
        Launch.settle(1_000)
        assertTrue(home.supportFragmentManager.fragments.any { it is AirQualityFragment && it.isVisible })
    }
}

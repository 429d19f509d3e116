/*
 * Checks HuangliActivity for a chosen date: the title, day number, lunar date, ganzhi line and
 * good and bad activity lists, and that the forward button moves one day on. It also checks the
 * lunar-to-solar conversion under the Shanghai zone. Finally it opens today's page in a zone
 * chosen so that the local hour is 13 and checks which hourly slot is shown. The default zone is
 * restored in finally.
 */
package com.selbera.antweather.module.huang

import android.view.View
import android.widget.TextView
import com.selbera.antweather.R
import com.selbera.antweather.common.lunar.LunarCalculate
import com.dordenia.database.service.DBYiJiInfoHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HuangliActivityTest {

    @Test
    fun chosenDateShowsItsAlmanacEntries() {
        // The application seeds the almanac tables on a background thread.
        val end = System.currentTimeMillis() + 10_000
        // There is no assertion here; if seeding takes longer than 10 s, the later text checks
        // fail instead.
        while (DBYiJiInfoHelper.queryHourYiJi(11, 59) == null && System.currentTimeMillis() < end) Thread.sleep(50)

        val app = RuntimeEnvironment.getApplication()
        // The month is zero-based, as in Calendar.MONTH: (2024, 1, 10) gives the title 2024.02.10.
        HuangliActivity.startActivity(app, 2024, 1, 10)
        // The page is built from the intent that startActivity posted.
        val page = Robolectric.buildActivity(HuangliActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun text(id: Int) = page.requireViewById<TextView>(id).text.toString()

        // Lunar new year 2024: 甲辰 year, 丙寅 month, 甲辰 day.
        assertEquals("2024.02.10", text(R.id.title_date_text_view))
        assertEquals("10", text(R.id.huang_tab_number_text_view))
        assertEquals("农历正月初一", text(R.id.huang_tab_lunar_text_view))
        assertTrue(text(R.id.huangli_tab_lunar_extra_view), text(R.id.huangli_tab_lunar_extra_view).startsWith("甲辰龙年 丙寅月 甲辰日 "))
        assertEquals("祭祀 祈福 嫁娶 修造 入学 入宅 开市", text(R.id.huangli_tab_lunar_yi_view))
        assertEquals("词讼 出行 移徙 开仓", text(R.id.huangli_tab_lunar_ji_view))
        // The back-to-today control shows because the chosen date is not today.
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.title_back_to_today).visibility)

        page.requireViewById<View>(R.id.huangli_forward_button).performClick()
        assertEquals("2024.02.11", text(R.id.title_date_text_view))
        assertEquals("农历正月初二", text(R.id.huang_tab_lunar_text_view))

        // In China's zone, whose offset in 1900 differed, lunar new year 2024 is still 2024-02-10.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            val newYear = LunarCalculate.calculateSolarDate(2024, 1, 1)
            assertEquals("2024-02-10", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(newYear.time))

            // Today at 13:xx, in a zone picked to make it so: the hourly detail is the slot the grid marks, 13:00~14:59.
            val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
            // Gives an offset from -12 to +11 that makes the local hour 13, with +36 keeping the
            // remainder positive. Example: utcHour 5 gives (13−5+36)%24−12 = 8, so GMT+8; utcHour
            // 20 gives 29%24−12 = −7, so GMT-7.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", (13 - utcHour + 36) % 24 - 12)))
            val now = Calendar.getInstance()
            HuangliActivity.startActivity(app, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
            val today = Robolectric.buildActivity(HuangliActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The slot label ends with the 13:00~14:59 range that contains the local hour.
            assertTrue(today.requireViewById<TextView>(R.id.huangli_tab_lunar_hourly_time).text.endsWith("（13:00~14:59）"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

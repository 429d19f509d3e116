/*
 * Runs one long test on a 360x640 dp screen with native graphics. It checks the share page's
 * weather picture and its share targets, for a chat app that is not installed and for saving after
 * a storage permission is granted. It then opens the almanac card and uses two date pickers that
 * must both move to 2026-12-24. turn() drives a wheel with raw touch events, and pickChristmasEve
 * chains three turns, each measured from the wheel's current value, before confirming. Toast text
 * is read through ShadowToast, and list rows through view holders found by adapter position.
 */
package com.selbera.antweather.module.share

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.picker.KiiSectionPicker
import com.selbera.antweather.entry.Launch
import com.selbera.antweather.home.module.calendar.CalendarFragment
import com.selbera.antweather.home.module.calendar.widget.HuangLiCardView
import com.selbera.antweather.home.tab.TabConfigManager
import com.selbera.antweather.module.huang.HuangliActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sign

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ShareAndAlmanacTest {
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    /**
     * Takes the first TextView in the latest toast's view; the !! fails if that toast has no view
     * or no text view.
     */
    private fun toast() = Launch.find(ShadowToast.getLatestToast().view!!, TextView::class.java)!!.text.toString()

    /**
     * Only bound rows have a view holder, so the !! fails for a position that is not laid out.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** A finger drags the wheel up by [rows] rows (down for fewer), holds still and lets go. */
    private fun turn(wheel: KiiSectionPicker<*>, rows: Int) {
        // A turn of zero rows sends no events at all.
        if (rows == 0) return
        val row = wheel.getChildAt(0).measuredHeight.toFloat()
        val x = wheel.width / 2f
        var y = wheel.height / 2f
        val start = SystemClock.uptimeMillis()
        var t = 0L
        fun event(action: Int) = MotionEvent.obtain(start, start + t, action, x, y, 0).also { wheel.dispatchTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN)
        // rows.sign sets the direction: positive moves the finger up, negative moves it down. This
        // first step passes the touch slop by 1 px so the wheel starts dragging.
        y -= rows.sign * (ViewConfiguration.get(wheel.context).scaledTouchSlop + 1); t += 20
        event(MotionEvent.ACTION_MOVE)
        // Then the finger moves one row height per step, 50 ms apart; rows = −3 moves it three
        // rows down in three steps.
        repeat(abs(rows)) { y -= rows.sign * row; t += 50; event(MotionEvent.ACTION_MOVE) }
        // Ten more moves at the same y over 300 ms hold the finger still before the release.
        repeat(10) { t += 30; event(MotionEvent.ACTION_MOVE) }
        event(MotionEvent.ACTION_UP)
    }

    /** The date picker opens on [shown]; the user turns its wheels to 2026-12-24 and confirms. */
    private fun pickChristmasEve(picker: View, shown: Calendar) {
        fun wheel(id: Int) = picker.findViewById<KiiSectionPicker<*>>(id)!!
        val day = wheel(R.id.date_select_content_wheel_day)
        // The picker must open on the shown date; only the day wheel is compared here.
        assertEquals(shown.get(Calendar.DAY_OF_MONTH), day.currentValue!!.value)
        // Each wheel turns by target minus its current value; a current year of 2025 gives one row
        // up.
        turn(wheel(R.id.date_select_content_wheel_year), 2026 - wheel(R.id.date_select_content_wheel_year).currentValue!!.value)
        // The target here is 11, while the title check expects month 12, so this wheel's values
        // run from 0 for January.
        turn(wheel(R.id.date_select_content_wheel_month), 11 - wheel(R.id.date_select_content_wheel_month).currentValue!!.value)
        // The day wheel's current value is read again after the year and month turns.
        turn(day, 24 - day.currentValue!!.value)
        Launch.click(picker, R.id.date_select_button_confirm)
        Launch.settle(1_000)
    }

    @Test
    fun shareSavesAndNamesTheMissingChatAppAndTheAlmanacCardAndPickersGoToTheChosenDay() {
        val home = Launch.toHome()
        Launch.settle(3_000)
        // The title's share button: the share page shows the picture of the city's weather.
        Launch.click(home.window.decorView, R.id.home_weather_title_share_view)
        val share = Launch.next()!!
        assertTrue(share is ShareImageActivity)
        val picture = (share.findViewById<ImageView>(R.id.act_share_image_share_bill)!!.drawable as BitmapDrawable).bitmap
        assertTrue(picture.width > 0 && picture.height > picture.width)
        val targets = share.findViewById<RecyclerView>(R.id.view_share_rv)!!
        Launch.click(row(targets, 0))
        // Row 0 targets a chat app that is not installed here, so the toast reports it missing.
        assertEquals("您还没有安装微信", toast())
        // Save asks for the storage permission; once the user allows it, the picture is written to the gallery.
        Launch.click(row(targets, 2))
        // lastRequestedPermission holds the request made by the save click; its code and
        // permissions are passed back to the activity below.
        val request = shadowOf(share).lastRequestedPermission!!
        shadowOf(Launch.app).grantPermissions(*request.requestedPermissions)
        // An IntArray of zeros reports every permission as granted, because PERMISSION_GRANTED is
        // 0.
        share.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        assertTrue(Launch.settle(5_000) { toast() == "图片已保存到相册" })

        // The calendar tab's almanac card opens the almanac page on the shown date.
        val tabs = home.findViewById<android.view.ViewGroup>(R.id.home_page_tab_container)!!.getChildAt(0) as android.view.ViewGroup
        // Finds the calendar tab by its tab type in the configured tab order, not by a fixed
        // index.
        Launch.click(tabs.getChildAt(TabConfigManager.getTabEntities().indexOfFirst { it.tabType == "tab_calendar" })!!)
        Launch.settle(1_000)
        val calendar = home.supportFragmentManager.fragments.single { it is CalendarFragment } as CalendarFragment
        val card = Launch.find(calendar.requireView(), HuangLiCardView::class.java)!!
        Launch.click(card)
        val almanac = Launch.next()!! as FragmentActivity
        assertTrue(almanac is HuangliActivity)
        val today = Calendar.getInstance()
        fun title(page: FragmentActivity) = page.findViewById<TextView>(R.id.title_date_text_view)!!.text.toString()
        // The title is expected as yyyy.MM.dd; Locale.US keeps the digits ASCII whatever the
        // default locale is.
        assertEquals(SimpleDateFormat("yyyy.MM.dd", Locale.US).format(today.time), title(almanac))
        Launch.click(almanac.window.decorView, R.id.title_date_text_view)
        pickChristmasEve(Launch.dialog(almanac, "huang_time_picker")!!.requireView(), today)
        assertEquals("2026.12.24", title(almanac))
        // The day tab shows only the day of the month.
        assertEquals("24", almanac.findViewById<TextView>(R.id.huang_tab_number_text_view)!!.text.toString())

        // The calendar tab's own picker also opens on the shown day; the card then shows 2026-12-24's festival.
        Launch.click(calendar.requireView(), R.id.title_date_text_view)
        // This picker is found in the calendar fragment's child fragment manager under its own
        // tag, and it too must open on today.
        pickChristmasEve(calendar.childFragmentManager.findFragmentByTag("alert_time_picker")!!.requireView(), today)
        // After the confirm, the card must list 平安夜 among its texts, compared after trimming.
        assertTrue(Launch.texts(card).any { it.trim() == "平安夜" })
    }
}

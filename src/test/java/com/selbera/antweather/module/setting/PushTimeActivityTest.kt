/*
 * Checks the push-time screen's default morning time of 07:30. Turning the picker's hour wheel two
 * rows must save 09:30 to RemindManager. Turning off the evening switch must hide the evening time
 * row and show its description. A SettingActivity built afterwards must read the kept morning time
 * alone. The main looper is idled after each click that opens or confirms the picker fragment.
 */
package com.selbera.antweather.module.setting

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.selbera.antweather.R
import com.selbera.antweather.common.picker.KiiSectionPicker
import com.selbera.antweather.common.picker.TimeSelectPicker
import com.selbera.antweather.common.widget.SwitchButton
import com.selbera.antweather.home.module.menu.SettingActivity
import com.selbera.antweather.module.push.PushManager
import com.selbera.antweather.module.remind.RemindManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTimeActivityTest {

    /**
     * Runs everything queued on the main looper, such as the fragment transactions the clicks
     * post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Drags the wheel up by the given number of rows, as a finger would. */
    private fun KiiSectionPicker<*>.dragUp(rows: Int) {
        // A wheel that has not been laid out has height 0. Measuring it with an exact 300 px width
        // and unbounded height, then laying it out, gives its children the measured height used as
        // the row size.
        if (height == 0) {
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, measuredWidth, measuredHeight)
        }
        val row = getChildAt(0).measuredHeight
        // One pixel past the touch slop, so the first move is taken as a drag rather than a tap.
        val slop = ViewConfiguration.get(context).scaledTouchSlop + 1f
        val t = SystemClock.uptimeMillis()
        var y = 500f
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        y -= slop
        dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f, y, 0))
        // Moves up by whole rows; with rows = 2 and a 40 px row, the finger ends at 500 − slop −
        // 80.
        y -= rows * row
        dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10f, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_CANCEL, 10f, y, 0))
    }

    @Test
    fun morningTimeIsSavedAndEveningReminderTurnedOff() {
        val activity = Robolectric.buildActivity(PushTimeActivity::class.java).setup().get()
        val amTime = activity.requireViewById<TextView>(R.id.push_time_setting_am_time_view)
        assertEquals("07:30", amTime.text.toString())

        activity.requireViewById<View>(R.id.push_time_setting_am_time_layout).performClick()
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("select_remind_am_time") as TimeSelectPicker
        // The picker opens on 07:30; two rows further is 09.
        picker.binding.timeSelectContentWheelHour.dragUp(2)
        picker.binding.selectRemindTimeConfirmView.performClick()
        idle()

        assertEquals("09:30", amTime.text.toString())
        assertEquals("09:30", RemindManager.getRemindTimeAmString())

        activity.requireViewById<SwitchButton>(R.id.push_time_setting_pm_enable_switch).performClick()
        assertFalse(PushManager.isPushTimePmEnable())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.push_time_setting_pm_time_layout).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.push_time_setting_pm_enable_desc).visibility)

        // The settings screen shows the kept reminder: the morning time alone.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Only the morning time shows, without the /17:30 part seen when both reminders are on.
        assertEquals("09:30", settings.requireViewById<TextView>(R.id.main_setting_reminder_time_view).text.toString())
    }
}

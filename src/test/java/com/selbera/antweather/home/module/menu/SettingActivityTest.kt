/*
 * Checks that the settings screen's resident-notification switch starts on with the tip 已开启, and
 * that a click turns it off both in ResidentNotifyMgr and in the tip. A second SettingActivity
 * built afterwards must read the off state back. The reminder-time line is checked once for its
 * default value, 07:30/17:30.
 */
package com.selbera.antweather.home.module.menu

import android.widget.TextView
import com.selbera.antweather.R
import com.selbera.antweather.common.widget.SwitchButton
import com.selbera.antweather.module.notify.ResidentNotifyMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * setup() drives a new activity through create, start, post-create, resume and visible, so its
     * views are ready to read.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun residentNotificationSwitchIsKept() {
        val first = open()
        val switch = first.requireViewById<SwitchButton>(R.id.main_setting_resident_notification_switch)
        val tip = first.requireViewById<TextView>(R.id.main_setting_tv_resident_notification_tip)
        // On by default, with system notifications allowed.
        assertTrue(switch.isChecked)
        assertEquals("已开启", tip.text.toString())
        assertEquals("07:30/17:30", first.requireViewById<TextView>(R.id.main_setting_reminder_time_view).text.toString())

        // The click goes through the switch's own handling, so the stored flag and the tip text
        // are checked together.
        switch.performClick()
        assertFalse(ResidentNotifyMgr.isResidentNotificationEnable())
        assertEquals("已关闭", tip.text.toString())

        // A new screen reads the kept setting.
        val second = open()
        // This is a fresh activity, so it can start unchecked only by reading the value kept by
        // the first screen.
        assertFalse(second.requireViewById<SwitchButton>(R.id.main_setting_resident_notification_switch).isChecked)
        assertEquals("已关闭", second.requireViewById<TextView>(R.id.main_setting_tv_resident_notification_tip).text.toString())
    }
}

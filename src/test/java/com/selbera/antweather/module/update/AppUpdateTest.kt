/*
 * Drives the update check the way a user does, by tapping the version row in the personal center,
 * with the latest version set on StandIn.server before each check. The first check sets the latest
 * code equal to the app's own. It expects only a toast and no new-version flag in
 * AppUpdateManager. The second check raises the code. It expects the flag to be set and an
 * AppUpdateDialog under the tag "update_tips" that names the new version.
 */
package com.selbera.antweather.module.update

import android.view.View
import android.widget.TextView
import com.selbera.antweather.R
import com.selbera.antweather.module.setting.PersonalCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    /** Taps the version row of the personal center, which checks for an update as a user action. */
    private fun checkFromPersonalCenter(): PersonalCenterActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.personal_center_version_layout).performClick()
        return activity
    }

    @Test
    fun currentVersionHasNoUpdateAndOlderVersionIsOfferedOne() {
        // The app is version code 1.
        StandIn.server.setLatestVersion(1, "1.0", ByteArray(64) { it.toByte() })
        // Clearing earlier toasts means the wait below can only match a toast shown by this check.
        ShadowToast.reset()
        checkFromPersonalCenter()
        // The check answers asynchronously, so the test waits for its toast instead of asserting
        // right after the click.
        waitFor("the check's answer") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        assertFalse(AppUpdateManager.isAppHasNewVersion())

        StandIn.server.setLatestVersion(2, "2.0", ByteArray(64) { (it * 3).toByte() })
        val activity = checkFromPersonalCenter()
        // A fresh activity is built for the second check, and the dialog is looked up in that
        // activity's fragment manager.
        waitFor("the update dialog") { activity.supportFragmentManager.findFragmentByTag("update_tips") != null }
        assertTrue(AppUpdateManager.isAppHasNewVersion())
        val dialog = activity.supportFragmentManager.findFragmentByTag("update_tips") as AppUpdateDialog
        val title = dialog.requireView().requireViewById<TextView>(R.id.update_dialog_content_title_content).text.toString()
        // The title is passed as the assertion message, so a failure prints the text that was
        // actually shown.
        assertTrue(title, title.startsWith("最新版本：2.0"))
    }
}

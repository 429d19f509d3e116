/*
 * Drives JBPermissionHelper inside a Robolectric activity through one camera request. While the
 * system request is pending, the helper shows a tips dialog tagged "perm_tips". After the answer
 * it either reports a grant or shows a settings dialog tagged "perm_sets", whose buttons report
 * the denial. The tests share the granted list and the denied field, which the callback set in
 * setUp fills. After each request or click they idle the main looper before looking up the
 * dialogs.
 */
package com.zalnevan.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.dordenia.common.CommonManager
import com.dordenia.common.app.KiiBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JBPermissionHelperTest {

    /** A host as the app's screens build it: the helper is made while the activity is created. */
    class HostActivity : KiiBaseActivity<ViewBinding>() {
        /**
         * A field initializer, so the helper is built while the activity is constructed, before
         * onCreate runs.
         */
        val helper = JBPermissionHelper(this)
        override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
            val root = FrameLayout(inflater.context)
            // ViewBinding's only member is getRoot, so this lambda gives the host an empty
            // FrameLayout as its whole content.
            return ViewBinding { root }
        }
        override fun onViewInitialized() {}
    }

    /**
     * Gets one entry per onPermissionGranted call, so listOf(true) proves exactly one grant was
     * reported.
     */
    private val granted = mutableListOf<Boolean>()
    /**
     * Stays null until onPermissionDenied runs, so a null here means no denial has been reported
     * yet.
     */
    private var denied: List<String>? = null
    private lateinit var host: HostActivity

    @Before
    fun setUp() {
        CommonManager.initialize(RuntimeEnvironment.getApplication(), true, null)
        // setup() takes the activity through create, start and resume, so the helper can commit
        // dialogs at once.
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.helper.setPermissionCallback(object : JBPermissionHelper.OnPermissionCallback {
            override fun onPermissionGranted() { granted.add(true) }
            override fun onPermissionDenied(nonGrantedPermissions: List<String>?) {
                denied = nonGrantedPermissions
            }
        })
    }

    /**
     * One tips entry holding one permission; its title and description are the texts that both
     * dialogs are checked for.
     */
    private fun request() = host.helper.startToRequestPermission(listOf(JBPermissionTips().apply {
        permissions = listOf(Manifest.permission.CAMERA)
        permissionTitle = "相机"
        permissionDesc = "用于拍摄头像"
    }))

    /**
     * In Robolectric's paused looper this moves the main clock 300 ms ahead and runs every task
     * falling due in that span, including delayed posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The safe cast turns a missing tag into null, which the assertNull checks rely on.
     */
    private fun dialog(tag: String) = host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Asks the system, shows the tips on top, and answers the system's dialog with [result]. */
    private fun promptAndAnswer(result: Int) {
        request()
        idle()
        // The tips dialog must already be up while the system request is still unanswered.
        val tips = dialog("perm_tips")!!
        assertTrue(tips.dialog!!.isShowing)
        assertTrue(texts(tips.requireView()).containsAll(listOf("相机", "用于拍摄头像")))
        // Robolectric shows no system dialog; the shadow only records the last requestPermissions
        // call, with its code and permissions.
        val asked = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application as well makes a later checkSelfPermission agree
            // with the result passed below.
            shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        }
        // Delivers the answer by hand, under the recorded request code, as the platform would
        // after its dialog.
        @Suppress("DEPRECATION")
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        idle()
        // The tips dialog is gone after either answer.
        assertNull(dialog("perm_tips"))
    }

    @Test
    fun grantIsReported() {
        promptAndAnswer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf(true), granted)
        assertNull(denied)
        // A grant never leads to the settings dialog.
        assertNull(dialog("perm_sets"))
    }

    @Test
    fun denialShowsTheSettingsDialogAndRefusingReportsIt() {
        promptAndAnswer(PackageManager.PERMISSION_DENIED)
        // A denial is not reported while the settings dialog still offers a way out.
        assertNull(denied)
        val sets = dialog("perm_sets") as JBPermissionDialog
        assertTrue(sets.dialog!!.isShowing)
        // The settings text joins title and description as "title：description", here "相机：用于拍摄头像".
        assertTrue(sets.binding.jbPermissionContentView.text.contains("相机：用于拍摄头像"))
        sets.binding.jbPermissionCancelView.performClick()
        idle()
        // Cancelling reports the permissions still not granted, here only CAMERA.
        assertEquals(listOf(Manifest.permission.CAMERA), denied)
        assertTrue(granted.isEmpty())
        assertNull(dialog("perm_sets"))
    }

    @Test
    fun settingsButtonOpensTheAppDetailsAndReportsDenial() {
        promptAndAnswer(PackageManager.PERMISSION_DENIED)
        (dialog("perm_sets") as JBPermissionDialog).binding.jbPermissionConfirmView.performClick()
        idle()
        // The confirm button starts the system's app-details screen for this package, a "package:"
        // URI.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + host.packageName, started.data.toString())
        // Sending the user to settings still counts as a denial for the callback.
        assertEquals(listOf(Manifest.permission.CAMERA), denied)
    }

    @Test
    fun alreadyGrantedSkipsThePrompt() {
        // Granted before the request, so the helper should find nothing to ask for.
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        request()
        idle()
        assertEquals(listOf(true), granted)
        // No system request was made and no tips were shown, yet the grant was reported.
        assertNull(shadowOf(host).lastRequestedPermission)
        assertNull(dialog("perm_tips"))
    }
}

/*
 * Launches the app from the launcher and declines the protocol twice. The first refusal keeps the
 * splash open and shows the protocol_stay dialog, and the second finishes the splash. The test
 * then checks that agreement was never stored and that no further screen is started within 3 s.
 */
package com.selbera.antweather.entry

import com.dordenia.common.protocol.ProtocolManager
import com.selbera.antweather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Its own class (own JVM): the protocol agreement of another test's first launch stays in the app's singletons. */
@RunWith(RobolectricTestRunner::class)
class ProtocolDeclineTest {
    @Test
    fun decliningTheProtocolTwiceEndsTheApp() {
        val splash = Launch.fromLauncher()
        // Gives the splash a second of main-looper time to show the protocol_first dialog before
        // it is looked up.
        Launch.settle(1_000)
        Launch.click(Launch.dialog(splash, "protocol_first")!!.requireView(), R.id.dialog_protocol_negative_view)
        val stay = Launch.dialog(splash, "protocol_stay")
        assertNotNull(stay)
        assertFalse(splash.isFinishing)
        // Both dialogs use the same ID, dialog_protocol_negative_view, for their decline button.
        Launch.click(stay!!.requireView(), R.id.dialog_protocol_negative_view)
        assertTrue(splash.isFinishing)
        assertFalse(ProtocolManager.isUserAgreeTheProtocol())
        assertEquals(null, Launch.next(3_000))
    }
}

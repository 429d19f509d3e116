package com.zalnevan.statistic

import android.app.Activity
import android.os.Looper
import com.dordenia.common.CommonManager
import com.zalnevan.statistic.data.JBStatisticDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class JBStatisticTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun storedEvents() =
        JBStatisticDatabase.getInstance().getJBStatisticDao().queryAllEventBetween(0, Long.MAX_VALUE).orEmpty()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Before
    fun setUp() {
        CommonManager.initialize(app, true, null)
        StandIn.server
        // As the app's start does: the OAID is handed on, then the statistics start.
        JBStatistic.setOaidToStatistic("oaid-of-this-device")
        JBStatistic.init(app)
    }

    @Test
    fun registersDeviceStoresAndReportsEvent() {
        JBStatistic.onEvent("stat_test_event", mapOf("from" to "test"))

        // Stored at once; the registration answer is still waiting on the main thread.
        val stored = storedEvents().single()!!
        assertEquals("stat_test_event", stored.name)
        assertEquals("{\"from\":\"test\"}", stored.params)

        waitFor("the report") { StandIn.server.getEventCount("stat_test_event") == 1 }
        assertFalse(JBStatistic.getRegisterDeviceId().isNullOrEmpty())
        // A reported event leaves the table.
        waitFor("the stored event to be deleted") { storedEvents().isEmpty() }
    }

    @Test
    fun activeEventIsReportedOnceForResumesWithinTenSeconds() {
        val before = StandIn.server.getEventCount("active")

        Robolectric.buildActivity(Activity::class.java).setup()
        Robolectric.buildActivity(Activity::class.java).setup()

        waitFor("the active report") { StandIn.server.getEventCount("active") == before + 1 && storedEvents().isEmpty() }
        assertEquals(before + 1, StandIn.server.getEventCount("active"))
    }
}

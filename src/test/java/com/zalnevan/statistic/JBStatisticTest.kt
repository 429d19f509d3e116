package com.zalnevan.statistic

import android.app.Activity
import com.dordenia.common.CommonManager
import com.zalnevan.statistic.data.JBStatisticDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class JBStatisticTest {

    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The range 0 to Long.MAX_VALUE covers every stored time; orEmpty turns a null result into an
     * empty list.
     */
    private fun storedEvents() =
        JBStatisticDatabase.getInstance().getJBStatisticDao().queryAllEventBetween(0, Long.MAX_VALUE).orEmpty()

    @Before
    fun setUp() {
        CommonManager.initialize(app, true, null)
        // The first access starts the server and sets the host property; later tests reuse the
        // same server.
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

        // Polls with the main looper running until the server has counted exactly one such event,
        // or fails after 10 s.
        waitFor("the report") { StandIn.server.getEventCount("stat_test_event") == 1 }
        assertFalse(JBStatistic.getRegisterDeviceId().isNullOrEmpty())
        // A reported event leaves the table.
        waitFor("the stored event to be deleted") { storedEvents().isEmpty() }
    }

    @Test
    fun activeEventIsReportedOnceForResumesWithinTenSeconds() {
        // The server lives for the whole JVM, so counts from earlier tests are kept and only the
        // increase is checked.
        val before = StandIn.server.getEventCount("active")

        // Two activities resumed back to back, well within ten seconds, which must yield one
        // report, not two.
        Robolectric.buildActivity(Activity::class.java).setup()
        Robolectric.buildActivity(Activity::class.java).setup()

        // Also waits for the table to empty, so no second stored "active" event is still pending
        // when the count is checked.
        waitFor("the active report") { StandIn.server.getEventCount("active") == before + 1 && storedEvents().isEmpty() }
        assertEquals(before + 1, StandIn.server.getEventCount("active"))
    }
}

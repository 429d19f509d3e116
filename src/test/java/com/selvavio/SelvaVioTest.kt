/*
 * Tests the SelvaVio ad SDK against ad media registered on StandIn.server. Each test first runs
 * init and waits for its listener. The splash test then loads a splash through StarsAdSplash and
 * waits for success or failure. The server counts bid requests, and each test compares that count
 * before and after, because the counter is shared with earlier tests. The cases are a registered
 * slot with no fill (204), an unregistered media id (40001), and a slot missing from the media's
 * config (9910), which must not bid at all.
 */
package com.selvavio

import android.app.Activity
import android.widget.FrameLayout
import com.selvavio.core.splash.SASplashListener
import com.selvavio.core.splash.StarsAdSplash
import com.selvavio.open.api.SelvaVioSDK
import com.selvavio.open.api.StarsAdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class SelvaVioTest {
    /**
     * The same key string is registered with the server and passed to init, so the two match.
     */
    private val secret = "00112233445566778899aabbccddeeff"
    /**
     * Built on first use and then reused for the rest of the test.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        StandIn.server
    }

    /** SelvaVio.init against the stand-in; null on success, else the error. */
    private fun init(mediaId: Int, key: String): StarsAdError? {
        var done = false
        var error: StarsAdError? = null
        SelvaVio.init(activity, mediaId, key, object : SelvaVio.InitListener {
            override fun onSuccess() { done = true }
            override fun onFail(adError: StarsAdError) { error = adError; done = true }
        })
        // Either callback sets done, so the wait ends on success or on failure.
        waitFor("init") { done }
        return error
    }

    /** Loads a splash as the app's ChenXingSplashProcessor does; the error, or null when an ad loaded. */
    private fun loadSplash(slot: String): StarsAdError? {
        var done = false
        var error: StarsAdError? = null
        // A fresh FrameLayout serves as the splash container. It is never attached to the
        // activity's window.
        val splash = StarsAdSplash(activity, FrameLayout(activity), slot)
        splash.setADListener(object : SASplashListener {
            override fun onAdSucceed() { done = true }
            override fun onAdFailed(adError: StarsAdError?) { error = adError; done = true }
            override fun onAdExposure() {}
            override fun onAdClicked() {}
            override fun onAdClose() {}
        })
        splash.setShowInSingleActivity(true)
        // Loads the splash without showing it, so one of the two load callbacks decides the
        // outcome.
        splash.loadOnly()
        waitFor("the splash outcome") { done }
        return error
    }

    @Test
    fun splashFromTheStandInsConfigReportsNoFill() {
        StandIn.server.addAdMedia(7001, secret, "110395")
        // The count is read before init, so the next check counts only the bid made by this test.
        val bids = StandIn.server.adBidCount

        assertNull(init(7001, secret))
        val error = loadSplash("110395")

        // The supplier (the SDK's own ads) initialised from the SDK config and asked for a bid.
        assertTrue(SelvaVioSDK.isInit())
        // Exactly one bid shows the splash reached the server before reporting no fill.
        assertEquals(bids + 1, StandIn.server.adBidCount)
        assertEquals(204, error!!.code)
    }

    @Test
    fun initWithAnUnknownMediaFails() {
        // Media id 7999 is never registered, so init must fail with 40001.
        assertEquals(40001, init(7999, secret)!!.code)
    }

    @Test
    fun slotMissingFromTheConfigFailsWithoutABid() {
        StandIn.server.addAdMedia(7002, secret, "110192")
        assertNull(init(7002, secret))
        val bids = StandIn.server.adBidCount

        // Slot 110192 is registered, but 110395 is requested. The load must fail with 9910, and
        // the unchanged bid count shows no bid was made.
        assertEquals(9910, loadSplash("110395")!!.code)
        assertEquals(bids, StandIn.server.adBidCount)
    }
}

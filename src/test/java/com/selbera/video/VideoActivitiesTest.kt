/*
 * Exercises the video module's two activities and its player view under Robolectric. launch takes
 * the intent queued by a static start method, checks its target class and builds that activity
 * from the intent, so each start call must come just before launch. CommonManager is set up again
 * before every test. The player test records every ShadowMediaPlayer created and sets each one to
 * assert on calls made in an invalid state, so a wrong order of player calls fails the test. The
 * frame test serves images from a local HttpServer and polls the main looper until all frames are
 * counted.
 */
package com.selbera.video

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dordenia.common.CommonManager
import com.selbera.video.widget.CustomVideoView
import com.selbera.video.widget.VideoWifiTipDialog
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.InetSocketAddress
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class VideoActivitiesTest {
    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CommonManager.initialize(app, true, null)
    }

    private fun <T : Activity> launch(type: Class<T>): T {
        // nextStartedActivity takes the queued intent, and the explicit Intent type makes a
        // missing one fail here.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun weatherVideoPlaysTheUrlAfterTheMobileDataConfirmation() {
        WeatherVideoActivity.startVideoActivity(app, "http://127.0.0.1/video.mp4")
        val activity = launch(WeatherVideoActivity::class.java)
        // Robolectric's network is mobile data: the player waits for the Wi-Fi tip to be confirmed.
        assertNull(activity.findViewById<CustomVideoView>(R.id.lib_video_view_frame))
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("wifi_dialog") as VideoWifiTipDialog
        dialog.requireView().requireViewById<View>(R.id.video_dialog_button_confirm_view).performClick()
        // Idling the main looper runs the work posted by the click that adds the player.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.findViewById<CustomVideoView>(R.id.lib_video_view_frame))
    }

    @Test
    fun aPlayerStillPreparingIsReleasedWhenTheVideoIsDestroyed() {
        // The player stand-in fails a call made in a state that a device's player refuses.
        val players = mutableListOf<ShadowMediaPlayer>()
        // ASSERT makes a call made in an invalid state throw instead of being ignored.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); players.add(shadow) }
        val url = "http://127.0.0.1/video.mp4"
        // The media info gives a 1000 ms duration and a 60000 ms preparation delay, so the player
        // is still PREPARING when the test destroys the view.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(1_000, 60_000))
        val view = CustomVideoView(app)
        view.setVideoUrl(url)
        // as the system calls once the view's texture exists
        view.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 240)
        // single also proves that exactly one player was created.
        assertEquals(ShadowMediaPlayer.State.PREPARING, players.single().state)
        view.destroyVideo()
        // END is the state a player reaches once it has been released.
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
    }

    @Test
    fun cloudVideoShowsTheFramesOnceAllHaveLoaded() {
        // The frames come from a loopback server answering every path with the same PNG.
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            // use closes the response body, which ends the exchange.
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            VideoCloudActivity.startVideoActivity(app, arrayListOf("$base/f1.png", "$base/f2.png", "$base/f3.png"))
            val activity = launch(VideoCloudActivity::class.java)
            val frames = activity.requireViewById<TextView>(R.id.tvCloudFrameEnd)
            val loading = activity.requireViewById<View>(R.id.cloud_video_loading_bar)

            // Frames load off the main thread, so the loop idles the main looper to run posted
            // updates and sleeps briefly between checks, for at most 10000 ms.
            val end = System.currentTimeMillis() + 10_000
            while (frames.text.toString() != "3" && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("3", frames.text.toString())
            assertEquals(3, activity.requireViewById<SeekBar>(R.id.cloudSeekBar).max)
            // The loading bar is hidden once all three frames are in.
            assertEquals(View.INVISIBLE, loading.visibility)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}

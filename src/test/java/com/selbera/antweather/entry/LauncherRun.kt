/*
 * Starts the app from its launcher on Robolectric and walks a new user's path while printing each
 * step: the protocol dialog, the choose-city page, the home page, a second city added from the
 * side menu, and a later launch. System properties pick the branches: start.decline takes the
 * refusal path and ends there, and standin.location.latitude makes the first hot cell ask for a
 * permission that is then granted. Every screen change goes through Launch, which holds the
 * running activity controllers across the steps.
 */
package com.selbera.antweather.entry

import android.provider.Settings
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.selbera.antweather.R
import com.selbera.antweather.home.data.HomeCityDataManager
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.StandIn
import java.io.File

/**
 * The README's start command (build/start.sh): the app from its launcher on Robolectric, as a new user takes it.
 * Not a test of the normal run (its name is not one that surefire picks up by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class LauncherRun {
    /**
     * Reads StandIn.server once before the tests so that its setup runs ahead of the first launch,
     * and prints its url.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() = println("[start] stand-in server at ${StandIn.server.url}")
    }

    /**
     * The "[start]" prefix lets these lines be picked out of the test output.
     */
    private fun say(step: String) = println("[start] $step")

    @Test
    fun run() {
        say("application: ${Launch.app.javaClass.name}")
        // The emulated device's Android id, as a device has (the app reads it from the System table).
        Settings.Secure.putString(Launch.app.contentResolver, Settings.Secure.ANDROID_ID, "5d1c6a3e9f0b2c47")
        // Writes the same key and value into Settings.System as well as Settings.Secure, so a read
        // from either table finds the id.
        Settings.System.putString(Launch.app.contentResolver, Settings.Secure.ANDROID_ID, "5d1c6a3e9f0b2c47")
        val splash = Launch.fromLauncher()
        say("launcher started ${splash.javaClass.simpleName}")
        // Waits up to 3 s for the dialog to appear; if it never does, protocol is null and the run
        // goes straight on to the next screen.
        Launch.settle(3_000) { Launch.dialog(splash, "protocol_first") != null }
        val protocol = Launch.dialog(splash, "protocol_first")
        if (protocol != null) {
            say("screen: ${splash.javaClass.simpleName} with the protocol dialog: ${Launch.texts(protocol.requireView()).firstOrNull()}")
            if (System.getProperty("start.decline") != null) {
                Launch.click(protocol.requireView(), R.id.dialog_protocol_negative_view)
                // say returns Unit, so "return say(...)" ends run() right after printing.
                val stay = Launch.dialog(splash, "protocol_stay") ?: return say("declined: no second dialog")
                say("declined: second dialog: ${Launch.texts(stay.requireView()).firstOrNull()}")
                Launch.click(stay.requireView(), R.id.dialog_protocol_negative_view)
                return say("declined again: app ${if (splash.isFinishing) "ended" else "still running"}")
            }
            Launch.click(protocol.requireView(), R.id.dialog_protocol_positive_view)
            say("agreed to the protocol")
        }
        // Stays on the splash screen when nothing is started within 30 s.
        var screen = Launch.next(30_000) ?: splash
        say("screen: ${screen.javaClass.simpleName}")
        if (screen.javaClass.simpleName == "ChooseProvinceActivity") {
            // The name check makes this branch run only on the choose page; the hot cell at
            // position 0 is the one that asks for a permission.
            if (System.getProperty("standin.location.latitude") != null) {
                Launch.pickHotCity(screen, 0)
                val request = shadowOf(screen).lastRequestedPermission
                say("located: the first hot cell asks for ${request?.requestedPermissions?.joinToString()}; allowed")
                if (request != null) {
                    shadowOf(Launch.app).grantPermissions(*request.requestedPermissions)
                    // IntArray(n) is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                    // every requested permission is reported as granted.
                    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
                }
            } else {
                Launch.pickHotCity(screen)
                say("picked a hot city")
            }
            screen = Launch.next(10_000) ?: screen
            say("screen: ${screen.javaClass.simpleName}")
        }
        // With no done condition this always runs the full 15 s, which is 150 looper steps of 100
        // ms.
        Launch.settle(15_000)
        say("shows: " + Launch.texts(screen.window.decorView).take(30).joinToString(" | "))
        say("statistics: ${StandIn.server.getEventCount("active")} active event(s) at the stand-in")
        // The path is relative to the working directory.
        val png = File("target/start-screen.png")
        Launch.picture(screen, png)
        say("picture of the final screen: ${png.absolutePath}")
        // Without the weather pager the run is not on the home page, so the side-menu steps are
        // skipped.
        val pager = screen.findViewById<ViewPager>(R.id.home_weather_view_pager) ?: return
        Launch.click(screen.window.decorView, R.id.menu_middle_add_city_view)
        val add = Launch.next() ?: return say("the side menu's add-city opened nothing")
        say("side menu, add a city: ${add.javaClass.simpleName}")
        Launch.pickHotCity(add, 3)
        // Two pages mean the added city has reached the home pager.
        Launch.settle(5_000) { pager.adapter!!.count == 2 }
        say("cities on the home page: " + HomeCityDataManager.getAllChooseCities().joinToString { it.cityName ?: "" })
        Launch.swipeLeft(pager)
        Launch.settle(5_000)
        say("swiped to city ${pager.currentItem + 1}: " + Launch.texts(screen.findViewById<View>(R.id.home_weather_title_view)!!).joinToString(" | "))
        // The activity started by a second launcher start is either a fresh one or, for a
        // single-task activity still running, the existing one fed the new intent.
        val later = Launch.fromLauncher()
        Launch.settle(3_000)
        say("later launch: ${later.javaClass.simpleName}, protocol dialog shown: ${Launch.dialog(later, "protocol_first") != null}")
        // Prints "null" when nothing is started within 30 s.
        say("screen: ${Launch.next(30_000)?.javaClass?.simpleName}")
    }
}

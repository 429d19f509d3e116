package com.selbera.antweather.entry

import com.selbera.antweather.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    companion object {
        @JvmStatic @BeforeClass
        fun standIn() = println("[start] stand-in server at ${StandIn.server.url}")
    }

    private fun say(step: String) = println("[start] $step")

    @Test
    fun run() {
        say("application: ${Launch.app.javaClass.name}")
        val splash = Launch.fromLauncher()
        say("launcher started ${splash.javaClass.simpleName}")
        Launch.settle(3_000) { Launch.dialog(splash, "protocol_first") != null }
        val protocol = Launch.dialog(splash, "protocol_first")
        if (protocol != null) {
            say("screen: ${splash.javaClass.simpleName} with the protocol dialog: ${Launch.texts(protocol.requireView()).firstOrNull()}")
            Launch.click(protocol.requireView(), R.id.dialog_protocol_positive_view)
            say("agreed to the protocol")
        }
        var screen = Launch.next(30_000) ?: splash
        say("screen: ${screen.javaClass.simpleName}")
        if (screen.javaClass.simpleName == "ChooseProvinceActivity") {
            Launch.pickHotCity(screen)
            say("picked a hot city")
            screen = Launch.next(10_000) ?: screen
            say("screen: ${screen.javaClass.simpleName}")
        }
        Launch.settle(15_000)
        say("shows: " + Launch.texts(screen.window.decorView).take(30).joinToString(" | "))
        val png = File("target/start-screen.png")
        Launch.picture(screen, png)
        say("picture of the final screen: ${png.absolutePath}")
    }
}

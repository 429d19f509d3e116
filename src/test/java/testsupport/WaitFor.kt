package testsupport

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, giving background work real time, until [condition] holds; fails after 10 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Checked after the condition, so a condition met on the last pass still counts.
        if (System.nanoTime() > end) fail("timed out waiting for $what")
        // Background threads get real time between looper runs.
        Thread.sleep(20)
    }
}

package com.selbera.antweather.entry

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.dordenia.database.service.ChinaCityService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives the app as a user does: a launcher start, the main looper run until the app settles, the screens it opens. */
object Launch {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the activity that the manifest names for the launcher, with the launcher's intent. */
    fun fromLauncher(): FragmentActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return open(intent)
    }

    private val running = mutableMapOf<String, ActivityController<FragmentActivity>>()

    /** Creates the activity the intent names; a running single-task activity gets the intent as a new one instead. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): FragmentActivity {
        val name = intent.component!!.className
        val open = running[name]?.takeIf { !it.get().isFinishing && !it.get().isDestroyed }
        if (open != null && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            return open.newIntent(intent).get()
        }
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent)
        running[name] = controller
        return controller.setup().get()
    }

    /** Runs the main looper and its clock in 100 ms steps, giving background work real time, for at most [maxMs] or until [done]. */
    fun settle(maxMs: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        var t = 0L
        while (t < maxMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); t += 100
            if (done()) return true
            Thread.sleep(15)
        }
        return done()
    }

    /** Settles until a screen starts another, and opens that one (null if none is started); the system's permission request, which names no screen, is left unanswered. */
    fun next(maxMs: Long = 10_000): FragmentActivity? =
        if (settle(maxMs) { shadowOf(app).peekNextStartedActivity()?.component != null }) open(shadowOf(app).nextStartedActivity) else null

    fun dialog(activity: FragmentActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    fun click(parent: View, id: Int) = click(parent.findViewById<View>(id)!!)

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap at the middle of [view]. */
    fun tap(view: View) = touch(view, view.width / 2f to view.width / 2f)

    /** A finger's swipe from right to left across [view]. */
    fun swipeLeft(view: View) = touch(view, view.width * 0.9f to view.width * 0.1f)

    private fun touch(view: View, xs: Pair<Float, Float>) {
        val y = view.height / 2f
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, step: Int, x: Float) =
            MotionEvent.obtain(start, start + step * 10L, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN, 0, xs.first)
        for (step in 1..10) event(MotionEvent.ACTION_MOVE, step, xs.first + (xs.second - xs.first) * step / 10)
        event(MotionEvent.ACTION_UP, 11, xs.second)
        settle(1_000)
    }

    /** A finger's drag from the top of [view] downwards. */
    fun dragDown(view: View) {
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, view.width / 2f, 20f + step * 40f, 0)
            .also { view.dispatchTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..12) event(MotionEvent.ACTION_MOVE, step)
        event(MotionEvent.ACTION_UP, 12)
    }

    /** On the choose-city page, waits for the city database to be seeded and taps the hot city at [position]. */
    fun pickHotCity(page: FragmentActivity, position: Int = 2) {
        settle(20_000) { ChinaCityService.queryCityById("310100") != null }
        val list = page.findViewById<RecyclerView>(R.id.recyclerHotCity)!!
        settle(500)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** A new user's first launch: agrees to the protocol, picks the hot city at [position], and is on the home page. */
    fun toHome(position: Int = 2): FragmentActivity {
        val splash = fromLauncher()
        settle(1_000)
        click(dialog(splash, "protocol_first")!!.requireView(), R.id.dialog_protocol_positive_view)
        val choose = next(30_000)!!
        pickHotCity(choose, position)
        return next()!!
    }

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view of [type] under [view]. */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Draws the activity's window into a PNG. */
    fun picture(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/*
 * Drives the feedback screens against StandIn.server. openMain starts the main screen as
 * FeedbackManager does. It then waits until the footer shows either of its settled texts, which
 * means the first page has been answered. Committing a new comment must reload the list with that
 * comment first after the edit row, show the success toast, and list it on the "mine" screen. A
 * whitespace-only comment must be refused with a toast and leave the row count unchanged.
 */
package com.zalnevan.feedback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.CommonManager
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.feedback.activity.FeedbackMineActivity
import com.zalnevan.feedback.adapter.FeedbackContentAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.StandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CommonManager.initialize(app, true, null)
        StandIn.server
    }

    /**
     * The started intent must target the expected class before the activity is built from it. A
     * null intent fails here.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent?): T {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Opens the main screen as FeedbackManager starts it and waits for its first page. */
    private fun openMain(): FeedbackMainActivity {
        FeedbackManager.startFeedbackActivity(app)
        val main = launch(FeedbackMainActivity::class.java, shadowOf(app).nextStartedActivity)
        val footer = main.requireViewById<TextView>(R.id.feedback_load_more_text_view)
        // The footer ends in one of two texts, one for more pages and one for none. Either text
        // means the first page has arrived.
        waitFor("the first page") { footer.text.toString() in setOf("点击加载更多", "没有更多数据了") }
        return main
    }

    private fun Activity.commit(text: String) {
        requireViewById<EditText>(R.id.feedback_edit_view_edit_text).setText(text)
        requireViewById<View>(R.id.feedback_edit_view_commit_view).performClick()
    }

    @Test
    fun newCommentIsListedAndShownUnderMine() {
        val main = openMain()
        val adapter = main.requireViewById<RecyclerView>(R.id.feedback_main_recycler_view).adapter as FeedbackContentAdapter
        // nanoTime makes the text unique, so a matching row cannot be a comment left by an earlier
        // run.
        val text = "Feedback sent at ${System.nanoTime()}"

        main.commit(text)

        // The list is reloaded from the stand-in after the commit; row 0 is the edit view.
        waitFor("the new comment in the list") { adapter.getItemData(1)?.content == text }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())

        main.requireViewById<View>(R.id.feedback_main_mine_view).performClick()
        // The "mine" screen is started by the main activity, so its intent is read from that
        // activity's shadow.
        val mine = launch(FeedbackMineActivity::class.java, shadowOf(main).nextStartedActivity)
        val mineList = mine.requireViewById<RecyclerView>(R.id.feedback_mine_recycler_view)
        // This list has no edit row, so the new comment must be at row 0.
        waitFor("the comment under mine") { (mineList.adapter as FeedbackContentAdapter).getItemData(0)?.content == text }
        assertEquals(View.VISIBLE, mineList.visibility)
    }

    @Test
    fun emptyCommentIsRefused() {
        val main = openMain()
        val adapter = main.requireViewById<RecyclerView>(R.id.feedback_main_recycler_view).adapter as FeedbackContentAdapter
        val rows = adapter.itemCount

        // Three spaces count as no text, which must trigger the minimum-length toast.
        main.commit("   ")
        // Running the main looper's pending tasks lets any posted reaction to the click happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("请输入至少5个字的留言！", ShadowToast.getTextOfLatestToast())
        // An unchanged row count shows that nothing was sent or added.
        assertEquals(rows, adapter.itemCount)
    }
}

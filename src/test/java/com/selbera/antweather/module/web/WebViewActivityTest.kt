/*
 * Checks that WebViewActivity, started through its static helper, loads the given URL and shows
 * the given title. It also checks how the back key behaves. With history to return to, back calls
 * goBack on the WebView and keeps the page open. A second back finishes the activity. The WebView
 * shadow supplies the history entries and counts the goBack calls.
 */
package com.selbera.antweather.module.web

import android.view.KeyEvent
import android.webkit.WebView
import android.widget.TextView
import com.selbera.antweather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Both halves of a key press are dispatched, so the activity sees a full press whichever event
     * it acts on.
     */
    private fun WebViewActivity.pressBack() {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun opensGivenUrlAndBackKeyGoesBackThenCloses() {
        val app = RuntimeEnvironment.getApplication()
        WebViewActivity.startWebViewActivity(app, "https://example.org/start", "Help")
        // Under Robolectric the helper only records the intent. The activity is built from that
        // intent so that its extras reach it.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val webView = page.requireViewById<WebView>(R.id.webview_webview)
        assertEquals("https://example.org/start", shadowOf(webView).lastLoadedUrl)
        assertEquals("Help", page.requireViewById<TextView>(R.id.webview_title_view).text.toString())

        // The page is in the history, and the user follows a link on it.
        shadowOf(webView).pushEntryToHistory("https://example.org/start")
        // Two entries give the WebView a previous page, so the first back press can go back.
        shadowOf(webView).pushEntryToHistory("https://example.org/next")
        page.pressBack()
        // Exactly one goBack call shows that the key was used for history and was not passed on as
        // a plain back.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(page.isFinishing)

        // Nothing left to go back to: the key closes the page.
        page.pressBack()
        assertTrue(page.isFinishing)
    }
}

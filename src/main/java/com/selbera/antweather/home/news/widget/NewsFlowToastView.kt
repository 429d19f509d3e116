/*
 * Shows short text in a banner that hides itself. Each showTips call cancels any pending hide,
 * sets the text, and posts a fresh hide on the view's own handler.
 */
package com.selbera.antweather.home.news.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line banner over the news list: showTips shows the text and hides it again after
 * TIPS_DURATION ms; a new tip restarts the timer.
 */
class NewsFlowToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TIPS_DURATION = 2000L
    }

    /**
     * This is a single instance, so removeCallbacks can match and cancel the pending hide.
     */
    private val mHideRunnable = Runnable { visibility = View.GONE }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#4791FF"))
        setBackgroundColor(Color.parseColor("#E6F0FF"))
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        visibility = View.GONE
    }

    fun showTips(tips: String?) {
        removeCallbacks(mHideRunnable)
        text = tips
        visibility = View.VISIBLE
        postDelayed(mHideRunnable, TIPS_DURATION)
    }

    /**
     * Drops the pending hide so it does not run once the view has left the window.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(mHideRunnable)
        super.onDetachedFromWindow()
    }
}

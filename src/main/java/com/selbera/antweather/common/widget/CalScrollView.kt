/*
 * Adds scroll-end detection to NestedScrollView: when a touch lifts or cancels, the end listener
 * gets onTouchEnd and a check is posted every 200 ms until the internal scroller reports finished,
 * then onScrollEnd fires. A new touch-down cancels any pending check and resets the retry count.
 * Scroll position changes go to scrollListener separately.
 */
package com.selbera.antweather.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.dordenia.common.log.Trace

class CalScrollView : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var scrollListener: ScrollListener? = null
    var scrollEndListener: ScrollEndListener? = null

    private var mPostRunnableCount: Int = 0
    /**
     * The count rises before the test, so checks repost while it is 1 to 10, and the eleventh run
     * reports the end regardless, about 2.2 s after the touch lifts.
     */
    private val mHandleFinishScrollRunnable: Runnable = Runnable {
        mPostRunnableCount++
        removeCheckScrollRunnable()
        if (!isFinishedScroll() && mPostRunnableCount <= 10) {
            postCheckScrollRunnable()
        } else {
            mPostRunnableCount = 0
            scrollEndListener?.onScrollEnd()
        }
    }

    // Reads the private scroller of NestedScrollView; treated as finished when that fails
    private fun isFinishedScroll(): Boolean {
        val finished: Boolean? = try {
            val scrollerField = NestedScrollView::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val scroller = scrollerField.get(this)
            // isFinished is looked up on the field's declared type, so it follows whatever
            // scroller class NestedScrollView declares.
            val isFinishedMethod = scrollerField.type.getMethod("isFinished")
            isFinishedMethod.isAccessible = true
            isFinishedMethod.invoke(scroller) as Boolean
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
        return finished ?: true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(this, l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (null != event) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Cancelling here keeps a check from an earlier gesture from firing
                    // onScrollEnd during a new touch.
                    mPostRunnableCount = 0
                    removeCheckScrollRunnable()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Checks start only when an end listener exists, since the runnable reports
                    // only to that listener.
                    if (null != scrollEndListener) {
                        scrollEndListener!!.onTouchEnd()
                        postCheckScrollRunnable()
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun postCheckScrollRunnable() {
        postDelayed(mHandleFinishScrollRunnable, 200L)
    }

    private fun removeCheckScrollRunnable() {
        removeCallbacks(mHandleFinishScrollRunnable)
    }

    interface ScrollListener {
        fun onScrollChanged(scrollView: NestedScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
    }

    interface ScrollEndListener {
        fun onScrollEnd() {}
        fun onTouchEnd() {}
    }
}

/*
 * Reports idle and scrolling states by inspecting each touch event in dispatchTouchEvent before
 * the normal scroll handling. A touch-down records the scroll offset, a move that changes scrollY
 * from it marks scrolling, and lifting or cancelling marks idle after 300 ms.
 */
package com.selbera.antweather.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_SCROLLING = 1
    }

    private var mScrollPosX: Int = 0
    private var mScrollPosY: Int = 0
    private var mScrollState: Int = SCROLL_STATE_IDLE

    var scrollStateListener: ScrollStateChangedListener? = null

    fun interface ScrollStateChangedListener {
        fun onScrollStateChanged(state: Int)
    }

    private fun dealWithTouchEvent(ev: MotionEvent?) {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mScrollPosX = scrollX
                mScrollPosY = scrollY
            }
            MotionEvent.ACTION_MOVE -> {
                // E.g. down at scrollY 100: a move still at 100 changes nothing, while one at 120
                // gives diffY 20 and reports scrolling.
                val diffY: Int = abs(scrollY - mScrollPosY)
                if (diffY > 0) {
                    setCurrentScrollState(SCROLL_STATE_SCROLLING)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                setCurrentScrollState(SCROLL_STATE_IDLE, 300L)
            }
        }
    }

    private fun setCurrentScrollState(state: Int, delay: Long = 0) {
        // Scrolling is reported only when the state changes, while idle is reported every time,
        // even when already idle.
        if (state == SCROLL_STATE_IDLE || mScrollState != state) {
            mScrollState = state
            if (delay > 0) {
                // The callback reads mScrollState when it runs, so it reports the latest state,
                // not necessarily the one set here.
                postDelayed({
                    scrollStateListener?.onScrollStateChanged(mScrollState)
                }, delay)
            } else {
                post {
                    scrollStateListener?.onScrollStateChanged(mScrollState)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        dealWithTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

}

/*
 * Frame layout that watches touches on their way to its children and reports an upward swipe.
 * onInterceptTouchEvent stores the down point and measures each move against it. A mostly vertical
 * upward move of at least verticalMinDistance pixels calls onSwipeUp and takes over the gesture.
 * Errors are swallowed and printed only in debug mode.
 */
package com.selbera.antweather.module.desktop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.dordenia.common.CommonManager
import kotlin.math.abs

class PushAdFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var x1: Float = 0f
    var x2: Float = 0f
    var y1 = 0f
    var y2 = 0f
    var verticalMinDistance = 30

    // 回调
    var mCallbackTouch: TouchCallback? = null

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        try {
            if (action == MotionEvent.ACTION_DOWN) {
                x1 = motionEvent.x
                y1 = motionEvent.y
            } else if (action == MotionEvent.ACTION_MOVE) {
                x2 = motionEvent.x
                y2 = motionEvent.y

                val x = x2 - x1
                val y = y2 - y1

                // For example, a down at (100,500) and a move to (110,460) give x=10 and y=-40.
                // The move is vertical, and 40 ≥ 30, so the callback fires and true is returned.
                // From then on the children receive ACTION_CANCEL.
                if (abs(x) < abs(y)) {
                    // 向上
                    if (y < 0 && abs(y) >= verticalMinDistance) {
                        mCallbackTouch?.onSwipeUp(true)
                        return true
                    }
                }
            }
        } catch (t: Throwable) {
            if (CommonManager.isDebugMode()) {
                t.printStackTrace()
            }
        }
        return super.onInterceptTouchEvent(motionEvent)
    }

    fun setCallbackTouch(callbackTouch: TouchCallback?) {
        this.mCallbackTouch = callbackTouch
    }

    interface TouchCallback {
        fun onSwipeUp(flag: Boolean)
    }
}

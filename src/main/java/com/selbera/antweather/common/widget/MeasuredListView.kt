/*
 * List view that measures to the full height of all its items and ignores focus requests that pass
 * a direction and a rectangle.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ListView

import com.dordenia.common.log.Trace

/**
 * 自适应高度的ListView
 */
class MeasuredListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the same large AT_MOST height as the grid version: the shift by two keeps the size
        // clear of the mode bits. A measure failure is logged, not thrown.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        try {
            super.onMeasure(widthMeasureSpec, expandSpec)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * Reports success without calling super, so this request never moves focus into the list.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return true
    }
}

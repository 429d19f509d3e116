/*
 * Grid view that measures to the full height of all its rows rather than to the height its parent
 * offers.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

import com.dordenia.common.log.Trace

/**
 * 自适应高度的Gridview
 */
class MeasuredGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The top two bits of a MeasureSpec hold the mode, so the size is shifted down to fit;
        // this large AT_MOST limit lets the grid size itself to its content.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        try {
            super.onMeasure(widthMeasureSpec, expandSpec)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

}

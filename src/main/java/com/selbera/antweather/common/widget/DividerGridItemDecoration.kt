package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws lines of dividerWidth dp between the cells of a grid. With drawEdge the outer border is
 * drawn as well; without it only the lines between columns and rows.
 */
class DividerGridItemDecoration(
    context: Context,
    dividerWidth: Int,
    private val drawEdge: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Rounds down to whole pixels but never below 1, so a thin divider still shows on low-density
     * screens. For example, 1 dp at density 0.75 gives 0.75, which truncates to 0 and is raised to
     * 1.
     */
    private val mSize = maxOf(1, (dividerWidth * context.resources.displayMetrics.density).toInt())
    private val mPaint = Paint().apply { color = Color.parseColor("#1A000000") }
    private val mBounds = Rect()

    /**
     * Any other layout manager is treated as a single column.
     */
    private fun getSpanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item that has no adapter position gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val spanCount = getSpanCount(parent)
        // Counts columns as if every item takes exactly one span.
        val column = position % spanCount
        // The last row starts at the last multiple of spanCount below the item count.
        val lastRow = position >= (state.itemCount - 1) / spanCount * spanCount
        // Example: 10 items in 3 columns put positions 9.. in the last row, so without drawEdge
        // only position 9 has no bottom line.
        outRect.set(
            if (drawEdge && column == 0) mSize else 0,
            if (drawEdge && position < spanCount) mSize else 0,
            if (drawEdge || column < spanCount - 1) mSize else 0,
            if (drawEdge || !lastRow) mSize else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The offsets around the child are filled: left, top, right and bottom stripes.
            layoutManager.getDecoratedBoundsWithMargins(child, mBounds)
            // mBounds is reused for every child, so drawing allocates nothing per frame.
            c.drawRect(mBounds.left.toFloat(), mBounds.top.toFloat(), child.left.toFloat(), mBounds.bottom.toFloat(), mPaint)
            c.drawRect(mBounds.left.toFloat(), mBounds.top.toFloat(), mBounds.right.toFloat(), child.top.toFloat(), mPaint)
            c.drawRect(child.right.toFloat(), mBounds.top.toFloat(), mBounds.right.toFloat(), mBounds.bottom.toFloat(), mPaint)
            c.drawRect(mBounds.left.toFloat(), child.bottom.toFloat(), mBounds.right.toFloat(), mBounds.bottom.toFloat(), mPaint)
        }
    }
}

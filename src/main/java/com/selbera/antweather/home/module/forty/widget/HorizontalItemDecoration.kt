/*
 * Draws short vertical divider lines between the items of a RecyclerView grid with spanCount
 * columns and leaves out the line after each row's last item. getItemOffsets reserves room from
 * the divider's intrinsic size, and onDraw paints the lines beneath the items once a layout
 * manager is set and a divider exists.
 */
package com.selbera.antweather.home.module.forty.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dordenia.common.utils.UIUtils

class HorizontalItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private var mDivider: Drawable? = ColorDrawable(Color.parseColor("#1aFFFFFF"))

    private val mBounds = Rect()

    /**
     * Each line is twice this tall and is centered vertically on its item.
     */
    private val mHalfHeight: Int = UIUtils.dimensionToPixel(10f).toInt()

    private val mDividerWidth: Int = UIUtils.dimensionToPixel(0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        mDivider?.let { divider ->
            outRect.set(0, 0, divider.intrinsicWidth, divider.intrinsicHeight)
        } ?: let {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null && mDivider != null) {
            drawHorizontal(canvas, parent)
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val divider = mDivider ?: return

        canvas.save()
        // When the RecyclerView clips to its padding, the lines are clipped to the padded area;
        // save and restore keep that clip from affecting later drawing.
        if (parent.clipToPadding) {
            canvas.clipRect(
                parent.paddingLeft,
                parent.paddingTop,
                parent.width - parent.paddingRight,
                parent.height - parent.paddingBottom
            )
        }
        val childCount = if (parent.layoutManager != null) parent.childCount else 0
        var i = 0
        while (i < childCount) {
            // This counts on-screen children, not adapter positions. With spanCount 4, children at
            // indices 3, 7 and 11 get no line, which matches row ends only while the first
            // attached child starts a row.
            val position = i + 1
            if (position % spanCount != 0) {
                val child = parent.getChildAt(i)
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, mBounds)
                // The line's right edge follows the item's decorated right edge plus its
                // horizontal translation, so the line moves with animated items.
                val right = mBounds.right + Math.round(child.translationX)
                divider.setBounds(
                    right - mDividerWidth, mBounds.centerY() - mHalfHeight,
                    right, mBounds.centerY() + mHalfHeight
                )
                divider.draw(canvas)
            }
            ++i
        }
        canvas.restore()
    }


}

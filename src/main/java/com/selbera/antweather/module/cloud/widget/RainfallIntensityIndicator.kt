/*
 * Draws a horizontal legend bar of fifteen equal-width colored blocks inside the view's padding.
 * onDraw recomputes the block geometry from the current measured size on every pass, reusing one
 * Paint and one Rect, and onLayout requests a redraw after each layout.
 */
package com.selbera.antweather.module.cloud.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class RainfallIntensityIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).let { paint ->
        paint.style = Paint.Style.FILL
        return@let paint
    }

    /**
     * Blocks are drawn left to right in this order.
     */
    private val mColors = intArrayOf(
            Color.parseColor("#5DFBFC"), Color.parseColor("#5DC7FA"), Color.parseColor("#A7FB68"),
            Color.parseColor("#82D674"), Color.parseColor("#71CC67"), Color.parseColor("#6DBD6B"),
            Color.parseColor("#FCFF8A"), Color.parseColor("#EED090"), Color.parseColor("#F8B586"),
            Color.parseColor("#F96B89"), Color.parseColor("#E67776"), Color.parseColor("#CD6565"),
            Color.parseColor("#F583F5"), Color.parseColor("#D178D1"), Color.parseColor("#C36CC2")
    )

    private val mRect = Rect()

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }

        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom
        // Nothing is drawn when the padding leaves no space.
        if (width <= 0 || height <= 0) {
            return
        }

        val colorCount = mColors.size
        if (colorCount == 0) {
            return
        }
        // Integer division: for example, 100px over 15 colors gives 6px blocks covering 90px from
        // paddingLeft, and under 15px every block has zero width.
        val pieceWidth = width / mColors.size

        // All blocks share the padded vertical extent, so only left and right change inside the
        // loop.
        mRect.top = paddingTop
        mRect.bottom = measuredHeight - paddingBottom

        mColors.forEachIndexed { index, colorInt ->
            mRect.left = paddingLeft + pieceWidth * index
            mRect.right = mRect.left + pieceWidth

            mPaint.color = colorInt
            canvas.drawRect(mRect, mPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Requests a redraw after layout so the blocks follow the new size.
        invalidate()
    }
}

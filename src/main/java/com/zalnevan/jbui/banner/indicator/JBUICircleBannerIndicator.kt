/*
 * Draws the indicator dots in a row that starts at the left edge and is centered vertically. The
 * dot whose index matches the current page uses the selected size and color. onMeasure sizes the
 * view exactly to fit that row and ignores the parent's limits, so a config change needs
 * notifyConfigChanged to measure again.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

class JBUICircleBannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JBUIBannerIndicator(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        // Zero or one page draws no dots.
        if (canvas == null || mIndicatorConfig.indicatorCount <= 1) return
        var xIteratePoint = 0f
        val yIteratePoint = height / 2f
        for (i in 0 until mIndicatorConfig.indicatorCount) {
            // The index is compared straight with mCurrentPosition, so the caller must pass a real
            // position from 0 to count - 1; a virtual position highlights no dot.
            val (indicatorSize, color) = (if (i == mCurrentPosition) {
                mIndicatorConfig.indicatorSelectSize to mIndicatorConfig.indicatorSelectColor
            } else {
                mIndicatorConfig.indicatorNormalSize to mIndicatorConfig.indicatorNormalColor
            })
            mIndicatorPaint.color = color
            canvas.drawCircle(xIteratePoint + indicatorSize / 2f, yIteratePoint, indicatorSize / 2f, mIndicatorPaint)
            xIteratePoint += indicatorSize + mIndicatorConfig.indicatorSpace
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mIndicatorConfig.indicatorCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Width is one selected dot, count - 1 normal dots and count - 1 gaps; with count 4,
            // space 6, select 9 and normal 6, that is 6*3 + 9 + 6*3 = 45.
            val newWidthSpec = View.MeasureSpec.makeMeasureSpec(
                (mIndicatorConfig.indicatorSpace * (mIndicatorConfig.indicatorCount - 1)
                        + mIndicatorConfig.indicatorSelectSize
                        + mIndicatorConfig.indicatorNormalSize * (mIndicatorConfig.indicatorCount - 1)).toInt(),
                View.MeasureSpec.EXACTLY
            )
            // Height is the larger of the two sizes, so with those numbers max(6, 9) = 9.
            val newHeightSpec = View.MeasureSpec.makeMeasureSpec(
                max(mIndicatorConfig.indicatorNormalSize, mIndicatorConfig.indicatorSelectSize).toInt(),
                View.MeasureSpec.EXACTLY
            )
            super.onMeasure(newWidthSpec, newHeightSpec)
        }
    }

}

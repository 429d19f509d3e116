/*
 * Draws the same row of dots as the circle indicator but centers it horizontally within the view's
 * width. It does not override onMeasure, so the view takes whatever size the layout gives it, and
 * the row may be clipped if that width is narrower than the dots.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class JBUICircleOuterIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JBUIBannerIndicator(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        if (canvas == null || mIndicatorConfig.indicatorCount <= 1) return
        // This total row width uses the same formula that the other circle indicator measures
        // with.
        val indicatorWidth = (mIndicatorConfig.indicatorSpace * (mIndicatorConfig.indicatorCount - 1)
                + mIndicatorConfig.indicatorSelectSize
                + mIndicatorConfig.indicatorNormalSize * (mIndicatorConfig.indicatorCount - 1))
        // The row starts at half the spare width; a view 105 wide with a 45-wide row starts at 30.
        var xIteratePoint = ((width - indicatorWidth) / 2).toFloat()
        val yIteratePoint = height / 2f
        for (i in 0 until mIndicatorConfig.indicatorCount) {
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
}

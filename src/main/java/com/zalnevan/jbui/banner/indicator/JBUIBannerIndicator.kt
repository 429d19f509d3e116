/*
 * Base view for banner page indicators. The page callbacks store the current page and scroll
 * offset, then invalidate so that a subclass redraws them in onDraw. Subclasses read
 * mIndicatorConfig for sizes, colors and count and draw with the shared paint. notifyConfigChanged
 * asks for both layout and redraw, because a subclass may size itself from the config in
 * onMeasure.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Px

abstract class JBUIBannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Returns the same object as mIndicatorConfig, so changing its fields changes the live config.
     */
    val indicatorConfig: JBUIBannerIndConfig
        get() = mIndicatorConfig
    var mIndicatorPaint: Paint = Paint().apply {
        isAntiAlias = true
        // Each subclass sets the color for every dot before drawing it.
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }
    /**
     * After changing fields here, call notifyConfigChanged, which measures again and redraws.
     */
    var mIndicatorConfig: JBUIBannerIndConfig = JBUIBannerIndConfig()

    var mCurrentPosition = 0
    var mCurrentOffset = 0f

    open fun onPageSelected(position: Int) {
        mCurrentPosition = position
        invalidate()
    }

    open fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {
        mCurrentOffset = positionOffset
        invalidate()
    }

    open fun onPageScrollStateChanged(state: Int) {}
    fun notifyConfigChanged() {
        requestLayout()
        invalidate()
    }
}

/*
 * Draws one horizontal dashed line at half the view height, from the left padding to the width
 * minus the right padding. Setting dashColor or dashWidth redraws the view, and onDraw copies both
 * onto the shared paint each time.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.dordenia.common.utils.UIUtils

class DashShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var dashColor: Int = Color.parseColor("#EAEAEA")
        set(value) {
            field = value
            invalidate()
        }

    var dashWidth: Float = UIUtils.dimensionToPixel(1F)
        set(value) {
            field = value
            invalidate()
        }

    private val mOneDimenSize: Float = UIUtils.dimensionToPixel(1F)
    private val mPath: Path = Path()
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        strokeWidth = dashWidth
        color = dashColor
        style = Paint.Style.STROKE
        // Dashes are 4 units long with 5-unit gaps, a unit being what dimensionToPixel returns for
        // 1; the pattern is fixed when the paint is built.
        pathEffect = DashPathEffect(floatArrayOf(mOneDimenSize * 4, mOneDimenSize * 5), 0F)
    }

    override fun onDraw(canvas: Canvas) {
        // The paint was built with the initial values, so the current properties must be reapplied
        // before each draw.
        mPaint.color = dashColor
        mPaint.strokeWidth = dashWidth
        // draw dash line
        mPath.reset()
        mPath.moveTo(paddingLeft * 1F, measuredHeight / 2F)
        mPath.lineTo((measuredWidth - paddingRight).toFloat(), measuredHeight / 2F)
        canvas?.drawPath(mPath, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        invalidate()
    }

}

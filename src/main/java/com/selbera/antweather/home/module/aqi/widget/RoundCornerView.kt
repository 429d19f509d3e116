package com.selbera.antweather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A rounded marker filled with one colour (the air-quality level colour of a pollutant row). The
 * corner radius is half the shorter side, so a thin view draws as a pill.
 */
class RoundCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val mRect = RectF()

    fun setRoundCornerColor(color: Int) {
        mPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Set on every draw so the shape follows size changes.
        mRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // For example, a 40 × 8 view gets a radius of 4, so both ends are fully round.
        val radius = minOf(width, height) / 2f
        canvas.drawRoundRect(mRect, radius, radius, mPaint)
    }
}

/*
 * Draws page-load progress as a filled rectangle from the left edge, its width the progress share
 * of the view width. setProgress clamps the value and redraws, and onDraw turns it into pixels.
 */
package com.selbera.antweather.module.web.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dordenia.common.utils.UIUtils

/**
 * Thin bar across the top of the page showing the load progress, 0 to 100.
 */
class WebProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2681D0") }
    private var mProgress = 0f

    fun setProgress(progress: Float) {
        // Keeps the bar inside the view: 150 draws the full width, -5 draws nothing.
        mProgress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 2dp of height, which the parent's measure spec can override or limit.
        val height = resolveSize(UIUtils.dp2px(2f).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A 1080 px wide view at progress 25 fills 0 to 270 px.
        canvas.drawRect(0f, 0f, width * mProgress / 100f, height.toFloat(), mPaint)
    }
}

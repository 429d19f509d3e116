/*
 * Paints a list of colours as a backdrop. The first colour is set once up front. The gradient
 * shader is rebuilt on every bounds change, because it is anchored to the bounds' top and bottom.
 */
package com.selbera.antweather.module.jalranex.dynamic

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * The backdrop behind a weather animation: the colours as a top-to-bottom gradient, or one flat
 * colour when only one is given.
 */
class LottieGradientDrawable(private val colors: List<Int>) : Drawable() {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        if (colors.isNotEmpty()) {
            mPaint.color = colors[0]
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Null positions spread the colours evenly, so with three colours the middle one sits at
        // the vertical centre. Beyond the ends, the edge colours are clamped.
        mPaint.shader = if (colors.size > 1) {
            LinearGradient(
                0f, bounds.top.toFloat(), 0f, bounds.bottom.toFloat(),
                colors.toIntArray(), null, Shader.TileMode.CLAMP
            )
        } else {
            null
        }
    }

    override fun draw(canvas: Canvas) {
        // An empty list draws nothing, so whatever lies underneath shows through.
        if (colors.isNotEmpty()) {
            canvas.drawRect(bounds, mPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}

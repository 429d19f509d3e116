/*
 * Image view that clips its drawing to a rounded rectangle when any corner radius is set in XML.
 * The constructor reads four dimensions into one radii array. On each draw, onDraw rebuilds a path
 * over the measured bounds, clips to it and lets the image view draw inside the clip.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.selbera.antweather.R
import com.dordenia.common.log.Trace

/**
 * Desc:圆角imageview
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mRoundPath = Path()
    /**
     * Eight values, an x and y pair per corner; it stays null when every radius is zero, which
     * turns clipping off.
     */
    private var radii: FloatArray? = null

    init {
        initializeAttrs(context, attrs)
    }

    private fun initializeAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }

        try {
            context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).apply {
                // 按 Path 的顺序：左上、右上、右下、左下
                val ltRadii = this.getDimension(1, 0f)
                // The styleable indices are read out of order so the values match the corner order
                // above; each radius is used for both x and y, which gives circular corners.
                val ltbRadii = this.getDimension(3, 0f)
                val lbRadii = this.getDimension(2, 0f)
                val rtRadii = this.getDimension(0, 0f)
                if (ltRadii > 0 || ltbRadii > 0 || lbRadii > 0 || rtRadii > 0) {
                    radii = floatArrayOf(
                        ltRadii, ltRadii, ltbRadii,
                        ltbRadii, lbRadii, lbRadii, rtRadii, rtRadii
                    )
                }
                recycle()
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    override fun onDraw(canvas: Canvas) {
        radii?.apply {
            try {
                // Reset on each draw so a size change does not leave the old outline in the path.
                mRoundPath.reset()
                mRoundPath.addRoundRect(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat(),
                    this,
                    Path.Direction.CW
                )
                canvas?.clipPath(mRoundPath)
            } catch (e: Throwable) {
                // 裁剪失败时直接按原图绘制
            }
        }
        super.onDraw(canvas)
    }
}

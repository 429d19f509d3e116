/*
 * A ValueAnimator runs from 0 to 360 once a second, repeating without end, and every frame
 * invalidates the view so that onDraw rotates the canvas by the current angle about its centre.
 * updateAnimation decides whether to start or cancel the animator, and both attaching and
 * visibility changes call it. Detaching cancels the animator directly. With no drawable, measuring
 * falls back to a 32dp default size.
 */
package com.selbera.antweather.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.dordenia.common.utils.UIUtils

/**
 * Loading indicator that spins while it is shown: its image if one is set, else a 3/4 ring.
 */
class LoadingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = UIUtils.dp2px(3f)
        color = Color.parseColor("#3C8CF0")
    }
    private val mArcRect = RectF()
    private val mDefaultSize = UIUtils.dp2px(32f).toInt()

    // Nullable: View's constructor can report a visibility change before this is created.
    private var mAnimator: ValueAnimator? = null

    init {
        mAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { invalidate() }
        }
    }

    private fun updateAnimation() {
        val animator = mAnimator ?: return
        // isShown also requires every ancestor to be visible, so hiding a parent stops the spin.
        // The isStarted check keeps a repeated call from restarting the angle at 0.
        if (isAttachedToWindow && isShown) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        mAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (drawable != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // resolveSize lets the parent override the default. For example, wrap_content gets 32dp,
        // capped by any at-most limit, while an exact 48dp spec gives 48dp.
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec), resolveSize(mDefaultSize, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        canvas.save()
        // The cast falls back to 0 degrees when there is no animator or no float value yet.
        canvas.rotate(mAnimator?.animatedValue as? Float ?: 0f, cx, cy)
        if (drawable != null) {
            super.onDraw(canvas)
        } else {
            // The stroke is centred on the arc's path, so taking off a whole stroke width leaves a
            // half-stroke margin. For example, a 32dp view with a 3dp stroke gives a radius of
            // 13dp and an outer edge at 14.5dp.
            val radius = minOf(width, height) / 2f - mPaint.strokeWidth
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
            // The arc sweeps 270 degrees clockwise from the 3 o'clock point, leaving a quarter gap
            // that the canvas rotation carries around.
            canvas.drawArc(mArcRect, 0f, 270f, false, mPaint)
        }
        canvas.restore()
    }
}

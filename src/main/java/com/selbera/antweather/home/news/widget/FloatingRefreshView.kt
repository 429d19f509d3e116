/*
 * An image view that spins about its own centre on demand, using a linear RotateAnimation from 0
 * to 360 degrees. Starting cancels any spin still in progress, and detaching from the window stops
 * it.
 */
package com.selbera.antweather.home.news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

class FloatingRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mRotateAnimation = RotateAnimation(
        0F,
        360F,
        Animation.RELATIVE_TO_SELF,
        0.5F,
        Animation.RELATIVE_TO_SELF,
        0.5F)
        .apply {
            interpolator = LinearInterpolator()
            duration = 300L
            // One repeat gives two full turns, 600 ms in total; fillAfter keeps the final rotation
            // applied.
            repeatCount = 1
            fillAfter = true
        }

    override fun onDetachedFromWindow() {
        stopRefreshAnimation()
        super.onDetachedFromWindow()
    }

    fun startRefreshAnimation() {
        stopRefreshAnimation()
        startAnimation(mRotateAnimation)
    }

    fun stopRefreshAnimation() {
        try {
            // Only a spin that has started and not yet ended is cancelled and cleared; any error
            // is ignored.
            if (mRotateAnimation.hasStarted() && !mRotateAnimation.hasEnded()) {
                mRotateAnimation.cancel()
                clearAnimation()
            }
        } catch (_: Throwable) {
        }
    }

}

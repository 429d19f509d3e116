/*
 * An ad view with looping on and no side margin that slides sideways: animationToHide moves it
 * left by its measured width right away, and animationToShow moves it back after a 2 s delay. Each
 * call first cancels both pending slides, so only the latest request runs.
 */
package com.selbera.antweather.home.module.aqi.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.log.Trace

class AdAqiLowerLeftView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    init {
        setLoopAdvertise(true)
    }

    override fun getAdvertiseNameKey(): String {
        return "air_left"
    }

    override fun getDefaultStrategyType(): String {
        return "baidu"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Pending slides are dropped on detach so that none starts on a view that has left the
        // window.
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
    }

    // Methods for animations
    // //////////////////////////////////////////////////////////////

    private val mShowRunnable = Runnable {
        // Errors while starting the animation are logged, not thrown, because this runs from the
        // view's message queue.
        try {
            animate()
                    .translationX(0f)
                    .setDuration(300L)
                    .start()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    // Slides the view out to the left by its own width
    private val mHideRunnable = Runnable {
        try {
            animate()
                    .translationX(-measuredWidth.toFloat())
                    .setDuration(300L)
                    .start()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    fun animationToShow() {
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)

        // Show waits 2000 ms while hide is posted at once, so a hide called within that delay
        // cancels the pending show.
        postDelayed(mShowRunnable, 2000L)
    }

    fun animationToHide() {
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)

        post(mHideRunnable)
    }
}

/*
 * Ad slot view keyed "fifteen_left" that loops its ads and can slide off to the left and back.
 * animationToHide starts the slide out at once. animationToShow slides the view back after two
 * seconds. Both cancel any pending show or hide first, so the latest call wins. Detaching from the
 * window cancels both.
 */
package com.selbera.antweather.home.module.fifteen.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.log.Trace

class AdFifteenLowerLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    override fun getAdvertiseNameKey(): String = "fifteen_left"

    override fun getDefaultStrategyType(): String = "baidu"

    init {
        setLoopAdvertise(true)
    }

    fun animationToHide() {
        // Cancelling a queued show here stops a show that is still inside its two-second wait from
        // bringing the view back after this hide.
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
        post(mHideRunnable)
    }

    fun animationToShow() {
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
        // Calling this again within the 2000 ms wait restarts the wait.
        postDelayed(mShowRunnable, 2000)
    }

    /**
     * Pending runnables are removed so they cannot animate the view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
    }

    /**
     * Translation 0 returns the view to its laid-out position over 300 ms. Any failure is logged,
     * not thrown.
     */
    private val mShowRunnable = Runnable {
        try {
            animate()
                .translationX(0f)
                .setDuration(300)
                .start()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * Moves the view left by its full measured width, which puts it just outside its own bounds.
     * For example, a width of 300 px gives translationX -300. A view not yet measured has width 0
     * and does not move.
     */
    private val mHideRunnable = Runnable {
        try {
            animate()
                .translationX(-measuredWidth.toFloat())
                .setDuration(300)
                .start()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

}

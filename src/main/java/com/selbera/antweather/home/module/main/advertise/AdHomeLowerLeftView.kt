/*
 * An advertising view under the name key "index_lowerLeft", with "baidu" as its default strategy
 * type and looping on, that slides in and out horizontally. Before posting, animationToShow and
 * animationToHide each cancel both pending runnables, so only the latest request runs. The show
 * slide is posted after 2 s, and the hide slide is posted at once. onDetachedFromWindow cancels
 * both runnables so neither fires after detach.
 */
package com.selbera.antweather.home.module.main.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.log.Trace

class AdHomeLowerLeftView : AdvertiseBaseView {

    /**
     * Slides back to translation 0 over 300 ms, and an animation failure is only logged.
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
     * Shifts left by the view's own measured width, so a view 120 px wide ends at -120.
     */
    private val mHideRunnable = Runnable {
        try {
            animate()
                .translationX(- measuredWidth.toFloat())
                .setDuration(300)
                .start()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    override fun getDefaultStrategyType(): String {
        return "baidu"
    }

    override fun getAdvertiseNameKey(): String {
        return "index_lowerLeft"
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setLoopAdvertise(true)
    }

    /**
     * 延迟2秒，然后从左边移出来
     */
    fun animationToShow() {
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)

        postDelayed(mShowRunnable, 2000)
    }

    /**
     * 立即移出左边
     */
    fun animationToHide() {
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)

        post(mHideRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
    }

}

/*
 * Extends AdvertiseBaseView with a looping advertisement that can slide sideways out of view and
 * back. Callers use animationToHide or animationToShow. Each one cancels both pending runnables
 * before posting its own, so only the most recent request runs. Hiding starts on the next pass of
 * the message loop, while showing waits 2000 ms. Detaching from the window cancels both runnables,
 * so neither can fire after detachment.
 */
package com.selbera.antweather.home.module.forty.advertise

import android.content.Context
import android.util.AttributeSet
import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.log.Trace

class AdFortyLowerLeftView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attr, defStyleAttr) {

    init {
        setLoopAdvertise(true)
    }

    override fun getAdvertiseNameKey(): String {
        return "forty_left"
    }

    override fun getDefaultStrategyType(): String {
        return "baidu"
    }

    /**
     * 显示动画
     */
    private val mShowRunnable = Runnable { showAnimation(this@AdFortyLowerLeftView) }

    /**
     * 隐藏动画
     */
    private val mHideRunnable = Runnable { hideAnimation(this@AdFortyLowerLeftView) }

    fun animationToHide() {
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
        post(mHideRunnable)
    }

    /**
     * Because of the 2000 ms delay, a hide call made within that window cancels the show before it
     * starts.
     */
    fun animationToShow() {
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
        postDelayed(mShowRunnable, 2000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(mShowRunnable)
        removeCallbacks(mHideRunnable)
    }

    companion object {

        private fun showAnimation(view: AdFortyLowerLeftView) {
            try {
                view.animate()
                    .translationX(0f)
                    .setDuration(300)
                    .start()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }

        private fun hideAnimation(view: AdFortyLowerLeftView) {
            try {
                // Shifts the view left by its measured width, so a view measured at 300 px ends at
                // translationX -300, moved by its full width.
                view.animate()
                    .translationX(-view.measuredWidth.toFloat())
                    .setDuration(300)
                    .start()
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }
}

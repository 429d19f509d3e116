/*
 * Defines the base view for a weather background: a FrameLayout that fills its parent and holds a
 * Background together with the animation chosen for it. Its abstract hooks are what
 * JalraNexManager calls to size, show, hide, pause and resume the view.
 */
package com.selbera.antweather.module.jalranex

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.FrameLayout

import com.selbera.antweather.module.weather.objects.weather.Background
import com.selbera.antweather.module.weather.objects.weather.BgAnimate

abstract class SynopticBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Set in init so that a plain addView from JalraNexManager makes the view fill its
        // container.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    var mBackgroundData: Background? = null
    var mBackgroundAnimate: BgAnimate? = null

    abstract fun initBackground(viewWidth: Int, viewHeight: Int)

    abstract fun pauseAnimation()

    abstract fun resumeAnimation()

    abstract fun isAnimating(): Boolean

    abstract fun smoothToShow(
        smoothAnim: Boolean = true,
        callback: ReadyCallback? = null
    )

    abstract fun smoothToHide()

    /**
     * Selects the animation by play index; a null background clears both fields, and subclasses
     * read mBackgroundAnimate to know what to play.
     */
    fun setBackground(background: Background?, playIndex: Int) {
        mBackgroundData = background
        mBackgroundAnimate = background?.getCurrentAnimate(playIndex)
    }

    /**
     * Empty implementation of all three callbacks, so a subclass overrides only the ones it needs.
     */
    open class SimpleAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * Both methods have empty defaults; JalraNexManager overrides both to hide the previous
     * background whichever way the new one ends.
     */
    interface ReadyCallback {
        fun ready() { }
        fun error() { }
    }
}

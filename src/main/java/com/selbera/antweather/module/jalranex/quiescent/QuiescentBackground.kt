/*
 * The still variant of SynopticBackground. initBackground chooses the image for the data's weather
 * code and puts it on a full-size ImageView. The show and hide calls only fade the view in or out.
 * Because it is a still picture, it has nothing to pause or resume, and it never reports that it
 * is animating.
 */
package com.selbera.antweather.module.jalranex.quiescent

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.selbera.antweather.module.jalranex.SynopticBackground
import com.selbera.antweather.module.weather.constant.MgrConditions

/**
 * Still background: the picture of the background's weather code, day or night.
 */
class QuiescentBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SynopticBackground(context, attrs, defStyleAttr) {

    private val mImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(mImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun initBackground(viewWidth: Int, viewHeight: Int) {
        // Without background data, the code "-1" is passed to MgrConditions.
        mImageView.setImageResource(MgrConditions.getWeatherBgResourceId(mBackgroundData?.code ?: "-1"))
    }

    override fun pauseAnimation() {
    }

    override fun resumeAnimation() {
    }

    override fun isAnimating(): Boolean {
        return false
    }

    /**
     * The picture is ready at once, so the callback hears ready when the fade-in ends.
     */
    override fun smoothToShow(smoothAnim: Boolean, callback: ReadyCallback?) {
        // Without a fade, the view is left as it is and the callback hears ready right away.
        if (!smoothAnim) {
            callback?.ready()
            return
        }
        startAnimation(AlphaAnimation(0f, 1f).apply {
            duration = 500L
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    callback?.ready()
                }
            })
        })
    }

    /**
     * Fades out, then leaves its container.
     */
    override fun smoothToHide() {
        startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 500L
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // The view is set to GONE first so it stops showing straight away. The removal
                    // from the parent is posted to a later turn of the main loop instead of being
                    // done inside the animation callback.
                    visibility = GONE
                    post { (parent as? ViewGroup)?.removeView(this@QuiescentBackground) }
                }
            })
        })
    }
}

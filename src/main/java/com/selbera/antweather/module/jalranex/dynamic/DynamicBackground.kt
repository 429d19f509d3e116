package com.selbera.antweather.module.jalranex.dynamic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.selbera.antweather.module.jalranex.LottieLoadManager
import com.selbera.antweather.module.jalranex.SynopticBackground
import com.selbera.antweather.module.weather.constant.MgrConditions

/**
 * Animated background: the day or night Lottie animation of the chosen BgAnimate, looping at the
 * top over a gradient of the animation's colours (or the weather code's colours when it has none).
 * It stays invisible until the animation is loaded, so the old background shows until then.
 */
class DynamicBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SynopticBackground(context, attrs, defStyleAttr) {

    private val mLottieView = LottieAnimationView(context).apply {
        // Loops until cancelAnimation in smoothToHide.
        repeatCount = LottieDrawable.INFINITE
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    /**
     * Remembers a pause that came before loading ended, so the load callback does not start
     * playback.
     */
    private var mPaused = false
    /**
     * Once hiding has started, a load that finishes later is ignored.
     */
    private var mHidden = false

    init {
        addView(mLottieView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun getBackdropDrawable(): Drawable {
        val animate = mBackgroundAnimate
        // No data, or an unknown isDayTime, counts as day.
        val colors = if (mBackgroundData?.isDayTime != false) animate?.colorDay else animate?.colorNight
        if (!colors.isNullOrEmpty()) {
            try {
                // The colours are parsed from a string split on "-". parseColor throws on a bad
                // entry, and the weather code's gradient is then used.
                return LottieGradientDrawable(colors.split("-").map { Color.parseColor(it) })
            } catch (e: Throwable) {
            }
        }
        // "-1" stands in for the code when there is no background data.
        return MgrConditions.getWeatherBgGradientDrawable(mBackgroundData?.code ?: "-1")
    }

    /**
     * The animation keeps its own aspect ratio across the full width when its size is known.
     */
    override fun initBackground(viewWidth: Int, viewHeight: Int) {
        setBackground(getBackdropDrawable())
        val animate = mBackgroundAnimate
        if (animate != null && animate.animWidth > 0 && animate.animHeight > 0 && viewWidth > 0) {
            // The height keeps the animation's ratio, e.g. 1080 wide and 750 x 1334 gives 1080 *
            // 1334 / 750 = 1920 (integer division).
            mLottieView.layoutParams = LayoutParams(viewWidth, viewWidth * animate.animHeight / animate.animWidth, Gravity.TOP)
        }
    }

    override fun pauseAnimation() {
        mPaused = true
        mLottieView.pauseAnimation()
    }

    override fun resumeAnimation() {
        mPaused = false
        // Without a composition there is nothing to resume; playback starts in the load callback.
        if (mLottieView.composition != null) {
            mLottieView.resumeAnimation()
        }
    }

    override fun isAnimating(): Boolean {
        return mLottieView.isAnimating
    }

    /**
     * Loads the animation first; the callback hears ready once it shows, or error when it could not
     * be loaded (the gradient alone then shows).
     */
    override fun smoothToShow(smoothAnim: Boolean, callback: ReadyCallback?) {
        // The view stays invisible until loading ends, so the old background shows meanwhile.
        visibility = INVISIBLE
        val animate = mBackgroundAnimate
        val url = if (mBackgroundData?.isDayTime != false) animate?.dayAnimUrl else animate?.nightAnimUrl
        LottieLoadManager.loadLottieAnimation(url, LottieListener<LottieComposition> { composition ->
            if (mHidden) {
                return@LottieListener
            }
            // A null composition means loading failed; the view is still shown, with the gradient
            // alone.
            val loaded = composition != null
            if (composition != null) {
                mLottieView.setComposition(composition)
                if (!mPaused) {
                    mLottieView.playAnimation()
                }
            }
            visibility = VISIBLE
            if (!smoothAnim) {
                // Without the fade, the callback hears at once.
                if (loaded) callback?.ready() else callback?.error()
                return@LottieListener
            }
            startAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 500L
                setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation?) {
                        if (loaded) callback?.ready() else callback?.error()
                    }
                })
            })
        })
    }

    /**
     * Fades out, then stops the animation and leaves its container; one still loading leaves at once.
     */
    override fun smoothToHide() {
        mHidden = true
        // Not visible means it is still loading, so it leaves without a fade.
        if (visibility != VISIBLE) {
            (parent as? ViewGroup)?.removeView(this)
            return
        }
        startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 500L
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = GONE
                    mLottieView.cancelAnimation()
                    // Removal is posted, so the parent changes after the animation callback has
                    // returned rather than inside it.
                    post { (parent as? ViewGroup)?.removeView(this@DynamicBackground) }
                }
            })
        })
    }
}

package com.selbera.antweather.advertise

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selbera.antweather.advertise.provider.AdvertiseProvider
import com.selbera.antweather.advertise.strategy.AdStrategyFactory
import com.selbera.antweather.advertise.strategy.AdvertiseStrategy
import com.selbera.antweather.config.BusinessManager
import com.dordenia.common.log.Trace

/**
 * An ad slot on a page. It asks the providers of its strategy in turn (primary, secondary,
 * tertiary) until one loads, the provider rendering into this view. A looping slot loads a fresh ad
 * every page_ad_carousel_distance seconds while it is resumed.
 */
abstract class AdvertiseBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mStrategy: AdvertiseStrategy? = null
    /** The provider asked last, and the one whose ad is shown. */
    private var mProvider: AdvertiseProvider? = null
    private var mShownProvider: AdvertiseProvider? = null
    private var mListener: AdvertiseListener? = null
    private var mLoopAdvertise = false
    private var mMarginLeftRight = 0f
    private var mPaused = false
    private var mLoading = false
    private var mLoaded = false
    private var mClosed = false

    /**
     * One shared instance, so removeCallbacks can always cancel the pending loop load.
     */
    private val mLoopRunnable = Runnable { startLoadAdvertise() }

    /** Key of this slot in the ad config and the position maps. */
    abstract fun getAdvertiseNameKey(): String?

    /** Provider used when the config holds no policy for this slot; null for none. */
    abstract fun getDefaultStrategyType(): String?

    /** Prefix of this slot's log lines. */
    open fun getAdStatPrefix(): String? = getAdvertiseNameKey()

    /** Called with the provider whose ad is now shown. */
    open fun onAdvertiseTypeChanged(advertiseType: String?) {}

    /** Called with the provider about to be asked for an ad. */
    open fun onStrategyChanged(newStrategy: String?) {}

    fun setAdvertiseStrategy(strategy: AdvertiseStrategy?) {
        mStrategy = strategy
    }

    fun setAdvertiseListener(listener: AdvertiseListener?) {
        mListener = listener
    }

    fun setLoopAdvertise(loop: Boolean) {
        mLoopAdvertise = loop
    }

    /** The horizontal margin around the slot, in px, which providers take off the ad's width. */
    fun setMarginLeftRight(margin: Float) {
        mMarginLeftRight = margin
    }

    /**
     * Starts a load from the first provider of the strategy. False when the slot has no valid
     * strategy or a load is already running.
     */
    fun startLoadAdvertise(): Boolean {
        // A direct call cancels any pending loop load, so two loads never overlap from the timer.
        removeCallbacks(mLoopRunnable)
        // mClosed is only ever set and never cleared, so once the user closes the ad this slot
        // never loads again.
        if (mLoading || mClosed) return false
        val strategy = mStrategy
            ?: AdStrategyFactory.getAdvertiseStrategy(getAdvertiseNameKey(), getDefaultStrategyType())
        if (strategy == null || !strategy.isValid) return false
        // The looked-up strategy is kept, so later loads and loops reuse it. resetStrategy starts
        // it again from its first provider.
        mStrategy = strategy
        strategy.resetStrategy()
        return requestProvider(strategy)
    }

    /** Loads the first ad, or the next one of a looping slot that is due. */
    fun resumeAdvertise() {
        mPaused = false
        // mLoaded is true only after a success, so a slot whose loads all failed tries again on
        // every resume.
        if (!mLoaded) {
            startLoadAdvertise()
        } else {
            scheduleNextLoop()
        }
    }

    fun pauseAdvertise() {
        mPaused = true
        removeCallbacks(mLoopRunnable)
    }

    fun destroyAdvertise() {
        removeCallbacks(mLoopRunnable)
        try {
            // Both providers are released, since the one asked last may differ from the one shown.
            mProvider?.destroyAdvertise(getAdvertiseNameKey())
            mShownProvider?.destroyAdvertise(getAdvertiseNameKey())
            removeAllViews()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
        // The state is cleared even when a provider throws, so the slot can load afresh.
        mProvider = null
        mShownProvider = null
        mLoading = false
        mLoaded = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The loop stops while detached and starts again on the next resumeAdvertise.
        removeCallbacks(mLoopRunnable)
    }

    private fun requestProvider(strategy: AdvertiseStrategy): Boolean {
        val provider = strategy.strategyProvider ?: return false
        mProvider = provider
        // Set before the request, because a provider may fail at once, inside requestAdvertise.
        // That failure then clears it or asks the next provider.
        mLoading = true
        onStrategyChanged(provider.getProviderName())
        provider.requestAdvertise(context, getAdvertiseNameKey(), this, mMarginLeftRight, mRequestListener)
        return true
    }

    private fun scheduleNextLoop() {
        removeCallbacks(mLoopRunnable)
        if (mLoopAdvertise && !mPaused && !mClosed) {
            // The setting is in seconds; for example, 30 posts the next load in 30000 ms.
            postDelayed(mLoopRunnable, BusinessManager.pageAdCarouselDistance * 1000L)
        }
    }

    private val mRequestListener = object : AdRequestListener {
        override fun loadAdvertiseFailed(adPosId: String?, code: Int, msg: String?) {
            Trace.d("AdvertiseBaseView", "${getAdStatPrefix()}: $adPosId failed $code, $msg")
            val strategy = mStrategy
            // A dislike of today (code 1) stops the slot; any other failure tries the next provider.
            if (code != AdRequestListener.CODE_CLOSED_ERROR && strategy != null) {
                strategy.setExecuteNextProvider()
                // When no provider is left, or none could be asked, the load ends here.
                if (!strategy.isOutProviderRange && requestProvider(strategy)) return
            }
            mLoading = false
            // A slot that already shows an ad keeps looping after a failed refresh. One that never
            // loaded waits for the next resume.
            if (mLoaded) scheduleNextLoop()
        }

        override fun loadAdvertiseSuccess(adPosId: String?, adType: AdResponseType?) {
            mLoading = false
            mLoaded = true
            // The ad of another provider that was shown until now is released.
            val provider = mProvider
            // Compared by identity: a provider that reloads replaces its own ad, so it is not
            // destroyed here.
            if (mShownProvider !== provider) {
                mShownProvider?.destroyAdvertise(getAdvertiseNameKey())
                mShownProvider = provider
            }
            onAdvertiseTypeChanged(adPosId)
            scheduleNextLoop()
        }

        override fun onRenderSuccess(adPosId: String?) {
            mListener?.onRenderSuccess()
        }

        override fun onCloseAdvertise(adPosId: String?) {
            // Closed for good: later loads and loop runs are refused.
            mClosed = true
            removeCallbacks(mLoopRunnable)
            mListener?.onCloseAdvertise()
        }

        override fun onClickAdvertise() {
            mListener?.onClickAdvertise()
        }
    }
}

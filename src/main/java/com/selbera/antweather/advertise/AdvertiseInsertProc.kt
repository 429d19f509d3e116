package com.selbera.antweather.advertise

import android.app.Activity

import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selbera.antweather.advertise.strategy.AdStrategyFactory
import com.selbera.antweather.advertise.strategy.AdvertiseStrategy
import com.dordenia.common.log.Trace

/**
 * An interstitial shown over an activity. The providers of the slot's strategy are asked in turn
 * until one loads; the provider shows the ad itself.
 */
abstract class AdvertiseInsertProc(private val activity: Activity) {

    private var mStrategy: AdvertiseStrategy? = null

    /** Key of this interstitial in the ad config and the position maps. */
    abstract fun getAdvertiseNameKey(): String?

    /** Provider used when the config holds no policy for this key; null for none. */
    abstract fun getDefaultStrategyType(): String?

    /** False when the key has no valid strategy or the activity is going away. */
    fun startLoadAdvertise(): Boolean {
        // Nothing is requested for an activity that is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return false
        // Each call looks up the strategy again rather than reusing the last one.
        val strategy = AdStrategyFactory.getAdvertiseStrategy(getAdvertiseNameKey(), getDefaultStrategyType())
        if (strategy == null || !strategy.isValid) return false
        mStrategy = strategy
        return requestProvider(strategy)
    }

    private fun requestProvider(strategy: AdvertiseStrategy): Boolean {
        val provider = strategy.strategyProvider ?: return false
        // The provider shows the interstitial itself; this class only hears the result.
        provider.requestInteraction(activity, getAdvertiseNameKey(), mRequestListener)
        return true
    }

    private val mRequestListener = object : AdRequestListener {
        override fun loadAdvertiseFailed(adPosId: String?, code: Int, msg: String?) {
            Trace.d("AdvertiseInsertProc", "${getAdvertiseNameKey()}: $adPosId failed $code, $msg")
            val strategy = mStrategy ?: return
            // A dislike of today (code 1) ends the attempt; no further provider is asked.
            if (code == AdRequestListener.CODE_CLOSED_ERROR) return
            strategy.setExecuteNextProvider()
            // Stops once every provider was tried, or when the activity is finishing.
            if (!strategy.isOutProviderRange && !activity.isFinishing) requestProvider(strategy)
        }

        override fun loadAdvertiseSuccess(adPosId: String?, adType: AdResponseType?) {
            // Success is only logged; nothing else is notified.
            Trace.d("AdvertiseInsertProc", "${getAdvertiseNameKey()}: $adPosId loaded")
        }
    }
}

/*
 * Runs the splash ad flow for up to two slots, "kaiping" first and then "kaiping_2". For each
 * enabled slot with a valid policy, it builds a chain of up to three processors from the policy's
 * primary, secondary and tertiary types and starts the head. When the first chain completes, the
 * second slot is tried. The AdSplashListener gets onSplashComplete once no further slot can start.
 * Call setAdSplashListener before startExecuteSplashAdvertise, because completion can be reported
 * before that call returns.
 */
package com.selbera.antweather.advertise.splash

import android.app.Activity
import android.view.ViewGroup
import com.selbera.antweather.advertise.config.AdConfigManager
import com.selbera.antweather.advertise.config.objects.AdvertisePolicy
import com.selbera.antweather.advertise.splash.bai.BaiSplashProcessor
import com.selbera.antweather.advertise.splash.chenxing.ChenXingSplashProcessor
import com.selbera.antweather.advertise.splash.csj.CsjSplashProcessor
import com.selbera.antweather.advertise.splash.gromore.GromoreSplashProcessor
import com.selbera.antweather.advertise.splash.self.SelfSplashProcessor
import com.dordenia.common.log.Trace

class SplashAdvertiseSet(
    private val context: Activity,
    private val container: ViewGroup,
    private val skipView: SplashSkipView?,
    private val splashAd1Enable: Boolean,
    private val splashAd2Enable: Boolean,
) {
    private var mAdSplashListener: AdSplashListener? = null

    /**
     * Returns true only when a chain was built and started; false lets the caller fall through to
     * the second slot.
     */
    private fun executeFirstSplashAdvertise(): Boolean {
        if (!splashAd1Enable) return false

        val advertisePolicy = AdConfigManager.getAdvertisePolicy("kaiping")
        if (advertisePolicy == null || !advertisePolicy.isValid()) return false

        // When this chain finishes, the second slot starts; if it cannot start, the whole flow is
        // complete.
        val processor = generateResponsibilityChain(advertisePolicy, "kaiping") {
            if (!executeSecondSplashAdvertise()) {
                mAdSplashListener?.onSplashComplete()
            }
        }
        processor?.startExecuteProcessor()
        return processor != null
    }

    /**
     * Works like the first slot, except that its chain ends the flow directly.
     */
    private fun executeSecondSplashAdvertise(): Boolean {
        if (!splashAd2Enable) return false

        val advertisePolicy = AdConfigManager.getAdvertisePolicy("kaiping_2")
        if (advertisePolicy == null || !advertisePolicy.isValid()) return false

        val processor = generateResponsibilityChain(advertisePolicy, "kaiping_2") {
            mAdSplashListener?.onSplashComplete()
        }
        processor?.startExecuteProcessor()
        return processor != null
    }

    /**
     * Links the processors in policy order and returns the head, or null if no type produced a
     * processor. For example, primary "csj", secondary "" and tertiary "baidu" give
     * CsjSplashProcessor then BaiSplashProcessor, with the empty secondary skipped. Every link
     * gets the same listener, because whichever link ends the chain reports completion.
     */
    private fun generateResponsibilityChain(
        advertisePolicy: AdvertisePolicy,
        adverPosId: String,
        listener: SplashProcessor.OnSplashProcessListener,
    ): SplashProcessor? {
        var hasNext: SplashProcessor? = null
        val primaryProcessor = generateSplashProcessor(
            advertisePolicy.primary,
            adverPosId,
            advertisePolicy.primaryTimeout.toLong()
        )
        primaryProcessor?.let {
            hasNext = it
            it.setProcessListener(listener)
        }

        val secondaryProcessor = generateSplashProcessor(
            advertisePolicy.secondary,
            adverPosId,
            advertisePolicy.secondaryTimeout.toLong()
        )
        secondaryProcessor?.let {
            it.setProcessListener(listener)
            if (hasNext == null) {
                hasNext = it
            } else {
                // addNextProcessor appends at the tail, so the tertiary lands after the secondary
                // instead of replacing it.
                hasNext?.addNextProcessor(it)
            }
        }

        val tertiaryProcessor = generateSplashProcessor(
            advertisePolicy.tertiary,
            adverPosId,
            advertisePolicy.tertiaryTimeout.toLong()
        )
        tertiaryProcessor?.let {
            it.setProcessListener(listener)
            if (hasNext == null) {
                hasNext = it
            } else {
                hasNext?.addNextProcessor(it)
            }
        }

        return hasNext
    }

    private fun generateSplashProcessor(
        advertiseType: String?,
        adverPosId: String,
        adverTimeout: Long
    ): SplashProcessor? {
        return when (advertiseType) {
            // A null or empty type gives no processor; any other unrecognised type falls through
            // to SelfSplashProcessor.
            null, "" -> null
            "chenxing" -> ChenXingSplashProcessor(
                context, container, adverPosId, skipView, adverTimeout
            )
            "baidu" -> BaiSplashProcessor(
                context, container, adverPosId, skipView, adverTimeout
            )
            "csj" -> CsjSplashProcessor(
                context, container, adverPosId, skipView, adverTimeout
            )
            "gromore" -> GromoreSplashProcessor(
                context, container, adverPosId, skipView, adverTimeout
            )
            else -> SelfSplashProcessor(
                context, container, adverPosId, skipView, adverTimeout
            )
        }
    }

    fun startExecuteSplashAdvertise() {
        Trace.d("Splash", "SplashAdvertiseSet: startExecuteSplashAdvertise, splashAd1Enable=$splashAd1Enable, splashAd2Enable=$splashAd2Enable")
        // The || short-circuits, so here the second slot is tried only when the first did not
        // start; otherwise it is tried from the first chain's completion.
        if (executeFirstSplashAdvertise() || executeSecondSplashAdvertise()) {
            return
        }
        mAdSplashListener?.onSplashComplete()
    }

    fun setAdSplashListener(adSplashListener: AdSplashListener?) {
        mAdSplashListener = adSplashListener
    }

}

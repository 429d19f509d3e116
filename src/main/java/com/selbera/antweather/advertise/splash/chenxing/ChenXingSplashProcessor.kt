/*
 * Runs one splash ad through the StarsAdSplash SDK. processSplashAction hides the skip view,
 * registers a listener and calls loadOnly, and the ad is shown from onAdSucceed once loading
 * succeeds. A failure sets mAdvertiseClose and calls executeNextProcessor. That flag stops a later
 * onAdClose from also calling executeCompleteAction. Each stage is reported to SplashAdEventStat
 * as "cx".
 */
package com.selbera.antweather.advertise.splash.chenxing

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.splash.SplashAdEventStat
import com.selbera.antweather.advertise.splash.SplashProcessor
import com.selbera.antweather.advertise.splash.SplashSkipView
import com.selvavio.core.splash.SASplashListener
import com.selvavio.core.splash.StarsAdSplash
import com.selvavio.open.api.StarsAdError
import com.dordenia.common.log.Trace

class ChenXingSplashProcessor(
     private val context: Activity,
     private val container: ViewGroup,
     private val nameKey: String,
     private val skipView: SplashSkipView?,
     private val timeOut: Long = 4200
) : SplashProcessor() {
    /**
     * Set only in onAdFailed. While it is true, onAdClose does nothing, so a failed request ends
     * only through executeNextProcessor.
     */
    private var mAdvertiseClose = false

    override fun getAdverPositionId(): String? {
        return AdvertisePositions.getChenXingAdPosition(nameKey)
    }

    override fun getStatProcessorName(): String {
        return "cx"
    }

    /**
     * Returns false when the position id is null or empty. Otherwise it returns true at once, and
     * the outcome arrives later through the listener.
     */
    override fun processSplashAction(): Boolean {
        Trace.d("Splash", "${getStatProcessorName()}: processSplashAction")
        SplashAdEventStat.onRequestAdEvent(getStatProcessorName())
        previousInitialize()

        if (getAdverPositionId().isNullOrEmpty()) return false

        val adSplash = StarsAdSplash(context, container, getAdverPositionId())
        adSplash.setADListener(object : SASplashListener {
            override fun onAdExposure() {
                Trace.d("Splash", "${getStatProcessorName()}: onAdShow")
                SplashAdEventStat.onShowAdEvent(getStatProcessorName())
            }

            override fun onAdSucceed() {
                Trace.d("Splash", "${getStatProcessorName()}: onSplashAdLoad")
                SplashAdEventStat.onSuccessAdEvent(getStatProcessorName())
                // Loading and showing are split: loadOnly starts the request, and show is called
                // here only after it succeeds.
                adSplash.show()
            }

            override fun onAdFailed(error: StarsAdError?) {
                Trace.d("Splash", "${getStatProcessorName()}: onError ${error?.toString()}")
                SplashAdEventStat.onFailedAdEvent(getStatProcessorName())
                mAdvertiseClose = true
                executeNextProcessor()
            }

            override fun onAdClicked() {
                Trace.d("Splash", "${getStatProcessorName()}: onAdClicked")
                SplashAdEventStat.onClickAdEvent(getStatProcessorName())
            }

            override fun onAdClose() {
                Trace.d("Splash", "${getStatProcessorName()}: onAdClose")
                if (!mAdvertiseClose) {
                    executeCompleteAction()
                }
            }
        })
        adSplash.setShowInSingleActivity(true)
        adSplash.loadOnly()
        return true
    }

    /**
     * The skip view stays hidden with no countdown, and any click handler set on it before is
     * removed.
     */
    private fun previousInitialize() {
        skipView?.container?.visibility = View.INVISIBLE
        skipView?.container?.setOnClickListener(null)
    }
}

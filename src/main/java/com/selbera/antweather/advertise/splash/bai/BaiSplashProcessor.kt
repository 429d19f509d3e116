/*
 * Runs one splash ad through the Baidu mobile ads SDK, with this class receiving all of the SDK's
 * callbacks. processSplashAction hides the skip view and sets its click handler, builds the
 * request and calls loadAndShow into container. When the ad presents, the skip view appears and a
 * five-second CountDownTimer updates its count label every second and calls executeCompleteAction
 * when it finishes. A failure releases the timer and ad and calls executeNextProcessor. A
 * dismissal or a closed landing page releases them and calls executeCompleteAction. mSplashAd and
 * mTickTimer hold the live ad and timer between callbacks, and each stage is reported to
 * SplashAdEventStat as "bd".
 */
package com.selbera.antweather.advertise.splash.bai

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup

import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.splash.SplashAdEventStat
import com.selbera.antweather.advertise.splash.SplashProcessor
import com.selbera.antweather.advertise.splash.SplashSkipView
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace

import kotlin.math.roundToInt

/**
 * timeOut (default 4200) goes to the SDK as a string request extra. When skipView is null, no skip
 * or countdown UI is touched.
 */
class BaiSplashProcessor(
    private val context: Context,
    private val container: ViewGroup,
    private val nameKey: String,
    private val skipView: SplashSkipView?,
    private val timeOut: Long = 4200
) : SplashProcessor(), SplashInteractionListener {
    /**
     * Set by processSplashAction and cleared by destroyAdSplash after calling destroy on it.
     */
    private var mSplashAd: SplashAd? = null

    /**
     * Created only in onAdPresent. destroyTickTimer cancels it and clears the field.
     */
    private var mTickTimer: CountDownTimer? = null

    override fun getAdverPositionId(): String? {
        return AdvertisePositions.getBaiAdPosition(nameKey)
    }

    override fun getStatProcessorName(): String {
        return "bd"
    }

    /**
     * Returns false without creating an ad when the position id is null or empty, otherwise true
     * once the SplashAd exists. The request stat and skip setup run before the id check, so a
     * missing id is still counted as a request.
     */
    override fun processSplashAction(): Boolean {
        Trace.d("Splash", "${getStatProcessorName()}: processSplashAction")
        SplashAdEventStat.onRequestAdEvent(getStatProcessorName())
        previousInitialize()

        val adverPositionId = getAdverPositionId()
        if (adverPositionId.isNullOrEmpty()) return false

        val extras = RequestParameters.Builder()
            .addExtra("timeout", timeOut.toString())
            .addExtra("displayDownloadInfo", "true")
            .addExtra("use_dialog_frame", "true")
            .build()
        // Passing this as the listener sends every SDK callback to the overrides in this class.
        mSplashAd = SplashAd(context, adverPositionId, extras, this)
        mSplashAd?.loadAndShow(container)
        return mSplashAd != null
    }

    override fun onADLoaded() {
        Trace.d("Splash", "${getStatProcessorName()}: onADLoaded")
        SplashAdEventStat.onSuccessAdEvent(getStatProcessorName())
    }

    override fun onAdDismissed() {
        Trace.d("Splash", "${getStatProcessorName()}: onAdDismissed")
        // The countdown is cancelled before completing, so its onFinish cannot call
        // executeCompleteAction a second time.
        mTickTimer?.cancel()
        destroyAdSplash()
        executeCompleteAction()
    }

    override fun onAdPresent() {
        Trace.d("Splash", "${getStatProcessorName()}: onAdPresent")
        SplashAdEventStat.onShowAdEvent(getStatProcessorName())
        // previousInitialize made the skip view invisible, so it only shows once an ad is actually
        // on screen.
        skipView?.container?.visibility = View.VISIBLE
        mTickTimer = getCountDownTimer().apply {
            start()
        }
    }

    override fun onAdClick() {
        Trace.d("Splash", "${getStatProcessorName()}: onAdClick")
        SplashAdEventStat.onClickAdEvent(getStatProcessorName())
    }

    override fun onAdFailed(reason: String?) {
        Trace.d("Splash", "${getStatProcessorName()}: onAdFailed $reason")
        SplashAdEventStat.onFailedAdEvent(getStatProcessorName())
        // The timer and the ad are released before executeNextProcessor, so nothing from this
        // request keeps running after the handoff.
        destroyTickTimer()
        destroyAdSplash()
        executeNextProcessor()
    }

    /**
     * Closing the landing page ends the splash in the same way as a dismissal.
     */
    override fun onLpClosed() {
        Trace.d("Splash", "${getStatProcessorName()}: onLpClosed")
        destroyTickTimer()
        destroyAdSplash()
        executeCompleteAction()
    }

    override fun onAdCacheSuccess() {
        Trace.d("Splash", "${getStatProcessorName()}: onAdCacheSuccess")
    }

    override fun onAdCacheFailed() {
        Trace.d("Splash", "${getStatProcessorName()}: onAdCacheFailed")
    }

    override fun onAdSkip() {
        Trace.d("Splash", "${getStatProcessorName()}: onAdSkip")
        SplashAdEventStat.onSkipAdEvent(getStatProcessorName())
    }

    override fun onAdExposed() {
        Trace.d("Splash", "${getStatProcessorName()}: onAdExposed")
    }

    /**
     * Runs at the start of every request. A click on the skip view records a skip and calls
     * executeCompleteAction.
     */
    private fun previousInitialize() {
        skipView?.container?.visibility = View.INVISIBLE
        skipView?.container?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                SplashAdEventStat.onSkipAdEvent(getStatProcessorName())
                executeCompleteAction()
            }
        })
    }

    private fun getCountDownTimer(): CountDownTimer {
        // The total is fixed at 5000 ms with 1000 ms ticks, independent of timeOut. onTick
        // receives the remaining time, e.g. 4987, which refreshCountDownView shows as 5.
        return object : CountDownTimer(5 * 1000L, 1000L) {
            override fun onFinish() {
                executeCompleteAction()
            }

            override fun onTick(millisUntilFinished: Long) {
                refreshCountDownView(millisUntilFinished)
            }
        }
    }

    private fun refreshCountDownView(millisUntilFinished: Long) {
        // With no skip view there is no label to update.
        val skipView = this.skipView ?: return
        try {
            // For example, 4987 ms remaining becomes 4.987f before rounding. Any failure while
            // updating the label is swallowed, so the countdown keeps running.
            val tickCount = (millisUntilFinished / 1000f).roundToInt()
            skipView.countView?.text = tickCount.toString()
        } catch (e: Throwable) {
        }
    }

    /**
     * Both cleanup helpers null their field after use, so calling them again does nothing further.
     */
    private fun destroyTickTimer() {
        mTickTimer?.cancel()
        mTickTimer = null
    }

    private fun destroyAdSplash() {
        mSplashAd?.destroy()
        mSplashAd = null
    }
}

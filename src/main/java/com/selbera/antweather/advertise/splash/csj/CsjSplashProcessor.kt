/*
 * Requests one splash ad through the ByteDance open ad SDK, sized to the screen minus a 120 dp
 * strip. The rendered splash view is then placed into container. mSplashAdListener handles
 * loading: a render success adds the view and attaches mSplashInteractionListener, while a load or
 * render failure calls executeNextProcessor. mSplashInteractionListener then records shows and
 * clicks and calls executeCompleteAction when the ad closes. Each stage is reported to
 * SplashAdEventStat as "csj".
 */
package com.selbera.antweather.advertise.splash.csj

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zalnevan.jbui.extension.dp
import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.provider.csj.CsjProviderManager
import com.selbera.antweather.advertise.splash.SplashAdEventStat
import com.selbera.antweather.advertise.splash.SplashProcessor
import com.selbera.antweather.advertise.splash.SplashSkipView
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.UIUtils

/**
 * timeOut is converted to Int and passed to loadSplashAd as its timeout argument.
 */
class CsjSplashProcessor(
    private val context: Context,
    private val container: ViewGroup,
    private val nameKey: String,
    private val skipView: SplashSkipView?,
    private val timeOut: Long = 4200
) : SplashProcessor() {

    override fun getAdverPositionId(): String? {
        return AdvertisePositions.getCsjAdPosition(nameKey)
    }

    override fun getStatProcessorName(): String {
        return "csj"
    }

    /**
     * Returns false when the position id is missing or when the SDK manager or its AdNative cannot
     * be obtained. Otherwise it returns true, and the result is delivered to mSplashAdListener.
     */
    override fun processSplashAction(): Boolean {
        Trace.d("Splash", "${getStatProcessorName()}: processSplashAction")
        SplashAdEventStat.onRequestAdEvent(getStatProcessorName())
        previousInitialize()

        if (getAdverPositionId().isNullOrEmpty()) return false

        val width = UIUtils.getScreenWidth()
        // For example, on a 1080x2340 px screen where 120 dp is 360 px, the request asks for
        // 1080x1980 px. The express size is that same area in dp, and the image size is in px.
        val height = UIUtils.getScreenHeight() - 120.dp().toInt()

        val sdkTTManager = CsjProviderManager.getCSJSdkTTManager() ?: return false
        val ttAdNative = sdkTTManager.createAdNative(context) ?: return false
        ttAdNative.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(getAdverPositionId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(UIUtils.px2dp(width), UIUtils.px2dp(height))
                .setImageAcceptedSize(width, height)
                .build(),
            mSplashAdListener,
            timeOut.toInt()
        )
        return true
    }

    private fun previousInitialize() {
        skipView?.container?.visibility = View.INVISIBLE
        skipView?.container?.setOnClickListener(null)
    }

    /**
     * Property initialisers run at construction, so this listener exists before
     * processSplashAction can pass it to loadSplashAd.
     */
    private val mSplashAdListener = object : TTAdNative.CSJSplashAdListener {
        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            Trace.d("Splash", "${getStatProcessorName()}: onSplashAdLoad")
            SplashAdEventStat.onSuccessAdEvent(getStatProcessorName())
            // A null ad, or an ad with no splash view, is handed to executeNextProcessor instead
            // of being shown.
            ad ?: run {
                executeNextProcessor()
                return
            }
            ad.splashView?.let {
                // Existing children are removed so only this splash view is shown. The interaction
                // listener is attached only after the view is in place.
                container.removeAllViews()
                container.addView(it)
                ad.setSplashAdListener(mSplashInteractionListener)
            } ?: run {
                executeNextProcessor()
            }
        }

        // Rendering can still fail after a successful load, and that case also moves on through
        // executeNextProcessor.
        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            Trace.d("Splash", "${getStatProcessorName()}: onError ${ad?.toString()}")
            SplashAdEventStat.onFailedAdEvent(getStatProcessorName())
            executeNextProcessor()
        }

        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
            // the ad is shown once it has rendered
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
            Trace.d("Splash", "${getStatProcessorName()}: onError ${error?.toString()}")
            SplashAdEventStat.onFailedAdEvent(getStatProcessorName())
            executeNextProcessor()
        }

    }

    /**
     * Attached only from onSplashRenderSuccess, so these callbacks only fire for an ad whose view
     * has been added to container.
     */
    private val mSplashInteractionListener = object : CSJSplashAd.SplashAdListener {

        override fun onSplashAdShow(ad: CSJSplashAd?) {
            Trace.d("Splash", "${getStatProcessorName()}: onAdShow")
            SplashAdEventStat.onShowAdEvent(getStatProcessorName())
        }

        override fun onSplashAdClick(ad: CSJSplashAd?) {
            Trace.d("Splash", "${getStatProcessorName()}: onAdClicked")
            SplashAdEventStat.onClickAdEvent(getStatProcessorName())
        }

        // Every closeType ends the splash the same way.
        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            Trace.d("Splash", "${getStatProcessorName()}: onAdClose")
            executeCompleteAction()
        }
    }
}

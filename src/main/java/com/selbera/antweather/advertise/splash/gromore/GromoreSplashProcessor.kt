/*
 * Requests a splash ad from the ad SDK for the position mapped from nameKey and shows its rendered
 * view in the container. processSplashAction hides the skip view, builds an AdSlot sized to the
 * screen minus a bottom band, and starts an asynchronous load; returning false means no request
 * was made. A load or render failure records a failure stat and hands off through
 * executeNextProcessor. A successful render puts the ad view into the container and attaches the
 * interaction listener, whose close callback ends the splash through executeCompleteAction.
 */
package com.selbera.antweather.advertise.splash.gromore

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

class GromoreSplashProcessor(
    private val context: Context,
    private val container: ViewGroup,
    private val nameKey: String,
    private val skipView: SplashSkipView?,
    private val timeOut: Long = 4200L
) : SplashProcessor() {

    /**
     * Set only after a successful render with a non-null splash view.
     */
    private var mShowAdvertise: CSJSplashAd? = null

    override fun getAdverPositionId(): String? = AdvertisePositions.getCsjAdPosition(nameKey)

    override fun getStatProcessorName(): String = "csj"

    override fun processSplashAction(): Boolean {
        Trace.d("Splash", "${getStatProcessorName()}: processSplashAction")
        SplashAdEventStat.onRequestAdEvent(getStatProcessorName())
        previousInitialize()
        // Without a position id the SDK is never called, but the request stat has already been
        // recorded above.
        if (getAdverPositionId().isNullOrEmpty()) return false
        val mScreenWidth = UIUtils.getScreenWidth()
        // Leaves a 120dp band below the ad; for example, a 2400px screen at density 3 loses 360px,
        // giving 2040px.
        val mScreenHeight = UIUtils.getScreenHeight() - 120.dp().toInt()
        // A missing SDK manager or ad-native instance also returns false, so the caller can move
        // on at once.
        val mTTAdNative = CsjProviderManager.getCSJSdkTTManager()?.createAdNative(context)
        if (mTTAdNative == null) return false
        // The express size is given in dp through px2dp, while the image size stays in raw pixels.
        val adSlot = AdSlot.Builder()
            .setCodeId(getAdverPositionId()).setSupportDeepLink(true)
            .setExpressViewAcceptedSize(
                UIUtils.px2dp(mScreenWidth).toFloat(),
                UIUtils.px2dp(mScreenHeight).toFloat()
            )
            .setImageAcceptedSize(mScreenWidth, mScreenHeight)
            .build()
        mTTAdNative.loadSplashAd(adSlot, mSplashAdListener, timeOut.toInt())
        return true
    }

    private fun previousInitialize() {
        if (skipView != null) {
            // This processor never shows the skip view again, so skipping is left to the SDK's own
            // ad view.
            skipView.container.setVisibility(View.INVISIBLE)
            skipView.container.setOnClickListener(null)
        }
    }

    private val mSplashAdListener: TTAdNative.CSJSplashAdListener =
        object : TTAdNative.CSJSplashAdListener {

            override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
            }

            // A load failure and a render failure take the same path: a failure stat, then the
            // next processor.
            override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                Trace.d("Splash", "${getStatProcessorName()}: onError $csjAdError")
                SplashAdEventStat.onFailedAdEvent(getStatProcessorName())
                executeNextProcessor()
            }

            override fun onSplashRenderFail(splashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
                Trace.d("Splash", "${getStatProcessorName()}: onError $splashAd")
                SplashAdEventStat.onFailedAdEvent(getStatProcessorName())
                executeNextProcessor()
            }

            override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
                Trace.d("Splash", "${getStatProcessorName()}: onSplashAdLoad")
                // The success stat is recorded before the null check, so a render with no view
                // still counts as success before falling through.
                SplashAdEventStat.onSuccessAdEvent(getStatProcessorName())
                if (splashAd == null || splashAd.splashView == null) {
                    executeNextProcessor()
                    return
                }
                val splashView: View = splashAd.splashView
                // Clears the container so that the ad view is its only child.
                container.removeAllViews()
                container.addView(splashView)
                mShowAdvertise = splashAd
                splashAd.setSplashAdListener(mSplashInteractionListener)
            }
        }

    private val mSplashInteractionListener: CSJSplashAd.SplashAdListener =
        object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdClick(ad: CSJSplashAd?) {
                Trace.d("Splash", "${getStatProcessorName()}: onAdClicked")
                SplashAdEventStat.onClickAdEvent(getStatProcessorName())
            }

            // The close type is ignored, so every kind of close finishes the splash.
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                Trace.d("Splash", "${getStatProcessorName()}: onAdClose")
                executeCompleteAction()
            }

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                Trace.d("Splash", "${getStatProcessorName()}: onAdShow")
                SplashAdEventStat.onShowAdEvent(getStatProcessorName())
            }
        }
}

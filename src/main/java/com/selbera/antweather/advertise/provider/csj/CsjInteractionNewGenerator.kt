/*
 * Loads one full-screen video ad through the CSJ SDK and plays it over the activity once its video
 * is cached. loadAdvertise runs the same argument, dislike-gate and SDK-manager checks as
 * CsjInteractionAdGenerator, with the same failure codes. It requests one ad whose accepted size
 * is square and derived from the screen width. On load it binds the interaction listener and
 * reports success; the ad is shown later, in onFullScreenVideoCached. No ads are stored, so
 * nothing here destroys them.
 */
package com.selbera.antweather.advertise.provider.csj

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils

class CsjInteractionNewGenerator(internal val provider: String? = null) {

    /**
     * Any non-null ad counts as video, because this loader only requests full-screen video ads.
     */
    internal fun getAdvertiseType(ad: TTFullScreenVideoAd?): AdResponseType {
        return ad?.let {
            AdResponseType.AD_TYPE_VIDEO
        } ?: AdResponseType.AD_TYPE_UNKNOWN
    }

    fun loadAdvertise(activity: Activity?, adNameKey: String?, adPositionId: String?, listener: AdRequestListener? = null) {
        val at = activity ?: run {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }
        if(adPositionId.isNullOrEmpty()) {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }

        if(!AdProviderManager.advertiseCouldLoadNow(adNameKey)) {
            listener?.loadAdvertiseFailed(provider, 1, "The user has clicked dislike in current day!")
            return
        }
        val adManager = CsjProviderManager.getCSJSdkTTManager() ?: run {
            listener?.loadAdvertiseFailed(provider, 2, "get csj TTManager error! null")
            return
        }

        try {
            val deviceWidth = (SystemUtils.getScreenWidth() - UIUtils.dp2px(20f) * 2).toFloat()
            val density: Float = UIUtils.getScreenDensity()
            // This is the same margin-adjusted width in dp as the express loader, passed here as
            // both width and height.
            val csjWidth = deviceWidth / density
            adManager.createAdNative(at)
                .loadFullScreenVideoAd(
                    AdSlot.Builder()
                        .setCodeId(adPositionId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(csjWidth, csjWidth)
                        .setOrientation(2)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build(),
                    object : TTAdNative.FullScreenVideoAdListener {
                        override fun onError(code: Int, msg: String?) {
                            Trace.e("CSJProviderManager", "loadAdvertise[interaction] Error: $code, $msg")
                            listener?.loadAdvertiseFailed(provider, code, msg)
                        }

                        // Success is reported as soon as the ad object arrives, before the video
                        // is cached or shown.
                        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                            if(ad == null) {
                                Trace.e("CSJProviderManager", "loadAdvertise[interaction] Error: No advertise")
                                listener?.loadAdvertiseFailed(provider, 0, "No advertise return!")
                                return
                            }

                            val adType = getAdvertiseType(ad)
                            // The listener is bound before the ad can be shown, so onAdShow
                            // reaches the caller.
                            bindExpressListener(ad, listener)

                            listener?.loadAdvertiseSuccess(provider, adType)
                        }

                        // The no-argument variant does nothing; showing is driven by the overload
                        // that carries the ad.
                        override fun onFullScreenVideoCached() {

                        }

                        // Showing the ad here rather than at load time means playback starts only
                        // once the video is cached.
                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                            ad?.showFullScreenVideoAd(activity)
                        }
                    })
        } catch (e: Throwable) {
            listener?.loadAdvertiseFailed(provider, 0, "Cause Exception: ${e.message}")
        }
    }

    /**
     * onAdShow is reported as onRenderSuccess because this format has no separate render step. Bar
     * clicks and skips are not forwarded, so onClickAdvertise is never called for this format.
     */
    internal fun bindExpressListener(ad: TTFullScreenVideoAd?, listener: AdRequestListener?) {
        val expressAd = ad ?: return
        expressAd.setFullScreenVideoAdInteractionListener(object: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                listener?.onRenderSuccess(provider)
            }

            override fun onAdVideoBarClick() {}

            // A close maps to onCloseAdvertise, the same callback the express loader uses for
            // dismiss and dislike.
            override fun onAdClose() {
                listener?.onCloseAdvertise(provider)
            }

            override fun onVideoComplete() {
                listener?.onVideoComplete(provider)
            }

            override fun onSkippedVideo() {}
        })
    }

}

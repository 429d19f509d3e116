/*
 * Loads one Baidu express interstitial ad for an activity and shows it once it has been cached,
 * passing SDK events on to an AdRequestListener. Each call first checks its arguments and then
 * asks AdProviderManager whether this key may load today. Only after both checks pass does it
 * create a fresh ExpressInterstitialAd, attach the load and download listeners, and call load.
 * Success, render success and the show call all come from onAdCacheSuccess. No-ad and failure
 * events report code 0, and the daily block reports code 1.
 */
package com.selbera.antweather.advertise.provider.bai

import android.app.Activity

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.dordenia.common.log.Trace

class BaiduInteractionAdGenerator(
    private val provider: String? = null
) {

    fun loadAdvertise(
        activity: Activity?,
        advertiseNameKey: String?,
        advertiseId: String?,
        listener: AdRequestListener? = null
    ) {
        // isNullOrEmpty rejects both a null and an empty id before any SDK object is created.
        if (activity == null || advertiseId.isNullOrEmpty()) {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }
        // Code 1 tells callers that the daily gate blocked this load, not an error.
        if (!AdProviderManager.advertiseCouldLoadNow(advertiseNameKey)) {
            listener?.loadAdvertiseFailed(provider, 1, "The user has clicked dislike in current day!")
            return
        }
        try {
            // The ad object is not kept in a field; only the listener closure below holds on to it
            // so it can call show later.
            val ad = ExpressInterstitialAd(activity, advertiseId);
            ad.setLoadListener(object : ExpressInterstitialListener {
                override fun onADLoaded() {
                    Trace.e("BaiduInteractionAdGenerator", "onADLoaded")
                }

                // onNoAd and onAdFailed both report code 0. This one adds "no ad" in front of the
                // SDK message, while onAdFailed passes its message through unchanged and possibly
                // null.
                override fun onNoAd(errorCode: Int, errorMessage: String?) {
                    Trace.e("BaiduInteractionAdGenerator", "onNoAd Error: ${errorCode}, ${errorMessage}")
                    listener?.loadAdvertiseFailed(provider, 0, "no ad $errorMessage")
                }

                override fun onADExposureFailed() {

                }

                override fun onAdClose() {
                    Trace.e("BaiduInteractionAdGenerator", "onAdClose")
                    listener?.onCloseAdvertise(provider)
                }

                // The listener hears load and render success before show is called, and the ad is
                // shown only after its content is cached.
                override fun onAdCacheSuccess() {
                    Trace.e("BaiduInteractionAdGenerator", "onAdReady")
                    listener?.loadAdvertiseSuccess(provider, AdResponseType.AD_TYPE_IMAGE)
                    listener?.onRenderSuccess(provider)
                    ad.show(activity)
                }

                // A cache failure is only logged, so the listener gets no failure callback for
                // this case.
                override fun onAdCacheFailed() {
                    Trace.e("BaiduInteractionAdGenerator", "onAdCacheFailed")
                }

                override fun onADExposed() {
                    Trace.e("BaiduInteractionAdGenerator", "onADExposed")
                }

                override fun onAdClick() {
                    Trace.e("BaiduInteractionAdGenerator", "onAdClick")
                    listener?.onClickAdvertise()
                }

                override fun onAdFailed(errorCode: Int, errorMessage: String?) {
                    Trace.e("BaiduInteractionAdGenerator", "onAdFailed Error: ${errorCode}, ${errorMessage}")
                    listener?.loadAdvertiseFailed(provider, 0, errorMessage)
                }

                // The listener's close callback is driven by onAdClose and by onLpClosed.
                override fun onLpClosed() {
                    Trace.e("BaiduInteractionAdGenerator", "onLpClosed")
                    listener?.onCloseAdvertise(provider)
                }

                override fun onVideoDownloadFailed() {

                }

                override fun onVideoDownloadSuccess() {

                }

            })
            // The download-window, permission and privacy events are only logged and never reach
            // the listener.
            ad.setDownloadListener(object : ExpressInterstitialAd.InterAdDownloadWindowListener {
                override fun adDownloadWindowShow() {
                    Trace.e("BaiduInteractionAdGenerator", "adDownloadWindowShow")
                }

                override fun adDownloadWindowClose() {
                    Trace.e("BaiduInteractionAdGenerator", "adDownloadWindowClose")
                }

                override fun onADPermissionShow() {
                    Trace.e("BaiduInteractionAdGenerator", "onADPermissionShow")
                }

                override fun onADPermissionClose() {
                    Trace.e("BaiduInteractionAdGenerator", "onADPermissionClose")
                }

                override fun onADPrivacyClose() {
                    Trace.e("BaiduInteractionAdGenerator", "onADPrivacyClose")
                }

                override fun onADPrivacyClick() {
                    Trace.e("BaiduInteractionAdGenerator", "onADPrivacyClick")
                }

            })
            ad.setDialogFrame(false);
            // Both listeners are attached before load starts, so no early callback is lost.
            ad.load()
        } catch (e: Throwable) {
            listener?.loadAdvertiseFailed(provider, 0, "Cause Exception: ${e.message}")
        }
    }

}

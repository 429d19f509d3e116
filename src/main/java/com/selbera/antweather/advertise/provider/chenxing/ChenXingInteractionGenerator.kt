/*
 * Loads one interstitial ad for an Activity and shows it as soon as it has loaded. loadAdvertise
 * checks its arguments and the daily dislike gate, then starts the load; the SDK listener reports
 * success, failure, click and close back to AdRequestListener. The loaded ad is kept so
 * destroyAdvertise can release it.
 */
package com.selbera.antweather.advertise.provider.chenxing

import android.app.Activity
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selvavio.core.inter.SAInterstitialListener
import com.selvavio.core.inter.StarsAdInterstitial
import com.selvavio.open.api.StarsAdError
import com.dordenia.common.log.Trace

class ChenXingInteractionGenerator(val provider: String? = null) {

    /**
     * Holds the most recently loaded ad; each successful load overwrites it.
     */
    var mInteractionAd: StarsAdInterstitial? = null

    fun loadAdvertise(activity: Activity?, nameKey: String?, positionId: String?, listener: AdRequestListener? = null) {
        if (null == activity || positionId.isNullOrEmpty()) {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }

        // Refused with code 1 when AdProviderManager says this name key may not load now.
        if (!AdProviderManager.advertiseCouldLoadNow(nameKey)) {
            listener?.loadAdvertiseFailed(provider, 1, "The user has clicked dislike in current day!")
            return
        }

        try {
            val interstitialAd = StarsAdInterstitial(activity, positionId)
            interstitialAd.setADListener(object : SAInterstitialListener {
                override fun onAdClicked() {
                    Trace.e(ChenXingModelRenderGenerator::class.java.simpleName, "onAdClicked")
                    listener?.onClickAdvertise()
                }

                override fun onAdClose() {
                    Trace.e(ChenXingModelRenderGenerator::class.java.simpleName, "onAdClose")
                    listener?.onCloseAdvertise(provider)
                }

                override fun onAdFailed(e: StarsAdError?) {
                    Trace.e(ChenXingModelRenderGenerator::class.java.simpleName, "onAdFailed, ${e?.code}, ${e?.msg}")
                    listener?.loadAdvertiseFailed(provider, 0, "${e?.code}, ${e?.msg}")
                }

                override fun onAdSucceed() {
                    Trace.e(ChenXingModelRenderGenerator::class.java.simpleName, "onAdSuccess")
                    listener?.loadAdvertiseSuccess(provider, AdResponseType.AD_TYPE_IMAGE)
                    // The ad is stored before show so destroyAdvertise can reach it while it is on
                    // screen.
                    mInteractionAd = interstitialAd
                    interstitialAd.show()
                }

                override fun onAdExposure() {
                    Trace.e(ChenXingModelRenderGenerator::class.java.simpleName, "onAdExposure")
                }

            })
            // Loading only starts here, and showing happens later in onAdSucceed; exceptions from
            // construction or from this call are reported with code 0.
            interstitialAd.loadOnly()
        } catch (t: Throwable) {
            listener?.loadAdvertiseFailed(provider, 0, "Cause Exception: ${t.message}")
        }
    }


    fun destroyAdvertise(vararg adPositionIds: String?) {
        try {
            // If destroy throws, the next line is skipped and the reference stays set; the error
            // is only printed.
            mInteractionAd?.destroy()
            mInteractionAd = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}

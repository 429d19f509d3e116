/*
 * Requests a Baidu feed ad, lets the SDK render it into a BaiAdFeedNativeView, and places that
 * view in the caller's container. After the argument and daily-gate checks, it computes the ad
 * width in dp and calls loadFeedAd. In onNativeLoad, the first response becomes the view: it is
 * added to the container, the whole container is registered as the click area, and success is
 * reported with a type taken from styleType. Closing the feed empties and hides the container and
 * records a dislike for the key through AdProviderManager.
 */
package com.selbera.antweather.advertise.provider.bai

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selbera.antweather.advertise.provider.bai.view.BaiAdFeedNativeView
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils

class BaiduModelRenderGenerator(
    private val provider: String? = null
) {

    // Style type 37 is a video advertise
    private fun getAdvertiseType(response: XAdNativeResponse): AdResponseType {
        val type = response.styleType
        // Any style other than 37, including an unknown one, is reported as an image ad.
        val adType = if (type == 37) {
            AdResponseType.AD_TYPE_VIDEO_NO_CB
        } else {
            AdResponseType.AD_TYPE_IMAGE
        }
        return adType
    }

    fun loadAdvertise(
        context: Context?, advertiseNameKey: String?,
        advertiseId: String?, containerView: ViewGroup?,
        maxContainerHorizontalPadding: Float = 0F,
        listener: AdRequestListener? = null
    ) {
        // A container is required here because the rendered view is always placed into it.
        if (context == null || advertiseId.isNullOrEmpty() || containerView == null) {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }
        if (!AdProviderManager.advertiseCouldLoadNow(advertiseNameKey)) {
            listener?.loadAdvertiseFailed(provider, 1, "The user has clicked dislike in current day!")
            return
        }
        try {
            val mBaiduNativeManager = BaiduNativeManager(context, advertiseId)
            // The padding counts once for each side, and dividing by the density turns pixels into
            // dp. For example, 1080 px wide with 24 px padding at density 3 gives (1080 − 48) / 3
            // = 344 dp.
            val width = (SystemUtils.getScreenWidth().toFloat() - (2 * maxContainerHorizontalPadding)) / UIUtils.getScreenDensity()
            mBaiduNativeManager.loadFeedAd(RequestParameters.Builder().build(), object : BaiduNativeManager.FeedAdListener {
                override fun onLpClosed() {

                }

                override fun onNativeLoad(ads: MutableList<NativeResponse>?) {
                    // Only the first response is used, and any extra ones are ignored.
                    var ad = ads?.firstOrNull()
                    // A response that is not an XAdNativeResponse, or that has an empty title, is
                    // treated the same as no ad at all.
                    if (ad == null || ad !is XAdNativeResponse || TextUtils.isEmpty(ad.title)) {
                        Trace.e("BaiduModelRenderGenerator", "loadAdvertise Error: No advertise")
                        listener?.loadAdvertiseFailed(provider, 0, "No advertise return!")
                        return@onNativeLoad
                    }


                    try {
                        // The view gets its key, listener and provider, and is then filled from
                        // the response at the width computed before the request.
                        var adView = BaiAdFeedNativeView(context)
                        adView.setAdvertiseNameKey(advertiseNameKey)
                        adView.setAdvertiseListener(listener)
                        adView.setAdProvider(provider)
                        adView.refreshWithNativeAd(ad!!, width)
                        adView.setOnFeedCloseListener(object : BaiAdFeedNativeView.OnFeedCloseListener {
                            override fun onFeedClose() {
                                // Closing clears and hides the container, records a dislike that
                                // the daily gate checks, then notifies the listener. Errors here
                                // are logged, not rethrown.
                                try {
                                    containerView.removeAllViews()
                                    containerView.visibility = View.GONE
                                    AdProviderManager.advertiseDislikeClicked(advertiseNameKey)
                                    listener?.onCloseAdvertise(provider)
                                } catch (e: Throwable) {
                                    Trace.e("Utils.runSafety", e)
                                }
                            }

                        })

                        val type = getAdvertiseType(ad)
                        // This inner try means a failure to insert the view is only logged.
                        // Registration and the success callbacks below still run.
                        try {
                            containerView.visibility = View.VISIBLE
                            containerView.removeAllViews()
                            containerView.addView(adView)
                        } catch (e: Throwable) {
                            Trace.e("Utils.runSafety", e)
                        }
                        // The whole container is the clickable area, and no separate creative
                        // views are registered.
                        val clickViews: List<View> = arrayListOf(containerView)
                        val creativeViews: List<View> = ArrayList()
                        ad.registerViewForInteraction(containerView, clickViews, creativeViews, object : NativeResponse.AdInteractionListener {
                            override fun onADExposed() {
                                Trace.e("BaiduModelRenderGenerator", "onADExposed")
                            }

                            override fun onAdUnionClick() {
                                Trace.e("BaiduModelRenderGenerator", "onAdUnionClick")
                            }

                            override fun onADStatusChanged() {
                                Trace.e("BaiduModelRenderGenerator", "onADStatusChanged")
                            }

                            override fun onADExposureFailed(errorCode: Int) {
                                Trace.e("BaiduModelRenderGenerator", "onADExposureFailed:$errorCode")
                            }

                            // Only clicks reach the listener; the other interaction events are
                            // just logged.
                            override fun onAdClick() {
                                listener?.onClickAdvertise()
                                Trace.e("BaiduModelRenderGenerator", "onAdClick")
                            }

                        })
                        // Success is reported only after registration. Any Exception earlier in
                        // this block reports code 3 instead.
                        listener?.loadAdvertiseSuccess(provider, type)
                        listener?.onRenderSuccess(provider)
                    } catch (e: Exception) {
                        listener?.loadAdvertiseFailed(provider, 3, "Advertise render error!")
                    }
                }

                override fun onVideoDownloadSuccess() {

                }

                // The SDK error code and message appear only in the log; the listener gets a fixed
                // text with code 0.
                override fun onNativeFail(errorCode: Int, errorMessage: String?, response: NativeResponse?) {
                    Trace.e("BaiduProviderManager", "onLoadFail: ${errorCode}, ${errorMessage}")
                    listener?.loadAdvertiseFailed(provider, 0, "failed")
                }

                override fun onNoAd(errorCode: Int, errorMessage: String?, response: NativeResponse?) {
                    Trace.e("BaiduProviderManager", "loadAdvertise onNoAd: ${errorCode}, ${errorMessage}")
                    listener?.loadAdvertiseFailed(provider, 0, "onNoAd")
                }

                override fun onVideoDownloadFailed() {

                }

            })
        } catch (e: Throwable) {
            listener?.loadAdvertiseFailed(provider, 0, "Cause Exception: ${e.message}")
        }
    }

}

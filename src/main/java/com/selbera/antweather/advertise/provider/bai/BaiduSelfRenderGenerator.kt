/*
 * Requests one native feed ad for a placement key and turns it into a self-rendered view inside a
 * container supplied by the caller. loadAdvertise first checks its arguments and the
 * AdProviderManager gate. It then calls BaiduNativeManager.loadFeedAd, whose asynchronous callback
 * passes the first response to dealAdViewWithAdvertise. That method picks a view class by
 * placement key, swaps the view into the container, and registers the container for click and
 * exposure tracking. Every outcome goes to the optional AdRequestListener, tagged with the
 * constructor's provider string: failures with codes 0, 1 or 3, and success with
 * loadAdvertiseSuccess followed by onRenderSuccess.
 */
package com.selbera.antweather.advertise.provider.bai

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selbera.antweather.advertise.provider.bai.view.BaiAdExitView
import com.selbera.antweather.advertise.provider.bai.view.BaiAdLowerLeftView
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils

/**
 * 百度自渲染广告视图生成器<br>
 *     包含：实际广告视图生成，广告视图展示以及自渲染广告交互<br>
 */
class BaiduSelfRenderGenerator(private val provider: String? = null) {

    /**
     * Returns before any ad arrives, and the outcome is delivered later through requestListener;
     * when that listener is null, every failure and success goes unreported.
     */
    fun loadAdvertise(context: Context?,
                      advertiseNameKey: String?,
                      advertiseId: String?,
                      advertiseContainer: ViewGroup?,
                      maxDuration: Float = 0f,
                      requestListener:AdRequestListener? = null) {
        val localContext = context
        // An empty id is treated like a null one, and all three argument failures share code 0
        // with the generic message.
        if (localContext == null || advertiseId.isNullOrEmpty() || advertiseContainer == null) {
            requestListener?.loadAdvertiseFailed(provider,
                0, "Illegal Argument!")
            return
        }
        // This check runs before any SDK object is created, so a refused key never starts a
        // request; it fails with code 1, unlike the code 0 used for bad arguments and load errors.
        val isCurrentTime = AdProviderManager.advertiseCouldLoadNow(advertiseNameKey)
        if (!isCurrentTime) {
            requestListener?.loadAdvertiseFailed(provider,
                1, "The user has clicked dislike in current day!")
            return
        }
        // The catch only covers exceptions thrown synchronously while building the manager and
        // starting the request; errors that arrive later come through onNativeFail or onNoAd
        // instead.
        try {
            val nativeManager = BaiduNativeManager(localContext, advertiseId)
            val screenWidth = SystemUtils.getScreenWidth()
            val screenDensity = UIUtils.getScreenDensity()
            // No options are set on the builder, so the request goes out with the SDK's default
            // parameters.
            val requestParams = RequestParameters.Builder()
                .build()
            nativeManager.loadFeedAd(requestParams, object : BaiduNativeManager.FeedAdListener {
                @SuppressLint("LongLogTag")
                override fun onNativeLoad(list: MutableList<NativeResponse>?) {
                    // Only the first response is used; a null or empty list gives null here and
                    // ends in the "No advertise return!" failure.
                    val feedNativeResponse = list?.firstOrNull()
                    // A response that is not an XAdNativeResponse, or that has a null or empty
                    // title, is handled exactly as if no ad came back.
                    val nativeAd = feedNativeResponse as? XAdNativeResponse
                    if (nativeAd == null || nativeAd.title.isNullOrEmpty()) {
                        Trace.e("BaiduSelfRenderGenerator",
                            "loadAdvertise Error: No advertise")
                        requestListener?.loadAdvertiseFailed(provider,
                            0, "No advertise return!")
                    } else {
                        // From here on, the success or failure report comes from
                        // dealAdViewWithAdvertise rather than from this callback.
                        dealAdViewWithAdvertise(localContext,
                            advertiseNameKey, advertiseContainer, nativeAd, requestListener)
                    }
                }

                @SuppressLint("LongLogTag")
                override fun onNativeFail(errorCode: Int, message: String?, response: NativeResponse?) {
                    // The SDK's error code and message are only logged; the listener always
                    // receives code 0 and the fixed text "failed".
                    Trace.e("BaiduSelfRenderGenerator", "loadAdvertise Error: $errorCode, $message")
                    requestListener?.loadAdvertiseFailed(provider,
                        0, "failed")
                }

                @SuppressLint("LongLogTag")
                override fun onNoAd(errorCode: Int, message: String?, response: NativeResponse?) {
                    // As with onNativeFail, the SDK details go only to the log, and the listener
                    // gets code 0 with "onNoAd".
                    Trace.e("BaiduSelfRenderGenerator", "loadAdvertise onNoAd:$errorCode, $message")
                    requestListener?.loadAdvertiseFailed(provider,
                        0, "onNoAd")
                }

                override fun onVideoDownloadFailed() {
                }

                override fun onLpClosed() {
                }

                override fun onVideoDownloadSuccess() {
                }
            })
        } catch (e: Throwable) {
            requestListener?.loadAdvertiseFailed(provider,
                0, "Cause Exception: ${e.message}")
        }
    }

    /**
     * Builds the view for the placement, replaces the container's content with it, and registers
     * the container with the ad so clicks and exposures are tracked; success is reported only when
     * both a view and a container exist.
     */
    private fun dealAdViewWithAdvertise(context: Context,
                                        advertiseNameKey: String?,
                                        advertiseContainer: ViewGroup?,
                                        nativeAd: NativeResponse,
                                        requestListener: AdRequestListener? = null) {
        // Four lower-left placement keys share BaiAdLowerLeftView, and "exit_dialog" uses
        // BaiAdExitView; any other key, including null, produces no view and leads to failure code
        // 3.
        val view: ViewGroup? = when (advertiseNameKey) {
            "forty_left",
            "air_left",
            "fifteen_left",
            "index_lowerLeft" -> {
                nativeAd.let {
                    BaiAdLowerLeftView(context).apply {
                        // The lower-left view receives the placement key and the listener, while
                        // the exit view below receives neither and gets only a close callback.
                        setAdvertiseNameKey(advertiseNameKey)
                        setAdvertiseListener(requestListener)
                        refreshWithNativeAd(nativeAd)
                    }
                }
            }
            "exit_dialog" -> {
                nativeAd.let {
                    BaiAdExitView(context).apply {
                        // Closing the exit ad empties and hides the container, passes the
                        // placement key to AdProviderManager.advertiseDislikeClicked, and then
                        // calls onCloseAdvertise; if any step throws, the error is logged and the
                        // remaining steps are skipped.
                        setOnExitCloseListener(object : BaiAdExitView.OnExitCloseListener {
                            override fun onExitClose() {
                                advertiseContainer?.let {
                                    try {
                                        it.removeAllViews()
                                        it.visibility = View.GONE
                                        AdProviderManager.advertiseDislikeClicked(advertiseNameKey)
                                        requestListener?.onCloseAdvertise(provider)
                                    } catch (e: Throwable) {
                                        Trace.e("Utils.runSafety", e)
                                    }
                                }
                            }
                        })
                        refreshWithNativeAd(nativeAd)
                    }
                }
            }
            else -> {
                null
            }
        }
        if (view != null && advertiseContainer != null) {
            destroyAdvertise(advertiseNameKey)
            // 设置容器可见
            advertiseContainer.visibility = View.VISIBLE
            // 移除其他视图
            advertiseContainer.removeAllViews()
            // 添加自渲染广告视图
            advertiseContainer.addView(view, ViewGroup.LayoutParams(-1, -2))
            // The whole container is both the registered root and the only clickable view, so a
            // tap anywhere in it counts as an ad click; the creative view list is empty.
            nativeAd.registerViewForInteraction(
                advertiseContainer, arrayListOf(advertiseContainer),
                arrayListOf(), object : NativeResponse.AdInteractionListener {
                    override fun onAdUnionClick() {
                        Trace.e("BaiduSelfRenderGenerator", "onAdUnionClick")
                    }

                    override fun onADExposed() {
                        Trace.e("BaiduSelfRenderGenerator", "onADExposed")
                    }

                    // Only clicks reach the listener; the other interaction events are just
                    // logged.
                    override fun onAdClick() {
                        requestListener?.onClickAdvertise()
                        Trace.e("BaiduSelfRenderGenerator", "onAdClick")
                    }

                    override fun onADExposureFailed(errorCode: Int) {
                        Trace.e("BaiduSelfRenderGenerator", "onADExposureFailed:$errorCode")
                    }

                    override fun onADStatusChanged() {
                        Trace.e("BaiduSelfRenderGenerator", "onADStatusChanged")
                    }

                })
            // Always reported as an image ad whatever the creative is, and immediately followed by
            // onRenderSuccess, both after the view has been attached.
            requestListener?.loadAdvertiseSuccess(provider,
                AdResponseType.AD_TYPE_IMAGE)
            requestListener?.onRenderSuccess(provider)
        } else {
            // Reached when the placement key matched no view or the container is null.
            requestListener?.loadAdvertiseFailed(provider, 3,
                "generate ad view failed")
        }
    }

    /**
     * 销毁广告
     */
    private fun destroyAdvertise(advertiseNameKey: String?) {
    }
}

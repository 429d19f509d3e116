/*
 * Requests one interaction express ad per call through the CSJ TTAdManager, keeps the latest ad
 * per code id in a map, and forwards render, click, close, video and dislike events to an
 * AdRequestListener. loadAdvertise checks its arguments, the dislike gate and SDK availability,
 * then sizes the slot to the screen width minus margins. On load it swaps the new ad into the map,
 * binds the listeners and calls render. The earlier ad for the same code id is destroyed only
 * after the new one renders, and destroyAdvertise removes and destroys ads by code id.
 */
package com.selbera.antweather.advertise.provider.gromore

import android.app.Activity
import android.content.Context
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selbera.antweather.advertise.provider.csj.CsjDislikeDialog
import com.selbera.antweather.advertise.provider.csj.CsjProviderManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils

/**
 * Passed as the provider name in every listener callback; it is null unless given.
 */
class GromoreInteractionAdGenerator constructor(private val provider: String? = null) {

    /**
     * Keyed by code id (posValue), not by position key, so it holds at most one ad per code id
     * until that ad is replaced or destroyed.
     */
    private val mCSJAdvertiseMap: HashMap<String, TTNativeExpressAd> = HashMap()

    /**
     * Null or empty ids are skipped, and each ad found is removed before destroy so that a
     * throwing destroy still leaves it out of the map; errors are only logged.
     */
    fun destroyAdvertise(vararg adPositionIds: String?) {
        if (adPositionIds.isEmpty()) {
            return
        }
        for (key in adPositionIds) {
            if (key.isNullOrEmpty()) {
                continue
            }
            val ttNativeExpressAd: TTNativeExpressAd? = mCSJAdvertiseMap.remove(key)
            if (ttNativeExpressAd != null) {
                try {
                    ttNativeExpressAd.destroy()
                } catch (throwable: Throwable) {
                    Trace.e("Utils.runSafety", throwable)
                }
            }
        }
    }

    /**
     * Destroys an ad that has already left the map, namely the previous ad after its replacement
     * renders; null does nothing.
     */
    private fun destroyAdvertise(ad: TTNativeExpressAd?) {
        if (ad != null) {
            try {
                ad.destroy()
            } catch (throwable: Throwable) {
                Trace.e("Utils.runSafety", throwable)
            }
        }
    }

    /**
     * posKey drives the dislike gate and the dislike dialog, while posValue is the SDK code id and
     * the map key.
     */
    fun loadAdvertise(context: Activity?, posKey: String?, posValue: String?,
                      listener: AdRequestListener? = null) {
        // 检查参数
        if (context == null || posValue.isNullOrEmpty()) {
            listener?.loadAdvertiseFailed(provider, 0,
                    "Illegal Argument!")
            return
        }
        // A key the user dismissed through the dislike dialog is blocked here, because
        // bindDislikeListener records it via advertiseDislikeClicked.
        if (!AdProviderManager.advertiseCouldLoadNow(posKey)) {
            listener?.loadAdvertiseFailed(provider, 1,
                    "The user has clicked dislike in current day!")
            return
        }
        val ttAdManager: TTAdManager? = CsjProviderManager.getCSJSdkTTManager()
        if (ttAdManager == null) {
            listener?.loadAdvertiseFailed(provider, 2, "get csj TTManager error! null")
            return
        }

        try {
            // 请求广告, 对请求回调的广告作渲染处理
            val screenWidth = SystemUtils.getScreenWidth()
            // Two 20dp margins are removed. If dp2px(20F) gives 60px at density 3, a 1080px screen
            // yields 1080 - 120 = 960px, and the accepted width below is 960 / 3 = 320.
            val shownWidth = screenWidth - UIUtils.dp2px(20F) * 2
            val expressWidth: Float = shownWidth / UIUtils.getScreenDensity()
            // Only the width is constrained; the height is passed as 0.
            val expressHeight: Float = 0F
            // The load is asynchronous, so this method returns before either callback runs. The
            // outer catch covers only exceptions thrown while creating or issuing the request.
            ttAdManager.createAdNative(context).loadInteractionExpressAd(
                    AdSlot.Builder()
                            .setCodeId(posValue)
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(expressWidth, expressHeight)
                            .build(),
                    object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String?) {
                            Trace.e("CSJProviderManager", "loadAdvertise[interaction] Error: $code, $message")
                            listener?.loadAdvertiseFailed(provider, code, message)
                        }

                        // Only the first ad is used, matching the single-ad slot.
                        override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                            val ttNativeExpressAd = ads?.firstOrNull()
                            if (ttNativeExpressAd == null) {
                                Trace.e("CSJProviderManager", "loadAdvertise[interaction] Error: No advertise")
                                listener?.loadAdvertiseFailed(provider, 0,
                                        "No advertise return!")
                                return
                            }
                            // The old ad leaves the map now but is destroyed only from
                            // onRenderSuccess of the new ad, so it stays alive while the
                            // replacement renders.
                            val previousAd = mCSJAdvertiseMap.remove(posValue)
                            mCSJAdvertiseMap[posValue] = ttNativeExpressAd
                            val adType: AdResponseType = getAdvertiseType(ttNativeExpressAd)
                            // 绑定广告回调, 释放先前广告
                            try {
                                // Listeners are attached before render() so render callbacks reach
                                // them; an exception here is only logged, and success is still
                                // reported afterwards.
                                bindExpressListener(context, ttNativeExpressAd, previousAd, listener)
                                if (adType == AdResponseType.AD_TYPE_VIDEO) {
                                    bindVideoListener(ttNativeExpressAd, listener)
                                }
                                bindDislikeListener(context, posKey, ttNativeExpressAd, listener)
                                ttNativeExpressAd.render()
                            } catch (throwable: Throwable) {
                                Trace.e("Utils.runSafety", throwable)
                            }
                            // 广告返回成功
                            listener?.loadAdvertiseSuccess(provider, adType)
                        }
                    }
            )
        } catch (throwable: Throwable) {
            // Only synchronous failures reach here; the SDK callbacks report their own errors.
            listener?.loadAdvertiseFailed(provider, 0, "Cause Exception: ${throwable.message}")
        }
    }

    /**
     * The activity is captured for showing the ad once it has rendered, and previousAd is captured
     * for deferred destruction.
     */
    private fun bindExpressListener(context: Activity?, ad: TTNativeExpressAd?,
                                    previousAd: TTNativeExpressAd?,
                                    listener: AdRequestListener? = null) {
        if (ad == null) {
            return
        }
        // 注册广告监听器
        ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                Trace.e("CSJProviderManager", "onRenderSuccess[interaction]: width=$width, height=$height")
                // 显示广告
                if (context != null) {
                    // The ad is shown only after rendering completes, never directly from the load
                    // callback.
                    ad.showInteractionExpressAd(context)
                }
                // 延后销毁先前的广告
                if (view != null) {
                    // Posting runs the destroy on the view's message queue after this callback
                    // returns.
                    view.post { destroyAdvertise(previousAd) }
                }
                listener?.onRenderSuccess(provider)
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                Trace.e("CSJProviderManager", "onRenderFail[interaction]: code=$code, msg=$message")
                listener?.onRenderFailed(provider)
            }

            override fun onAdShow(view: View?, type: Int) {
            }

            override fun onAdClicked(view: View?, type: Int) {
                listener?.onClickAdvertise()
            }

            // Dismissal and a dislike choice both end in onCloseAdvertise, so a listener cannot
            // tell them apart from this call.
            override fun onAdDismiss() {
                listener?.onCloseAdvertise(provider)
            }
        })

    }

    /**
     * Bound only when getAdvertiseType reports video; only start, pause, complete and error are
     * forwarded to the listener.
     */
    private fun bindVideoListener(ad: TTNativeExpressAd?, listener: AdRequestListener?) {
        ad?.setVideoAdListener(object : TTNativeExpressAd.ExpressVideoAdListener {
            // 视频进度更新
            override fun onProgressUpdate(current: Long, duration: Long) {}

            // 视频准备就绪
            override fun onVideoLoad() {}

            // 视频开始运行
            override fun onVideoAdStartPlay() {
                listener?.onVideoStartPlay(provider)
            }

            // 视频暂停播放
            override fun onVideoAdPaused() {
                listener?.onVideoPausePlay(provider)
            }

            // 视频继续播放
            override fun onVideoAdContinuePlay() {}

            // 视频播放完成
            override fun onVideoAdComplete() {
                listener?.onVideoComplete(provider)
            }

            // 视频点击重试
            override fun onClickRetry() {}

            override fun onVideoError(errCode: Int, extraCode: Int) {
                listener?.onVideoError(provider)
            }
        })
    }

    private fun bindDislikeListener(context: Context?, posKey: String?,
                                    ad: TTNativeExpressAd?,
                                    listener: AdRequestListener? = null) {
        // Binding is skipped when there is no key to record against or the ad offers no filter
        // words.
        if (context == null || posKey.isNullOrEmpty() || ad == null) {
            return
        }
        val dislikeFilterList: List<FilterWord>? = ad.dislikeInfo?.filterWords
        if (dislikeFilterList.isNullOrEmpty()) {
            return
        }
        val dislikeDialog = CsjDislikeDialog(context)
        dislikeDialog.setFilterWordList(dislikeFilterList)
        dislikeDialog.setDislikeItemListener(object : CsjDislikeDialog.OnDislikeItemClickListener {
            override fun onItemClick(word: FilterWord?) {
                // Records the dislike for posKey, after which advertiseCouldLoadNow makes
                // loadAdvertise fail with code 1 for that key.
                AdProviderManager.advertiseDislikeClicked(posKey)
                listener?.onCloseAdvertise(provider)
            }
        })
        ad.setDislikeDialog(dislikeDialog)
    }

    /**
     * imageMode 5 or 15 counts as video, any other value as image, and a null ad as unknown.
     */
    private fun getAdvertiseType(ad: TTNativeExpressAd?): AdResponseType {
        var adType: AdResponseType
        if (ad == null) {
            adType = AdResponseType.AD_TYPE_UNKNOWN
        } else {
            adType = when (ad.imageMode) {
                5, 15 -> AdResponseType.AD_TYPE_VIDEO
                else -> AdResponseType.AD_TYPE_IMAGE
            }
        }
        return adType
    }
}

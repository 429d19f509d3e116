/*
 * Loads one CSJ native express ad per position id into a caller's ViewGroup and reports each stage
 * to an AdRequestListener, tagging callbacks with the provider string. loadAdvertise checks its
 * arguments, the per-key dislike gate and the SDK manager, then requests one ad sized to the
 * screen width. When the ad loads, it is stored in mCSJAdvertiseMap, the interaction, video and
 * dislike listeners are bound, and render is called. The rendered view replaces the container's
 * children, and only then is the ad previously held for that position destroyed.
 * destroyAdvertise(vararg) drops held ads by position id and destroys them.
 */
package com.selbera.antweather.advertise.provider.csj

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.PersonalizationPrompt
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils

class CsjModelRenderGenerator @JvmOverloads constructor(
    private val provider: String? = null
) {
    /**
     * Keyed by ad position id, it holds at most one ad per position: the latest loaded one, until
     * it is replaced or removed by destroyAdvertise.
     */
    private val mCSJAdvertiseMap: MutableMap<String, TTNativeExpressAd> = HashMap() // 持有广告实例

    /**
     * A dislike dialog is set only when context, a non-empty key, the container and the ad are all
     * present and the ad offers filter words; otherwise no dialog is set. Picking any word empties
     * and hides the container and reports the dislike to AdProviderManager under adNameKey, the
     * same key loadAdvertise checks with advertiseCouldLoadNow. It then tells the listener the ad
     * closed.
     */
    protected fun bindDislikeListener(
        context: Context?,
        adNameKey: String?,
        adContainer: ViewGroup?,
        ad: TTNativeExpressAd?,
        listener: AdRequestListener?
    ) {
        if (null == context || adNameKey.isNullOrEmpty() || null == adContainer || null == ad) {
            return
        }
        // 穿山甲不满足条件则不设置不喜欢
        val filterList = ad.dislikeInfo?.filterWords
        if (filterList.isNullOrEmpty()) {
            return
        }
        // 初始化不喜欢Dialog，并绑定相关回调
        val dislikeDialog = CsjDislikeDialog(context)
        dislikeDialog.setFilterWordList(filterList)
        dislikeDialog.setPersonalizationPrompt(ad.dislikeInfo?.personalizationPrompt)
        dislikeDialog.setDislikeItemListener(object :
            CsjDislikeDialog.OnDislikeItemClickListener {
            override fun onItemClick(word: FilterWord?) {
                // Exceptions are logged and swallowed so that a failing view or listener cannot
                // escape the SDK's click callback.
                try {
                    adContainer.removeAllViews()
                    adContainer.visibility = View.GONE
                    AdProviderManager.advertiseDislikeClicked(adNameKey)
                    listener?.onCloseAdvertise(provider)
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        })
        dislikeDialog.setOnPersonalizationPromptClick(object :
            CsjDislikeDialog.OnPersonalizationPromptClick {
            override fun onClick(prompt: PersonalizationPrompt?) {
                // no-ops
            }
        })
        ad.setDislikeDialog(dislikeDialog)
    }

    /**
     * The two video image modes give AD_TYPE_VIDEO and any other mode gives AD_TYPE_IMAGE; only a
     * null ad gives AD_TYPE_UNKNOWN. loadAdvertise always passes a non-null ad, so it sees only
     * video or image.
     */
    protected fun getAdvertiseType(ad: TTNativeExpressAd?): AdResponseType {
        if (null == ad) {
            return AdResponseType.AD_TYPE_UNKNOWN
        }
        if (ad.imageMode == TTAdConstant.IMAGE_MODE_VIDEO
            || ad.imageMode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL
        ) {
            return AdResponseType.AD_TYPE_VIDEO
        }
        return AdResponseType.AD_TYPE_IMAGE
    }

    /**
     * Null or empty ids and ids with no held ad are skipped. A duplicated id destroys its ad once,
     * because the second remove returns null.
     */
    fun destroyAdvertise(vararg adPositionIds: String?) {
        if (adPositionIds.isNullOrEmpty())
            return
        adPositionIds.forEach { adPositionId ->
            if (!adPositionId.isNullOrEmpty()) {
                // remove both drops the map entry and yields the ad, which goes to the private
                // single-ad overload.
                mCSJAdvertiseMap.remove(adPositionId)?.run { destroyAdvertise(this) }
            }
        }
    }

    // 加载广告
    fun loadAdvertise(
        context: Context?,
        adNameKey: String?,
        adPositionId: String?,
        adContainer: ViewGroup?,
        horizontalMargin: Float = 0f,
        listener: AdRequestListener? = null
    ) {
        // Failure codes are 0 for bad arguments, 1 for the dislike gate and 2 for a missing SDK
        // manager; later failures use 0 or the SDK's own code. adNameKey is not checked here, and
        // when it is null or empty bindDislikeListener binds no dialog.
        if (null == context || adPositionId.isNullOrEmpty() || null == adContainer) {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }
        // 请求广告条件1：当天用户已经操作了dislike
        if (!AdProviderManager.advertiseCouldLoadNow(adNameKey)) {
            listener?.loadAdvertiseFailed(
                provider,
                1,
                "The user has clicked dislike in current day!"
            )
            return
        }
        // 请求广告条件2：SDK初始化失败
        val stAdManager = CsjProviderManager.getCSJSdkTTManager()
        if (stAdManager == null) {
            listener?.loadAdvertiseFailed(
                provider,
                2,
                "get csj TTManager error! null"
            )
            return
        }

        try {
            // This is the width in dp of the screen minus both margins. For example, a 1080 px
            // screen, horizontalMargin 24 and density 3 give (1080 - 48) / 3 = 344.
            // horizontalMargin is subtracted from a pixel width, so it is taken in pixels.
            val adContainerWidth =
                (SystemUtils.getScreenWidth() - horizontalMargin * 2) / UIUtils.getScreenDensity()
            val stAdNative: TTAdNative = stAdManager.createAdNative(context)
            // Requests a single ad; only the first element of the result is used below.
            val stAdSlot = AdSlot.Builder()
                .setCodeId(adPositionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adContainerWidth, 0F)
                .build()

            // The outer try covers building and sending the request; failures the SDK reports come
            // back through onError instead.
            stAdNative.loadNativeExpressAd(stAdSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    Trace.e("CSJProviderManager", "loadAdvertise Error: $code, $message")
                    listener?.loadAdvertiseFailed(provider, code, message)
                }

                override fun onNativeExpressAdLoad(advertises: MutableList<TTNativeExpressAd>?) {
                    // 请求广告条件3：未返回广告数据
                    val ad = advertises?.firstOrNull()
                    if (null == ad) {
                        Trace.e(
                            "CSJProviderManager",
                            "loadAdvertise Error: No advertise"
                        )
                        listener?.loadAdvertiseFailed(
                            provider,
                            0,
                            "No advertise return!"
                        )
                        return
                    }
                    // 保持广告实例
                    val lastAdvertise = mCSJAdvertiseMap.remove(adPositionId)
                    mCSJAdvertiseMap[adPositionId] = ad
                    val adType = getAdvertiseType(ad)
                    try {
                        // 广告容器展示Container
                        adContainer.visibility = View.VISIBLE
                        // 绑定广告相关监听
                        bindExpressListener(adContainer, ad, lastAdvertise, listener)
                        if (adType == AdResponseType.AD_TYPE_VIDEO) {
                            bindVideoListener(ad, listener)
                        }
                        // 绑定Dislike处理逻辑
                        bindDislikeListener(context, adNameKey, adContainer, ad, listener)
                        // 渲染广告
                        ad.render()
                    } catch (e: Throwable) {
                        Trace.e("Utils.runSafety", e)
                    }
                    /*不论渲染广告成功或者失败，统一算加载成功*/
                    listener?.loadAdvertiseSuccess(provider, adType)
                }
            })
        } catch (e: Throwable) {
            listener?.loadAdvertiseFailed(
                provider,
                0,
                "Cause Exception: " + e.message
            )
        }
    }

    /**
     * Destroys one ad and logs and swallows any exception, so destroying several ads in a row
     * carries on past a failure.
     */
    private fun destroyAdvertise(ad: TTNativeExpressAd?) {
        try {
            ad?.destroy()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    // 广告事件监听
    protected fun bindExpressListener(
        adContainer: ViewGroup?,
        ad: TTNativeExpressAd?,
        lastAdvertise: TTNativeExpressAd?,
        listener: AdRequestListener?
    ) {
        // Without a container or ad nothing is bound, so the listener receives no click or render
        // events for that ad. Clicks go to onClickAdvertise and render failures to onRenderFailed;
        // a failed render leaves the container's children in place.
        if (null == adContainer || null == ad) {
            return
        }
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                // 广告点击
                listener?.onClickAdvertise()
            }

            override fun onAdShow(view: View?, type: Int) {
                // 广告展现
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Trace.e("CSJProviderManager", "onRenderFail: code=$code, msg=$msg")
                listener?.onRenderFailed(provider)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                Trace.e(
                    "CSJProviderManager",
                    "onRenderSuccess: width=$width, height=$height"
                )
                try {
                    // The rendered view becomes the container's only child; with a null view the
                    // container is left as it was.
                    view?.apply {
                        adContainer.removeAllViews()
                        adContainer.addView(view)
                    }
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
                // 广告渲染成功后，销毁之前的广告
                view?.post {
                    destroyAdvertise(lastAdvertise)
                }
                listener?.onRenderSuccess(provider)
            }
        })
    }

    // 视频广告监听
    protected fun bindVideoListener(
        ad: TTNativeExpressAd?,
        listener: AdRequestListener?
    ) {
        // Only start, pause, complete and error events are forwarded, each tagged with provider;
        // retry, progress, continue and load events are ignored. loadAdvertise binds this only for
        // ads typed as video.
        if (null == ad) {
            return
        }
        ad.setVideoAdListener(object : TTNativeExpressAd.ExpressVideoAdListener {
            override fun onClickRetry() {
            }

            override fun onProgressUpdate(current: Long, duration: Long) {
            }

            override fun onVideoAdComplete() {
                listener?.onVideoComplete(provider)
            }

            override fun onVideoAdContinuePlay() {
            }

            override fun onVideoAdPaused() {
                listener?.onVideoPausePlay(provider)
            }

            override fun onVideoAdStartPlay() {
                listener?.onVideoStartPlay(provider)
            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {
                listener?.onVideoError(provider)
            }

            override fun onVideoLoad() {
            }
        })
    }
}

/*
 * Loads one interstitial-style express ad for an ad position through the CSJ SDK, renders it, and
 * shows it over the given activity once rendering succeeds. loadAdvertise checks its arguments,
 * the dislike gate and the SDK manager. It then requests a single ad sized to the screen width
 * minus a 20 dp margin on each side. When the ad arrives, it swaps the ad into mCSJAdvertiseMap,
 * binds the interaction, video (video ads only) and dislike listeners, and calls render. The ad
 * previously stored for that position is destroyed only after the new one renders. Every outcome
 * goes to the AdRequestListener, tagged with provider.
 */
package com.selbera.antweather.advertise.provider.csj

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils

/**
 * provider is passed back in every listener callback so the caller can tell which source answered;
 * it may be null.
 */
class CsjInteractionAdGenerator(internal val provider: String? = null) {

    /**
     * Keyed by ad position id and holds the most recently loaded ad for each position, so a later
     * load or destroyAdvertise can release it.
     */
    private val mCSJAdvertiseMap = HashMap<String, TTNativeExpressAd>()

    /**
     * A null ad yields AD_TYPE_UNKNOWN, and any imageMode other than the two listed counts as an
     * image ad.
     */
    internal fun getAdvertiseType(ad: TTNativeExpressAd?): AdResponseType {
        return ad?.let {
            when (it.imageMode) {
                // image modes 5 and 15 are video ads
                5, 15 -> {
                    AdResponseType.AD_TYPE_VIDEO
                }
                else -> {
                    AdResponseType.AD_TYPE_IMAGE
                }
            }
        } ?: AdResponseType.AD_TYPE_UNKNOWN
    }

    /**
     * Each id is removed from the map before its ad is destroyed, so a later load cannot destroy
     * it a second time. Null or empty ids and ids with no stored ad are skipped.
     */
    fun destroyAdvertise(vararg adPositionIds: String?) {
        if(adPositionIds.isNullOrEmpty()) return
        adPositionIds.forEach {
            if(!it.isNullOrEmpty()) {
                mCSJAdvertiseMap.remove(it)?.let { ad ->
                    destroyAdvertise(ad)
                }
            }
        }
    }

    /**
     * Errors from the SDK's destroy are logged and swallowed, so one failing ad does not stop the
     * loop over the remaining ids.
     */
    private fun destroyAdvertise(ad: TTNativeExpressAd?) {
        if(ad == null) return
        try {
            ad.destroy()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * Each early return reports exactly one failure. Code 0 means bad arguments, an empty result
     * or an exception. Code 1 means the dislike gate is closed, code 2 means the SDK manager is
     * unavailable, and otherwise the SDK's own error code is passed through.
     */
    fun loadAdvertise(activity: Activity?, adNameKey: String?, adPositionId: String?, listener: AdRequestListener? = null) {
        val at = activity ?: run {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }
        if(adPositionId.isNullOrEmpty()) {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }

        // This is the gate that advertiseDislikeClicked in bindDislikeListener closes for the same
        // adNameKey.
        if(!AdProviderManager.advertiseCouldLoadNow(adNameKey)) {
            listener?.loadAdvertiseFailed(provider, 1, "The user has clicked dislike in current day!")
            return
        }
        val adManager = CsjProviderManager.getCSJSdkTTManager() ?: run {
            listener?.loadAdvertiseFailed(provider, 2, "get csj TTManager error! null")
            return
        }

        try {
            // The accepted width is in dp: screen width minus 20 dp on each side, divided by
            // density. For example, 1080 px at density 3 with dp2px(20f)=60 gives 1080 - 120 = 960
            // px, which is 320 dp.
            val deviceWidth = (SystemUtils.getScreenWidth() - UIUtils.dp2px(20f) * 2).toFloat()
            val density: Float = UIUtils.getScreenDensity()
            val csjWidth = deviceWidth / density
            adManager.createAdNative(at)
                .loadInteractionExpressAd(AdSlot.Builder()
                    .setCodeId(adPositionId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(csjWidth, 0f)
                    .build(), object: TTAdNative.NativeExpressAdListener {

                    override fun onError(code: Int, msg: String?) {
                        Trace.e("CSJProviderManager", "loadAdvertise[interaction] Error: $code, $msg")
                        listener?.loadAdvertiseFailed(provider, code, msg)
                    }

                    override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
                        // Only the first ad is used, matching setAdCount(1); a null or empty list
                        // is reported as failure code 0.
                        val ad = list?.firstOrNull()
                        if(ad == null) {
                            Trace.e("CSJProviderManager", "loadAdvertise[interaction] Error: No advertise")
                            listener?.loadAdvertiseFailed(provider, 0, "No advertise return!")
                            return
                        }

                        // The old ad is not destroyed yet: it is handed to bindExpressListener and
                        // released only once the new ad reports a successful render.
                        val lastAdvertise = mCSJAdvertiseMap.remove(adPositionId)
                        mCSJAdvertiseMap[adPositionId] = ad

                        val adType = getAdvertiseType(ad)

                        // Listeners are bound before render() so that the render callbacks reach
                        // them. An exception here is only logged, and success is still reported
                        // below.
                        try {
                            bindExpressListener(at, ad, lastAdvertise, listener)
                            if(adType == AdResponseType.AD_TYPE_VIDEO) {
                                bindVideoListener(ad, listener)
                            }
                            bindDislikeListener(at, adNameKey, ad, listener)
                            // render
                            ad.render()
                        } catch (e: Throwable) {
                            Trace.e("Utils.runSafety", e)
                        }

                        // Success is reported at load time, before rendering finishes; the render
                        // outcome arrives separately through onRenderSuccess or onRenderFailed.
                        listener?.loadAdvertiseSuccess(provider, adType)
                    }
                })
        } catch (e: Throwable) {
            listener?.loadAdvertiseFailed(provider, 0, "Cause Exception: ${e.message}")
        }
    }

    /**
     * The ad is shown only from onRenderSuccess, and only when activity is non-null.
     */
    internal fun bindExpressListener(activity: Activity?, ad: TTNativeExpressAd?, lastAdvertise: TTNativeExpressAd?, listener: AdRequestListener?) {
        val expressAd = ad ?: return
        expressAd.setExpressInteractionListener(object: TTNativeExpressAd.AdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                listener?.onClickAdvertise()
            }

            override fun onAdShow(view: View?, type: Int) {
            }

            override fun onRenderSuccess(view: View?, p1: Float, p2: Float) {
                Trace.e("CSJProviderManager", "onRenderSuccess[interaction]: width=$p1, height=$p2")

                // The new ad is shown first, and the previous ad for this position is destroyed in
                // a task posted to the view. If view is null, the old ad is not destroyed on this
                // path.
                activity?.let {
                    expressAd.showInteractionExpressAd(it)
                }

                // 销毁之前的广告数据
                view?.post {
                    destroyAdvertise(lastAdvertise)
                }
                listener?.onRenderSuccess(provider)
            }

            // A failed render leaves the new ad stored in the map; only the listener is told.
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Trace.e("CSJProviderManager", "onRenderFail[interaction]: code=$code, msg=$msg")
                listener?.onRenderFailed(provider)
            }

            override fun onAdDismiss() {
                listener?.onCloseAdvertise(provider)
            }
        })
    }

    /**
     * This is bound only for video-type ads. Load, continue, progress and retry events are
     * ignored, and the other events map one-to-one onto listener calls.
     */
    internal fun bindVideoListener(ad: TTNativeExpressAd?, listener: AdRequestListener?) {
        val expressAd = ad ?: return
        expressAd.setVideoAdListener(object: TTNativeExpressAd.ExpressVideoAdListener {
            override fun onVideoLoad() {}

            override fun onVideoError(p0: Int, p1: Int) {
                listener?.onVideoError(provider)
            }

            override fun onVideoAdStartPlay() {
                listener?.onVideoStartPlay(provider)
            }

            override fun onVideoAdPaused() {
                listener?.onVideoPausePlay(provider)
            }

            override fun onVideoAdContinuePlay() {}

            override fun onProgressUpdate(p0: Long, p1: Long) {}

            override fun onVideoAdComplete() {
                listener?.onVideoComplete(provider)
            }

            override fun onClickRetry() {}
        })
    }

    /**
     * The custom dialog is attached only when there is a context, a non-empty adNameKey and the ad
     * offers filter words; otherwise nothing is set on the ad.
     */
    internal fun bindDislikeListener(context: Context?, adNameKey: String?, ad: TTNativeExpressAd?, listener: AdRequestListener?) {
        val c = context ?: return
        if(adNameKey.isNullOrEmpty() || ad == null) return
        val filterWords = ad.dislikeInfo?.filterWords
        if(filterWords.isNullOrEmpty()) return
        val dislikeDialog =  CsjDislikeDialog(c)
        dislikeDialog.setFilterWordList(filterWords)
        dislikeDialog.setDislikeItemListener(object: CsjDislikeDialog.OnDislikeItemClickListener {
            override fun onItemClick(word: FilterWord?) {
                // Picking any word closes the gate for adNameKey, so later loadAdvertise calls
                // with that key fail with code 1 while advertiseCouldLoadNow returns false. The ad
                // is then reported as closed.
                AdProviderManager.advertiseDislikeClicked(adNameKey)
                listener?.onCloseAdvertise(provider)
            }
        })
        ad.setDislikeDialog(dislikeDialog)
    }

}

/*
 * Loads one render ad of the mediation SDK per name key into a container the caller supplies, and
 * relays the SDK's callbacks to an AdRequestListener tagged with the provider name given at
 * construction. loadAdvertise first checks its arguments and the day's dislike state. It then
 * releases the key's earlier ad, binds a new StarsAdRender to the container and loads it without
 * showing it; showing waits for the success callback. mRenderAdMap is the only state that
 * loadAdvertise and destroyAdvertise share.
 */
package com.selbera.antweather.advertise.provider.chenxing

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdResponseType
import com.selvavio.core.render.SARenderListener
import com.selvavio.core.render.StarsAdRender
import com.selvavio.open.api.StarsAdError
import com.dordenia.common.log.Trace

/**
 * Loads a render ad of the mediation SDK into the container. Keeps at most one ad per name key; a
 * new load of the key releases the earlier ad.
 */
class ChenXingModelRenderGenerator(val provider: String? = null) {

    /**
     * An entry stays until the next load or destroyAdvertise of the same key, even after its ad
     * fails or is closed.
     */
    private val mRenderAdMap: MutableMap<String, StarsAdRender> = HashMap()

    fun loadAdvertise(context: Context?, nameKey: String?, positionId: String?, container: ViewGroup?,
                      parentWidth: Float = 0f, listener: AdRequestListener? = null) {
        // The SDK's ad spots need an activity.
        val activity = context as? Activity
        // Failures here report code 0, which AdvertiseBaseView and AdvertiseInsertProc treat as a
        // cue to ask their next provider.
        if (null == activity || nameKey.isNullOrEmpty() || positionId.isNullOrEmpty() || null == container) {
            listener?.loadAdvertiseFailed(provider, 0, "Illegal Argument!")
            return
        }
        if (!AdProviderManager.advertiseCouldLoadNow(nameKey)) {
            // Code 1 is the failure the slots treat as closed, so they stop instead of asking the
            // next provider.
            listener?.loadAdvertiseFailed(provider, 1, "The user has clicked dislike in current day!")
            return
        }
        try {
            // The old ad is released before the new one is created, so a reload of the same slot
            // never leaves two ads under one key.
            destroyAdvertise(nameKey)
            val renderAd = StarsAdRender(activity, positionId)
            // The ad is stored before loading, so a destroyAdvertise during the load still
            // releases it.
            mRenderAdMap[nameKey] = renderAd
            renderAd.bindView(container, null)
            renderAd.setADListener(object : SARenderListener {
                override fun onAdClose() {
                    Trace.e(TAG, "onAdClose")
                    // Closing empties and hides the container and records the dislike, so later
                    // loads of this key fail with code 1 while AdProviderManager refuses them.
                    container.removeAllViews()
                    container.visibility = View.GONE
                    AdProviderManager.advertiseDislikeClicked(nameKey)
                    listener?.onCloseAdvertise(provider)
                }

                override fun onAdExposure() {
                    Trace.e(TAG, "onAdExposure")
                }

                override fun onAdClicked() {
                    Trace.e(TAG, "onAdClicked")
                    listener?.onClickAdvertise()
                }

                override fun onAdSucceed() {
                    Trace.e(TAG, "onAdSucceed")
                    // Visibility is restored because an earlier close may have hidden this same
                    // container, and its old views are cleared before show().
                    container.visibility = View.VISIBLE
                    container.removeAllViews()
                    renderAd.show()
                    // Load success ends the slot's provider chain, and render success then reaches
                    // the page's listener.
                    listener?.loadAdvertiseSuccess(provider, AdResponseType.AD_TYPE_IMAGE)
                    listener?.onRenderSuccess(provider)
                }

                override fun onAdFailed(error: StarsAdError?) {
                    Trace.e(TAG, "onAdFailed, ${error?.code}, ${error?.msg}")
                    listener?.loadAdvertiseFailed(provider, 0, "${error?.code}, ${error?.msg}")
                }
            })
            // This only loads; display is deferred to onAdSucceed.
            renderAd.loadOnly()
        } catch (t: Throwable) {
            // A throw from the SDK is reported as an ordinary code-0 failure, so the caller moves
            // on to its next provider.
            listener?.loadAdvertiseFailed(provider, 0, "Cause Exception: ${t.message}")
        }
    }

    fun destroyAdvertise(nameKey: String?) {
        try {
            // A null key returns early; errors from destroy are only printed, so teardown carries
            // on.
            mRenderAdMap.remove(nameKey ?: return)?.destroy()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private companion object {
        const val TAG = "ChenXingModelRenderGenerator"
    }
}

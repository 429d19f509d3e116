/*
 * Routes ad requests for the chenxing provider to two lazily created generators: one for rendered
 * ads placed in a container, one for interstitial ads tied to an Activity. Each request checks its
 * arguments, creates the needed generator once, and then passes the name key together with its
 * position from AdvertisePositions. Failures reach the listener with code 0 for bad arguments and
 * 3 for a type mismatch. destroyAdvertise forwards to whichever generators exist.
 */
package com.selbera.antweather.advertise.provider.chenxing

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdvertiseProvider

class ChenXingAdvertiseProvider : AdvertiseProvider {

    /**
     * Created on first use and then reused for every name key; it is never reset to null here.
     */
    private var mModelRenderGenerator: ChenXingModelRenderGenerator? = null
    private var mInteractionGenerator: ChenXingInteractionGenerator? = null

    /**
     * Synchronized so that two concurrent first requests create only one generator.
     */
    @Synchronized
    private fun initModelRenderGenerator(context: Context) {
        if (mModelRenderGenerator == null) {
            mModelRenderGenerator = ChenXingModelRenderGenerator(getProviderName())
        }
    }

    @Synchronized
    private fun initInteractionAdGenerator(context: Context) {
        if (mInteractionGenerator == null) {
            mInteractionGenerator = ChenXingInteractionGenerator(getProviderName())
        }
    }

    override fun getAdvertisePosition(nameKey: String?): String? {
        return AdvertisePositions.getChenXingAdPosition(nameKey)
    }

    override fun getProviderName(): String {
        return "chenxing"
    }

    override fun getRenderType(nameKey: String?): Int {
        return 0
    }

    /**
     * Only these two exact keys count as interstitial; any other key, including case variants, is
     * refused by requestInteraction with code 3.
     */
    private fun isInteractionAdvertise(nameKey: String): Boolean {
        return nameKey == "interaction" || nameKey == "interaction_new"
    }

    override fun requestAdvertise(context: Context?, nameKey: String?, container: ViewGroup?, parentWidth: Float, requestListener: AdRequestListener?) {
        if (context == null || nameKey.isNullOrEmpty() || container == null) {
            requestListener?.loadAdvertiseFailed(getProviderName(), 0, "context is null or name key is empty")
            return
        }

        // Render type 0 uses the model render generator; any other value fails with code 3.
        val renderType = getRenderType(nameKey)
        if (renderType == 0) {
            initModelRenderGenerator(context)
            if (null == mModelRenderGenerator) {
                requestListener?.loadAdvertiseFailed(getProviderName(), 0, "Render generator create failed")
                return
            }
            mModelRenderGenerator?.loadAdvertise(context, nameKey, getAdvertisePosition(nameKey), container, parentWidth, requestListener)
        } else {
            requestListener?.loadAdvertiseFailed(getProviderName(), 3, "render type not match")
        }
    }
    
    override fun requestInteraction(activity: Activity?, nameKey: String?,  requestListener: AdRequestListener?) {
        if (activity == null || nameKey.isNullOrEmpty()) {
            requestListener?.loadAdvertiseFailed(getProviderName(), 0, "context is null or name key is empty")
            return
        }

        // Checked before the generator is created, so a wrong key never builds an interstitial
        // generator.
        if (!isInteractionAdvertise(nameKey)) {
            requestListener?.loadAdvertiseFailed(getProviderName(), 3, "Render type error，非插屏广告")
            return
        }

        initInteractionAdGenerator(activity)
        if (null == mInteractionGenerator) {
            requestListener?.loadAdvertiseFailed(getProviderName(), 0, "Render generator create failed")
            return
        }
        mInteractionGenerator?.loadAdvertise(activity, nameKey, getAdvertisePosition(nameKey), requestListener)
    }

    /**
     * Either call is skipped when its generator was never created.
     */
    override fun destroyAdvertise(nameKey: String?) {
        mModelRenderGenerator?.destroyAdvertise(nameKey)
        mInteractionGenerator?.destroyAdvertise(nameKey)
    }

}

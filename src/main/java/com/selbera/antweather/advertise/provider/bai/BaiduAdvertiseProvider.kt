/*
 * Sends each Baidu ad request to one of three generators, chosen by its advertise name key.
 * requestAdvertise first looks up a position id through AdvertisePositions and stops if it is
 * empty. It then uses getRenderType to pick the model-render or the self-render generator.
 * requestInteraction does the same lookup but accepts only the two interaction keys, and hands
 * them to the interstitial generator. Each generator is built the first time it is needed and
 * reused by this provider after that. Failures go to the listener with code 0 for a bad argument
 * or a failed creation, and code 3 for a render-type mismatch.
 */
package com.selbera.antweather.advertise.provider.bai

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdvertiseProvider

class BaiduAdvertiseProvider : AdvertiseProvider {
    /**
     * Each generator field stays null until the first request of its kind, then holds that
     * instance for the life of this provider.
     */
    private var mBaiModelRenderGenerator: BaiduModelRenderGenerator? = null
    private var mBaiSelfRenderGenerator: BaiduSelfRenderGenerator? = null
    private var mBaiInteractionAdGenerator: BaiduInteractionAdGenerator? = null


    @Synchronized
    private fun initBaiBaiInteractionAdGenerator() {
        if (mBaiInteractionAdGenerator == null) {
            BaiduInteractionAdGenerator(provider = getProviderName()).also {
                mBaiInteractionAdGenerator = it
            }
        }
    }


    @Synchronized
    private fun initBaiModelRenderGenerator() {
        if (mBaiModelRenderGenerator == null) {
            BaiduModelRenderGenerator(provider = getProviderName()).also {
                mBaiModelRenderGenerator = it
            }
        }
    }

    @Synchronized
    private fun initBaiSelfRenderGenerator() {
        if (mBaiSelfRenderGenerator == null) {
            BaiduSelfRenderGenerator(getProviderName()).also {
                mBaiSelfRenderGenerator = it
            }
        }
    }


    /**
     * This name is passed to every generator and reported back in every listener callback as the
     * provider id.
     */
    override fun getProviderName(): String {
        return "baidu"
    }

    override fun getAdvertisePosition(advertiseNameKey: String?): String? {
        return AdvertisePositions.getBaiAdPosition(advertiseNameKey)
    }

    // 1: self render, 0: model render
    override fun getRenderType(advertiseNameKey: String?): Int {
        // Only the six listed keys return 1 (self render), and every other key, including null,
        // returns 0. For example, "baping" maps to 1 and "interaction" maps to 0.
        return when (advertiseNameKey) {
            "baping",
            "forty_left",
            "air_left",
            "fifteen_left",
            "index_lowerLeft",
            "exit_dialog"
            -> 1
            else -> 0
        }
    }

    /**
     * Only these two exact keys count as interstitial, and null gives false.
     */
    private fun isInteractionAdvertise(advertiseNameKey: String?): Boolean {
        return advertiseNameKey == "interaction"
                || advertiseNameKey == "interaction_new"
    }

    override fun requestAdvertise(
        context: Context?,
        advertiseNameKey: String?,
        containerView: ViewGroup?,
        maxContainerHorizontalPadding: Float,
        listener: AdRequestListener?
    ) {
        val position = getAdvertisePosition(advertiseNameKey)
        // TextUtils.isEmpty is true for null as well as "", so any later position!! only runs on a
        // non-empty id.
        if (TextUtils.isEmpty(position)) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "Illegal Argument!")
            return
        }
        when(getRenderType(advertiseNameKey)) {
            0 -> {
                initBaiModelRenderGenerator()
                // Copying the field into a local lets Kotlin smart-cast it to non-null for the
                // call below.
                val generator = mBaiModelRenderGenerator
                if (generator == null) {
                    listener?.loadAdvertiseFailed(getProviderName(), 0, "Render generator create failed")
                    return
                }
                generator.loadAdvertise(context, advertiseNameKey, position!!, containerView, maxContainerHorizontalPadding, listener)
            }
            1 -> {
                initBaiSelfRenderGenerator()
                val generator = mBaiSelfRenderGenerator
                if (generator == null) {
                    listener?.loadAdvertiseFailed(getProviderName(), 0, "Render generator create failed")
                    return
                }
                generator.loadAdvertise(context, advertiseNameKey, position!!, containerView, maxContainerHorizontalPadding, listener)
            }
            else -> {
                listener?.loadAdvertiseFailed(getProviderName(), 3, "render type not match")
            }
        }
    }

    override fun requestInteraction(activity: Activity?, advertiseNameKey: String?, listener: AdRequestListener?) {
        val position = getAdvertisePosition(advertiseNameKey)
        if (TextUtils.isEmpty(position)) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "Illegal Argument!")
            return
        }
        // The position check runs before the key check. An interaction key with no position
        // therefore reports "Illegal Argument!", not the render-type error.
        if (!isInteractionAdvertise(advertiseNameKey)) {
            listener?.loadAdvertiseFailed(getProviderName(), 3, "Render type error，非插屏广告")
            return
        }
        initBaiBaiInteractionAdGenerator()
        val generator = mBaiInteractionAdGenerator
        if (generator == null) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "Render generator create failed")
            return
        }
        generator.loadAdvertise(activity, advertiseNameKey, position!!, listener)
    }

    /**
     * Nothing is released here, so cached generators stay alive after a destroy call.
     */
    override fun destroyAdvertise(advertiseNameKey: String?) {
    }
}

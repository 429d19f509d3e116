/*
 * Implements AdvertiseProvider for one ad network. It maps each slot key to the network's position
 * id through AdvertisePositions and hands the load to one of three generators. requestAdvertise
 * renders into the caller's view, while requestInteraction chooses a generator by the exact slot
 * key. Argument failures report code 0 and an unsupported interstitial key reports code 3, both
 * through the listener rather than by throwing.
 */
package com.selbera.antweather.advertise.provider.csj

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdvertiseProvider

/**
 * Serves every slot with a template (express) ad; "interaction" is an interstitial express ad and
 * "interaction_new" a full-screen video. Each generator is created on first use and then reused.
 */
class CsjAdvertiseProvider : AdvertiseProvider {

    private var mModelRenderGenerator: CsjModelRenderGenerator? = null
    private var mInteractionAdGenerator: CsjInteractionAdGenerator? = null
    private var mInteractionNewGenerator: CsjInteractionNewGenerator? = null

    /**
     * Both methods are synchronized on this provider, so concurrent first calls still share a
     * single generator.
     */
    @Synchronized
    private fun getModelRenderGenerator(): CsjModelRenderGenerator {
        return mModelRenderGenerator ?: CsjModelRenderGenerator(getProviderName()).also {
            mModelRenderGenerator = it
        }
    }

    override fun getProviderName(): String = "csj"

    override fun getAdvertisePosition(adPosId: String?): String? {
        return AdvertisePositions.getCsjAdPosition(adPosId)
    }

    /**
     * Every key reports render type 0.
     */
    override fun getRenderType(adPosId: String?): Int = 0

    override fun requestAdvertise(context: Context?, adPosId: String?, container: ViewGroup?,
                                  expressViewWidth: Float, listener: AdRequestListener?) {
        // A container is required for view ads but not for interstitials.
        if (context == null || adPosId.isNullOrEmpty() || container == null) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "context is null or name key is empty")
            return
        }
        // expressViewWidth is passed through unchanged; AdvertiseBaseView sends its horizontal
        // margin in this argument.
        getModelRenderGenerator().loadAdvertise(context, adPosId, getAdvertisePosition(adPosId),
            container, expressViewWidth, listener)
    }

    @Synchronized
    override fun requestInteraction(activity: Activity?, adPosId: String?, listener: AdRequestListener?) {
        if (activity == null || adPosId.isNullOrEmpty()) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "context is null or name key is empty")
            return
        }
        val position = getAdvertisePosition(adPosId)
        // Matching uses the slot key, not the position id. Any other key fails with code 3, which
        // AdvertiseInsertProc takes as a cue to try its next provider.
        when (adPosId) {
            "interaction" -> (mInteractionAdGenerator ?: CsjInteractionAdGenerator(getProviderName())
                .also { mInteractionAdGenerator = it })
                .loadAdvertise(activity, adPosId, position, listener)
            "interaction_new" -> (mInteractionNewGenerator ?: CsjInteractionNewGenerator(getProviderName())
                .also { mInteractionNewGenerator = it })
                .loadAdvertise(activity, adPosId, position, listener)
            else -> listener?.loadAdvertiseFailed(getProviderName(), 3, "Render type error，非插屏广告")
        }
    }

    /**
     * The slot key is translated to its position id before being handed to the generators that
     * exist.
     */
    override fun destroyAdvertise(adPosId: String?) {
        val position = getAdvertisePosition(adPosId)
        mModelRenderGenerator?.destroyAdvertise(position)
        mInteractionAdGenerator?.destroyAdvertise(position)
    }
}

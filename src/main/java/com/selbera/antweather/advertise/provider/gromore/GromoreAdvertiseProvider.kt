/*
 * Serves interaction ads for the "interaction" and "interaction_new" keys by delegating to one
 * lazily created GromoreInteractionAdGenerator, and refuses container ad requests outright.
 * requestInteraction validates the activity and key, creates the generator on first use, then maps
 * the key to an SDK code id through getAdvertisePosition and passes both to the generator.
 * destroyAdvertise uses the same mapping to find the stored ad to release.
 */
package com.selbera.antweather.advertise.provider.gromore

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.selbera.antweather.advertise.AdvertisePositions
import com.selbera.antweather.advertise.provider.AdRequestListener
import com.selbera.antweather.advertise.provider.AdvertiseProvider

class GromoreAdvertiseProvider : AdvertiseProvider {

    /**
     * Stays null until the first accepted interaction request, so destroyAdvertise called before
     * then does nothing.
     */
    private var mGromoreInteractionAdGenerator: GromoreInteractionAdGenerator? = null

    override fun getProviderName(): String = "gromore"

    /**
     * Synchronized so concurrent first requests create only one generator; the context argument is
     * not used.
     */
    @Synchronized
    private fun initGromoreInteractionAdGenerator(context: Context) {
        if (mGromoreInteractionAdGenerator != null) {
            return
        }
        mGromoreInteractionAdGenerator = GromoreInteractionAdGenerator(getProviderName())
    }

    override fun getRenderType(position: String?): Int {
        return 0
    }

    private fun isInteractionAdvertise(position: String?): Boolean {
        return position == "interaction" ||
                position == "interaction_new"
    }

    /**
     * Only "interaction" is mapped to a code id via AdvertisePositions; every other key, null
     * included, yields null.
     */
    override fun getAdvertisePosition(position: String?): String? {
        var result: String? = null
        when (position) {
            "interaction" -> {
                result = AdvertisePositions.getGromoreAdPosition(position)
            }
        }
        return result
    }

    /**
     * Container ads are not served by this provider; the listener always receives code -1.
     */
    override fun requestAdvertise(context: Context?, position: String?, container: ViewGroup?, adWidth: Float, listener: AdRequestListener?) {
        listener?.loadAdvertiseFailed(getProviderName(), -1, "not imp")
        return
    }

    /**
     * Synchronous failure codes are 0 for a missing activity or empty key and 3 for a
     * non-interaction key; otherwise the result arrives later through the listener from the
     * generator.
     */
    override fun requestInteraction(activity: Activity?, position: String?, listener: AdRequestListener?) {
        if (activity == null || position.isNullOrEmpty()) {
            listener?.loadAdvertiseFailed(getProviderName(), 0, "context is null or name key is empty")
            return
        }
        if (!isInteractionAdvertise(position)) {
            listener?.loadAdvertiseFailed(getProviderName(), 3, "The ad is not interaction")
            return
        }
        initGromoreInteractionAdGenerator(activity)
        mGromoreInteractionAdGenerator?.loadAdvertise(activity, position, getAdvertisePosition(position), listener)
        return
    }

    /**
     * Releases the stored ad for the mapped code id; a null mapping is skipped by the generator.
     */
    override fun destroyAdvertise(position: String?) {
        mGromoreInteractionAdGenerator?.destroyAdvertise(getAdvertisePosition(position))
    }

}

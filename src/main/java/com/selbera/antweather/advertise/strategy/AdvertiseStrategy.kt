/*
 * Holds an ordered fallback list of ad providers, built from a policy's primary, secondary and
 * tertiary entries, plus an optional default provider. setExecuteNextProvider advances the cursor,
 * strategyProvider reads the provider at it, and isOutProviderRange reports when the cursor has
 * passed the end of the list.
 */
package com.selbera.antweather.advertise.strategy

import com.selbera.antweather.advertise.config.objects.AdvertisePolicy
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.provider.AdvertiseProvider
import com.selbera.antweather.common.extension.getItem

class AdvertiseStrategy(policy: AdvertisePolicy?, defaultProvider: String? = null) {

    private val mDefaultProvider: AdvertiseProvider? =
        AdProviderManager.getAdvertiseProvider(defaultProvider)
    private val mAdProviders = mutableListOf<AdvertiseProvider>()
    private var mCurrentIndex = 0

    init {
        // Names that do not resolve are skipped, so the list holds zero to three providers in
        // policy order.
        AdProviderManager.getAdvertiseProvider(policy?.primary)?.let(mAdProviders::add)
        AdProviderManager.getAdvertiseProvider(policy?.secondary)?.let(mAdProviders::add)
        AdProviderManager.getAdvertiseProvider(policy?.tertiary)?.let(mAdProviders::add)
    }

    val strategyProvider: AdvertiseProvider?
        get() {
            return if (mAdProviders.isEmpty()) {
                mDefaultProvider
            } else {
                // The modulo wraps the index; for example, with 2 providers and index 3, item 1 is
                // returned.
                mAdProviders.getItem(mCurrentIndex % mAdProviders.size)
            }
        }

    val isOutProviderRange: Boolean
        get() = mCurrentIndex < 0 || mCurrentIndex >= mAdProviders.size

    val isValid: Boolean
        get() = mAdProviders.isNotEmpty() || mDefaultProvider != null

    fun resetStrategy() {
        mCurrentIndex = 0
    }

    fun setExecuteNextProvider() {
        mCurrentIndex += 1
    }

}

/*
 * Builds an AdvertiseStrategy for nameKey. A null or empty key gives null, and a valid configured
 * policy comes first. Failing that, a non-empty defaultProvider gives a strategy with no policy,
 * and otherwise the result is null.
 */
package com.selbera.antweather.advertise.strategy

import com.selbera.antweather.advertise.config.AdConfigManager

object AdStrategyFactory {
    fun getAdvertiseStrategy(nameKey: String?, defaultProvider: String? = null): AdvertiseStrategy? {
        nameKey ?: return null
        return if (nameKey.isEmpty()) {
            null
        } else {
            val policy = AdConfigManager.getAdvertisePolicy(nameKey)
            when {
                policy != null && policy.isValid() -> {
                    AdvertiseStrategy(policy, defaultProvider)
                }
                defaultProvider.isNullOrEmpty().not() -> {
                    AdvertiseStrategy(null, defaultProvider)
                }
                else -> null
            }
        }
    }
}

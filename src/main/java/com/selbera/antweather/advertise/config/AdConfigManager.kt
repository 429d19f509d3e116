/*
 * Keeps the fetched per-placement ad configuration and answers lookups by placement key.
 * requestAdvertiseConfig fetches it on an IO thread, then on the main thread caches the result,
 * swaps the in-memory list and posts AdvertiseConfigChanged. Each reader first calls
 * initializeAdvertiseConfig, which fills the list from that cache on first use. Lookups pick the
 * entry whose key matches and return its self-ad data, one policy (drawn by AdRandomManger when
 * several exist) or its minimum gap between showings. Last-shown times live in SPManager, so
 * checkAdPosShowTime and setAdPosShowTime work as a check-then-record pair.
 */
package com.selbera.antweather.advertise.config

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.selbera.antweather.advertise.config.objects.AdvertiseConfig
import com.selbera.antweather.advertise.config.objects.AdvertisePolicy
import com.selbera.antweather.advertise.config.objects.AdvertiseResult
import com.selbera.antweather.advertise.config.objects.AdvertiseSelf
import com.selbera.antweather.advertise.config.service.AdConfigService
import com.selbera.antweather.common.rxevent.AdvertiseConfigChanged
import com.selbera.antweather.config.AdShowManager
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.CacheManager
import com.dordenia.common.storage.SPManager
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

import kotlin.math.abs

object AdConfigManager {
    private const val CACHE_ADVERTISE_CONFIG_STORAGE_KEY = "cache_advertise_config_storage_key"
    private const val SP_AD_KEY = "sp_ad_key_"
    /**
     * Null only before the first load, and at least an empty list afterwards, so the cache is read
     * once unless a fetch replaces the list.
     */
    private var mCurrentAdvertiseConfig: List<AdvertiseConfig>? = null

    fun requestAdvertiseConfig() {
        AdConfigService.getService().requestAdConfig(requestAdConfigParams())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<AdvertiseResult>() {
                override fun onNext(response: AdvertiseResult) {
                    dealWithRequestAdConfigResult(response)
                }

                // A failed fetch passes null, which leaves the config already in memory and cache
                // untouched.
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    dealWithRequestAdConfigResult(null)
                }
            })
    }

    private fun dealWithRequestAdConfigResult(result: AdvertiseResult?) {
        if (result == null) {
            return
        }
        // Cache is written before memory, and memory before the event, so listeners reacting to
        // AdvertiseConfigChanged read the new list and a later cold start can reload it.
        CacheManager.saveObject(CACHE_ADVERTISE_CONFIG_STORAGE_KEY, result)
        mCurrentAdvertiseConfig = result.ads
        RxBus.post(AdvertiseConfigChanged())
    }

    /**
     * Returns null for a blank key, a key with no matching entry, or an entry without selfAd.
     */
    fun getAdvertiseSelf(nameKey: String?): AdvertiseSelf? {
        if (nameKey.isNullOrEmpty()) return null
        initializeAdvertiseConfig()
        return mCurrentAdvertiseConfig?.firstOrNull {
            it.key == nameKey
        }?.selfAd
    }

    /**
     * Returns null for a blank key, an unmatched key or an entry with no policies.
     */
    fun getAdvertisePolicy(nameKey: String?): AdvertisePolicy? {
        if (nameKey.isNullOrEmpty()) return null
        initializeAdvertiseConfig()
        return mCurrentAdvertiseConfig?.firstOrNull {
            it.key == nameKey
        }?.let {
            getAdvertisePolicy(it)
        }
    }

    private fun getAdvertisePolicy(advertiseConfig: AdvertiseConfig?): AdvertisePolicy? {
        return if (advertiseConfig != null && !advertiseConfig.policies.isNullOrEmpty()) {
            // With several policies one is drawn by weight, so weights 1 and 3 pick the second
            // about three times in four, and that draw can still return null. A single policy is
            // returned directly.
            return if (advertiseConfig.policies?.size ?: 0 > 1) {
                Trace.e("dordenia", "random--->" + advertiseConfig.key)
                AdRandomManger.getAdvertisePolicy(advertiseConfig.policies)
            } else {
                advertiseConfig.policies?.get(0)
            }
        } else {
            null
        }
    }

    /**
     * True when the placement may show again. The global gate in AdShowManager is checked first,
     * and a blank key then passes without any interval check.
     */
    fun checkAdPosShowTime(advertiseNameKey: String?): Boolean {
        if (!AdShowManager.isOverShowAfterTime()) return false

        if (advertiseNameKey.isNullOrEmpty()) return true

        Trace.e(
            "AdConfigManager",
            "$advertiseNameKey--->${getAdvertiseShowDistance(advertiseNameKey)}"
        )

        val curTime = System.currentTimeMillis()
        // Example: last shown at 1,000,000 ms, gap 60,000, now 1,030,000 gives 30,000 < 60,000, so
        // false. A never-shown key reads 0 and passes, and a key with no entry has gap 0 and
        // always passes. abs keeps a stored time ahead of the clock from blocking until that time
        // plus the gap.
        return abs(curTime - getAdPosShowTime(advertiseNameKey)) >= getAdvertiseShowDistance(
            advertiseNameKey
        )
    }

    /**
     * Stores the current time under SP_AD_KEY plus the key. checkAdPosShowTime measures from this
     * value, so call it after the ad is shown.
     */
    fun setAdPosShowTime(advertiseNameKey: String?) {
        if (advertiseNameKey.isNullOrEmpty()) return
        SPManager.putLong("$SP_AD_KEY$advertiseNameKey", System.currentTimeMillis())
    }

    private fun getAdPosShowTime(advertiseNameKey: String?): Long {
        if (advertiseNameKey.isNullOrEmpty()) return 0L
        return SPManager.getLong("$SP_AD_KEY$advertiseNameKey", 0L)
    }

    private fun getAdvertiseShowDistance(advertiseNameKey: String?): Int {
        if (advertiseNameKey.isNullOrEmpty()) return 0

        initializeAdvertiseConfig()
        return mCurrentAdvertiseConfig?.firstOrNull {
            it.key == advertiseNameKey
        }?.showTimeDistance ?: 0
    }

    /**
     * Reloads from cache only when forced or not yet loaded. An absent or empty cached result
     * becomes an empty list, so lookups then return null or 0 rather than rereading the cache.
     */
    private fun initializeAdvertiseConfig(force: Boolean = false) {
        if (force || mCurrentAdvertiseConfig == null) {
            val result =
                CacheManager.getObject(CACHE_ADVERTISE_CONFIG_STORAGE_KEY) as? AdvertiseResult
            mCurrentAdvertiseConfig =
                if (result?.ads.isNullOrEmpty()) {
                    ArrayList()
                } else {
                    result?.ads
                }
        }
    }

    /**
     * Returns an empty map, so the config request carries no parameters from here.
     */
    private fun requestAdConfigParams(): Map<String, String> {
        return LinkedHashMap()
    }

}

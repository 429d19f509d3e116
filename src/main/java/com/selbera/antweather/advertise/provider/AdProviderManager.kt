/*
 * Central place for picking ad providers and gating ad loads. A provider type string from
 * configuration maps to a new provider instance. Whether a position may load depends on a global
 * show-time gate and a per-position dislike timestamp kept in shared preferences. Recording a
 * dislike blocks that position until the date changes.
 */
package com.selbera.antweather.advertise.provider

import com.selbera.antweather.advertise.provider.bai.BaiduAdvertiseProvider
import com.selbera.antweather.advertise.provider.chenxing.ChenXingAdvertiseProvider
import com.selbera.antweather.advertise.provider.chenxing.ChenXingProviderManager
import com.selbera.antweather.advertise.provider.csj.CsjAdvertiseProvider
import com.selbera.antweather.advertise.provider.csj.CsjProviderManager
import com.selbera.antweather.advertise.provider.gromore.GromoreAdvertiseProvider
import com.selbera.antweather.advertise.provider.self.SelfAdvertiseProvider
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.config.AdShowManager
import com.dordenia.common.storage.SPManager

object AdProviderManager {
    const val PROVIDER_TYPE_SELF = "zalnevan"
    const val PROVIDER_TYPE_CSJ = "csj"
    const val PROVIDER_TYPE_BAI = "baidu"
    const val PROVIDER_TYPE_GROMORE = "gromore"
    const val PROVIDER_TYPE_NUL = "nul"
    const val PROVIDER_TYPE_CHENXING = "chenxing" //晨星光点

    /**
     * Prefix of the per-position preference keys that hold the last dislike time in milliseconds.
     */
    private const val SP_ADVERTISE_CLICK_DISLIKE_PREFIX = "sp_advertise_click_dislike_"

    /** 广告能否在此时刻加载 */
    fun advertiseCouldLoadNow(adPositionId: String?): Boolean {
        // The checks run in order: the global gate, then a non-empty id, then the dislike time. A
        // missing entry reads as 0L. A dislike stored today returns false, and one stored on an
        // earlier day returns true.
        if (!AdShowManager.isOverShowAfterTime()) return false
        if (adPositionId.isNullOrEmpty()) return false
        val clickTime = SPManager.getLong(SP_ADVERTISE_CLICK_DISLIKE_PREFIX + adPositionId, 0L)
        return !DateManager.isSameDay(clickTime, System.currentTimeMillis())
    }

    /**
     * Null or empty ids are ignored. Otherwise the current time overwrites any earlier dislike for
     * that position.
     */
    fun advertiseDislikeClicked(adPositionId: String?) {
        if (adPositionId.isNullOrEmpty()) return
        SPManager.putLong(SP_ADVERTISE_CLICK_DISLIKE_PREFIX + adPositionId, System.currentTimeMillis())
    }

    /**
     * Each call builds a fresh provider. A null type, the nul type and any unknown string all
     * return null.
     */
    fun getAdvertiseProvider(providerType: String?): AdvertiseProvider? {
        return when(providerType) {
            PROVIDER_TYPE_SELF -> SelfAdvertiseProvider()
            PROVIDER_TYPE_CSJ -> CsjAdvertiseProvider()
            PROVIDER_TYPE_BAI -> BaiduAdvertiseProvider()
            PROVIDER_TYPE_GROMORE -> GromoreAdvertiseProvider()

            //晨星广告
            PROVIDER_TYPE_CHENXING -> ChenXingAdvertiseProvider()
            PROVIDER_TYPE_NUL -> null
            else -> null
        }
    }

    /** 检查所有广告SDK是否初始化成功 */
    fun checkAllAdInitSuccess(): Boolean {
        // Only these two SDK managers are checked, so the other providers do not affect the
        // result.
        return CsjProviderManager.isInitSuccess()
                && ChenXingProviderManager.isInitSuccess()
    }

}

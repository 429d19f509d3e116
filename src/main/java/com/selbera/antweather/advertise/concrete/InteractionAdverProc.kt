/*
 * Interstitial ad process on AdvertiseInsertProc that reports the interstitial placement key,
 * changeable at runtime, with "csj" as default strategy type.
 */
package com.selbera.antweather.advertise.concrete

import android.app.Activity

import com.selbera.antweather.advertise.AdvertiseInsertProc
import com.selbera.antweather.advertise.AdvertiseNameKeys

class InteractionAdverProc(activity: Activity) : AdvertiseInsertProc(activity) {
    private var mAdNameKey = AdvertiseNameKeys.NAME_KEY_AD_INTERACTION

    override fun getAdvertiseNameKey(): String {
        return mAdNameKey
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }

    /**
     * Replaces the key getAdvertiseNameKey reports, for example with NAME_KEY_AD_INTERACTION_NEW,
     * so it affects only reads made after this call.
     */
    fun setAdvertiseNameKey(nameKey: String) {
        mAdNameKey = nameKey
    }

}

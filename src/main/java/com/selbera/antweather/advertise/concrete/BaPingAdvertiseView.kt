/*
 * An ad view for the "baping" name key that reports stats under the "bp" prefix, declares no
 * default strategy type, and swaps in its own background only when the ad type becomes "csj".
 */
package com.selbera.antweather.advertise.concrete

import android.content.Context
import android.util.AttributeSet

import com.dordenia.common.resource.ResourceManager

import com.selbera.antweather.R
import com.selbera.antweather.advertise.AdvertiseBaseView

class BaPingAdvertiseView : AdvertiseBaseView {

    @JvmOverloads
    constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0)
        : super(context, attributes, defStyleAttr)

    override fun onAdvertiseTypeChanged(advertiseType: String?) {
        // Any other type, including null, leaves the current background unchanged.
        if (advertiseType == "csj") {
            background = ResourceManager.getDrawable(R.drawable.bg_advertise_ba_ping)
        }
    }

    override fun getAdStatPrefix(): String = "bp"

    override fun getDefaultStrategyType(): String? = null

    override fun getAdvertiseNameKey(): String? = "baping"

}

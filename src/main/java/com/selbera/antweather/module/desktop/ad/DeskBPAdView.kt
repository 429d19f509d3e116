/*
 * Ad view built on AdvertiseBaseView for the "desktop_baping" name key. It does nothing on
 * strategy changes and supplies no default strategy type.
 */
package com.selbera.antweather.module.desktop.ad

import android.content.Context
import android.util.AttributeSet
import com.selbera.antweather.advertise.AdvertiseBaseView

class DeskBPAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AdvertiseBaseView(context, attrs, defStyle) {

    override fun onStrategyChanged(newStrategy: String?) {

    }

    override fun getAdvertiseNameKey(): String = "desktop_baping"

    override fun getDefaultStrategyType(): String? = null

    override fun getAdStatPrefix(): String = ""
}

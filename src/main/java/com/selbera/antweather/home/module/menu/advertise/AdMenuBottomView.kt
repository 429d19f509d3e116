/*
 * Ad view for the "menu_bottom" slot, with "csj" as its default strategy. The shorter constructors
 * chain into the three-argument one, so looping is switched on however the view is created.
 */
package com.selbera.antweather.home.module.menu.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView

class AdMenuBottomView : AdvertiseBaseView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setLoopAdvertise(true)
    }

    override fun getAdvertiseNameKey(): String {
        return "menu_bottom"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }

}

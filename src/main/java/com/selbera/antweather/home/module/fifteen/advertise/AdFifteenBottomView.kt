/*
 * Ad slot view for the bottom of the fifteen-day screen. It gives AdvertiseBaseView its slot key
 * and default strategy type string, and turns on looping ads with 10dp left and right margins.
 */
package com.selbera.antweather.home.module.fifteen.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.utils.UIUtils

class AdFifteenBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    override fun getAdvertiseNameKey(): String = "fifteen_bottom"

    override fun getDefaultStrategyType(): String = "csj"

    init {
        setLoopAdvertise(true)
        setMarginLeftRight(UIUtils.dp2px(10F))
    }
}

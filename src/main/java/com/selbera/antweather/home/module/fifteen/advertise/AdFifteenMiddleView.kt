/*
 * Ad slot view keyed "fifteen_above24hours". It supplies AdvertiseBaseView with its slot key and
 * default strategy type string, and sets 10dp side margins and looping ads.
 */
package com.selbera.antweather.home.module.fifteen.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.utils.UIUtils

class AdFifteenMiddleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    override fun getAdvertiseNameKey(): String = "fifteen_above24hours"

    override fun getDefaultStrategyType(): String = "csj"

    init {
        setMarginLeftRight(UIUtils.dp2px(10F))
        setLoopAdvertise(true)
    }

}

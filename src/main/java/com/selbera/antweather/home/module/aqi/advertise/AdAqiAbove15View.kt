/*
 * A loop-enabled ad view on AdvertiseBaseView that sets a left/right margin from
 * UIUtils.dp2px(10.0f) and returns a fixed name key and default strategy string.
 */
package com.selbera.antweather.home.module.aqi.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.utils.UIUtils

class AdAqiAbove15View @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    init {
        setLoopAdvertise(true)
        setMarginLeftRight(UIUtils.dp2px(10.0f))
    }

    /**
     * This key is the only value that differs from the bottom and middle ad views, whose setup and
     * strategy string match.
     */
    override fun getAdvertiseNameKey(): String {
        return "air_above15d"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}

/*
 * An AdvertiseBaseView subclass that enables looping, sets a left/right margin from
 * UIUtils.dp2px(10.0f), and gives the base class the fixed key "air_bottom" and a fixed default
 * strategy string.
 */
package com.selbera.antweather.home.module.aqi.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.utils.UIUtils

class AdAqiBottomView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    init {
        setLoopAdvertise(true)
        setMarginLeftRight(UIUtils.dp2px(10.0f))
    }

    override fun getAdvertiseNameKey(): String {
        return "air_bottom"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}

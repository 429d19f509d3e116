/*
 * An advertising view registered under the name key "index_bottom" with "csj" as its default
 * strategy type. The constructor turns on looping and sets left and right margins of 10 dp through
 * the base class.
 */
package com.selbera.antweather.home.module.main.advertise

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.utils.UIUtils

class AdHomeBottomView : AdvertiseBaseView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setLoopAdvertise(true)
        setMarginLeftRight(UIUtils.dp2px(10f))
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }

    override fun getAdvertiseNameKey(): String {
        return "index_bottom"
    }

}

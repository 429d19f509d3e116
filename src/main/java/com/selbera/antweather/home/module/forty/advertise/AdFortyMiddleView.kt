/*
 * Sets up an AdvertiseBaseView subclass that loops its advertisement with a 10 dp horizontal
 * margin and gives the base class its own fixed name key and default strategy type.
 */
package com.selbera.antweather.home.module.forty.advertise

import android.content.Context
import android.util.AttributeSet
import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.utils.UIUtils

class AdFortyMiddleView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attr, defStyleAttr) {

    init {
        setLoopAdvertise(true)
        setMarginLeftRight(UIUtils.dp2px(10f))
    }

    override fun getAdvertiseNameKey(): String {
        return "detail_above24hours"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}

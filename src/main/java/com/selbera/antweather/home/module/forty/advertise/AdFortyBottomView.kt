/*
 * Sets up an AdvertiseBaseView subclass that loops its advertisement with a 10 dp left and right
 * margin, and gives the base class a fixed name key and a fixed default strategy type.
 */
package com.selbera.antweather.home.module.forty.advertise

import android.content.Context
import android.util.AttributeSet
import com.selbera.antweather.advertise.AdvertiseBaseView
import com.dordenia.common.utils.UIUtils

class AdFortyBottomView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attr, defStyleAttr) {

    init {
        setLoopAdvertise(true)
        setMarginLeftRight(UIUtils.dp2px(10f))
    }

    override fun getAdvertiseNameKey(): String {
        return "detail_bottom"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }

}

/*
 * Ignores any click that comes within interval milliseconds (600 by default) of the last accepted
 * click, and passes the rest to onMultiClick.
 */
package com.dordenia.common.assit

import android.view.View
import kotlin.math.abs

abstract class OnMultiClickListener @JvmOverloads constructor(private val interval: Long = MULTI_CLICK_INTERVAL) : View.OnClickListener {
    // 最近一次点击的时间
    private var lastClickTime: Long = 0

    final override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // abs also blocks clicks when the clock has moved backward by less than interval, and a
        // rejected click leaves lastClickTime unchanged.
        if (abs(currentClickTime - lastClickTime) < interval) {
            return
        }

        lastClickTime = currentClickTime
        onMultiClick(v)
    }

    abstract fun onMultiClick(view: View?)

    private companion object {
        private const val MULTI_CLICK_INTERVAL : Long = 600
    }
}

/*
 * Detects a repeated tap: a call within 500 ms of the previous call returns true.
 */
package com.selbera.antweather.common.assitant

import kotlin.math.abs

object QuickClickViewHelper {

    private var sLastClickTime: Long = 0
    fun isQuickDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - sLastClickTime
        // The stamp is updated on both branches, so taps kept under 500 ms apart keep returning
        // true; the first call compares against 0 and returns false.
        return if (abs(timeD) <= 500) {
            sLastClickTime = time
            true
        } else {
            sLastClickTime = time
            false
        }
    }
}

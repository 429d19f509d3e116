/*
 * Callback for selection changes, where type gives the source: INSIDE_AUTO for default resets,
 * INSIDE_TAPPED for adapter taps and FLOAT_TAPPED for the floating week.
 */
package com.selbera.antweather.common.month

import java.util.Calendar

interface OnSelectedDayListener {

    /**
     * 选择日期
     */
    fun onSelectedDayChanged(selectedDay: Calendar, type: Int)

    companion object {

        /*****
         * 自动点击
         */
        const val INSIDE_AUTO = 0x0

        /***
         * inside 点击
         */
        const val INSIDE_TAPPED = 0x1

        /**
         * 悬浮类点击
         */
        const val FLOAT_TAPPED = 0x2
    }
}

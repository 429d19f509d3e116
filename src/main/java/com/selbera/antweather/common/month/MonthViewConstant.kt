/*
 * Supplies pixel heights for the month views: a fixed week row height converted from 64, and the
 * week header height from resources.
 */
package com.selbera.antweather.common.month

import com.selbera.antweather.R
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.UIUtils

internal object MonthViewConstant {

    fun getWeekViewHeight(): Int =
        UIUtils.dimensionToPixel(64f).toInt()

    fun getWeekHeaderHeight(): Int =
        ResourceManager.getDimen(R.dimen.calendar_week_header_view_height).toInt()

}

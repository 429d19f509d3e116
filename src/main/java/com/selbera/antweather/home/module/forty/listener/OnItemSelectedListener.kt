/*
 * Callback that passes a selected day cell, possibly null, to listeners.
 */
package com.selbera.antweather.home.module.forty.listener

import com.selbera.antweather.home.module.forty.objects.DrawDayItem

interface OnItemSelectedListener {
    fun onSelected(item: DrawDayItem?)
}

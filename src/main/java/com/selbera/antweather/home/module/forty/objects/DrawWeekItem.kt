/*
 * Groups seven day cells into one calendar row; slots may be null, and empty cells count as absent
 * when searching.
 */
package com.selbera.antweather.home.module.forty.objects

import java.io.Serializable

class DrawWeekItem : Serializable {
    val drawDays = arrayOfNulls<DrawDayItem>(7)
    
    fun getItem(index: Int): DrawDayItem? {
        // Out-of-range indexes return null instead of throwing.
        if (index in 0 until drawDays.size) {
            return drawDays[index]
        }
        return null
    }
    
    fun getFirstData(): DrawDayItem? {
        if (drawDays.isEmpty()) {
            return null
        }
        return drawDays[0]
    }
    
    fun getFirstValidData(): DrawDayItem? {
        for (drawDay in drawDays) {
            // Null slots and cells flagged empty are both skipped.
            if (drawDay?.isEmpty == false) {
                return drawDay
            }
        }
        return null
    }
    
    fun isAllEmpty(): Boolean {
        for (item in drawDays) {
            if (item?.isEmpty == false) {
                return false
            }
        }
        return true
    }
    
}

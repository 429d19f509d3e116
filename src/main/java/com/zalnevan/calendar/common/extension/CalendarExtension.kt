/*
 * Copies only this Calendar's instant into a new default Calendar, not its time zone.
 */
package com.zalnevan.calendar.common.extension

import java.util.Calendar

/**
 * 拷贝Calendar对象
 *
 * @return 对象
 */
fun Calendar.copy(): Calendar {
    val result = Calendar.getInstance()
    result.timeInMillis = this.timeInMillis
    return result
}

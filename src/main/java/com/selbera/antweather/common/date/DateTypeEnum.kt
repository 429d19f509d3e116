/*
 * Names the two calendar systems a date can use: solar or lunar.
 */
package com.selbera.antweather.common.date

enum class DateTypeEnum {
    SOLAR, LUNAR
}

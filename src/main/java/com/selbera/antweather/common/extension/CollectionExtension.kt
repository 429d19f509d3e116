/*
 * Bounds-checked list access that returns null for a negative or too-large position instead of
 * throwing.
 */
package com.selbera.antweather.common.extension

fun <T> List<T>.getItem(position: Int): T? {
    if (position < 0 || position >= size) {
        return null
    }
    return get(position)
}

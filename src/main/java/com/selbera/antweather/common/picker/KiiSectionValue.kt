/*
 * Pairs a wheel label with its integer, such as "07" with 7.
 */
package com.selbera.antweather.common.picker

open class KiiSectionValue(
    var name: String = "",
    var value: Int = 0
)

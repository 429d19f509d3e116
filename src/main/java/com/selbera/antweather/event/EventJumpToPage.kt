/*
 * Serializable event naming a page type, with an optional millisecond time value.
 */
package com.selbera.antweather.event

import java.io.Serializable

class EventJumpToPage(
    var pageType: String?,
    var timeMills: Long? = null
) : Serializable

/*
 * Serializable holder for one tab's title, subtitle and icon resource id.
 */
package com.selbera.antweather.home.module.fifteen.bean

import java.io.Serializable

class TabEntity:Serializable {
    var tabTitle: String?=null
    var tabSubTitle: String?=null
    var iconRes: Int=0
}

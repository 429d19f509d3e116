/*
 * Serializable holder for one widget guide entry: title, name, image id list and icon id.
 */
package com.selbera.antweather.module.widget.setting.objects

import java.io.Serializable

class WidgetGuideData : Serializable {
    var title: String? = null
    var name: String? = null
    var imageId: ArrayList<Int>? = null
    var iconId: Int = 0

}

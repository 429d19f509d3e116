/*
 * String keys for operator categories and modules. Module values name the JSON sections in
 * OperatorData and form part of the storage keys built by OperatorManager, e.g.
 * "operator_index_vip".
 */
package com.selbera.antweather.operator

object OperatorCategory {

    const val CATEGORY_VIP = "vip"
    const val CATEGORY_BANNER = "banner"
    const val CATEGORY_ACTIVITY = "hudong"
    const val CATEGORY_CESUAN = "cesuan"

    const val CATEGORY_TOOLS_HOT = "tools_hot"
    const val CATEGORY_TOOLS_COM = "tools_common"
    const val CATEGORY_TOOLS_CAL = "tools_cesuan"

    const val MODULE_INDEX = "index"
    const val MODULE_INDEXTOP = "index_top"
    const val MODULE_CESUAN = "cesuan"
    const val MODULE_TOOLS = "tools"
    const val MODULE_AQI = "aqi"

    const val MODULE_FIFTEEN = "fifteen"
    const val MODULE_FORTY = "forty"
}

package com.selbera.antweather.module.citys.bean

import com.dordenia.database.core.model.DBChinaCity

/**
 * A search result: the matched city and its name as HTML with the keyword highlighted.
 */
class ChinaColorCity {
    /**
     * Both fields start null and are set after construction.
     */
    var dbChinaCity: DBChinaCity? = null
    var colorMsg: String? = null
}

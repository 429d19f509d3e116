/*
 * Fills city placeholders in ad text: {{province}} with province, {{city}} with leader and
 * {{district}} with cityName. A null field leaves its placeholder in place. Null or empty text, or
 * a missing city, returns the input unchanged.
 */
package com.selbera.antweather.operator

import com.dordenia.database.core.model.DBMenuCity

object OperatorHelper {

    fun getFixedString(
        srcText: String?,
        city: DBMenuCity?
    ): String? {
        if (srcText.isNullOrEmpty() || city == null) {
            return srcText
        }
        var fixedContent = srcText
        city.province?.let {
            fixedContent = fixedContent?.replace("{{province}}", it)
        }
        city.leader?.let {
            fixedContent = fixedContent?.replace("{{city}}", it)
        }
        city.cityName?.let {
            fixedContent = fixedContent?.replace("{{district}}", it)
        }
        return fixedContent
    }

}

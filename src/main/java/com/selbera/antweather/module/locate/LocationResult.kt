/*
 * Carries one provider outcome: a result code and, on success, the matched city.
 */
package com.selbera.antweather.module.locate

import com.dordenia.database.core.model.DBMenuCity

class LocationResult {

    companion object {
        const val RESULT_CODE_SUCCESS: Int = 0
        const val RESULT_CODE_FAILURE: Int = 1
        const val RESULT_CODE_FAILURE_CONNECTION: Int = 2
        const val RESULT_CODE_FAILURE_PERMISSION: Int = 3
        const val RESULT_CODE_FAILURE_DISMATCHED: Int = 4
    }

    var city: DBMenuCity? = null
    /**
     * Defaults to RESULT_CODE_SUCCESS, so the executor also checks that city is set.
     */
    var code: Int = 0

}

/*
 * Receives the outcome of one location request: a matched city or a failure.
 */
package com.selbera.antweather.module.locate

import com.dordenia.database.core.model.DBMenuCity

interface LocationCallback {

    fun onLocationSuccess(chain: DBMenuCity)

    fun onLocationFailed()

}

/*
 * Common refresh contract that every operator style view implements, letting hosts update any
 * style the same way.
 */
package com.selbera.antweather.operator.styles

import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.database.core.model.DBMenuCity

interface BaseOperatorStyle {

    fun refreshView(adver: OperatorAdver?, menuCity: DBMenuCity?)
}

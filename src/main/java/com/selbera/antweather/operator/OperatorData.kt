/*
 * Gson model of the operator feed. Each module key in the JSON maps to an OperatorAdvers holding a
 * version string and a list of ads. The "index" key feeds operatorVip, and "index_top" feeds
 * operatorIndexs.
 */
package com.selbera.antweather.operator

import com.google.gson.annotations.SerializedName
import com.selbera.antweather.operator.model.OperatorAdver

import java.io.Serializable

class OperatorData : Serializable {

    class OperatorAdvers : Serializable {
        @SerializedName("version")
        var version: String? = null

        @SerializedName("operations")
        var operations: List<OperatorAdver>? = null
    }

    @SerializedName("index")
    var operatorVip: OperatorAdvers? = null

    @SerializedName("index_top")
    var operatorIndexs: OperatorAdvers? = null

    @SerializedName("cesuan")
    var operatorCesuan: OperatorAdvers? = null

    @SerializedName("fifteen")
    var operatorFifteen: OperatorAdvers? = null

    @SerializedName("forty")
    var operatorForty: OperatorAdvers? = null

    @SerializedName("aqi")
    var operatorAqi: OperatorAdvers? = null
}

/*
 * Gson-mapped Alipay prepay data holding the string under the JSON key params.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPrepayAlipay : Serializable {

    @SerializedName("params")
    var params: String? = null

}

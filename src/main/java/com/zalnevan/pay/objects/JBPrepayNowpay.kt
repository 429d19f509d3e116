/*
 * Gson-mapped NowPay prepay data holding the string under the JSON key params.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPrepayNowpay : Serializable {

    @SerializedName("params")
    var params: String? = null

}

/*
 * Gson-mapped prepay response with one optional section for each provider. isPayAllUseCoins is
 * true whenever the coin section is present, regardless of the other sections.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPrepayInfo : Serializable {

    @SerializedName("coin")
    var coinPay: JBPrepayCoinpay? = null

    @SerializedName("wepay")
    var weipay: JBPrepayWeipay? = null

    @SerializedName("alipay")
    var alipay: JBPrepayAlipay? = null

    @SerializedName("nowpay")
    var nowPay: JBPrepayNowpay? = null

    fun isPayAllUseCoins() = coinPay != null

}

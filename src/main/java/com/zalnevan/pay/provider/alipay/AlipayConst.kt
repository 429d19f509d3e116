/*
 * Holds the Alipay app id in process-wide mutable state, null until set.
 */
package com.zalnevan.pay.provider.alipay

object AlipayConst {

    private var sAlipayAppId: String? = null

    fun getAlipayAppId(): String? {
        return sAlipayAppId
    }

    fun setAlipayAppId(appId: String?) {
        sAlipayAppId = appId
    }

}

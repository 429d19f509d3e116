/*
 * Describes one purchase and maps its channel and method codes to a provider. getPayExecutor
 * builds the executor that JBPayCenter runs, passing it this request and the callback.
 * getPrepareMethod turns the same pair into a numeric code, and putPaidFeeParams adds an entry to
 * the extra parameters carried with the request. isValid is the gate JBPayCenter checks before any
 * executor is built.
 */
package com.zalnevan.pay

import android.content.Context

import com.zalnevan.pay.provider.JBPayExecutor
import com.zalnevan.pay.provider.alipay.AlipayExecutor
import com.zalnevan.pay.provider.paynow.PayNowExecutor
import com.zalnevan.pay.provider.weixin.WeipayExecutor

class JBPayRequest(
        val payUserId: String? = null, /* 支付用户ID */
        val payDeviceId: String? = null, /* 支付用户设备ID, payUserId和payDeviceId，二者至少给出一个 */
        val productId: String? = null, /* 商品ID */
        val payChannel: Int = JBPayChannel.PAY_NON, /* 支付渠道 */
        val payMethod: Int = JBPayMethod.NON, /* 第三方支付方式 */
        val costCoins: Int = 0, /* 商品消耗金币数 */
        var payParams: MutableMap<String, String>? = null /* 额外的支付参数 */
) {

    /**
     * PAY_JIN picks Alipay or WeChat by payMethod and returns null for any other method. PAY_NOW
     * ignores payMethod entirely, and any other channel gives null.
     */
    fun getPayExecutor(
            context: Context,
            callback: JBPayCallback?
    ): JBPayExecutor? {
        return when (payChannel) {
            JBPayChannel.PAY_JIN -> {
                when (payMethod) {
                    JBPayMethod.ALI -> AlipayExecutor(context, this, callback)
                    JBPayMethod.WEI -> WeipayExecutor(context, this, callback)
                    else -> null
                }
            }
            JBPayChannel.PAY_NOW -> {
                PayNowExecutor(context, this, callback)
            }
            else -> null
        }
    }

    /**
     * PAY_JIN with ALI gives 1 and PAY_NOW with WEI gives 102. An unknown channel or an unknown
     * method gives 0, unlike getPayExecutor, which accepts PAY_NOW with any method.
     */
    fun getPrepareMethod(): Int {
        return when (payChannel) {
            JBPayChannel.PAY_JIN -> {
                when (payMethod) {
                    JBPayMethod.ALI -> 1
                    JBPayMethod.WEI -> 2
                    else -> 0
                }
            }
            JBPayChannel.PAY_NOW -> {
                when (payMethod) {
                    JBPayMethod.ALI -> 101
                    JBPayMethod.WEI -> 102
                    else -> 0
                }
            }
            else -> 0
        }
    }

    /**
     * Creates the map on first use and overwrites any earlier paid_fee entry; 12.5f is stored as
     * "12.5".
     */
    fun putPaidFeeParams(fee: Float) {
        if (payParams == null) {
            payParams = mutableMapOf()
        }
        payParams?.put("paid_fee", fee.toString())
    }

    /**
     * Needs a non-empty productId plus at least one non-empty user or device id, so a request with
     * only payDeviceId and productId passes.
     */
    fun isValid(): Boolean {
        if (payUserId.isNullOrEmpty() && payDeviceId.isNullOrEmpty()) {
            return false
        }
        return !productId.isNullOrEmpty()
    }

}

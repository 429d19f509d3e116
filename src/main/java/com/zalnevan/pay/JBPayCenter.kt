/*
 * Entry point of the pay module. initialize writes the WeChat and Alipay app ids into the provider
 * constant holders, and requestJBPay checks a JBPayRequest, asks it for an executor and starts
 * that executor's doPay. The remaining methods forward unchanged to JBPayOrderManager and
 * WeipayManger. The callback may be null throughout, and then a failure reported here reaches no
 * one.
 */
package com.zalnevan.pay

import android.content.Context

import com.zalnevan.pay.objects.JBPayStatus
import com.zalnevan.pay.ordermgr.JBPayOrderManager
import com.zalnevan.pay.provider.JBPayExecutor
import com.zalnevan.pay.provider.alipay.AlipayConst
import com.zalnevan.pay.provider.weixin.WeipayConst
import com.zalnevan.pay.provider.weixin.WeipayManger

object JBPayCenter {

    fun initialize(context: Context, weipayAppId: String?, alipayAppId: String?) {
        WeipayConst.setWeipayAppId(weipayAppId)
        AlipayConst.setAlipayAppId(alipayAppId)
    }

    /**
     * True for any value outside created, paid and completed, so ORDER_STATUS_CLOSED (4) or an
     * unknown 0 both count as failure.
     */
    fun isFailureWithOrder(payStatus: Int): Boolean {
        return payStatus !in arrayOf(
                JBPayStatus.ORDER_STATUS_CREATED,
                JBPayStatus.ORDER_STATUS_PAID,
                JBPayStatus.ORDER_STATUS_COMPLETED
        )
    }

    fun requestJBPay(
            context: Context,
            payRequest: JBPayRequest,
            callback: JBPayCallback?
    ) {
        // Invalid requests stop here with ERR_CODE_INVALID_PARAMETERS and never reach an executor.
        if (!payRequest.isValid()) {
            callback?.onJBPayFailure(
                    JBErrorCode.ERR_CODE_INVALID_PARAMETERS,
                    "invalid product id: ${payRequest.productId}"
            )
            return
        }
        // Null means the request has no executor for its channel and method, for example PAY_JIN
        // with JBPayMethod.NON, which is reported as ERR_CODE_NOT_SUPPORT_METHOD.
        val payExecutor: JBPayExecutor? = payRequest.getPayExecutor(context, callback)
        if (payExecutor != null) {
            payExecutor.doPay()
        } else {
            callback?.onJBPayFailure(
                    JBErrorCode.ERR_CODE_NOT_SUPPORT_METHOD,
                    "Not support pay method: ${payRequest.payChannel}->${payRequest.payMethod}"
            )
        }
    }

    fun checkOrderNoPaidExists(orderNumber: String?): Boolean {
        return JBPayOrderManager.checkOrderNoPaidExists(orderNumber)
    }

    fun clearAllStoreOrder() {
        JBPayOrderManager.clearAllStoreOrder()
    }

    fun onPayPageOnResume() {
        WeipayManger.onWeiPayOnResume()
    }

}

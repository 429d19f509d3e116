/*
 * Drives one payment attempt on behalf of a channel-specific subclass. doPay asks the subclass
 * whether paying is possible, then reuses a cached order or creates one through JBPayManager, then
 * fetches prepay information. It then either hands that information to the subclass's callAndPay
 * or, when everything is paid in coins, goes straight to polling the order status. Polling makes
 * one query and, if that is inconclusive, one more after 2.5 s on the main thread; a second
 * inconclusive answer ends with an offline callback. Every terminal path resets the query flag and
 * cancels pending retries, and all but the offline path also run the subclass's release hook.
 */
package com.zalnevan.pay.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalnevan.pay.JBPayCallback
import com.zalnevan.pay.JBPayRequest
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import com.zalnevan.pay.ordermgr.JBPayOrderManager
import com.zalnevan.pay.services.JBPayManager
import com.zalnevan.statistic.JBStatistic
import com.dordenia.common.log.Trace

private const val TAG = "JBPayExecutor"

/**
 * A subclass supplies the pre-check and the channel launch; this class owns the order lifecycle
 * and the result callbacks.
 */
abstract class JBPayExecutor(internal val mContext: Context,
                             internal val mPayRequest: JBPayRequest,
                             internal val callback: JBPayCallback?) {

    /**
     * Delayed retry queries run on the main thread. removeCallbacksAndMessages(null) in the
     * terminal callbacks cancels any retry still pending.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var mPayOrder: JBPayOrder? = null
    val payOrder: JBPayOrder?
        get() = mPayOrder

    // 用户订单查询操作正在进行中
    private var mQuerying: Boolean = false
    // 订单查询操作执行的次数
    private var mQueryCount: Int = 0

    /**
     * The Int is the error code passed to callPayFailure when the Boolean is false.
     */
    abstract fun checkCouldDoPayAction(): Pair<Boolean, Int>

    /**
     * Called only when the prepay information says the order is not paid entirely in coins.
     */
    abstract fun callAndPay(prepayInfo: JBPrepayInfo)

    /**
     * Called by callPaySuccess, callPayCancel and callPayFailure, but not by
     * callPayFailureWithoutRelease.
     */
    open fun doReleaseAction() {

    }

    /**
     * A cached order is fetched with canRetry = true, while a freshly created one uses false. So a
     * prepay failure with code 1 on a cached order leads to exactly one new order, and a second
     * failure ends the attempt.
     */
    private fun createProductOrder(fromPrepayFailed: Boolean = false) {
        if (!fromPrepayFailed) {
            val orderFromMap = JBPayOrderManager.getOrderFromMap(mPayRequest)
            if (orderFromMap != null && !orderFromMap.isOverdue()) {
                Trace.e(
                        TAG, "cache order is valid: " + orderFromMap.orderNumber
                )
                mPayOrder = orderFromMap

                getPrepayInformation(orderFromMap, true)
                return
            }
        }

        Trace.e(TAG, "start create order: fromPrepayFailed: $fromPrepayFailed")
        JBPayManager.createProductOrder(
                mPayRequest.payUserId, mPayRequest.payDeviceId,
                mPayRequest.productId, mPayRequest.costCoins, mPayRequest.payParams,
                object : JBPayManager.JBOrderCreateCallback {
                    override fun createOrderSuccess(order: JBPayOrder) {
                        Trace.e(TAG, "create order success: " + order.orderNumber)

                        // Channel and method are set before caching, so the stored order carries
                        // them.
                        order.payChannel = mPayRequest.payChannel
                        order.payMethod = mPayRequest.payMethod

                        mPayOrder = order
                        // Cached under the request's key, so a later doPay with an equal request
                        // can reuse this order while it remains valid.
                        JBPayOrderManager.putOrderToMap(mPayRequest, mPayOrder)
                        // JBStatistic
                        JBStatistic.onCreateOrderEvent(
                                order.orderNumber, mPayRequest.payParams
                        )
                        order.payAgreement?.let {
                            JBStatistic.onCreateAgreeEvent(
                                    it.agreementNo, mPayRequest.payParams
                            )
                        }
                        // end JBStatistic

                        getPrepayInformation(order, false)
                    }

                    override fun createOrderFailure(message: String?) {
                        Trace.e(TAG, "create order failure: $message")
                        // Order creation failures are reported with error code 3.
                        callPayFailure(
                                3,
                                "create order failed: $message"
                        )
                    }
                }
        )
    }

    private fun getPrepayInformation(order: JBPayOrder, canRetry: Boolean = false) {
        JBPayManager.getPrepayInfo(
                mPayRequest.payUserId, mPayRequest.payDeviceId,
                order.orderNumber, mPayRequest.getPrepareMethod(), mPayRequest.payParams,
                object : JBPayManager.JBOrderPrepayCallback {
                    override fun getOrderPrepaySuccess(prepayInfo: JBPrepayInfo) {
                        Trace.e(TAG, "get prepayinfo success")
                        // When everything is paid in coins there is nothing for the subclass to
                        // launch, so polling for the result starts at once.
                        if (prepayInfo.isPayAllUseCoins()) {
                            queryPayResult()
                        } else {
                            callAndPay(prepayInfo)
                        }
                    }

                    override fun getOrderPrepayFailure(code: Int, message: String?) {
                        Trace.e(TAG, "get prepayinfo failure（$code, $message）: canRetry:$canRetry")
                        // The cached order is dropped on any prepay failure, so the next attempt
                        // always creates a new order.
                        JBPayOrderManager.removeOrderInMap(mPayRequest)
                        if (canRetry && code == 1) {
                            createProductOrder(true)
                        } else {
                            callPayFailure(
                                    4,
                                    "get prepay info failed: $message"
                            )
                        }
                    }
                }
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // 支付结果查询
    ///////////////////////////////////////////////////////////////////////////

    fun queryPayResult() {
        Trace.e(TAG, "query pay result ing=$mQuerying")
        if (mQuerying) return

        mQuerying = true
        mQueryCount = mQueryCount + 1
        JBPayManager.queryProductOrder(
                mPayRequest.payUserId, mPayRequest.payDeviceId, mPayOrder?.orderNumber,
                object : JBPayManager.JBOrderQueryCallback {
                    override fun queryOrderSuccess(order: JBPayOrder) {
                        // Status 3 fails with code 5 and status 2 succeeds. Any other status, like
                        // a failed request, schedules a single delayed retry.
                        when (order.payStatus) {
                            3 -> {
                                callPayFailure(
                                        5, "not success"
                                )
                            }

                            2 -> {
                                callPaySuccess(order)
                            }

                            else -> {
                                executeQueryPayResultAgain()
                            }
                        }
                    }

                    override fun queryOrderFailure(message: String?) {
                        executeQueryPayResultAgain()
                    }
                }
        )
    }

    private fun executeQueryPayResultAgain() {
        // Retry after 2500 ms.
        mHandler.postDelayed(
                { queryPayResultAgain() }, 2500
        )
    }

    /**
     * Not guarded by mQuerying and does not increment mQueryCount. An inconclusive answer here
     * ends with the offline callback instead of another retry.
     */
    private fun queryPayResultAgain() {
        JBPayManager.queryProductOrder(
                mPayRequest.payUserId, mPayRequest.payDeviceId, mPayOrder?.orderNumber,
                object : JBPayManager.JBOrderQueryCallback {
                    override fun queryOrderSuccess(order: JBPayOrder) {
                        when (order.payStatus) {
                            3 -> {
                                callPayFailure(
                                        5, "not success"
                                )
                            }
                            2 -> {
                                callPaySuccess(order)
                            }
                            else -> {
                                callPayFailureWithoutRelease()
                            }
                        }
                    }

                    override fun queryOrderFailure(message: String?) {
                        callPayFailureWithoutRelease()
                    }
                }
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // 关于支付成功、失败、或用户中途取消的事件
    ///////////////////////////////////////////////////////////////////////////

    fun callPaySuccess(order: JBPayOrder) {
        Trace.e(TAG, "pay success: " + order.orderNumber)

        // The paid order is removed from the cache so it cannot be reused for a new payment.
        JBPayOrderManager.removeOrderInMap(mPayRequest)
        mPayRequest.putPaidFeeParams(order.payFee)

        // JBStatistic
        JBStatistic.onPaidEvent(order.orderNumber, mPayRequest.payParams)
        order.payAgreement?.let {
            // The agreement event is sent only when the agreement status is 2.
            if (it.status == 2) {
                JBStatistic.onAgreeEvent(it.agreementNo, mPayRequest.payParams)
            }
        }
        // end JBStatistic

        mQuerying = false
        // Release first, then cancel pending retries, then notify, so the callback sees a finished
        // executor.
        doReleaseAction()
        mHandler.removeCallbacksAndMessages(null)
        callback?.onJBPaySuccess()
    }

    fun callPayCancel() {
        Trace.e(TAG, "pay cancel: " + mPayOrder?.orderNumber)

        mQuerying = false
        doReleaseAction()
        mHandler.removeCallbacksAndMessages(null)
        callback?.onJBPayCancel()
    }

    fun callPayFailure(errCode: Int, errMsg: String?) {
        Trace.e(TAG, "pay failure: " + mPayOrder?.orderNumber)

        mQuerying = false
        doReleaseAction()
        mHandler.removeCallbacksAndMessages(null)
        callback?.onJBPayFailure(errCode, errMsg)
    }

    fun callPayFailureWithoutRelease() {
        Trace.e(TAG, "pay no response: " + mPayOrder?.orderNumber)

        // Skips doReleaseAction, so whatever the subclass holds stays in place.
        mQuerying = false
        mHandler.removeCallbacksAndMessages(null)
        callback?.onJBPayOffline()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 其它
    ///////////////////////////////////////////////////////////////////////////

    fun doPay() {
        // Order creation starts only if the subclass's pre-check passes; otherwise its error code
        // is reported.
        val (can, errCode) = checkCouldDoPayAction()
        if (can) {
            createProductOrder()
        } else {
            callPayFailure(errCode, "can not do pay action")
        }
    }

    /**
     * True once two guarded queries have started.
     */
    fun isOverQuery() = mQueryCount >= 2

    /**
     * Compares order numbers only. When both the given order and the current order are null, or
     * both have a null number, the result is true.
     */
    fun isSameOrder(order: JBPayOrder?) = order?.orderNumber == mPayOrder?.orderNumber
}

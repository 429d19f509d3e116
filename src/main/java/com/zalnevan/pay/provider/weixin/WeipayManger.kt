/*
 * Keeps a process-wide list of pending WeipayExecutor instances and routes WeChat pay responses
 * and resume events to them. pushWeipay adds an executor when its request is sent. An entry leaves
 * the list when its response is dispatched, when it or another executor is released, or when
 * isOverQuery reports true. The list is a plain ArrayList with no locking.
 */
package com.zalnevan.pay.provider.weixin

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.dordenia.common.log.Trace

object WeipayManger {

    private const val MAX_COUNT = 10
    private val sWeiPayList = ArrayList<WeipayExecutor>()

    private fun removeSaveOrderPay(weipay: WeipayExecutor) {
        val iterator = sWeiPayList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isSameOrder(weipay.payOrder)) {
                iterator.remove()
            }
        }
    }

    private fun makeRoomForNewPay() {
        // With 10 entries, the oldest at index 0 is dropped before the add, so the list holds at
        // most 10.
        if (sWeiPayList.size >= MAX_COUNT) {
            if (sWeiPayList.isNotEmpty()) {
                sWeiPayList.removeAt(0)
            }
        }
    }

    fun pushWeipay(weipay: WeipayExecutor?) {
        if (weipay == null) {
            return
        }
        makeRoomForNewPay()
        // Earlier entries for the same order are removed, so an order keeps only the newest
        // executor.
        removeSaveOrderPay(weipay)
        sWeiPayList.add(weipay)
    }

    fun removeWeipay(weipay: WeipayExecutor?) {
        if (weipay == null) {
            return
        }
        val iterator = sWeiPayList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item == weipay) {
                iterator.remove()
                continue
            }
            // Removing one executor also sweeps out every other entry whose isOverQuery is true.
            if (item.isOverQuery()) {
                iterator.remove()
                continue
            }
        }
    }

    fun onWeipayRequest(req: BaseReq?) {

    }

    fun onWeipayResponse(resp: BaseResp?) {
        val payresp = resp ?: return
        // Only pay-type responses that are PayResp instances are routed. Every executor whose
        // prepay id matches receives the response and is removed.
        if (payresp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        if (payresp !is PayResp) {
            return
        }

        val prepayid = payresp.prepayId
        val iterator = sWeiPayList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isSameProvider(prepayid)) {
                item.onPayResponse(payresp)
                iterator.remove()
            }
        }
    }

    fun onWeiPayOnResume() {
        Trace.e("WeipayManger", "on pay page on resume action  ${sWeiPayList.size}")
        if (sWeiPayList.isEmpty()) {
            return
        }
        val iterator = sWeiPayList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isOverQuery()) {
                iterator.remove()
            }
            item.onPayOnResume()
        }
    }
}

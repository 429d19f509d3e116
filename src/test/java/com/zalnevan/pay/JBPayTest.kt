/*
 * Runs the pay library's request path, order cache and order query against StandIn.server. Every
 * callback outcome is appended to outcomes in the order it arrives, so a test can check the whole
 * sequence against one list. Before each test, setUp initialises CommonManager and reads
 * StandIn.server. The activity is built lazily, only when a test first uses it.
 */
package com.zalnevan.pay

import android.app.Activity
import com.dordenia.common.CommonManager
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPayStatus
import com.zalnevan.pay.ordermgr.JBPayOrderManager
import com.zalnevan.pay.services.JBPayManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.waitFor

/** The pay library against the stand-in server, which creates orders but never takes a payment. */
@RunWith(RobolectricTestRunner::class)
class JBPayTest {

    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** The outcomes a payment reports, as "success", "cancel", "offline" or the failure code. */
    private val outcomes = mutableListOf<Any>()
    private val callback = object : JBPayCallback {
        override fun onJBPaySuccess() { outcomes.add("success") }
        override fun onJBPayFailure(errCode: Int, errMsg: String?) { outcomes.add(errCode) }
        override fun onJBPayOffline() { outcomes.add("offline") }
        override fun onJBPayCancel() { outcomes.add("cancel") }
    }

    @Before
    fun setUp() {
        CommonManager.initialize(RuntimeEnvironment.getApplication(), true, null)
        StandIn.server
    }

    @Test
    fun orderIsCreatedAndPrepaidButStaysUnpaid() {
        val request = JBPayRequest(payDeviceId = "device-pay-1", productId = "vip_month",
                payChannel = JBPayChannel.PAY_JIN, payMethod = JBPayMethod.ALI)
        // what JBPayCenter.requestJBPay runs, keeping the executor to read its order
        val executor = request.getPayExecutor(activity, callback)!!
        executor.doPay()
        // doPay reports its outcome asynchronously, so the test waits for the first one.
        waitFor("the payment outcome") { outcomes.isNotEmpty() }
        // Exactly one outcome, the prepay failure; no success, cancel or offline is reported.
        assertEquals(listOf<Any>(JBErrorCode.ERR_CODE_GET_PREPAY_INFO_FAILED), outcomes)
        // the refused order is not kept for reuse
        assertNull(JBPayOrderManager.getOrderFromMap(request))

        var order: JBPayOrder? = null
        // The executor keeps its order after the prepay failure, so that order's number can still
        // be queried.
        JBPayManager.queryProductOrder(null, "device-pay-1", executor.payOrder!!.orderNumber,
                object : JBPayManager.JBOrderQueryCallback {
                    override fun queryOrderFailure(message: String?) = fail("query failed: $message")
                    override fun queryOrderSuccess(o: JBPayOrder) { order = o }
                })
        waitFor("the order") { order != null }
        // The server reports the order as created and not paid.
        assertEquals(JBPayStatus.PAY_STATUS_NOT_PAID, order!!.payStatus)
        assertEquals(JBPayStatus.ORDER_STATUS_CREATED, order!!.orderStatus)
    }

    @Test
    fun aCachedOrderIsFoundByItsOrderNumber() {
        val request = JBPayRequest(payDeviceId = "device-pay-3", productId = "vip_year",
                payChannel = JBPayChannel.PAY_JIN, payMethod = JBPayMethod.ALI)
        // The order goes straight into the cache, with no server call.
        JBPayOrderManager.putOrderToMap(request, JBPayOrder().apply { orderNumber = "order-no-3" })
        assertTrue(JBPayCenter.checkOrderNoPaidExists("order-no-3"))
        // the device id that begins the order's cache key is no order number
        assertFalse(JBPayCenter.checkOrderNoPaidExists("device-pay-3"))
    }

    @Test
    fun invalidRequestAndUnsupportedMethodFailBeforeAnyOrder() {
        // A null productId fails the parameter check and NON fails the method check; both outcomes
        // are in place when assertEquals runs, because nothing waits for them.
        JBPayCenter.requestJBPay(activity, JBPayRequest(payDeviceId = "device-pay-2", productId = null,
                payChannel = JBPayChannel.PAY_JIN, payMethod = JBPayMethod.ALI), callback)
        JBPayCenter.requestJBPay(activity, JBPayRequest(payDeviceId = "device-pay-2", productId = "vip_month",
                payChannel = JBPayChannel.PAY_JIN, payMethod = JBPayMethod.NON), callback)
        assertEquals(listOf<Any>(JBErrorCode.ERR_CODE_INVALID_PARAMETERS, JBErrorCode.ERR_CODE_NOT_SUPPORT_METHOD), outcomes)
    }
}

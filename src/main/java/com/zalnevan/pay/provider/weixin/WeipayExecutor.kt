/*
 * Sends a WeChat pay request and receives its outcome through WeipayManger. The IWXAPI is created
 * and registered with the WeipayConst app id at construction. callAndPay adds this executor to
 * WeipayManger before sendReq, so the manager can later route the response to it by prepay id.
 * onPayResponse and onPayOnResume lead to queryPayResult, callPayCancel or callPayFailure, and
 * doReleaseAction unregisters the executor.
 */
package com.zalnevan.pay.provider.weixin

import android.content.Context
import com.zalnevan.pay.JBPayCallback
import com.zalnevan.pay.JBPayRequest
import com.zalnevan.pay.objects.JBPrepayInfo
import com.zalnevan.pay.objects.JBPrepayWeipay
import com.zalnevan.pay.provider.JBPayExecutor
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeipayExecutor(
    context: Context,
    request: JBPayRequest,
    callback: JBPayCallback?
) : JBPayExecutor(context, request, callback) {

    private var mPrepayInfo: JBPrepayWeipay? = null
    private val mWXAPI: IWXAPI = WXAPIFactory.createWXAPI(context, null)

    init {
        // The app id is read here at construction, so it has to be set in WeipayConst before the
        // executor is created.
        mWXAPI.registerApp(WeipayConst.getWeipayAppId())
    }

    override fun checkCouldDoPayAction(): Pair<Boolean, Int> {
        // Payment is allowed only when the WeChat app is installed. The second value is 6 in every
        // case.
        return Pair(mWXAPI.isWXAppInstalled, 6)
    }

    override fun callAndPay(prepayInfo: JBPrepayInfo) {
        mPrepayInfo = prepayInfo.weipay
        if (mPrepayInfo== null) {
            callPayFailure(4, "prepay info is invalid")
            return
        }
        if (mWXAPI == null) {
            callPayFailure(0, "WXAPI is null")
            return
        }

        WeipayManger.pushWeipay(this)

        val payReq = PayReq()
        payReq.appId = WeipayConst.getWeipayAppId()
        // Missing prepay fields are sent as empty strings rather than null.
        payReq.partnerId = mPrepayInfo?.partnerid ?: ""
        payReq.prepayId = mPrepayInfo?.prepayid ?: ""
        payReq.packageValue = mPrepayInfo?.packagestr ?: ""
        payReq.nonceStr = mPrepayInfo?.noncestr ?: ""
        payReq.timeStamp = mPrepayInfo?.timestamp ?: ""
        payReq.sign = mPrepayInfo?.sign ?: ""

        mWXAPI.sendReq(payReq)
    }

    fun isSameProvider(prepayid: String?): Boolean {
        // Null or empty ids match nothing, so a response without a prepay id reaches no executor.
        if (prepayid.isNullOrEmpty()) {
            return false
        }
        return mPrepayInfo?.prepayid == prepayid
    }

    fun onPayResponse(payresp: PayResp) {
        when(payresp.errCode) {
            // errCode 0 queries the result and -2 cancels. -1 or any other code fails with errStr.
            0 -> queryPayResult()
            -2 -> callPayCancel()
            -1 -> callPayFailure(0, payresp.errStr)
            else -> callPayFailure(0, payresp.errStr)
        }
    }

    fun onPayOnResume() {
        queryPayResult()
    }

    override fun doReleaseAction() {
        WeipayManger.removeWeipay(this)
    }

}

/*
 * Pays through the IpaynowPlugin and maps its callbacks to base-class outcomes. Construction
 * initialises the plugin with the context, calls unCkeckEnvironment and registers this executor as
 * the result receiver. Results therefore arrive in onIpaynowTransResult or onPluginError.
 * callAndPay only forwards the prepay params, and doReleaseAction calls onActivityDestroy.
 */
package com.zalnevan.pay.provider.paynow

import android.content.Context
import androidx.annotation.UiThread
import com.ipaynow.plugin.api.IpaynowPlugin
import com.ipaynow.plugin.manager.route.dto.ResponseParams
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult
import com.zalnevan.pay.JBPayCallback
import com.zalnevan.pay.JBPayRequest
import com.zalnevan.pay.objects.JBPrepayInfo
import com.zalnevan.pay.objects.JBPrepayNowpay
import com.zalnevan.pay.provider.JBPayExecutor

class PayNowExecutor(
    context: Context,
    request: JBPayRequest,
    callback: JBPayCallback?
) : JBPayExecutor(context, request, callback), ReceivePayResult {

    private var mPrepayInfo: JBPrepayNowpay? = null
    private val mPayNow: IpaynowPlugin = IpaynowPlugin.getInstance().init(context)

    init {
        mPayNow.unCkeckEnvironment()
        mPayNow.setCallResultReceiver(this)
    }

    @UiThread
    override fun callAndPay(prepayInfo: JBPrepayInfo) {
        mPrepayInfo = prepayInfo.nowPay
        val payParams = mPrepayInfo?.params

        // Null and empty params both fail with code 4 before the plugin is called.
        if (payParams.isNullOrEmpty()) {
            callPayFailure(4, "prepay info is invalid")
            return
        }

        mPayNow.pay(mPrepayInfo?.params)
    }

    override fun checkCouldDoPayAction(): Pair<Boolean, Int> {
        return Pair(true, 0)
    }

    override fun doReleaseAction() {
        try {
            // Any Throwable from the plugin is printed and swallowed, so release does not throw.
            mPayNow.onActivityDestroy()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     @param r respCode=00，查询最终支付结果；
     @param r respCode=02，进行取消支付的逻辑处理；
     @param r respCode=01 | 03 | 其他，支付失败
     */
    override fun onIpaynowTransResult(r: ResponseParams?) {
        val message = r?.respMsg
        // A null ResponseParams gives a null respCode, which falls to failure with a null message.
        when (r?.respCode) {
            "00" -> queryPayResult()
            "01" -> callPayFailure(0, message)
            "02" -> callPayCancel()
            "03" -> callPayFailure(0, message)
            else -> callPayFailure(0, message)
        }
    }

    override fun onPluginError(t: Throwable?) {
        // Plugin errors become failures with code 0 and the throwable's message, which may be
        // null.
        callPayFailure(0, t?.message)
    }
}

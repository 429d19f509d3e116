/*
 * Runs an Alipay payment off the main thread and turns its result map into a base-class outcome.
 * callAndPay stores the prepay data on the UI thread and queues mPayRunnable on the ThreadPool.
 * startPay then builds a PayTask from the Activity context and calls payV2 with the prepay params.
 * The response is posted back through mHandler to the main looper, where dealWithResponse chooses
 * query, cancel or failure.
 */
package com.zalnevan.pay.provider.alipay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import com.alipay.sdk.app.PayTask
import com.zalnevan.pay.JBPayCallback
import com.zalnevan.pay.JBPayRequest
import com.zalnevan.pay.objects.JBPrepayAlipay
import com.zalnevan.pay.objects.JBPrepayInfo
import com.zalnevan.pay.provider.JBPayExecutor
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.ThreadPool

class AlipayExecutor(
    context: Context,
    request: JBPayRequest,
    callback: JBPayCallback?
) : JBPayExecutor(context, request, callback) {

    private var mPrepayInfo: JBPrepayAlipay? = null
    private var mPayTask: PayTask? = null

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The runnable captures this executor, so the worker reads the mPrepayInfo that callAndPay
     * assigned just before queuing it.
     */
    private val mPayRunnable = Runnable { startPay(this) }

    companion object {
        @UiThread
        private fun dispatchResponse(executor: AlipayExecutor, map: Map<String, String>?) {
            executor.dealWithResponse(map)
        }

        @WorkerThread
        private fun startPay(executor: AlipayExecutor) {
            if (executor.mPrepayInfo == null) {
                executor.callPayFailure(4, "prepay info is null")
                return
            }
            // PayTask is constructed from an Activity, so any other Context ends with failure code
            // 0 before a payment starts.
            if (executor.mContext !is Activity) {
                // alipay executor need a activity context
                executor.callPayFailure(0, "context is not activity instance")
                return
            }

            val payTask = PayTask(executor.mContext as Activity)
            executor.mPayTask = payTask
            val response = payTask.payV2(executor.mPrepayInfo?.params, true)
            // Posting to the main-looper handler moves dealWithResponse onto the UI thread, as its
            // @UiThread annotation expects.
            executor.mHandler.post{
                dispatchResponse(executor, response)
            }
        }
    }

    @UiThread
    private fun dealWithResponse(map: Map<String, String>?) {
        val callResult = map?.get("result")
        val resultCode = map?.get("resultStatus")
        val message = map?.get("memo")

        Trace.d("JBPay", "Alipay-> resp: $map")
        // For example, resultStatus 9000 leads to queryPayResult and 6001 leads to callPayCancel.
        // A null map or any other status fails with memo as the message.
        when (resultCode) {
            "9000" -> queryPayResult()
            "6001" -> callPayCancel()
            else -> callPayFailure(0, message)
        }
    }

    override fun checkCouldDoPayAction(): Pair<Boolean, Int> {
        return Pair(true, 7)
    }

    @UiThread
    override fun callAndPay(prepayInfo: JBPrepayInfo) {
        mPrepayInfo = prepayInfo.alipay
        if (mPrepayInfo == null) {
            callPayFailure(4, "prepay info is null")
            return
        }
        // mPrepayInfo is assigned and checked before queuing, so startPay's null check only
        // repeats this one.
        ThreadPool.getInstance().execute(mPayRunnable)
    }

}

/*
 * Sends device registration and event reports to the statistics backend through
 * JBStatisticService, with form fields built by JBStatisticParams. Registration is asynchronous:
 * the request runs on the io scheduler and its result comes back on the main thread. A non-empty
 * deviceId is saved through JBDeviceManager, and the optional callback receives true or false.
 * Event reporting blocks on execute, so callers must run it off the main thread.
 */
package com.zalnevan.statistic.http

import com.zalnevan.statistic.device.JBDeviceManager
import com.zalnevan.statistic.device.RegisterDeviceCb
import com.zalnevan.statistic.event.JBStatisticEvent
import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.Trace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

object JBStatHttpManager {

    /**
     * 处理注册返回结果
     */
    private fun dealWithRegisterStatDeviceResult(result: RegisterDeviceResult?): Boolean {
        // A null result or an empty deviceId counts as failure, so nothing is saved and the
        // callback gets false.
        if (result == null) {
            return false
        }
        if (result.deviceId.isNullOrEmpty()) {
            return false
        }
        JBDeviceManager.saveJBStatDeviceId(result.deviceId)
        return true
    }

    /**
     * 注册统计后台设备号
     */
    fun registerStatDevice(cb: RegisterDeviceCb?) {
        JBStatisticService.service.registerStatDevice(JBStatisticParams.generateDeviceRegisterParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<RegisterDeviceResult>() {
                // The callback gets the outcome of saving, so a successful response with no
                // deviceId still reports false.
                override fun onNext(t: RegisterDeviceResult) {
                    Trace.e("JBStatHttpManager", "registerStatDevice success: ${t.deviceId}")
                    val result = dealWithRegisterStatDeviceResult(t)
                    cb?.onRegisterDeviceComplete(result)
                }

                // Failed requests still call the callback with false, so callers always get an
                // answer.
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    Trace.e("JBStatHttpManager", "registerStatDevice failure: ${e.code}, ${e.msg}")
                    cb?.onRegisterDeviceComplete(false)
                }
            })
    }

    /**
     * 上报统计事件
     */
    @Throws(IOException::class)
    fun reportStatEvent(event: JBStatisticEvent): Boolean {
        // An event without a name is dropped without sending a request.
        val eventName = event.name ?: return false
        // Milliseconds become whole seconds by integer division, so 5500 becomes 5.
        val eventTime = event.time / 1000
        val response = JBStatisticService.service.reportStatEvents(
            JBStatisticParams.generateStatEventReportParams(eventName, eventTime, event.params)
        ).execute()
        Trace.e("JBStatHttpManager", "reportStatEvent complete: result=${response.isSuccessful} ${event.name}")
        // A 2xx response with an empty body counts as failure; the body's status field is not
        // checked.
        return response.isSuccessful && response.body() != null
    }
}

/*
 * Entry point for statistic events. Each event is filtered by JBStatisticLimit, always written to
 * local storage, and queued for sending only once a device id exists; if there is none, device
 * registration runs first. Queueing and starting the background sender are delegated to one shared
 * JBStatisticReporter.
 */
package com.zalnevan.statistic.report

import com.zalnevan.statistic.data.JBStatisticDataHelper
import com.zalnevan.statistic.device.JBDeviceManager
import com.zalnevan.statistic.device.RegisterDeviceCb
import com.zalnevan.statistic.event.JBStatisticEvent
import com.zalnevan.statistic.event.JBStatisticLimit

object JBReportManager {

    private val mStatReporter: JBStatisticReporter = JBStatisticReporter()

    /** 发送自定义通用事件上报 */
    fun startReportEvent(event: JBStatisticEvent) {
        // Events the limit rejects are neither stored nor queued.
        if (!JBStatisticLimit.shouldContinue(event)) {
            return
        }
        // 始终写入本地缓存
        JBStatisticDataHelper.insertEvent(event)
        // 只有完成设备注册之后才能上报事件，否则数据不完整；队列缓存逻辑也绑定在这里；
        val deviceId = JBDeviceManager.getJBStatDeviceId()
        if (deviceId.isNullOrEmpty()) {
            // If registration fails, the event stays only in local storage. It can be loaded from
            // there later, once a start call registers successfully.
            JBDeviceManager.registerDeviceSafety(object : RegisterDeviceCb {
                override fun onRegisterDeviceComplete(success: Boolean) {
                    if (success) {
                        // 发送事件进入发送队列，并尝试启动上报服务
                        mStatReporter.putStatEventInQueue(event)
                        mStatReporter.startReportService()
                    }
                }
            })
        } else {
            // 发送事件进入发送队列，并尝试启动上报服务
            mStatReporter.putStatEventInQueue(event)
            mStatReporter.startReportService()
        }
    }

    /** 启动上报线程 */
    fun startReportService() {
        // 只有完成设备注册之后才能上报事件，否则数据不完整；队列缓存逻辑也绑定在这里；
        val deviceId = JBDeviceManager.getJBStatDeviceId()
        if (deviceId.isNullOrEmpty()) {
            JBDeviceManager.registerDeviceSafety(object : RegisterDeviceCb {
                override fun onRegisterDeviceComplete(success: Boolean) {
                    if (success) {
                        // Refills the queue from storage (only when the queue is empty) before
                        // starting the thread, so events stored while the device was unregistered
                        // get sent.
                        mStatReporter.fillStatEventWithDB()
                        mStatReporter.startReportService()
                    }
                }
            })
        } else {
            mStatReporter.startReportService()
        }
    }

    /** 关闭上报Service */
    fun stopReportService() {
        mStatReporter.stopReportService()
    }

}

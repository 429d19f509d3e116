/*
 * Public entry point for statistics: init starts the subsystem with the Application, and each
 * on...Event method builds an event through JBStatisticConst and hands it to
 * JBReportManager.startReportEvent. Only onEvent stamps its own occurrence time from the system
 * clock; the other builders receive just the pay type and params. The OAID and the registered
 * device id are stored and read through JBDeviceManager.
 */
package com.zalnevan.statistic

import android.app.Application
import com.zalnevan.statistic.device.JBDeviceManager
import com.zalnevan.statistic.event.JBStatisticConst
import com.zalnevan.statistic.event.JBStatisticEvent
import com.zalnevan.statistic.init.JBStatisticInit
import com.zalnevan.statistic.report.JBReportManager

object JBStatistic {
    /**
     * 设置OAID
     */
    fun setOaidToStatistic(oaid:String?){
        // Null or empty values are ignored, so a previously saved OAID is never overwritten with a
        // blank one.
        if (!oaid.isNullOrEmpty()) {
            JBDeviceManager.saveJBStatOaid(oaid)
        }
    }

    /**
     * 初始化
     */
    fun init(application: Application) {
        JBStatisticInit.initialize(application)
    }

    /**
     * 获取注册的设备ID
     */
    fun getRegisterDeviceId() = JBDeviceManager.getJBStatDeviceId()

    /**
     * 上报自定义事件
     */
    fun onEvent(eventId: String, params: Map<String, String>? = null) {
        // The time is read on the calling thread before the event is built, so it marks when
        // onEvent was called rather than when reporting happens.
        val occurTime = System.currentTimeMillis()
        val statisticEvent = JBStatisticConst.generateNormalStatEvent(eventId, occurTime, params)
        JBReportManager.startReportEvent(statisticEvent)
    }

    /**
     * 上报注册事件
     */
    fun onRegisterEvent(params: Map<String, String>? = null) {
        // params defaults to null, and how a null map is treated is left to the event builder.
        val statisticEvent: JBStatisticEvent = JBStatisticConst.generateRegisterStatEvent(params)
        JBReportManager.startReportEvent(statisticEvent)
    }

    /**
     * 上报创建订单事件
     */
    fun onCreateOrderEvent(payType: String?, params: Map<String, String>? = null) {
        val statisticEvent: JBStatisticEvent = JBStatisticConst.generateCOrderStatEvent(payType, params)
        JBReportManager.startReportEvent(statisticEvent)
    }

    /**
     * 上报支付成功事件
     */
    fun onPaidEvent(payType: String?, params: Map<String, String>? = null) {
        val statisticEvent: JBStatisticEvent = JBStatisticConst.generatePaidStatEvent(payType, params)
        JBReportManager.startReportEvent(statisticEvent)
    }

    /**
     * 上报创建用户协议事件
     */
    fun onCreateAgreeEvent(payType: String?, params: Map<String, String>? = null) {
        val statisticEvent: JBStatisticEvent =
            JBStatisticConst.generateCAgreeStatEvent(payType, params)
        JBReportManager.startReportEvent(statisticEvent)
    }

    /**
     * 上报同意用户协议事件
     */
    fun onAgreeEvent(payType: String?, params: Map<String, String>? = null) {
        val statisticEvent: JBStatisticEvent =
            JBStatisticConst.generateAgreeStatEvent(payType, params)
        JBReportManager.startReportEvent(statisticEvent)
    }
}

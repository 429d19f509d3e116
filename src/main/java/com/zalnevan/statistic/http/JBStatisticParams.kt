/*
 * Builds the form-field maps that JBStatisticService posts. Both maps carry the same device
 * identifiers, and a missing identifier is sent as an empty string, so each key is always present.
 * The event map also adds the stored device_id, the event name, the time in seconds, and params
 * only when they are non-empty.
 */
package com.zalnevan.statistic.http

import android.content.Context
import com.zalnevan.statistic.device.JBDeviceManager
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.SystemUtils
import java.util.HashMap

object JBStatisticParams {

    /**
     * 注册统计后台设备号参数
     */
    fun generateDeviceRegisterParams(): Map<String, String> {
        val context = CommonManager.getBaseContext()
        val result = HashMap<String, String>()
        result["imei"] = SystemUtils.getIMEI(context) ?: ""
        result["oaid"] = JBDeviceManager.getJBStatOaid() ?: ""
        result["cid"] = SystemUtils.getAndroidId(context) ?: ""
        return result
    }

    /**
     * 上报统计事件参数
     * @param eventId   事件id
     * @param eventTime 事件时间，单位秒
     * @param eventParams 事件参数
     */
    fun generateStatEventReportParams(eventId: String, eventTime: Long, eventParams: String?): Map<String, String> {
        val context = CommonManager.getBaseContext()
        val result = HashMap<String, String>()
        result["imei"] = SystemUtils.getIMEI(context) ?: ""
        result["oaid"] = JBDeviceManager.getJBStatOaid() ?: ""
        result["cid"] = SystemUtils.getAndroidId(context) ?: ""
        // The device_id comes from JBDeviceManager, where registerStatDevice saves it; it is sent
        // empty if none is stored.
        result["device_id"] = JBDeviceManager.getJBStatDeviceId() ?: ""
        result["event"] = eventId
        result["event_time"] = eventTime.toString()
        // Null or empty params leave the key out entirely, unlike the identifier fields.
        if (!eventParams.isNullOrEmpty()) {
            result["params"] = eventParams
        }

        return result
    }

}

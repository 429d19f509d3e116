/*
 * Keeps push preferences and sends them, with the registration id, to the server.
 * syncPushCityAndTimeToServer reads the id stored by MobPushMgr and builds form fields in
 * getSyncParams from the city, the switches and RemindManager's times. It posts them through
 * PushService on an IO thread, and RegPushObserver handles the reply on the main thread.
 * initWithOldVersionValue moves a single legacy reminder into the AM/PM keys before the SDK
 * starts.
 */
package com.selbera.antweather.module.push

import com.selbera.antweather.module.remind.RemindManager
import com.dordenia.common.storage.SPManager
import com.dordenia.database.core.model.DBMenuCity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.LinkedHashMap

object PushManager {

    // 即时推送的主开关
    private const val PUSH_ENABLE_MAIN_KEY = "sp_push_main_enable_key" // 本地

    // 上午数据推送开关
    private const val PUSH_TIME_ENABLE_AM_KEY = "sp_push_time_enable_am_key" // 服务器上传

    // 下午数据推送开关
    private const val PUSH_TIME_ENABLE_PM_KEY = "sp_push_time_enable_pm_key" // 服务器上传

    /**
     * The LinkedHashMap keeps insertion order. location is "lon,lat", so lon 116.4 and lat 39.9
     * give "116.4,39.9". Switches become "1" or "0", and push_time_am and push_time_pm are left
     * out when RemindManager returns null.
     */
    private fun getSyncParams(regId: String, city: DBMenuCity): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // regId
        map["reg_id"] = regId
        // location
        map["location"] = "${city.lon}" + "," + "${city.lat}"
        map["ad_code"] = city.cityId
        map["enable"] = if (isPushMainEnable()) "1" else "0"
        map["enable_am"] = if (isPushTimeAmEnable()) "1" else "0"
        map["enable_pm"] = if (isPushTimePmEnable()) "1" else "0"

        RemindManager.getRemindTimeAmString()?.let {
            map["push_time_am"] = it
        }

        RemindManager.getRemindTimePmString()?.let {
            map["push_time_pm"] = it
        }
        return map
    }

    /**
     * Sends nothing when the city is null, its cityId is null or empty, or no registration id is
     * stored.
     */
    fun syncPushCityAndTimeToServer(city: DBMenuCity?) {
        city ?: return
        if(city.cityId.isNullOrEmpty()){
            return
        }
        val regId: String? = MobPushMgr.getMobPushRegId()
        if (regId.isNullOrEmpty()) return

        val observer = RegPushObserver()
        PushService.getService()
            .registerPushSetting(getSyncParams(regId, city))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun isPushMainEnable(): Boolean {
        return true
    }

    fun setPushMainEnable(value: Boolean) {
        SPManager.putBoolean(PUSH_ENABLE_MAIN_KEY, value)
    }


    fun setPushTimeAmEnable(enable: Boolean) {
        SPManager.putBoolean(PUSH_TIME_ENABLE_AM_KEY, enable)
    }

    fun setPushTimePmEnable(enable: Boolean) {
        SPManager.putBoolean(PUSH_TIME_ENABLE_PM_KEY, enable)
    }

    fun isPushTimeAmEnable(): Boolean {
        // Both time switches default to on when never set.
        return SPManager.getBoolean(PUSH_TIME_ENABLE_AM_KEY, true)
    }

    fun isPushTimePmEnable(): Boolean {
        return SPManager.getBoolean(PUSH_TIME_ENABLE_PM_KEY, true)
    }


    /**
     * -1 marks no legacy value. An hour from 0 to 12 becomes the AM reminder, so 12:30 counts as
     * AM, while 18:00 becomes PM. A legacy switch set to off turns both time switches off. The old
     * keys are removed, so later calls do nothing, and any failure is ignored.
     */
    fun initWithOldVersionValue() {
        try {
            val value = SPManager.getLong("sp_reminder_time_key", -1)
            if (value != -1L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = value
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                if (hour <= 12) {
                    RemindManager.setRemindAmTime(value)
                } else {
                    RemindManager.setRemindPmTime(value)
                }
                SPManager.removeKey("sp_reminder_time_key")

                val push =
                    SPManager.getBoolean("sp_push_notification_setting_key", true)
                if (!push) {
                    setPushTimeAmEnable(false)
                    setPushTimePmEnable(false)
                }
                SPManager.removeKey("sp_push_notification_setting_key")
            }
        } catch (e: Throwable) {
            // 旧版本配置迁移失败时忽略
        }
    }
}

/*
 * Connects the push SDK to the app and routes tapped notifications to screens. initializeMobPush
 * migrates old reminder settings, starts the SDK and registers a receiver. requestPushRegId
 * fetches the registration id, stores it and has PushManager sync it with the reminder city. For a
 * tapped notification, dealPushWithIntentData (SDK message under "msg") or
 * parseMainPluginPushIntent (raw "pushData" string) yields JSON whose fields dealJsonObject passes
 * to dealJumpAction. dealJumpAction either reuses a running HomePageActivity through an RxBus
 * event or starts it and finishes SplashActivity, or it opens jump_url as a web page or deep link.
 */
package com.selbera.antweather.module.push

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.selbera.antweather.entry.SplashActivity
import com.selbera.antweather.event.EventNotificationClick
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.module.remind.RemindManager
import com.selbera.antweather.module.weather.objects.weather.PreAlert
import com.selbera.antweather.module.web.WebViewActivity
import com.dordenia.common.CommonManager
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.AppUtils
import org.json.JSONObject

object MobPushMgr {

    /**
     * Storage key for the registration id; written only by setMobPushRegId and read by
     * getMobPushRegId, which PushManager calls before each sync.
     */
    private const val SP_MOB_PUSH_REG_ID = "sp_mob_push_reg_id"

    /**
     * One instance kept in a field so that removePushReceiver and addPushReceiver pass the same
     * object; every callback only logs, and none navigates or changes stored state.
     */
    private val mobPushReceiver = object : MobPushReceiver {
        override fun onCustomMessageReceive(context: Context?, message: MobPushCustomMessage?) {
            Trace.e("MobPush.addPushReceiver", "接收自定义消息")
        }

        override fun onNotifyMessageOpenedReceive(context: Context?, message: MobPushNotifyMessage?) {
            Trace.e("MobPush.addPushReceiver", "接收通知消息被点击事件")
        }

        override fun onTagsCallback(
            context: Context?, tags: Array<out String>?, operation: Int, errorCode: Int
        ) {
            Trace.e(
                "MobPush.addPushReceiver",
                "接收tags的增改删查操作"
            )
        }

        override fun onAliasCallback(context: Context?, alias: String?, operation: Int, errorCode: Int) {
            Trace.e(
                "MobPush.addPushReceiver",
                "接收alias的增改删查操作"
            )
        }

        // The message is appended through a safe call, so a null message logs the text "null"
        // instead of throwing.
        override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
            Trace.e(
                "MobPush.addPushReceiver",
                StringBuilder().append("接收通知消息:").append(message?.toString()).toString()
            )
        }

    }

    /**
     * The id arrives in the callback, and only then is it stored and a sync started, so
     * PushManager reads the fresh id.
     */
    fun requestPushRegId() {
        try {
            MobPush.getRegistrationId {
                Trace.e("MobPush", "RegistrationId：$it")
                // A null id leaves any earlier stored id in place, and the sync below then uses
                // that stored value.
                setMobPushRegId(it)
                val city = RemindManager.getReminderCity()
                // PushManager skips the request when the city is null, has no cityId, or no id is
                // stored.
                PushManager.syncPushCityAndTimeToServer(city = city)
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * Old reminder values are migrated before the SDK starts. The receiver is removed before it is
     * added, so a second call first drops the earlier registration of the same object.
     */
    fun initializeMobPush(context: Application) {
        try {
            PushManager.initWithOldVersionValue()

            MobSDK.init(context)
            removePushReceiver()
            addPushReceiver()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * The SDK message sits under the "msg" extra as a serialized MobPushNotifyMessage whose extras
     * map carries "pushData". Any exception, such as a wrong cast or malformed JSON, falls back to
     * opening the home screen with the weather-notification origin.
     */
    fun dealPushWithIntentData(intent: Intent?) {
        intent ?: return
        try {
            val bundle = intent.extras ?: return
            val keys = bundle.keySet() ?: return
            if (keys.isEmpty()) return
            // Starts empty rather than null, so a bundle without a "msg" key reaches
            // dealPushParams and returns there without acting.
            var sHashMap: HashMap<String, String>? = HashMap()
            for (key in keys) {
                Trace.e("mobpush", "MobPush playload bundle------------->$key")
                Trace.e("mobpush", "MobPush playload bundle------------->${bundle.get(key)}")
                if ("msg" == key) {
                    sHashMap = parseNormalPlayload(bundle)
                }
            }

            dealPushParams(sHashMap)
        } catch (e: Exception) {
            // A running HomePageActivity gets the event on its existing instance; otherwise it is
            // started and SplashActivity is finished so the splash screen does not stay behind it.
            if (AppUtils.isActivityRunning(CommonManager.baseContext, HomePageActivity::class.java)) {
                // 同一个HomePageActivity 实例发个消息
                RxBus.post(EventNotificationClick("start_origin_value_weather_notification", null))

            } else {
                HomePageActivity.startActivity(
                    CommonManager.baseContext,
                    "start_origin_value_weather_notification",
                    null
                )
                ActivityStackManager.finish(SplashActivity::class.java)
            }
        }



    }

    /**
     * Bundle.getSerializable returns null for a missing key, giving a null map. A value of another
     * type throws ClassCastException, which dealPushWithIntentData catches.
     */
    private fun parseNormalPlayload(bundle: Bundle): HashMap<String, String>? {
        var sHashMap: HashMap<String, String>? = null
        val message = bundle.getSerializable("msg")
        if (null != message) {
            sHashMap = (message as MobPushNotifyMessage).extrasMap
        }
        return sHashMap
    }


    /**
     * Acts only on a non-empty "pushData" entry. Malformed JSON makes JSONObject throw, which ends
     * in the caller's home-screen fallback.
     */
    private fun dealPushParams(sHashMap: HashMap<String, String>?) {
        if (null == sHashMap || sHashMap.isEmpty()) return
        if (!sHashMap.containsKey("pushData")) return
        Trace.e("mobpush", "携带参数：${sHashMap["pushData"]}")
        val pushData = sHashMap["pushData"] ?: return
        if (pushData.isEmpty())
            return
        val jsonObject = JSONObject(pushData)

        dealJsonObject(jsonObject)

    }


    /**
     * Handles intents whose extras hold the push JSON directly as a "pushData" string. It stops at
     * the first such key and returns null when the intent, bundle, key or string is missing, or
     * when parsing fails, because the exception is only logged.
     */
    fun parseMainPluginPushIntent(intent: Intent?): JSONObject? {
        var jsonObject: JSONObject? = null
        if (null != intent) {
            val bundle = intent.extras
            if (null != bundle) {
                try {
                    for (key in bundle.keySet()) {
                        if (null != key) {
                            if ("pushData" == key) {
                                val jsonData = bundle.getString(key)
                                jsonObject = if (null != jsonData) {
                                    JSONObject(jsonData)
                                } else null
                                break
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
                if (CommonManager.isDebugMode()) {
                    Trace.d("MobPush", "JSONObject=$jsonObject")
                }
            }
        }
        return jsonObject
    }

    private fun addPushReceiver() {
        MobPush.addPushReceiver(mobPushReceiver)
    }

    private fun removePushReceiver() {
        MobPush.removePushReceiver(mobPushReceiver)
    }

    /**
     * Null ids are skipped so that a failed lookup does not erase an id stored earlier.
     */
    private fun setMobPushRegId(regId: String?) {
        if (regId != null) {
            SPManager.putString(SP_MOB_PUSH_REG_ID, regId)
        }
    }

    /**
     * Returns null until requestPushRegId has stored an id.
     */
    fun getMobPushRegId(): String? {
        return SPManager.getString(SP_MOB_PUSH_REG_ID, null)
    }


    /**
     * Each of the four keys is optional and becomes null when absent. getString turns non-string
     * values into text, so in {"jump_type":"native","type":"alert","data":{...}} the nested object
     * reaches dealJumpAction as a JSON string, which it parses again.
     */
    fun dealJsonObject(jsonObject: JSONObject?) {
        jsonObject?:return
        val type = if (jsonObject.has("type")) {
            jsonObject.getString("type")
        }else{
            null
        }

        val jumpType = if (jsonObject.has("jump_type")) {
            jsonObject.getString("jump_type")
        }else{
            null
        }

        val data = if (jsonObject.has("data")) {
            jsonObject.getString("data")
        }else{
            null
        }

        val jumpUrl = if (jsonObject.has("jump_url")) {
            jsonObject.getString("jump_url")
        }else{
            null
        }

        dealJumpAction(type,jumpType, jumpUrl,data)
    }

    /**
     * Any jumpType other than the three cases, including null, does nothing. For "alert", a
     * non-empty data string must contain title, content, type, level and publish_time, or
     * getString and getLong throw. Empty data sends a null PreAlert, and every other native
     * pushType opens the weather-notification origin without a payload.
     */
    private fun dealJumpAction(pushType:String?,jumpType: String?, jumpUrl: String?,data:String?) {
        when (jumpType) {
            "native" -> {
                Trace.e("mobpush", "pushType: $pushType")
                // 除预警外的推送类型都按天气通知打开
                if ("alert" != pushType) {

                    if (AppUtils.isActivityRunning(CommonManager.baseContext, HomePageActivity::class.java)) {
                        // 同一个HomePageActivity 实例发个消息
                        RxBus.post(EventNotificationClick("start_origin_value_weather_notification", null))

                    } else  {
                        HomePageActivity.startActivity(
                            CommonManager.baseContext,
                            "start_origin_value_weather_notification",
                            null
                        )
                        ActivityStackManager.finish(SplashActivity::class.java)
                    }
                    return
                } else {

                    var obj : PreAlert? = null
                    if(!data.isNullOrEmpty()){
                        obj = PreAlert()
                        val json = JSONObject(data)
                        obj?.title = json.getString("title")
                        obj?.content = json.getString("content")
                        obj?.type = json.getString("type")
                        obj?.level = json.getString("level")
                        obj?.publishTime = json.getLong("publish_time")
                    }

                    // Same reuse-or-start choice as the weather branch, but with the alert origin
                    // and the parsed PreAlert.
                    if (AppUtils.isActivityRunning(CommonManager.baseContext, HomePageActivity::class.java)) {
                        RxBus.post(EventNotificationClick("start_origin_value_alert_notification", obj))
                    }else{
                        HomePageActivity.startActivity(CommonManager.baseContext, "start_origin_value_alert_notification",obj)
                        ActivityStackManager.finish(SplashActivity::class.java)
                    }
                }
            }
            "web" -> {
                // jumpUrl is passed as read from the JSON and may be null.
                WebViewActivity.startWebViewActivity(CommonManager.baseContext, jumpUrl)
            }
            "deeplink" ->{
                AppUtils.startWithDeepLink(CommonManager.baseContext, jumpUrl)
            }
        }
    }

}

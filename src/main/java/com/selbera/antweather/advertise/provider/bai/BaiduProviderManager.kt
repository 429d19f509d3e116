/*
 * Initializes the Baidu ad SDK with the app id, then sets the device-id, location, storage and
 * app-list permissions to match whether the user accepted the protocol. A null context does
 * nothing, and any Throwable is logged instead of passed to the caller.
 */
package com.selbera.antweather.advertise.provider.bai

import android.content.Context

import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.dordenia.common.log.Trace
import com.dordenia.common.protocol.ProtocolManager

object BaiduProviderManager {

    fun initialize(context: Context?) {
        if (context == null) {
            return
        }
        try {
            BDAdConfig.Builder()
                .setAppsid("YOUR_BAIDU_APP_SID")
                .build(context)
                .init()
            // The agreement is read once per call, and all four permission flags get that same
            // value.
            val isAgree = ProtocolManager.isUserAgreeTheProtocol()
            MobadsPermissionSettings.setPermissionReadDeviceID(isAgree) //是否允许获取手机识别码
            MobadsPermissionSettings.setPermissionLocation(isAgree) //是否允许获取地理位置信息
            MobadsPermissionSettings.setPermissionStorage(isAgree) //是否允许获取存储权限
            MobadsPermissionSettings.setPermissionAppList(isAgree);
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

}

/*
 * Initializes the CSJ ad SDK as a singleton and exposes its manager to the ad loading code.
 * initialize passes the config to the SDK and starts it. The start callback sets mInitSuccess
 * later, so isInitSuccess reads false until the success callback has run. The custom controller
 * lets the SDK use location and phone state only after the user agrees to the protocol, and it
 * supplies device identifiers from SystemUtils.
 */
package com.selbera.antweather.advertise.provider.csj

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.selbera.antweather.module.locate.LocationHelper
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.protocol.ProtocolManager
import com.dordenia.common.utils.SystemUtils

object CsjProviderManager {

    /**
     * Only the start callbacks write this flag; an exception during initialize leaves it
     * unchanged.
     */
    private var mInitSuccess = false

    /**
     * Location and phone state are allowed only after the user agrees to the protocol. Android ID
     * use is always refused, while getAndroidId still returns SystemUtils' value.
     */
    private val sCustomController = object : TTCustomController() {
        override fun isCanUseLocation(): Boolean {
            return ProtocolManager.isUserAgreeTheProtocol()
        }

        override fun getTTLocation(): TTLocation? {
            // Passes the pair's second value as TTLocation's first argument and its first value as
            // the second; with no last location the SDK gets null.
            return LocationHelper.getLastLocationLonLatValue()?.run {
                TTLocation(second, first)
            }
        }

        override fun isCanUsePhoneState(): Boolean {
            return ProtocolManager.isUserAgreeTheProtocol()
        }

        override fun getDevImei(): String? {
            return SystemUtils.getIMEI(CommonManager.getBaseContext())
        }

        override fun getDevOaid(): String? {
            return SystemUtils.getAppOaid()
        }

        override fun isCanUseAndroidId(): Boolean {
            // app 设定AndroidId给第三方广告sdk，主要给个性化广告使用，配置为false默认不会使用
            return false
        }

        override fun getAndroidId(): String? {
            return SystemUtils.getAndroidId(CommonManager.getBaseContext())
        }

        override fun alist(): Boolean {
            return false
        }
    }

    // 构建穿山甲Config配置
    private fun buildCsjAdConfig(): TTAdConfig {
        // A new config is built on each initialize call and carries sCustomController, which the
        // SDK consults for location, phone state and device ids.
        return TTAdConfig.Builder()
            .appId("YOUR_CSJ_APP_ID")
            .allowShowNotify(true) // 通知栏消息使用
            .customController(sCustomController)
            .directDownloadNetworkType(
                TTAdConstant.NETWORK_STATE_WIFI,
                TTAdConstant.NETWORK_STATE_3G
            ) // 可下载网络类型
            .useMediation(true) // 聚合广告平台
            .supportMultiProcess(true)
            .debug(CommonManager.isDebugMode()) // 发布之前可以关闭调试开关
            .build()
    }

    // 初始化穿山甲
    fun initialize(context: Context?) {
        // A null context does nothing. init runs before start, and any exception from either is
        // swallowed, so callers learn the outcome only through isInitSuccess.
        if (null == context) {
            return
        }
        try {
            // 初始化穿山甲
            TTAdSdk.init(context, buildCsjAdConfig())

            // 异步回调
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    mInitSuccess = true
                    Trace.i("CSJ 初始化成功")
                }

                override fun fail(code: Int, msg: String?) {
                    mInitSuccess = false
                    Trace.i("CSJ 初始化失败：$code, $msg")
                }
            })
        } catch (ignore: Throwable) {
            // no-ops
        }
    }

    // 获取穿山甲Manager
    fun getCSJSdkTTManager(): TTAdManager? {
        // Returns the SDK's manager without checking mInitSuccess; loadAdvertise treats a null
        // return as failure code 2.
        return TTAdSdk.getAdManager()
    }

    // 判断穿山甲是否初始化完成
    fun isInitSuccess(): Boolean {
        return mInitSuccess
    }
}

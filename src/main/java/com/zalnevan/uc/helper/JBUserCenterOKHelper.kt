/*
 * Holds a single, lazily created PhoneNumberAuthHelper and forwards one-key login calls to it.
 * initializeAuthSDK must run first; until then, every forwarding method does nothing and
 * checkAlicomEnvAvailable returns false. resetAlicomAuthHelper only detaches the token listener
 * and keeps the instance.
 */
package com.zalnevan.uc.helper

import android.content.Context

import com.zalnevan.uc.login.uiconfig.JBOneKeyBaseUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.dordenia.common.CommonManager

/**
 * 一键登录助手类，用于完成初始化和获取 token 等相关操作
 */
object JBUserCenterOKHelper {

    /**
     * 阿里云 SDK Secret
     */
    private var mAliyunOneKeyLoginSecret: String? = null

    fun getAliyunOneKeyLoginSecret(): String? {
        return mAliyunOneKeyLoginSecret
    }

    fun setAliyunOneKeyLoginSecret(secret: String?) {
        this.mAliyunOneKeyLoginSecret = secret
    }

    /**
     * 阿里云一键登录认证实例
     */
    private var mAlicomAuthHelper: PhoneNumberAuthHelper? = null

    /**
     * 初始化运营商 SDK
     */
    fun initializeAuthSDK(context: Context, authInfo: String?) {
        // Runs only once, so later calls with different authInfo keep the first instance. An
        // exception is only printed; if getInstance succeeded before the exception, the instance
        // stays set and initialization is not retried.
        if (mAlicomAuthHelper == null) {
            kotlin.runCatching {
                mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(context, null).also {
                    // SDK logging is enabled only in CommonManager debug mode.
                    it?.reporter?.setLoggerEnable(CommonManager.isDebugMode())
                }
                mAlicomAuthHelper?.setAuthSDKInfo(authInfo)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    fun startGetLoginToken(context: Context) {
        // Token results arrive through the listener set with setAlicomAuthTokenListener, so set it
        // before calling this. 5000 is a fixed timeout passed to the SDK.
        mAlicomAuthHelper?.getLoginToken(context, 5000)
    }

    fun setAlicomAuthTokenListener(listener: TokenResultListener?) {
        mAlicomAuthHelper?.setAuthListener(listener)
    }

    /**
     * 重置运营商 SDK
     * 此方法会移除 [TokenResultListener]
     */
    fun resetAlicomAuthHelper() {
        setAlicomAuthTokenListener(null)
    }

    fun checkAlicomEnvAvailable(): Boolean {
        return (mAlicomAuthHelper?.checkEnvAvailable() ?: false)
    }

    internal fun applyOneKeyUIConfig(builder: JBOneKeyBaseUIConfig?) {
        builder?.applyOneKeyUIConfig(mAlicomAuthHelper)
    }

    fun hideOneKeyLoading() {
        mAlicomAuthHelper?.hideLoginLoading()
    }

    fun quitOneKeyLoginPage() {
        mAlicomAuthHelper?.quitLoginPage()
    }

}

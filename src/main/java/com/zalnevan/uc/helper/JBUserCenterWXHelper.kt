/*
 * Wraps the WeChat open SDK for login and account binding. An IWXAPI is created lazily from the
 * configured app id and cached. Auth requests are sent tagged with one of the two state constants,
 * and onWechatResponse uses that state to route the SDK's response to every registered listener;
 * binding responses are also passed to JBUserCenterMGHelper. setWechatAppId has to run first,
 * because without an app id no api is created and auth requests return false.
 */
package com.zalnevan.uc.helper

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.ToastUtils

object JBUserCenterWXHelper {

    const val STATE_WX_LOGIN = "jb_state_wechat_login" // 微信登录
    const val STATE_WX_BIND = "jb_state_wechat_bind" // 微信绑定

    /**
     * Once set, it is reused for the life of the process, so changing the app id afterwards does
     * not affect it.
     */
    private var sWechatApi: IWXAPI? = null
    /**
     * registerAuthListener keeps this list free of duplicates. Listeners stay referenced from this
     * process-wide list until they are unregistered.
     */
    private val sWechatAuthListeners = mutableListOf<JBUserWXAuthListener>()

    // 微信的AppId
    private var sWechatAppId: String? = null

    fun setWechatAppId(appId: String?) {
        sWechatAppId = appId
    }

    private fun getWXApi(): IWXAPI? {
        val cacheApi = sWechatApi
        if (cacheApi != null) {
            return cacheApi
        }
        // Without an app id nothing is built or cached, so the next call tries again.
        if (sWechatAppId.isNullOrEmpty())
            return null
        return try {
            val api = WXAPIFactory.createWXAPI(CommonManager.getBaseContext(), sWechatAppId)
            sWechatApi = api
            api?.registerApp(sWechatAppId)
            sWechatApi
        } catch (e: Throwable) {
            null
        }
    }

    fun isWechatInstalled(): Boolean {
        return getWXApi()?.isWXAppInstalled ?: false
    }

    /**
     * Returns false without sending when WeChat is not installed, optionally showing a centered
     * toast. Otherwise it returns the SDK's send result, or false on any exception.
     */
    fun startSendAuthRequest(stateString: String, withShowToast: Boolean = true): Boolean {
        if (!isWechatInstalled()) {
            if (withShowToast) {
                ToastUtils.showCenterToast("您还未安装微信客户端")
            }
            return false
        }
        return try {
            val request = SendAuth.Req().apply {
                // snsapi_userinfo： 获取用户信息
                scope = "snsapi_userinfo"
                // 用于保持请求和回调的状态
                state = stateString
            }
            getWXApi()?.sendReq(request) ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Handles only successful SendAuth responses whose state equals one of the two constants, and
     * returns true when it consumed the response. All other responses, including errors and
     * cancellations, return false so the caller can handle them itself.
     */
    fun onWechatResponse(resp: BaseResp?): Boolean {
        if (resp?.type == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK
                && resp is SendAuth.Resp) {
            if (resp.state == STATE_WX_LOGIN) {
                sWechatAuthListeners.forEach {
                    it.onWXLoginCallback(resp.code)
                }
                return true
            }
            if (resp.state == STATE_WX_BIND) {
                sWechatAuthListeners.forEach {
                    it.onWXBindCallback(resp.code)
                }
                JBUserCenterMGHelper.dealWithBindWechatCallback(resp.code)
                return true
            }
        }
        return false
    }

    fun registerAuthListener(listener: JBUserWXAuthListener?) {
        if (listener != null && !sWechatAuthListeners.contains(listener)) {
            sWechatAuthListeners.add(listener)
        }
    }

    fun unregisterAuthListener(listener: JBUserWXAuthListener?) {
        if (listener != null) {
            sWechatAuthListeners.remove(listener)
        }
    }

    /**
     * Both methods default to no-ops, so an implementer overrides only the flow it needs.
     */
    interface JBUserWXAuthListener {
        fun onWXLoginCallback(code: String?) {}
        fun onWXBindCallback(code: String?) {}
    }
}

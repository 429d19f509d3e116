/*
 * Runs a WeChat login in three steps: send an auth request, swap the returned code for an
 * AccountToken, then fetch the AccountProfile with that token. startUserLoginAction saves the
 * extra bundle and registers the auth listener only if the request was sent. When the code
 * arrives, the listener starts the token request and removes itself. The profile result goes with
 * the token and bundle to JBUserCenterCbManager.onUserLogin. Success or failure of either request
 * goes to the callback set by setLoginCallback.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.helper.JBUserCenterWXHelper
import com.zalnevan.uc.service.JBUCServiceImplement
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

internal class JBUserCenterWechatLogin {

    /**
     * Kept between startUserLoginAction and the auth callback, because the callback delivers only
     * the code.
     */
    private var mExtraBundle: Bundle? = null
    /**
     * May be null; every report uses a safe call, so results are dropped if no callback is set.
     */
    private var mCallback: JBUserInnerLoginCallback? = null

    /**
     * A single stored instance, so the object that is registered is the same one later
     * unregistered.
     */
    private val mWechatLoginListener = object : JBUserCenterWXHelper.JBUserWXAuthListener {
        override fun onWXLoginCallback(code: String?) {
            requestWechatLogin(code, mExtraBundle)
            // Removes itself after the first code, so one started login handles at most one auth
            // result.
            unregisterAuthListener()
        }

    }

    private fun requestWechatLogin(code: String?, extra: Bundle?) {
        // The code is passed on as received, even when null.
        JBUCServiceImplement.requestWechatLogin(code, object : JBUserCenterListener<AccountToken> {
            override fun onRequestSuccess(accountToken: AccountToken) {
                // 获取用户资料
                requestAccountProfile(accountToken, extra)
            }

            override fun onRequestFailure(
                    e: BaseHttpException, type: HttpExceptionType) {
                // Failure at the token step ends the flow with STATE_FAILURE and a readable
                // message.
                val message = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                mCallback?.onLoginActionComplete(JBUserInnerLoginCallback.STATE_FAILURE, message)
            }
        })
    }

    private fun requestAccountProfile(accountToken: AccountToken, extra: Bundle?) {
        JBUCServiceImplement.requestUserInformation(accountToken, object : JBUserCenterListener<AccountProfile> {
            override fun onRequestSuccess(profile: AccountProfile) {
                // The login is recorded before the callback hears STATE_SUCCESS.
                JBUserCenterCbManager.onUserLogin(profile, accountToken, extra)
                mCallback?.onLoginActionComplete(JBUserInnerLoginCallback.STATE_SUCCESS)
            }

            override fun onRequestFailure(
                    e: BaseHttpException, type: HttpExceptionType) {
                val message = JBUserCenterMGHelper.getRequestErrorMessage(e, type)
                mCallback?.onLoginActionComplete(JBUserInnerLoginCallback.STATE_FAILURE, message)
            }

        })
    }

    /** 启动微信授权请求 */
    fun startUserLoginAction(extra: Bundle?): Boolean {
        mExtraBundle = extra
        // If sending fails, no listener is registered and no callback will fire, so the caller
        // must act on the false return.
        val result = JBUserCenterWXHelper.startSendAuthRequest("jb_state_wechat_login")
        if (result) {
            JBUserCenterWXHelper.registerAuthListener(mWechatLoginListener)
        }
        return result
    }

    private fun unregisterAuthListener() {
        JBUserCenterWXHelper.unregisterAuthListener(mWechatLoginListener)
    }

    /**
     * Removes the listener when no auth result has arrived.
     */
    fun onReleaseWechatLogin() {
        unregisterAuthListener()
    }

    /** 设置登录回调 */
    fun setLoginCallback(callback: JBUserInnerLoginCallback?) {
        this.mCallback = callback
    }

}

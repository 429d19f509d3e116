/*
 * Handles the result of a WeChat authorization. The intent WeChat delivers goes to the shared API
 * in JBUserWXHandleManager, which calls back onReq or onResp on this activity. A successful auth
 * response carries a code, and the response state decides whether that code goes to the bind
 * request or to the login request. A successful login then fetches the profile with the returned
 * token, caches the profile and token, and closes both this screen and JBUserLoginActivity.
 */
package com.zalnevan.usercenter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.account.usercenter.core.report.JBUserLoginReporter
import com.account.usercenter.core.report.JBUserTracker
import com.account.usercenter.error.JBUserErrorMessages
import com.account.usercenter.model.request.UserInfoModel
import com.account.usercenter.model.request.WxLoginModel
import com.common.base.app.stack.ActivityStack
import com.common.base.log.LogUtils
import com.common.base.utils.ToastUtils

import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.event.JBBindResult
import com.zalnevan.usercenter.manager.JBUserWXHandleManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.zalnevan.usercenter.activity.JBUserLoginActivity

abstract class JBUserWXCallbackActivity: Activity(), IWXAPIEventHandler {

    /**
     * Both models are created lazily on first use and shared by all requests from this activity.
     */
    private val mJBUserLoginWXModel by lazy {
        WxLoginModel()
    }
    private val mJBUserInfoModel by lazy {
        UserInfoModel()
    }

    /**
     * On failure, shows the message mapped from e.g(), falling back to the generic bind failure
     * text. On success, passes the returned nickname to the cached profile's t, then caches and
     * reports that profile. If no profile is cached, null is cached and reported.
     */
    private fun requestBindWeChat(code: String?) {
        mJBUserLoginWXModel.bindWeChat(code, object : WxLoginModel.BindCallback {
            override fun onBindWeFailed(e: BaseHttpException, type: HttpExceptionType) {
                JBUserTracker.reportBindError(e, type)
                JBUserErrorMessages.messages[e.g()].let {
                    ToastUtils.show(it ?: getString(R.string.jbuser_toast_bind_failed))
                }
                finish()
            }

            override fun onBindWeSuccess(result: JBBindResult?) {
                getString(R.string.jbuser_toast_bind_success).let {
                    ToastUtils.show(it)
                }
                val profile = JBUserCenterManager.instance.cachedProfile
                profile?.t(result?.nickName)
                JBUserCenterManager.instance.cacheProfile(profile)
                JBUserTracker.reportProfile(profile)
                finish()
            }

        })
    }

    /**
     * A failed login is reported with the server's code and message. A returned token, which may
     * be null, goes on to startRequestUserInfo.
     */
    private fun requestLoginWeChat(code: String?) {
        mJBUserLoginWXModel.loginWeChat(code, object : WxLoginModel.LoginCallback{
            override fun onLoginFailed(code: Int, msg: String?) {
                JBUserLoginReporter.reportLoginFailed(code, msg)
                ToastUtils.show(getString(R.string.jbuser_toast_login_failed))
                finish()
            }

            override fun onLoginSuccess(token: AccountToken?) {
                startRequestUserInfo(token)
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.log("JBWXCallbackActivity","onCreate")
        // Without an API instance, no callback runs, so nothing here calls finish.
        JBUserWXHandleManager.wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.log("JBWXCallbackActivity","onNewIntent")
        // Updates the stored intent so later getIntent calls see the newest one, not the one that
        // first launched the activity.
        setIntent(intent)
        JBUserWXHandleManager.wxApi?.handleIntent(intent, this)
    }

    /**
     * Requests sent from WeChat are not handled; the screen simply closes.
     */
    override fun onReq(req: BaseReq?) {
        LogUtils.log("JBWXCallbackActivity","onReq")
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.log("JBWXCallbackActivity","onResp errCode=${resp?.errCode} type=${resp?.type}")
        if (resp == null) {
            finish()
            return
        }
        // Cancelled or denied responses, and responses of any other type, skip the network request
        // and only reach finish below. The type check guarantees that the cast to SendAuth.Resp
        // matches.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == 0) {
            val res = resp as SendAuth.Resp
            val code = res.code
            val state = res.state
            // state 区分绑定与登录授权
            if (state == "zalnevan_wechat_bind") {
                requestBindWeChat(code)
            } else {
                requestLoginWeChat(code)
            }
        }
        // Runs on every path, including right after a request has been started. The request
        // callbacks then call finish again when they complete.
        finish()

    }

    /**
     * A null token is reported with the fixed code 20003. Otherwise the profile request uses the
     * token. On success, the loginArgs pair is reported and the token is saved under the profile's
     * j() value. The login activity is then closed through ActivityStack as well.
     */
    fun startRequestUserInfo(token: AccountToken?) {
        if (token == null) {
            ToastUtils.show(getString(R.string.jbuser_toast_login_failed))
            JBUserLoginReporter.reportLoginFailed(20003, getString(R.string.jbuser_toast_login_failed))
            finish()
            return
        }
        mJBUserInfoModel.requestUserInfo(token, object : UserInfoModel.Callback {
            override fun onUserFailed(code: Int, msg: String?) {
                JBUserLoginReporter.reportLoginFailed(code, msg)
                finish()
                // Shows the message mapped from the failure code, or the generic login failure
                // text if the code has no entry.
                JBUserErrorMessages.messages[code].let {
                    ToastUtils.show(it ?: getString(R.string.jbuser_toast_login_failed))
                }
            }

            override fun onUserSuccess(profile: AccountProfile?) {
                val loginArgs = JBUserCenterManager.loginArgs
                JBUserLoginReporter.reportLoginSuccess(profile, token, loginArgs?.first, loginArgs?.second)
                JBUserCenterManager.instance.cacheProfile(profile)
                JBUserCenterManager.instance.saveAccountToken(profile?.j(), token)
                ToastUtils.show(getString(R.string.jbuser_toast_login_success))
                finish()
                ActivityStack.finishActivity(JBUserLoginActivity::class.java)
            }

        })
    }

}

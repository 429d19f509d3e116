/*
 * Coordinates user login across one-key, WeChat and SMS-code login, keeping the caller's callback
 * and extra bundle in object-level state until a result is delivered. startUserLoginAction tries
 * one-key login and opens the phone-code activity when it cannot start. startWechatLoginAction
 * uses WeChat only. Both inner helpers report to one shared inner callback, which sends code 3 to
 * the phone-code page and every other code to executeLoginActionCB. Because the state is global,
 * starting a second login before the first finishes replaces the earlier callback and bundle.
 */
package com.zalnevan.uc.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnevan.uc.cbmgr.JBStartLoginActionCallback
import com.zalnevan.uc.login.uiconfig.JBOneKeyFullUIConfig
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.AppUtils

object JBUserCenterLoginHelper {
    /**
     * Each start method sets this and executeLoginActionCB clears it after one delivery, so a
     * callback hears at most one result per start.
     */
    private var sLoginActionCB: JBStartLoginActionCallback? = null
    private var sExtraBundle: Bundle? = null

    private val sOtherTypeLoginCallback = object : JBUserInnerLoginCallback {
        override fun onLoginActionComplete(code: Int, message: String?) {
            // Code 3 does not report. It opens the phone-code page with the stored bundle and
            // leaves the callback pending. Only code 0 counts as success, so codes 1 and 2 both
            // report failure.
            if (code == 3) {
                // 一键登录失败，跳转到手机验证码登录页
                directToPhoneLoginPage(CommonManager.getBaseContext(), sExtraBundle)
            } else {
                executeLoginActionCB(code == 0, message)
            }
        }

        override fun onOpenOtherTypeToLogin(loginType: String): Boolean {
            return dealWithOtherTypeLogin(loginType)
        }
    }

    private val sWechatLoginHelper = JBUserCenterWechatLogin().apply {
        setLoginCallback(sOtherTypeLoginCallback)
    }

    private val sOneKeyLoginHelper = JBUserCenterOneKeyLogin().apply {
        setLoginCallback(sOtherTypeLoginCallback)
    }

    // 处理其它的登录方式 wechat, sms
    private fun dealWithOtherTypeLogin(loginType: String?): Boolean {
        return if (loginType == "wechat") {
            sWechatLoginHelper.startUserLoginAction(sExtraBundle)
        } else if (loginType == "sms") {
            // 验证码登录按钮跳到验证码登录界面
            directToPhoneLoginPage(CommonManager.getBaseContext(), sExtraBundle)
            true
        } else {
            false
        }
    }

    private fun directToPhoneLoginPage(context: Context?, extra: Bundle?) {
        val appContext = if (context == null) CommonManager.getBaseContext() else context
        val intent = Intent(appContext, JBUserCenterLoginActivity::class.java)
        extra?.let {
            intent.putExtras(it)
        }
        AppUtils.startActivitySafety(appContext, intent)
    }

    fun executeLoginActionCB(isSuccess: Boolean, tag: String? = null) {
        // A non-null tag wins; otherwise the default text depends on isSuccess.
        val msg = tag ?: if (isSuccess) {
            "登录成功"
        } else {
            "用户取消"
        }
        sLoginActionCB?.onLoginActionComplete(isSuccess, msg)
        sLoginActionCB = null
        sExtraBundle = null
    }

    // 开始登录流程入口
    fun startUserLoginAction(
        context: Context?,
        extra: Bundle?,
        cb: JBStartLoginActionCallback?
    ) {
        sLoginActionCB = cb
        sExtraBundle = extra
        if (!sOneKeyLoginHelper.startUserLoginAction(context, extra, JBOneKeyFullUIConfig())) {
            directToPhoneLoginPage(context, extra)
        }
    }

    fun startWechatLoginAction(
        context: Context?,
        extra: Bundle?,
        cb: JBStartLoginActionCallback?
    ) {
        sLoginActionCB = cb
        sExtraBundle = extra
        if (!sWechatLoginHelper.startUserLoginAction(extra)) {
            executeLoginActionCB(isSuccess = false)
        }
    }
}

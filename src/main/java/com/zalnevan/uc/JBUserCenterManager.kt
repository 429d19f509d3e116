/*
 * Entry point of the user centre. Each call passes straight to a helper object, and the login
 * check for the current user id and for account revocation is done here. Login state comes from
 * JBUserCenterMGHelper, and login-state listeners are both registered and unregistered through
 * JBUserCenterCbManager.
 */
package com.zalnevan.uc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnevan.uc.cbmgr.JBStartLoginActionCallback
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager
import com.zalnevan.uc.cbmgr.JBUserLoginStateCallback
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.helper.JBUserCenterWXHelper
import com.zalnevan.uc.login.JBUserCenterLoginHelper
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils

/**
 * 用户中心入口：登录、当前账号、注销与登录状态监听，交给各个助手类处理
 */
object JBUserCenterManager {

    /**
     * 开始登录流程：一键登录可用时走一键登录，否则打开短信验证码登录页
     */
    fun startUserLoginAction(context: Context?, extra: Bundle? = null, cb: JBStartLoginActionCallback? = null) {
        JBUserCenterLoginHelper.startUserLoginAction(context, extra, cb)
    }

    /**
     * 微信授权回调，返回 true 表示已被用户中心处理
     */
    fun onWechatAuthResponse(resp: BaseResp?): Boolean {
        return JBUserCenterWXHelper.onWechatResponse(resp)
    }

    /**
     * 当前登录账号ID，未登录时返回空
     */
    fun getCurrentLoginUserId(): String? {
        // Checks login state first, so whatever getCurrentAccountId holds is returned only while a
        // user is logged in.
        return if (JBUserCenterMGHelper.isCurrentUserLoginState()) JBUserCenterMGHelper.getCurrentAccountId() else null
    }

    /**
     * Unlike getCurrentLoginUserId, there is no login check here; the helper alone decides what a
     * logged-out call returns.
     */
    fun getCurrentLoginUserInfo(): AccountProfile? {
        return JBUserCenterMGHelper.getCurrentLoginUserInfo()
    }

    /**
     * 注销当前账号，未登录时只提示
     */
    fun startCurrentUserRevoke(context: Context?) {
        // A null context returns at once, without even showing the toast.
        if (context == null) return
        if (!JBUserCenterMGHelper.isCurrentUserLoginState()) {
            ToastUtils.showCenterToast("当前未登录")
            return
        }
        AppUtils.startActivitySafety(context, Intent(context, JBUserCenterRevokeActivity::class.java))
    }

    fun registerUserLoginStateCb(callback: JBUserLoginStateCallback?) {
        // A null callback is passed through as is; the callback manager handles it.
        JBUserCenterCbManager.subscribeUserLoginStateCb(callback)
    }

    fun unregisterUserLoginStateCb(callback: JBUserLoginStateCallback?) {
        JBUserCenterCbManager.unsubscribeUserLoginStateCb(callback)
    }
}

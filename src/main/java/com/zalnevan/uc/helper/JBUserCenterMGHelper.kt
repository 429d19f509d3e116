/*
 * Stores the signed-in account ID in SPManager, and every login check is built on it. An account
 * counts as signed in only when that ID is non-empty and AccountTokenManager holds a token for it
 * with a valid refresh token. Logout, WeChat bind and unbind, and profile refresh each read the
 * stored ID, pass it to JBUCServiceImplement, and turn the listener results into toasts or
 * callbacks. Binding runs in two steps: startToBindWechat sends the auth request, and
 * dealWithBindWechatCallback later receives the returned code.
 */
package com.zalnevan.uc.helper

import com.zalnevan.uc.cbmgr.JBUserInfoObtainCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.service.JBUCServiceImplement
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.dordenia.common.CommonManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.AccountTokenManager
import com.dordenia.common.profile.AccountProfileManager
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

/**
 * 用户中心管理类助手
 */
object JBUserCenterMGHelper {

    /**
     * 当前登录账户ID对应的Key
     */
    private const val JB_USER_CENTER_CURRENT_ACCOUNT_ID = "jb_user_center_current_account_id"

    /**
     * 设置当前登录的账户ID
     */
    fun setCurrentAccountId(accountId: String?) {
        // A null or empty ID removes the key instead of storing an empty string, so
        // clearCurrentAccountId and setCurrentAccountId("") both leave no stored ID.
        if (accountId.isNullOrEmpty()) {
            SPManager.removeKey(JB_USER_CENTER_CURRENT_ACCOUNT_ID)
            return
        }
        SPManager.putString(JB_USER_CENTER_CURRENT_ACCOUNT_ID, accountId)
    }

    /**
     * 清除当前登录的账户ID
     */
    fun clearCurrentAccountId() {
        setCurrentAccountId(null)
    }

    /**
     * 获取当前登录的账户ID
     *
     * @return 当前登录的账户ID，未设置时返回空
     */
    fun getCurrentAccountId(): String? {
        return SPManager.getString(JB_USER_CENTER_CURRENT_ACCOUNT_ID)
    }

    /**
     * 当前账号是否处于登录状态
     */
    fun isCurrentUserLoginState(): Boolean {
        val accountId = getCurrentAccountId()
        if (accountId.isNullOrEmpty()) {
            return false
        }
        // If the refresh token has expired, the user counts as logged out even though the ID is
        // still stored; the stored ID is not cleared here.
        val accountToken = AccountTokenManager.getAccountToken(accountId)
        return accountToken != null && accountToken.isRefreshTokenValid()
    }

    /**
     * 全局退出登录操作
     */
    fun startCurrentUserLogout(showToast: Boolean = true) {
        // The login check runs before the network check, so a user who is offline and not logged
        // in sees only the not-logged-in toast. When showToast is false, both early returns are
        // silent.
        if (!isCurrentUserLoginState()) {
            if (showToast) {
                ToastUtils.showCenterToast("当前未登录")
            }
            return
        }
        if (!NetworkUtils.isNetworkConnected(CommonManager.getBaseContext())) {
            if (showToast) {
                ToastUtils.showCenterToast("网络未连接，请稍后再试")
            }
            return
        }
        // The request is asynchronous and the listener only shows toasts, so the caller gets no
        // result back.
        JBUCServiceImplement.requestUserLogout(
            getCurrentAccountId(),
            true,
            object : JBUserCenterListener<JBUserCommonResult> {
                override fun onRequestSuccess(result: JBUserCommonResult) {
                    if (showToast) {
                        ToastUtils.showCenterToast("退出登录成功")
                    }
                }

                // A logout failure always shows the generic text; unlike the WeChat flows, it does
                // not consult getRequestErrorMessage.
                override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                    if (showToast) {
                        ToastUtils.showToastShort("退出登录失败")
                    }
                }
            }
        )
    }

    /**
     * 根据异常信息获取对应的错误提示文案
     */
    fun getRequestErrorMessage(e: BaseHttpException, type: HttpExceptionType): String? {
        // Code 429 is recognized only for standard HTTP errors, and internal codes are matched
        // separately. Any other type or code returns null, so the caller can fall back to its own
        // generic text. For example, an internal error with code 10002 gives the SMS-code message,
        // while an internal error with code 429 gives null.
        if (type == HttpExceptionType.EX_STD_HTTP_TYPE && e.code == 429) {
            return "操作过于频繁，请稍后再试"
        }
        if (type == HttpExceptionType.EX_INTERNAL_TYPE) {
            return when (e.code) {
                10001 -> "验证失败，请重新验证"
                10002 -> "短信验证码错误"
                10003 -> "手机号已被注册"
                10005 -> "账号或密码错误"
                10006 -> "微信登录已过期，请重新登录"
                10007 -> "该微信账号已被绑定"
                10010 -> "该昵称存在敏感词，请重新设置"
                10011 -> "该帐号登录设备数量达到上限"
                else -> null
            }
        }
        return null
    }

    //region 微信相关操作

    /**
     * 获取当前登录账户信息
     *
     * @return 已登录状态下的账户信息，未登录状态下返回空
     */
    fun getCurrentLoginUserInfo(): AccountProfile? {
        if (!isCurrentUserLoginState()) {
            return null
        }
        // Login is checked first, so a stored profile is not returned once the account's refresh
        // token is no longer valid.
        return AccountProfileManager.getAccountProfile(getCurrentAccountId())
    }

    /**
     * 发起微信绑定操作
     */
    fun startToBindWechat(showToast: Boolean = true) {
        if (!isCurrentUserLoginState()) {
            if (showToast) {
                ToastUtils.showCenterToast("当前未登录")
            }
            return
        }
        val info = getCurrentLoginUserInfo()
        // Only userWeChatBound == 1 counts as bound. A missing profile or any other value starts
        // the auth request with state "jb_state_wechat_bind".
        if ((info == null) || (info.userWeChatBound != 1)) {
            JBUserCenterWXHelper.startSendAuthRequest("jb_state_wechat_bind")
        } else if (showToast) {
            ToastUtils.showCenterToast("当前已绑定微信")
        }
    }

    /**
     * 处理微信绑定回调
     */
    fun dealWithBindWechatCallback(code: String?) {
        // Receives the code from the auth request started in startToBindWechat. There is no
        // showToast flag here, so toasts always appear, and a mapped error message is tried before
        // the generic failure text.
        JBUCServiceImplement.requestToBindWechat(getCurrentAccountId(), code, object : JBUserCenterListener<JBUserCommonResult> {
            override fun onRequestSuccess(result: JBUserCommonResult) {
                ToastUtils.showCenterToast("微信绑定成功")
            }

            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                val tips = getRequestErrorMessage(e, type)
                if (tips != null) {
                    ToastUtils.showCenterToast(tips)
                } else {
                    ToastUtils.showToastShort("微信绑定失败")
                }
            }
        })
    }

    /**
     * 发起微信解绑操作
     */
    fun startUnBindWechat(showToast: Boolean = true) {
        if (!isCurrentUserLoginState()) {
            if (showToast) {
                ToastUtils.showCenterToast("当前未登录")
            }
            return
        }
        val info = getCurrentLoginUserInfo()
        // This is the reverse of the bind check: with no cached profile, no request is sent, and
        // the user is told WeChat is not bound.
        if ((info != null) && (info.userWeChatBound == 1)) {
            JBUCServiceImplement.requestUnbindWechat(getCurrentAccountId(), object : JBUserCenterListener<JBUserCommonResult> {
                override fun onRequestSuccess(result: JBUserCommonResult) {
                    if (showToast) {
                        ToastUtils.showCenterToast("微信解绑成功")
                    }
                }

                override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                    if (showToast) {
                        val tips = getRequestErrorMessage(e, type)
                        if (tips != null) {
                            ToastUtils.showCenterToast(tips)
                        } else {
                            ToastUtils.showToastShort("微信解绑失败")
                        }
                    }
                }
            })
        } else if (showToast) {
            ToastUtils.showCenterToast("当前未绑定微信")
        }
    }
    //endregion

    //region 个人信息接口相关内容

    /**
     * 刷新用户信息
     *
     * @param callback 刷新结果回调
     */
    fun refreshUserInformation(callback: JBUserInfoObtainCallback?) {
        // With a null callback the request still runs and its result is dropped. No login check is
        // made, so the current ID, even if null, goes straight to the service.
        JBUCServiceImplement.refreshUserInformation(getCurrentAccountId(), object : JBUserCenterListener<AccountProfile> {
            override fun onRequestSuccess(result: AccountProfile) {
                callback?.onObtainUserInfoSuccess(result)
            }

            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                callback?.onObtainUserInfoFailure(e, type)
            }
        })
    }
    //endregion

}

/*
 * Runs one-key phone-number login through the gateway auth SDK and reports the outcome to an inner
 * callback as a numeric code. startUserLoginAction sets up the SDK and its token listener. If the
 * environment is usable, it then applies the UI config, wires its click handlers and requests a
 * token. It returns false when context, secret or environment is missing, so the caller can fall
 * back. A token is exchanged for an account token and then a profile before code 0 is sent. Other
 * codes are 1 for profile failure, 2 for user cancel and 3 for token failure.
 */
package com.zalnevan.uc.login

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager
import com.zalnevan.uc.helper.JBUserCenterOKHelper
import com.zalnevan.uc.login.uiconfig.JBOneKeyBaseUIConfig
import com.zalnevan.uc.login.uiconfig.JBOneKeyUIListener
import com.zalnevan.uc.service.JBUCServiceImplement
import com.zalnevan.uc.service.callback.JBUserCenterListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.LoadingToast

/**
 * 一键登录/切换号码登录逻辑
 *
 */
internal class JBUserCenterOneKeyLogin {

    private var mLoadingToast: LoadingToast? = null

    private var mCallback: JBUserInnerLoginCallback? = null
    private var mExtraBundle: Bundle? = null

    // 是否已经勾选了协议
    private var mProtocolChecked = false
    private var mUIConfig: JBOneKeyBaseUIConfig? = null

    fun setLoginCallback(cb: JBUserInnerLoginCallback?) {
        mCallback = cb
    }

    // 一键登录或者切换手机号登录
    // @returns true 成功处理 false 尝试使用其它登录方式
    fun startUserLoginAction(context: Context?, extra: Bundle?, uiConfig: JBOneKeyBaseUIConfig): Boolean {
        // The bundle is stored before the early return, so a later profile success passes the
        // caller's bundle to the login broadcast.
        mExtraBundle = extra
        val secret = JBUserCenterOKHelper.getAliyunOneKeyLoginSecret()
        if (context == null || secret.isNullOrEmpty()) {
            return false
        }

        // 初始化token配置
        JBUserCenterOKHelper.initializeAuthSDK(context, secret)
        // The listener is installed before the availability check, so it stays registered even
        // when this method returns false.
        JBUserCenterOKHelper.setAlicomAuthTokenListener(object : TokenResultListener {
            override fun onTokenSuccess(jsonString: String?) {
                hideLoadingToast()

                val tokenRet: TokenRet? = try {
                    if (!jsonString.isNullOrEmpty()) TokenRet.fromJson(jsonString) else null
                } catch (e: Throwable) {
                    // ignored
                    null
                }
                // Only a parsed success code moves on to the server exchange, and 600002 ends with
                // code 3. Any other code falls through with no callback.
                if (tokenRet != null && "600000" == tokenRet.code) {
                    // 获取token成功
                    requestOneKeyLogin(tokenRet.token)
                    JBUserCenterOKHelper.resetAlicomAuthHelper()
                } else if ("600002" == tokenRet?.code) {
                    // 释放一键登录并回调登录失败
                    onReleaseOneKeyLogin()
                    mCallback?.onLoginActionComplete(
                        3,
                        "登录失败，请稍后重试"
                    )
                }
            }

            // Every failure tears down the loading views and the SDK helper before reporting. A
            // missing or unparsable body counts as code 3; only the cancel code yields 2.
            override fun onTokenFailed(jsonString: String?) {
                hideLoadingToast()
                JBUserCenterOKHelper.hideOneKeyLoading()
                JBUserCenterOKHelper.resetAlicomAuthHelper()

                val tokenRet: TokenRet? = try {
                    if (!jsonString.isNullOrEmpty()) TokenRet.fromJson(jsonString) else null
                } catch (e: Throwable) {
                    // ignored
                    null
                }
                if ("700000" == tokenRet?.code) {
                    // 用户取消一键登录
                    mCallback?.onLoginActionComplete(
                        2,
                        "用户取消一键登录"
                    )
                } else {
                    // 获取token失败
                    mCallback?.onLoginActionComplete(
                        3,
                        "登录失败，请稍后重试"
                    )
                }
            }
        })

        // This is true only when the environment check passes. From then on, the SDK page reports
        // through the listener instead of the caller opening another page.
        var isSuccess = false
        if (JBUserCenterOKHelper.checkAlicomEnvAvailable()) {
            // The config is saved before registerUIConfigListener, which reads it to attach the
            // click handlers.
            mUIConfig = uiConfig
            isSuccess = true
            showLoadingToast(context)

            // 获取token前，请先在此方法中设置UI内容
            JBUserCenterOKHelper.applyOneKeyUIConfig(uiConfig)

            // 设置用户各种点击事件
            registerUIConfigListener()

            // 获取token
            JBUserCenterOKHelper.startGetLoginToken(context)
        }
        return isSuccess
    }

    // 注册界面点击事件
    private fun registerUIConfigListener() {
        mUIConfig?.setUIListener(object : JBOneKeyUIListener {
            override fun onOtherLoginClickAction(loginType: String) {
                // 微信登录需要先勾选协议，其它方式直接处理
                if (!loginType.equals("wechat") || mProtocolChecked) {
                    hideLoadingToast()

                    JBUserCenterOKHelper.hideOneKeyLoading()
                    JBUserCenterOKHelper.resetAlicomAuthHelper()
                    // The auth page is closed only if the callback accepted the type. An unknown
                    // type returns false and leaves the page open, with the loading views already
                    // reset.
                    mCallback?.let { callback ->
                        if (callback.onOpenOtherTypeToLogin(loginType)) {
                            JBUserCenterOKHelper.quitOneKeyLoginPage()
                        }
                    }
                } else {
                    // 如果没有勾选协议的话，要先让用户勾选
                    ToastUtils.showToastShort("请同意服务条款")
                }
            }

            override fun onCheckBoxStatusChanged(boxChecked: Boolean) {
                mProtocolChecked = boxChecked
            }

            // Closing the page counts as a user cancel, code 2.
            override fun onCloseViewClickAction() {
                hideLoadingToast()

                JBUserCenterOKHelper.hideOneKeyLoading()
                JBUserCenterOKHelper.resetAlicomAuthHelper()
                JBUserCenterOKHelper.quitOneKeyLoginPage()
                mCallback?.onLoginActionComplete(
                    2,
                    "用户取消一键登录"
                )
            }
        })
    }

    // 使用一键登录token请求登录
    private fun requestOneKeyLogin(alicomToken: String?) {
        // On server failure, only the SDK loading is hidden and a toast is shown.
        JBUCServiceImplement.requestOneKeyLogin(alicomToken, object : JBUserCenterListener<AccountToken> {
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                JBUserCenterOKHelper.hideOneKeyLoading()
                ToastUtils.showToastShort("一键登录失败，请使用其它方式登录")
            }

            override fun onRequestSuccess(result: AccountToken) {
                // 登录成功, 获取用户个人信息
                requestAccountProfile(result)
            }
        })
    }

    // 登录成功, 获取用户个人信息
    private fun requestAccountProfile(accountToken: AccountToken) {
        JBUCServiceImplement.requestUserInformation(accountToken, object : JBUserCenterListener<AccountProfile> {
            override fun onRequestFailure(e: BaseHttpException, type: HttpExceptionType) {
                // 隐藏一键登录加载框
                JBUserCenterOKHelper.hideOneKeyLoading()
                // Code 1 marks failure after the token was accepted, so the helper in this module
                // reports failure instead of switching to SMS login.
                mCallback?.onLoginActionComplete(
                    1,
                    "登录失败，请稍后重试"
                )
            }

            // Closes the auth page, broadcasts the login with the bundle stored at start, then
            // reports code 0.
            override fun onRequestSuccess(result: AccountProfile) {
                // 关闭授权页面
                JBUserCenterOKHelper.quitOneKeyLoginPage()
                JBUserCenterCbManager.onUserLogin(result, accountToken, mExtraBundle)
                mCallback?.onLoginActionComplete(
                    0,
                    "登录成功"
                )
            }
        })
    }

    // 释放一键登录（注意一定要在不用的地方释放）
    fun onReleaseOneKeyLogin() {
        // Runs the full teardown, including on the 600002 token path, so no loading view, SDK
        // state or page is left behind.
        hideLoadingToast()
        JBUserCenterOKHelper.hideOneKeyLoading()
        JBUserCenterOKHelper.resetAlicomAuthHelper()
        JBUserCenterOKHelper.quitOneKeyLoginPage()
    }

    // 显示一个环形进度框
    private fun showLoadingToast(context: Context?) {
        // Any previous loading toast is dismissed first, so repeated starts never stack dialogs.
        hideLoadingToast()
        // A loading toast needs a FragmentActivity. With any other context nothing is shown, and
        // hideLoadingToast only clears a null reference.
        if (context != null && context is FragmentActivity) {
            mLoadingToast = ToastUtils.showToastLoading(context, "请稍后...")
        }
    }

    // 隐藏进度框
    private fun hideLoadingToast() {
        mLoadingToast?.dismissAllowingStateLoss()
        mLoadingToast = null
    }
}

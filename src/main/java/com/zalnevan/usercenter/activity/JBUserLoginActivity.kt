/*
 * Drives an SMS-code login screen with a WeChat login entry. Text watchers push the phone and code
 * fields into JBUserLoginViewModel, and the phoneData observer restyles the get-code button. That
 * button opens JBCaptchaActivity, and a JBLoginCaptchaEvent coming back triggers sendSmsCode. A
 * non-empty ticketData starts a 60 second countdown, and the login button posts sms_code_id and
 * sms_code. Observers then pass a non-null tokenData to fetchProfile, and a non-null profileData
 * to caching, the target-page handoff and closing. isCounting and mCountDownTimerUtils are shared
 * by the countdown, updateLoginStatus and finishAct.
 */
package com.zalnevan.usercenter.activity

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.bean.SmsCaptchaSource
import com.zalnevan.usercenter.event.JBLoginCaptchaEvent
import com.zalnevan.usercenter.manager.JBUserWXHandleManager
import com.zalnevan.usercenter.mvvm.viewmodel.JBUserLoginViewModel
import com.zalnevan.usercenter.uiconfig.JBUserCenterUIConfigManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lib.common.base.CommonConfig
import lib.common.base.app.stack.ActivityStackManager
import lib.common.base.click.CAntiClickAdapter
import lib.common.base.event.EventBusManager
import lib.common.base.http.HttpServiceCreator
import lib.common.base.toast.toastMsg
import lib.common.base.utils.CActivityUtils
import lib.user.center.data.callback.LoginCallback
import lib.user.center.data.callback.ProfileCallback
import lib.user.center.data.callback.SmsCodeCallback
import lib.user.center.data.repository.LoginSubscriber
import lib.user.center.data.repository.SmsCaptchaRepository
import lib.user.center.databinding.JBUserLoginBinding
import lib.user.center.login.handler.LoginListenerRegistry
import lib.user.center.login.handler.LoginSuccessHandler
import lib.user.center.utils.CountDownTimerUtils
import java.util.LinkedHashMap
import java.util.regex.Pattern

class JBUserLoginActivity : KiiBaseActivity<JBUserLoginBinding>() {

    /**
     * Activity-scoped view model from androidx viewModels. It holds phoneData, codeData,
     * ticketData, tokenData and profileData, which the observers below react to.
     */
    private val mJBUserLoginViewModel by viewModels<JBUserLoginViewModel>()

    private var mCountDownTimerUtils: CountDownTimerUtils? = null
    /**
     * True from startCountDownTimer until onTimeOver or updateLoginStatus cancels the timer. While
     * set, updateLoginStatus leaves the button's enabled state alone.
     */
    private var isCounting: Boolean = false

    /**
     * Target page and bundle are kept only to pass to LoginSuccessHandler after a successful
     * login.
     */
    private var mTargetActivityClass: String? = null
    private var mTargetBundle: Bundle? = null

    /**
     * Read once when the activity is constructed. It may be null, so every use falls back to
     * defaults.
     */
    private val uiConfig = JBUserCenterUIConfigManager.getJBUserCenterUIConfig().loginUIConfig

    override fun inflateBinding(inflater: LayoutInflater) =
        JBUserLoginBinding.inflate(inflater)

    override fun onHandleArguments(bundle: Bundle?) {
        // The class name comes from an intent extra. The bundle is whatever the base class hands
        // in.
        mTargetActivityClass = intent?.getStringExtra("host_target_activity_interceptor_login_key")
        mTargetBundle = bundle
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    @SuppressLint("ResourceAsColor")
    override fun onConfigStatusBar() {
        // 优先设置uiConfig的状态栏颜色，其次默认白色
        val statusBarColor = uiConfig?.pageStatusBarColor ?: CActivityUtils.getColor(R.color.jbuser_common_white_color)
        val statusView = binding.statusView
        try {
            UltimateBarX.statusBar(this).color(statusBarColor).light(isStatusBarDarkMode()).apply()
        } catch (e: Throwable) {
            if (CommonConfig.isDebug) {
                e.printStackTrace()
            }
        }

        val navigationBarColor = uiConfig?.pageNavBarColor
        // A null or 0 colour leaves the navigation bar untouched.
        if (navigationBarColor != null && navigationBarColor != 0) {
            UltimateBarX.navigationBar(this).color(navigationBarColor).light(isNavigationBarDarkMode())
                .apply()
        }
    }

    // 注册事件，比如eventbus等
    override fun onRegisterEvents() {
        // Captcha results arrive as events from JBCaptchaActivity. The finishing check keeps a
        // closing page from sending a code.
        EventBusManager.registerEvent(this, JBLoginCaptchaEvent::class.java) {
            if (isFinishing) return@registerEvent
            // Events from other captcha sources are ignored, so only the login flow reacts here.
            if (SmsCaptchaSource.SMS_CAPTCHA_LOGIN == it?.smsCaptchaSource) {
                if (it?.jbCaptcha == null) {
                    getString(R.string.jbuser_toast_get_sms_code_failed).toastMsg()
                    return@registerEvent
                }
                // Sends the code to the current phoneData value. What SmsCodeCallback writes back
                // is left to that class, and the ticketData observer reacts to it.
                mJBUserLoginViewModel.loginModel.value.sendSmsCode(
                    mJBUserLoginViewModel.phoneData.value,
                    it?.jbCaptcha,
                    SmsCodeCallback(mJBUserLoginViewModel)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the button style on return, e.g. after coming back from JBCaptchaActivity.
        updateLoginStatus()
    }

    override fun onViewInitialized() {
        refreshViewWithUIConfig()
        initDataChangeListener()

        binding.ivBack.setOnClickListener(object : CAntiClickAdapter() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finishByActivityClass(JBUserLoginActivity::class.java)
            }
        })

        // Focus starts on the phone field. Its watcher feeds phoneData, which drives
        // updateLoginStatus through the observer.
        binding.etPhone.apply {
            requestFocus()
            addTextChangedListener(mPhoneWatcher)
        }
        binding.etSmsCode.addTextChangedListener(mSmsWatcher)

        binding.tvGetSmsCode.setOnClickListener(object : CAntiClickAdapter() {
            override fun onMultiClick(v: View?) {
                // Spaces are removed before matching. For example, "138 0013 8000" becomes
                // "13800138000": a leading 1, then 3, then nine digits, so it passes.
                if (Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$").matcher(
                        (mJBUserLoginViewModel.phoneData.value ?: "").replace(" ", "")
                    ).matches()
                ) {
                    // 验证码发送
                    JBCaptchaActivity.startActivity(this@JBUserLoginActivity, SmsCaptchaSource.SMS_CAPTCHA_LOGIN)
                } else {
                    getString(R.string.jbuser_toast_input_regex_phone).toastMsg()
                }
            }
        })

        binding.tvLogin.setOnClickListener(object : CAntiClickAdapter() {
            override fun onMultiClick(v: View?) {
                if (checkSmsLoginParams()) {
                    startLogin()
                }
            }
        })

        // WeChat login needs the protocol box checked, just like SMS login.
        binding.llWechatLogin.setOnClickListener(object : CAntiClickAdapter() {
            override fun onMultiClick(v: View?) {
                if (!binding.cbProtocol.isChecked) {
                    getString(R.string.jbuser_toast_text_agree_protocol).toastMsg()
                    return
                }
                try {
                    // A null wxApi makes this comparison false, so the not-installed toast is
                    // shown instead of a crash.
                    if (JBUserWXHandleManager.wxApi?.isWXAppInstalled == true) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "zalnevan_wechat_login"
                        JBUserWXHandleManager.wxApi!!.sendReq(req)
                    } else {
                        "您还未安装微信客户端！".toastMsg()
                    }
                } catch (e: Throwable) {
                    if (CommonConfig.isDebug) {
                        e.printStackTrace()
                    }
                }
            }
        })

        binding.tvProtocol.setOnClickListener(object : CAntiClickAdapter() {
            override fun onMultiClick(v: View?) {
                // A null registry does nothing. Otherwise every registered listener gets
                // onLoginEvent.
                LoginListenerRegistry.listeners?.forEach {
                    it.onLoginEvent()
                }
            }
        })

        binding.rlCheck.setOnClickListener {
            // Tapping the row flips the protocol checkbox.
            binding.cbProtocol.isChecked = !binding.cbProtocol.isChecked
        }
    }

    private fun refreshViewWithUIConfig() {
        uiConfig?.let {
            binding.rootLayout.setBackgroundColor(it.pageBackgroundColor)
        }

        val agreeProtocolText: String? = CActivityUtils.getString(R.string.jbuser_text_user_service_protocol)
        // An empty or missing resource string falls back to a fixed protocol title.
        if (agreeProtocolText.isNullOrEmpty()) {
            binding.tvProtocol.text = "《天气用户协议》"
        } else {
            // 协议文案中填入应用名称
            var appName: String? = null
            try {
                val pm = packageManager
                val info: ApplicationInfo? = pm?.getApplicationInfo(packageName, 0)
                if (info != null) {
                    appName = pm.getApplicationLabel(info).toString()
                }
            } catch (e: Throwable) {
                if (CommonConfig.isDebug) {
                    e.printStackTrace()
                }
            }
            // If the label lookup threw or returned no info, appName is still null when passed to
            // format.
            binding.tvProtocol.text = agreeProtocolText.format(appName)
        }
    }

    //region 登录相关

    private fun startLogin() {
        val ticket = mJBUserLoginViewModel.ticketData.value
        val smsCode = mJBUserLoginViewModel.codeData.value
        val failedMsg = CActivityUtils.getString(R.string.jbuser_toast_login_failed)
        val subscriber = LoginSubscriber(LoginCallback(failedMsg, mJBUserLoginViewModel))
        val service = HttpServiceCreator.create(SmsCaptchaRepository.LoginService::class.java)
        val params = LinkedHashMap<String, String>()
        // Missing ticket or code values are sent as empty strings. checkSmsLoginParams has already
        // rejected blanks before this point.
        params["sms_code_id"] = ticket ?: ""
        params["sms_code"] = smsCode ?: ""
        // The request runs on the IO scheduler, and the result is delivered on the main thread to
        // LoginSubscriber.
        service.login(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    private fun handleLoginSuccess(
        profile: AccountProfile,
        token: AccountToken? = null
    ) {
        // LoginSuccessHandler gets the profile, the token and the stored target page. Afterwards
        // the profile and token are cached in JBUserCenterManager.
        LoginSuccessHandler.handleLoginSuccess(
            profile,
            token,
            mTargetActivityClass,
            mTargetBundle
        )
        // 通知JBUserCenterManager刷新数据
        JBUserCenterManager.cacheProfile(profile)
        JBUserCenterManager.saveAccountToken(profile.userId, token)
    }

    private fun finishAct() {
        // Cancels the countdown bound to tvGetSmsCode before the activity is removed from the
        // stack.
        mCountDownTimerUtils?.cancel()
        ActivityStackManager.finishByActivityClass(JBUserLoginActivity::class.java)
    }

    //endregion

    //region 验证码相关

    private fun initDataChangeListener() {
        // 当手机号输入框内容变化时处理
        mJBUserLoginViewModel.phoneData.observe(this, Observer {
            // phoneData is set through postValue. So this runs on the main thread after the
            // watcher's change is dispatched, not synchronously.
            updateLoginStatus()
        })

        // 当获取验证码的ticket数据改变时，开始倒计时
        mJBUserLoginViewModel.ticketData.observe(this, Observer {
            // 1.发送验证码成功
            if (it.isNullOrEmpty()) return@Observer
            getString(R.string.jbuser_toast_sms_code_send_success).toastMsg()
            // 2.开启计时
            startCountDownTimer()
        })

        // 登录token，请求用户信息
        mJBUserLoginViewModel.tokenData.observe(this, Observer { token ->
            if (token == null) return@Observer
            // A non-null token starts the profile fetch. The profile reaches profileData only
            // through ProfileCallback.
            mJBUserLoginViewModel.infoModel.value.fetchProfile(
                token,
                ProfileCallback(
                    CActivityUtils.getString(R.string.jbuser_toast_login_failed),
                    mJBUserLoginViewModel
                )
            )
        })

        // 用户信息，通知其它业务刷新数据
        mJBUserLoginViewModel.profileData.observe(this, Observer { profile ->
            if (profile == null) return@Observer

            // The token is read back from tokenData, because the profile observer only receives
            // the profile.
            val token = mJBUserLoginViewModel.tokenData.value
            // 处理登录成功事件
            handleLoginSuccess(profile, token)

            // 关闭当前页面
            getString(R.string.jbuser_toast_login_success).toastMsg()
            finishAct()
        })
    }

    private val mPhoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            // The value is trimmed before posting. Inner spaces are kept, which is why the phone
            // checks strip them again.
            mJBUserLoginViewModel.phoneData.postValue(editable.toString().trim())
        }
    }

    private val mSmsWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            mJBUserLoginViewModel.codeData.postValue(editable.toString().trim())
        }
    }

    /**
     * Resets the button only while the activity is alive. It restores the get-code text, white
     * text, the blue background and the enabled state.
     */
    private fun resetGetSmsCodeState(getSmsCodeBtn: TextView?) {
        if (!isFinishing) {
            getSmsCodeBtn?.text = CActivityUtils.getString(R.string.jbuser_text_get_sms_code)
            getSmsCodeBtn?.setTextColor(
                CActivityUtils.getColor(R.color.jbuser_common_white_color)
            )
            binding.tvGetSmsCode.setBackgroundResource(R.drawable.jbuser_shape_btn_sms_code_blue_bg)
            getSmsCodeBtn?.isEnabled = true
        }
    }

    private fun startCountDownTimer() {
        // Any earlier timer is cancelled first, so a second ticket restarts the countdown instead
        // of running two timers.
        if (isFinishing) return
        // 开启倒计时
        mCountDownTimerUtils?.cancel()
        // 先要检查验证码ticket是否已获取
        if (!mJBUserLoginViewModel.ticketData.value.isNullOrEmpty()) {
            // The timer runs 60 * 1000 = 60000 ms with a 1000 ms step on tvGetSmsCode. When time
            // is over, isCounting is cleared and the button is reset.
            mCountDownTimerUtils = CountDownTimerUtils(
                binding.tvGetSmsCode,
                60 * 1000L,
                1000L,
                object : CountDownTimerUtils.OnTimeOverListener {
                    override fun onTimeOver(v: TextView) {
                        isCounting = false
                        resetGetSmsCodeState(v)
                    }
                })
            mCountDownTimerUtils?.start()
            isCounting = true
        }
    }

    /**
     * 校验登录手机号、验证码和协议勾选
     */
    private fun checkSmsLoginParams(): Boolean {
        // The checks run in order: phone format, then ticket, then code, then protocol checkbox.
        // Only the first failure shows a toast. A missing ticket and a blank code share the same
        // message.
        if (!Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$").matcher(
                (mJBUserLoginViewModel.phoneData.value ?: "").replace(" ", "")
            ).matches()
        ) {
            getString(R.string.jbuser_toast_input_regex_phone).toastMsg()
            return false
        } else if (mJBUserLoginViewModel.ticketData.value.isNullOrBlank()) {
            getString(R.string.jbuser_toast_input_register_sms_code).toastMsg()
            return false
        } else if (mJBUserLoginViewModel.codeData.value.isNullOrBlank()) {
            getString(R.string.jbuser_toast_input_register_sms_code).toastMsg()
            return false
        } else if (binding.cbProtocol.isChecked.not()) {
            getString(R.string.jbuser_toast_text_agree_protocol).toastMsg()
            return false
        }

        return true
    }

    private fun updateLoginStatus() {
        // An empty phone while counting cancels the timer and resets the button. The grey style is
        // then applied over the reset.
        if (mJBUserLoginViewModel.phoneData.value.isNullOrEmpty()) {
            if (isCounting) {
                mCountDownTimerUtils?.cancel()
                isCounting = false
                resetGetSmsCodeState(binding.tvGetSmsCode)
            }
            binding.tvGetSmsCode.setTextColor(CActivityUtils.getColor(R.color.jbuser_text_sms_grey_color))
            binding.tvGetSmsCode.setBackgroundResource(R.drawable.jbuser_shape_btn_sms_code_grey_bg)
        } else {
            // A non-empty phone enables the button only when no countdown is running. It always
            // switches to the white-on-blue style, even mid-countdown.
            if (isCounting.not()) {
                binding.tvGetSmsCode.isEnabled = true
            }
            binding.tvGetSmsCode.setTextColor(CActivityUtils.getColor(R.color.jbuser_common_white_color))
            binding.tvGetSmsCode.setBackgroundResource(R.drawable.jbuser_shape_btn_sms_code_blue_bg)
        }
    }

    //endregion
}

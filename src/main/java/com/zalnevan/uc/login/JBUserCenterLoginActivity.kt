/*
 * Runs a phone-number login screen that signs the user in with an SMS code, and also offers WeChat
 * and one-key login. The SMS flow validates the phone number, opens JBVerifyActivity for a
 * captcha, and passes the returned captcha and ticket to the view model to request a code. A
 * non-empty verify id from the view model starts a 60-second countdown on the code button. The
 * login button then sends that verify id and the typed code to the view model. All three login
 * paths end in the same observed login-state pair, which shows a toast and, on success, sets
 * mLoginSuccess and closes the screen through JBUserCenterLoginHelper.executeLoginActionCB.
 */
package com.zalnevan.uc.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityLoginBinding
import com.zalnevan.uc.helper.JBUserCenterULHelper
import com.zalnevan.uc.login.uiconfig.JBOneKeyEasyUIConfig
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.widget.JBUserClickedSpan
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.ToastUtils

class JBUserCenterLoginActivity : KiiBaseActivity<JbuserActivityLoginBinding>() {

    /**
     * 额外参数传递
     */
    internal var mExtraBundle: Bundle? = null

    /**
     * 登录操作是否成功标识
     */
    private var mLoginSuccess = false

    /**
     * 用户中心登录VM
     */
    private val mLoginViewModel: JBUserCenterLoginViewModel by viewModels()

    /**
     * 验证码结果注册
     */
    private val mCaptchaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        // Only an OK result reads the two extras; any other result code passes nulls, so
        // dealWithCaptchaCallback shows its failure toast.
        if (resultCode == RESULT_OK) {
            val captcha = result.data?.getStringExtra(

                "extra_random_str"

            )

            val ticket = result.data?.getStringExtra(

               "extra_ticket_str"

            )

            dealWithCaptchaCallback(captcha, ticket)
        } else {
            dealWithCaptchaCallback(null, null)
        }
    }

    /**
     * 验证码发送按钮倒数
     */
    private val mSmsCodeCountDownTimer = object : CountDownTimer(60_000L, 1_000L) {

        // Shows whole remaining seconds using integer division, for example 59,400 ms becomes
        // "59s".
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            if (isActive()) {
                binding.jbuserLoginSmscodeButtonView.text =
                    (millisUntilFinished / 1_000L).toString() + "s"
            }
        }

        // Re-enabling the button also restores its normal label, which replaces the last countdown
        // text.
        override fun onFinish() {
            if (isActive()) {
                setLoginSmsCodeButtonEnable(true)
            }
        }

    }

    /**
     * 其他方式登录
     */
    private val mOtherTypeLoginCallback = object : JBUserInnerLoginCallback {

        // Code 2 posts nothing, so no toast appears and the screen stays open; code 0 is posted as
        // success and any other code as failure with its message.
        override fun onLoginActionComplete(code: Int, message: String?) {
            if (code == 2) {
                return
            }
            mLoginViewModel.postUserLoginStateValue(Pair(code == 0, message))
        }
    }

    /**
     * 微信登录
     */
    internal val mWechatLoginHelper = JBUserCenterWechatLogin().apply {
        // Sharing one callback routes WeChat results into the same login-state observer as phone
        // login.
        setLoginCallback(mOtherTypeLoginCallback)
    }

    /**
     * 一键登录
     */
    private val mOneKeyLoginHelper = JBUserCenterOneKeyLogin().apply {
        setLoginCallback(mOtherTypeLoginCallback)
    }

    override fun isStatusBarDarkMode(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityLoginBinding {
        return JbuserActivityLoginBinding.inflate(inflater)
    }

    /**
     * Kept so it can be forwarded to the WeChat and one-key helpers and to requestPhoneLogin.
     */
    override fun onHandleArguments(bundle: Bundle?) {
        mExtraBundle = bundle
    }

    override fun provideStatusBarView(): View {
        return binding.jbuserLoginStatusViewHolder
    }

    override fun onViewInitialized() {
        binding.jbuserLoginTitleBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(ignored: View?) {
                finishLoginActivity()
            }

        })
        binding.jbuserLoginPhoneEditText.requestFocus()
        // Sets the enabled colours, background and default label before any code has been
        // requested.
        setLoginSmsCodeButtonEnable(true)
        binding.jbuserLoginSmscodeButtonView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(ignored: View?) {
                startRequestSmsCodeAction()
            }

        })
        binding.jbuserLoginProtocolView.text = getProtocolContent(ResourceManager.getString(R.string.jbuser_login_protocol_read_agree))
        // Lets taps on the spans built by getProtocolContent reach them instead of only selecting
        // text.
        binding.jbuserLoginProtocolView.movementMethod = LinkMovementMethod.getInstance()
        // Tapping anywhere in the container flips the checkbox, so the whole row acts as its
        // toggle.
        binding.jbuserLoginProtocolContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(ignored: View?) {
                val checked = binding.jbuserLoginProtocolCheckbox.isChecked
                binding.jbuserLoginProtocolCheckbox.isChecked = !checked
            }

        })
        binding.jbuserLoginLoginButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(ignored: View?) {
                startUserCenterLoginAction()
            }

        })
        // Without agreement, login starts only from the dialog's positive button; agreeing there
        // does not tick the checkbox.
        binding.jbuserLoginTypeWechatView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(ignored: View?) {
                if (!binding.jbuserLoginProtocolCheckbox.isChecked) {
                    showProtocolConfirmDialog {
                        mWechatLoginHelper.startUserLoginAction(mExtraBundle)
                    }
                } else {
                    mWechatLoginHelper.startUserLoginAction(mExtraBundle)
                }
            }

        })
        // This path starts directly without checking the protocol checkbox; a false return means
        // the helper could not start, and only a toast follows.
        binding.jbuserLoginTypeOnekeyView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(ignored: View?) {
                val startSuccess = mOneKeyLoginHelper.startUserLoginAction(this@JBUserCenterLoginActivity, mExtraBundle, JBOneKeyEasyUIConfig())
                if (!startSuccess) {
                    ToastUtils.showCenterToast("暂无法使用一键登录，请稍后重试")
                }
            }

        })
        // A null or empty id counts as a failed send; otherwise the countdown starts and the
        // button is locked until onFinish.
        mLoginViewModel.getVerifySmsCodeIdData().observe(this, { verifyCodeId ->
            if (verifyCodeId.isNullOrEmpty()) {
                ToastUtils.showCenterToast("验证码获取失败，请重试")
            } else {
                ToastUtils.showCenterToast("验证码已发送，请查收")
                startSmsCodeCountDownTimer()
                setLoginSmsCodeButtonEnable(false)
            }
        })
        // The pair holds success first and an optional server message second; the message
        // overrides the default toast text in both cases.
        mLoginViewModel.getUserLoginStateData().observe(this, { loginState ->
            val loginSuccess = loginState.first
            val loginErrorMsg = loginState.second
            if (!loginSuccess) {
                val errorMsg = if (loginErrorMsg.isNullOrEmpty()) {
                    "登录失败，请稍后重试"
                } else {
                    loginErrorMsg
                }
                ToastUtils.showCenterToast(errorMsg)
            } else {
                val successMsg = if (loginErrorMsg.isNullOrEmpty()) {
                    "登录成功"
                } else {
                    loginErrorMsg
                }
                ToastUtils.showToastShort(successMsg)
                // Set before finishLoginActivity so the callback it fires reports success.
                mLoginSuccess = true
                finishLoginActivity()
            }
        })
    }

    /**
     * Cancelling stops ticks from touching the binding after destroy; the helpers are released
     * after that.
     */
    override fun doThingsWhenDestroy() {
        // 取消倒计时
        mSmsCodeCountDownTimer.cancel()
        // 释放微信登录helper
        mWechatLoginHelper.onReleaseWechatLogin()
        // 释放一键登录helper
        mOneKeyLoginHelper.onReleaseOneKeyLogin()
    }

    /**
     * 处理返回键
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // A back press reports the current flag, which stays false unless login succeeded.
        JBUserCenterLoginHelper.executeLoginActionCB(mLoginSuccess)
    }

    /**
     * 处理验证码结果回调
     */
    private fun dealWithCaptchaCallback(captcha: String?, ticket: String?) {
        // Blank input becomes null through takeIf; only emptiness is checked here, not the phone
        // format.
        val mobile = binding.jbuserLoginPhoneEditText.text
            ?.toString()?.takeIf { it.isNotEmpty() }
        if (mobile == null || captcha.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showCenterToast("验证码获取失败，请稍后重试")
        } else {
            mLoginViewModel.requestVerifySmsCode(mobile, captcha, ticket)
        }
    }

    private fun finishLoginActivity() {
        JBUserCenterLoginHelper.executeLoginActionCB(mLoginSuccess)
        finish()
    }

    /**
     * Builds prefix + agreement name + "和" + privacy name + "。", with span 0 over the agreement
     * and span 1 over the privacy name; the elvis fallback applies only when null is passed
     * explicitly.
     */
    private fun getProtocolContent(defaultLogin: String? = "请先阅读并同意"): Spannable {
        return SpannableStringBuilder().apply {
            append(defaultLogin ?: "请选阅读并同意")
            // Reading length before and after the append makes the span cover just the name; for
            // example, a 7-character prefix gives a span start of 7.
            var spanStart = length
            append(getProtocolName())
            var spanEnd = length
            var uss = JBUserClickedSpan(0)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            setSpan(uss, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            append("和")
            spanStart = length
            append(ResourceManager.getString(R.string.jbuser_login_privacy_name))
            spanEnd = length
            uss = JBUserClickedSpan(1)
            setSpan(uss, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("。")
        }
    }

    /**
     * The resource template is formatted with the app name; an empty or missing template falls
     * back to a fixed title built around the app name.
     */
    private fun getProtocolName(): String {
        val template =
            ResourceManager.getString(R.string.jbuser_login_protocol_name)
        return if (template.isNullOrEmpty()) {
            "《${SystemUtils.getAppName(this)}用户协议》"
        } else {
            String.format(template, SystemUtils.getAppName(this))
        }
    }

    private fun setLoginSmsCodeButtonEnable(enable: Boolean) {
        binding.jbuserLoginSmscodeButtonView.isEnabled = enable
        binding.jbuserLoginSmscodeButtonView.setTextColor(
            ResourceManager.getColor(
                if (enable) R.color.jbuser_common_white_color else R.color.jbuser_thirdly_text_color
            )
        )
        binding.jbuserLoginSmscodeButtonView.setBackgroundResource(
            if (enable) R.drawable.jbuser_smscode_button_bg_blue else R.drawable.jbuser_smscode_button_bg_grey
        )
        // The label is reset only when enabling, so while disabled the countdown text set by
        // onTick stays visible.
        if (enable) {
            binding.jbuserLoginSmscodeButtonView.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    /**
     * Touches outside cannot dismiss the dialog; only the positive button runs clickListener.
     */
    internal fun showProtocolConfirmDialog(clickListener: View.OnClickListener) {
        val dialog = JBUserCommonDialog()
        dialog.setCancelOutside(false)
        dialog.setTitleString("用户协议")
        dialog.setContentString(getProtocolContent(), Gravity.START)
        dialog.setPositiveString("同意")
        dialog.setNegativeString("取消")
        dialog.setPositiveClickListener(clickListener)
        dialog.show(supportFragmentManager, "protocol_d")
    }

    private fun startRequestSmsCodeAction() {
        val mobile = binding.jbuserLoginPhoneEditText.text?.toString()?.takeIf { it.isNotEmpty() }
        // The phone number is checked before the captcha opens, so an invalid number never reaches
        // JBVerifyActivity.
        if (mobile == null || !JBUserCenterULHelper.checkPhoneNumberValid(mobile)) {
            ToastUtils.showCenterToast("请输入正确的手机号码")
            return
        }
        launchCaptchaForResult()
    }

    private fun startSmsCodeCountDownTimer() {
        // Cancelling first makes a repeated successful request restart the count from the full 60
        // seconds.
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    private fun startUserCenterLoginAction() {
        val mobile = binding.jbuserLoginPhoneEditText.text?.toString()?.takeIf { it.isNotEmpty() }
        // Checks run in order: phone number, then SMS code and verify id, then protocol agreement;
        // the first failure shows its toast and stops.
        if (mobile == null || !JBUserCenterULHelper.checkPhoneNumberValid(mobile)) {
            ToastUtils.showCenterToast("请输入正确的手机号码")
            return
        }

        // The verify id is the last value published by the view model, so an SMS code must have
        // been requested successfully before login can proceed.
        val verifyId = mLoginViewModel.getVerifySmsCodeIdData().value
        val smsCode = binding.jbuserLoginSmscodeEditText.text?.toString()
        if (smsCode.isNullOrEmpty() || verifyId.isNullOrEmpty()) {
            ToastUtils.showCenterToast("请输入正确的短信验证码")
            return
        }

        if (!binding.jbuserLoginProtocolCheckbox.isChecked) {
            // After confirmation the request uses the verifyId and smsCode captured here, even if
            // the fields change while the dialog is open.
            showProtocolConfirmDialog { mLoginViewModel.requestPhoneLogin(verifyId, smsCode, mExtraBundle) }
            return
        }

        mLoginViewModel.requestPhoneLogin(verifyId, smsCode, mExtraBundle)
    }

    /**
     * 验证码流程
     */
    private fun launchCaptchaForResult() {
        // The outcome comes back through mCaptchaLauncher's callback, which passes it to
        // dealWithCaptchaCallback.
        mCaptchaLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }
}

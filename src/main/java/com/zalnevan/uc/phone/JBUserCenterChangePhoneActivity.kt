/*
 * Lets the user change the bound phone number in two stages: getting an SMS code, then confirming
 * the change. Clicking the get-code view checks the phone and opens JBVerifyActivity for a
 * captcha. On an OK result, the returned random string and ticket go with the phone to the view
 * model, which requests the SMS code. When the view model's verifySmsCodeIdData publishes a
 * non-empty id, a 60-second countdown starts and the get-code view stays disabled until it ends.
 * Confirming needs a valid phone, a typed code and that stored id, and a true bind result closes
 * the screen.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityChangePhoneBinding
import com.zalnevan.uc.helper.JBUserCenterULHelper
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.ToastUtils

class JBUserCenterChangePhoneActivity : KiiBaseActivity<JbuserActivityChangePhoneBinding>() {

    private val mUserChangePhoneViewModel: JBUserCenterChangePhoneViewModel by viewModels()

    /**
     * Counts down 60 seconds in 1-second ticks and shows the whole seconds left, so 42,300 ms left
     * shows "42s". Ticks and the finish do nothing while isActive() returns false. When the
     * countdown finishes, the get-code view is enabled again.
     */
    private val mSmsCodeCountDownTimer: CountDownTimer = object : CountDownTimer(60_000, 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            if (!isActive()) return
            binding.jbuserPhoneChangeSmscodeGetView.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            if (!isActive()) return
            setSmsCodeButtonEnable(true)
        }
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val mCaptchaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCaptchaResult(result)
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityChangePhoneBinding {
        return JbuserActivityChangePhoneBinding.inflate(inflater)
    }

    override fun onViewInitialized() {
        binding.jbuserChangePhoneTitleBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                finishChangePhoneActivity()
            }
        })
        binding.jbuserPhoneChangeSmscodeGetView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                startRequestSmsCodeAction()
            }
        })
        binding.jbuserPhoneChangeConfirmButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                startChangePhoneConfirmAction()
            }
        })
        // LiveData hands its latest value to a new observer, so a recreated activity receives the
        // last id or result again.
        mUserChangePhoneViewModel.verifySmsCodeIdData.observe(this) { onSmsCodeIdReceived(it) }
        mUserChangePhoneViewModel.changePhoneResultData.observe(this) { onChangePhoneResult(it) }
    }

    private fun finishChangePhoneActivity() {
        this.finish()
    }

    /**
     * 开始请求短信验证码
     * 注意：这里不直接请求短信验证码，需要先获取验证码，
     *      验证通过后，才将验证码的随机字符串/票据随同手机号一起传给后端
     */
    private fun startRequestSmsCodeAction() {
        val phone = binding.jbuserChangePhonePhoneEditText.text?.toString()
        if (phone.isNullOrEmpty() || !JBUserCenterULHelper.checkPhoneNumberValid(phone)) {
            ToastUtils.showCenterToast("请输入正确的手机号码")
            return
        }
        launchCaptchaForResult()
    }

    /**
     * 开始"确认修改"的业务逻辑
     * 1. 校验手机号码是否正确
     * 2. 校验短信验证码及验证码ID是否为空
     */
    private fun startChangePhoneConfirmAction() {
        val phone = binding.jbuserChangePhonePhoneEditText.text?.toString()
        if (phone.isNullOrEmpty() || !JBUserCenterULHelper.checkPhoneNumberValid(phone)) {
            ToastUtils.showCenterToast("请输入正确的手机号码")
            return
        }
        // The id is read from the view model, not the screen. It is null until a code request
        // succeeds, and null again after a request fails.
        val verifySmsCodeId = mUserChangePhoneViewModel.verifySmsCodeIdData.value
        val inputSmsCode = binding.jbuserChangePhoneSmscodeEditText.text?.toString()
        if (inputSmsCode.isNullOrEmpty() || verifySmsCodeId.isNullOrEmpty()) {
            ToastUtils.showCenterToast("请输入正确的短信验证码")
            return
        }
        mUserChangePhoneViewModel.requestChangePhone(phone, verifySmsCodeId, inputSmsCode)
    }

    private fun launchCaptchaForResult() {
        mCaptchaLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    /**
     * Cancelling first means a new id that arrives mid-countdown restarts the full 60 seconds.
     */
    private fun startSmsCodeCountDownTimer() {
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    /**
     * A non-OK result, such as the user leaving the captcha screen, is handled like a missing
     * random/ticket pair and shows the failure toast.
     */
    private fun handleCaptchaResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val randomStr = result.data?.getStringExtra("extra_random_str")
            val ticketStr = result.data?.getStringExtra("extra_ticket_str")
            dealWithCaptchaCallback(randomStr, ticketStr)
        } else {
            dealWithCaptchaCallback(null, null)
        }
    }

    /**
     * The phone is read from the field again when the captcha returns. Here it is only checked for
     * emptiness, because its format was checked before the captcha was launched.
     */
    private fun dealWithCaptchaCallback(randomStr: String?, ticket: String?) {
        val phone = binding.jbuserChangePhonePhoneEditText.text?.toString()
        if (phone.isNullOrEmpty() || randomStr.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showCenterToast("验证码获取失败，请稍后重试")
        } else {
            mUserChangePhoneViewModel.requestVerifySmsCode(phone, randomStr, ticket)
        }
    }

    /**
     * A null id means the view model's request failed. The countdown and the disabled state only
     * begin after a success.
     */
    private fun onSmsCodeIdReceived(smsCodeId: String?) {
        if (!smsCodeId.isNullOrEmpty()) {
            ToastUtils.showCenterToast("验证码已发送，请查收")
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        } else {
            ToastUtils.showCenterToast("验证码获取失败，请重试")
        }
    }

    /**
     * Enabling also puts back the get-code label in place of the countdown text. Disabling leaves
     * the text to the timer's ticks.
     */
    private fun setSmsCodeButtonEnable(enable: Boolean) {
        binding.jbuserPhoneChangeSmscodeGetView.isEnabled = enable
        val colorId = if (enable) {
            R.color.jbuser_common_blue_color
        } else {
            R.color.jbuser_thirdly_text_color
        }
        binding.jbuserPhoneChangeSmscodeGetView.setTextColor(ResourceManager.getColor(colorId))
        if (enable) {
            binding.jbuserPhoneChangeSmscodeGetView.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    /**
     * A false result leaves the screen open, because the view model has already shown the error
     * toast.
     */
    private fun onChangePhoneResult(success: Boolean) {
        if (success) {
            this.finishChangePhoneActivity()
        }
    }

    // 状态栏使用深色模式
    override fun isStatusBarDarkMode(): Boolean = true
    override fun provideStatusBarView(): View = binding.jbuserChangePhoneStatusViewHolder
}

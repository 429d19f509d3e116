/*
 * Screen where a logged-in user binds a phone number, or moves on to change it if one is already
 * bound. Getting a code is a chain: the number is checked, a captcha activity is launched for
 * result, and its random and ticket strings go to the view model, whose code-id LiveData starts a
 * 60-second button countdown. Confirming either opens the change-phone screen or sends number,
 * code id and typed code for binding. The view model's profile stream decides which mode is shown
 * and is refreshed on every resume.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityBindPhoneBinding
import com.zalnevan.uc.helper.JBUserCenterULHelper
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils

class JBUserCenterBindPhoneActivity : KiiBaseActivity<JbuserActivityBindPhoneBinding>() {
    private val mUserBindPhoneViewModel by viewModels<JBUserCenterBindPhoneViewModel>()
    /**
     * Copied from each profile emission; when non-empty, the screen is in bound mode and the
     * confirm button navigates instead of binding.
     */
    private var mCurrentPhoneNumber: String? = null

    /**
     * Registered as a property initializer so it exists before the activity starts. A non-OK
     * result, such as the user backing out, is passed on as two nulls so the failure toast
     * appears.
     */
    private val mCaptchaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            dealWithCaptchaCallback(
                result.data?.getStringExtra("extra_random_str"),
                result.data?.getStringExtra("extra_ticket_str")
            )
        } else {
            dealWithCaptchaCallback(null, null)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityBindPhoneBinding {
        return JbuserActivityBindPhoneBinding.inflate(inflater)
    }

    override fun isStatusBarDarkMode(): Boolean = true
    override fun provideStatusBarView(): View = binding.jbuserBindPhoneStatusViewHolder

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the change-phone screen shows the updated number.
        mUserBindPhoneViewModel.refreshCurrentUserProfile()
    }

    override fun onViewInitialized() {
        binding.jbuserBindPhoneTitleBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                finishBindPhoneActivity()
            }
        })
        binding.jbuserPhoneChangeSmscodeGetView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                startRequestSmsCodeAction()
            }
        })
        binding.jbuserBindPhoneConfirmButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                startBindPhoneConfirmAction()
            }
        })
        // The profile LiveData starts with a value, so onUserProfileLoaded fires as soon as the
        // activity is started, before any refresh arrives.
        mUserBindPhoneViewModel.verifySmsCodeIdData.observe(this, Observer(::onSmsCodeRequested))
        mUserBindPhoneViewModel.bindPhoneResultData.observe(this, Observer(::onBindPhoneResult))
        mUserBindPhoneViewModel.userProfileData.observe(this, Observer(::onUserProfileLoaded))
    }

    private fun finishBindPhoneActivity() = finish()

    private fun startRequestSmsCodeAction() {
        // 1. 校验手机号码
        val inputPhoneNumber = binding.jbuserBindPhonePhoneEditText.text?.toString()
        if (inputPhoneNumber.isNullOrEmpty() || !JBUserCenterULHelper.checkPhoneNumberValid(inputPhoneNumber)) {
            ToastUtils.showCenterToast("请输入正确的手机号码")
            return
        }

        // 2. 获取短信验证码
        launchCaptchaForResult()
    }

    private fun launchCaptchaForResult() {
        mCaptchaLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    /**
     * The number is read from the field again at callback time. If any of the three values is
     * empty, nothing is sent and only the failure toast shows.
     */
    private fun dealWithCaptchaCallback(random: String?, ticket: String?) {
        var isCallbackValid = false
        val phoneNumber = binding.jbuserBindPhonePhoneEditText.text?.toString()
        if (!phoneNumber.isNullOrEmpty() && !random.isNullOrEmpty() && !ticket.isNullOrEmpty()) {
            isCallbackValid = true
            mUserBindPhoneViewModel.requestVerifySmsCode(phoneNumber, random, ticket)
        }

        if (!isCallbackValid) {
            ToastUtils.showCenterToast("验证码获取失败，请稍后重试")
        }
    }

    /**
     * The view model posts null when the request fails. A non-empty id disables the button until
     * the countdown's onFinish enables it again.
     */
    private fun onSmsCodeRequested(smsCodeId: String?) {
        if (!smsCodeId.isNullOrEmpty()) {
            ToastUtils.showCenterToast("验证码已发送，请查收")
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        } else {
            ToastUtils.showCenterToast("验证码获取失败，请重试")
        }
    }

    /**
     * In bound mode the typed fields are ignored; otherwise the number, the code id and the typed
     * code must all be present.
     */
    private fun startBindPhoneConfirmAction() {
        if (!mCurrentPhoneNumber.isNullOrEmpty()) {
            AppUtils.startActivitySafety(this, JBUserCenterChangePhoneActivity::class.java)
        } else {
            val inputPhoneNumber = binding.jbuserBindPhonePhoneEditText.text?.toString()
            if (inputPhoneNumber.isNullOrEmpty() || !JBUserCenterULHelper.checkPhoneNumberValid(
                    inputPhoneNumber
                )
            ) {
                ToastUtils.showCenterToast("请输入正确的手机号码")
                return
            }
            // This is the latest posted id: it is null if no code was requested yet, and null
            // again after a failed request.
            val smsCodeId = mUserBindPhoneViewModel.verifySmsCodeIdData.value
            val inputSmsCode = binding.jbuserBindPhoneSmscodeEditText.text?.toString()
            if (inputSmsCode.isNullOrEmpty() || smsCodeId.isNullOrEmpty()) {
                ToastUtils.showCenterToast("请输入正确的短信验证码")
                return
            }
            mUserBindPhoneViewModel.requestBindPhone(inputPhoneNumber, smsCodeId, inputSmsCode)
        }
    }

    private fun onUserProfileLoaded(accountProfile: AccountProfile?) {
        mCurrentPhoneNumber = accountProfile?.userPhone
        showBindPhoneWithBindStatus()
    }

    /**
     * Shows exactly one of the two containers and relabels the confirm button to match the mode.
     */
    private fun showBindPhoneWithBindStatus() {
        if (mCurrentPhoneNumber.isNullOrEmpty()) {
            binding.jbuserBindPhoneHasBindContainer.visibility = View.GONE
            binding.jbuserBindPhoneNoBindContainer.visibility = View.VISIBLE
            binding.jbuserBindPhoneConfirmButton.text =
                ResourceManager.getString(R.string.jbuser_bind_phone_confirm_string)
        } else {
            binding.jbuserBindPhoneHasBindContainer.visibility = View.VISIBLE
            binding.jbuserBindPhoneNoBindContainer.visibility = View.GONE
            binding.jbuserBindPhonePhoneTextView.text = mCurrentPhoneNumber
            binding.jbuserBindPhoneConfirmButton.text =
                ResourceManager.getString(R.string.jbuser_phone_change_confirm_string)
        }
    }

    /**
     * On false the screen stays open; the view model has already shown the toast.
     */
    private fun onBindPhoneResult(isSuccess: Boolean) {
        if (isSuccess) {
            finishBindPhoneActivity()
        }
    }

    /**
     * The timer runs for 60 s and ticks about once a second. Integer division drops the fraction,
     * so 45,300 ms left shows as "45s". Views are only touched while isActive() returns true.
     */
    private var mSmsCodeCountDownTimer = object : CountDownTimer(60000L, 1000L) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            if (isActive()) {
                val time = millisUntilFinished / 1000
                binding.jbuserPhoneChangeSmscodeGetView.text = time.toString() + "s"
            }
        }

        override fun onFinish() {
            if (isActive()) {
                setSmsCodeButtonEnable(true)
            }
        }
    }

    private fun startSmsCodeCountDownTimer() {
        // Cancelling first means only one countdown ever ticks, and a new request restarts it from
        // 60 s.
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    private fun setSmsCodeButtonEnable(enabled: Boolean) {
        binding.jbuserPhoneChangeSmscodeGetView.isEnabled = enabled
        val color = ResourceManager.getColor(
            if (enabled) R.color.jbuser_common_blue_color
            else R.color.jbuser_thirdly_text_color
        )
        binding.jbuserPhoneChangeSmscodeGetView.setTextColor(color)
        // The default label comes back only on enable; while disabled, the text is the countdown
        // written by onTick.
        if (enabled) {
            binding.jbuserPhoneChangeSmscodeGetView.setText(R.string.jbuser_login_get_smscode_string)
        }
    }
}

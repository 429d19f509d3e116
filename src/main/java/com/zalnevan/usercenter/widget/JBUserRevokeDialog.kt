/*
 * Shows a confirmation dialog for revoking the account, gated on an SMS code sent to a phone
 * number supplied by the host. The host calls setTargetPhone before the dialog is shown, and the
 * masked number appears in the tip. Tapping get-code validates that number and opens
 * JBCaptchaActivity tagged with the revoke-dialog source. The matching JBLoginCaptchaEvent then
 * triggers sendCaptcha through the activity-scoped view model, and a nonempty codeData starts a
 * 60-second countdown. Confirm checks codeData and phoneData, notifies the listener, and dismisses
 * after cancelling the timer.
 */
package com.zalnevan.usercenter.widget

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import lib.usercenter.core.databinding.JbuserDialogRevokeBinding
import lib.usercenter.core.mvvm.callback.SmsCaptchaCallback
import lib.usercenter.core.utils.CountDownTimerUtils
import lib.common.base.listener.OnMultiClickListener
import lib.common.base.event.EventManager
import lib.common.base.resource.ResourceUtils
import lib.common.base.toast.ToastUtils

import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.activity.JBCaptchaActivity
import com.zalnevan.usercenter.bean.SmsCaptchaSource
import com.zalnevan.usercenter.event.JBLoginCaptchaEvent
import com.zalnevan.usercenter.mvvm.viewmodel.JBUserRevokeViewModel
import com.dordenia.common.app.KiiBaseDialog

import java.util.regex.Pattern

class JBUserRevokeDialog : KiiBaseDialog<JbuserDialogRevokeBinding>() {

    private var mCountDownTimerUtils: CountDownTimerUtils? = null
    /**
     * Becomes true once a countdown starts and false again when it runs out.
     */
    private var isCounting: Boolean = false

    /**
     * Only afterTextChanged does work: it forwards the trimmed text of the SMS input field into
     * phoneData.
     */
    private val mSmsWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            mJBUserRevokeViewModel.phoneData.postValue(editable.toString().trim())
        }
    }

    private var mOnRevokeListener: OnRevokeListener? = null
    fun setOnRevokeListener(onRevokeListener: OnRevokeListener?) {
        mOnRevokeListener = onRevokeListener
    }

    private var mCurrentPhone: String? = null
    /**
     * Must be called before the dialog's views are initialized, or the tip keeps its layout text
     * and requestSmsCode rejects the empty number.
     */
    fun setTargetPhone(phone: String?) {
        mCurrentPhone = phone
    }

    /**
     * Scoped to the host activity, so codeData, phoneData and loginModel are shared with it and
     * outlive this dialog.
     */
    private val mJBUserRevokeViewModel: JBUserRevokeViewModel by activityViewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): JbuserDialogRevokeBinding {
        return JbuserDialogRevokeBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        initDataChangeListener()
        binding.jbuserRevokeDialogEditTvCancel.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                dismissDialog()
            }
        })
        binding.jbuserRevokeDialogEditTvConfirm.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // On any failed check a toast is shown and the dialog stays open; the listener
                // fires only when both values are non-blank.
                if (checkSmsCode()) {
                    mOnRevokeListener?.onRevokeConfirm()
                    dismissDialog()
                }
            }
        })
        binding.jbuserRevokeDialogEditSms.addTextChangedListener(mSmsWatcher)
        binding.jbuserRevokeTvGetSmsCode.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                requestSmsCode()
            }
        })
        refreshTip()
    }

    /**
     * Both the missing-code and missing-phoneData cases show the same toast text.
     */
    private fun checkSmsCode(): Boolean {
        val codeData = mJBUserRevokeViewModel.codeData.value
        if (codeData.isNullOrBlank()) {
            ToastUtils.show(
                getString(R.string.jbuser_toast_input_register_sms_code)
            )
            return false
        }

        val phoneData = mJBUserRevokeViewModel.phoneData.value
        if (phoneData.isNullOrBlank()) {
            ToastUtils.show(
                getString(R.string.jbuser_toast_input_register_sms_code)
            )
            return false
        }
        return true
    }

    /**
     * The timer is cancelled first so it stops ticking on the dialog's views;
     * dismissAllowingStateLoss also works after the host's state has been saved.
     */
    private fun dismissDialog() {
        mCountDownTimerUtils?.cancel()
        dismissAllowingStateLoss()
    }

    /**
     * Blank input comes back as itself, or "" for null. A number that matches is masked:
     * "13812345678" becomes "138****5678". Anything else is returned unchanged.
     */
    private fun getHideMidPhone(origin: String?): String {
        val phone = origin?.replace(" ", "")
        if (origin.isNullOrBlank() || phone.isNullOrBlank()) {
            return origin ?: ""
        }
        val pattern = "^1[3|4|5|6|7|8|9]\\d{9}$"
        val matches = Pattern.compile(pattern).matcher(phone).matches()
        return if (matches) {
            origin.substring(0, 3) + "****" + origin.substring(7, 11)
        } else {
            origin
        }
    }

    private fun initDataChangeListener() {
        //1. 配置发送验证码事件
        EventManager.eventBus.subscribe(this, JBLoginCaptchaEvent::class.java) {
            // Ignores events that arrive while the dialog is not attached.
            if (!isAdded) {
                return@subscribe
            }

            //2. 只处理从注销弹窗发出的请求
            if (it?.smsCaptchaSource != SmsCaptchaSource.SMS_CAPTCHA_REVOKE_DIA) {
                return@subscribe
            }

            //3. 如果图验为空，showToast提示验证码获取失败
            val jbCaptcha = it?.jbCaptcha
            if (jbCaptcha == null) {
                ToastUtils.show(getString(R.string.jbuser_toast_get_sms_code_failed))
                return@subscribe
            }

            //4. 最后图验不为空，就可以发起短信验证码请求
            mJBUserRevokeViewModel.loginModel.value!!.sendCaptcha(
                mCurrentPhone,
                jbCaptcha,
                SmsCaptchaCallback(mJBUserRevokeViewModel)
            )
        }
        //2. 如果验证码回填，显示验证码发送成功
        mJBUserRevokeViewModel.codeData.observe(this) { code ->
            if (code.isNullOrEmpty()) {
                return@observe
            }
            // A nonempty code is treated as a successful send: it shows a toast and starts the
            // countdown.
            ToastUtils.show(getString(R.string.jbuser_toast_sms_code_send_success))
            startCountDownTimer()
        }
    }

    private fun refreshTip() {
        val prefix = ResourceUtils.getString(R.string.jbuser_text_revoke_send_sms_code_prefix)
        val hideMidPhone = getHideMidPhone(mCurrentPhone)
        val suffix = ResourceUtils.getString(R.string.jbuser_text_revoke_send_sms_code_suffix)
        // With no target phone, the description keeps whatever text the layout defines.
        if (!mCurrentPhone.isNullOrEmpty()) {
            binding.jbuserRevokeEditDialogTvDesc.text = prefix + hideMidPhone + suffix
        }
    }

    /**
     * Applies the same 11-digit pattern used for masking, after removing spaces. On a pass, the
     * captcha screen is opened with the revoke-dialog source so the event filter above accepts its
     * result.
     */
    private fun requestSmsCode() {
        val phone = mCurrentPhone
        if (phone.isNullOrBlank()
            || phone.replace(" ", "").isBlank()
            || !Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$")
                .matcher(phone.replace(" ", ""))
                .matches()
        ) {
            ToastUtils.show(getString(R.string.jbuser_toast_phone_is_invalid))
            return
        }
        JBCaptchaActivity.startActivity(requireActivity(), SmsCaptchaSource.SMS_CAPTCHA_REVOKE_DIA)
    }

    /**
     * Restores the get-code label, blue colour and clickability, and skips all of this once the
     * dialog is detached.
     */
    private fun resetGetSmsCodeState(smsCodeView: TextView?) {
        if (!isAdded) {
            return
        }
        smsCodeView?.text = ResourceUtils.getString(R.string.jbuser_text_get_sms_code)
        smsCodeView?.setTextColor(ResourceUtils.getColor(R.color.jbuser_common_blue_color))
        smsCodeView?.isEnabled = true
    }

    /**
     * Any running timer is cancelled first, so a newly arrived code restarts the countdown at 60
     * seconds instead of running two timers.
     */
    private fun startCountDownTimer() {
        if (!isAdded) {
            return
        }
        mCountDownTimerUtils?.cancel()
        if (mJBUserRevokeViewModel.codeData.value.isNullOrEmpty()) {
            return
        }

        // Counts 60,000 ms in 1,000 ms ticks, 60 ticks in all, on the get-code view, and resets
        // that view when time runs out.
        mCountDownTimerUtils = CountDownTimerUtils(
            mView = binding.jbuserRevokeTvGetSmsCode,
            millisInFuture = 1000L * 60,
            countDownInterval = 1000,
            timeOverListener = object : CountDownTimerUtils.TimeOverListener {
                override fun onTimeOver(smsCode: TextView?) {
                    isCounting = false
                    resetGetSmsCodeState(smsCode)
                }
            }
        )
        mCountDownTimerUtils?.start()
        isCounting = true
    }

    /**
     * Implemented by the host and called only after the SMS checks pass, just before the dialog
     * dismisses itself.
     */
    interface OnRevokeListener {
        fun onRevokeConfirm()
    }
}

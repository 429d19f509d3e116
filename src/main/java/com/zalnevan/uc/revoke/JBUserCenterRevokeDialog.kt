/*
 * Runs a dialog in which the user types an SMS code to confirm revoking their account; it makes no
 * network calls itself and hands every action to a JBUserRevokeListener. The host sets the phone
 * number, the listener and whether a code was already requested, ideally before the view is built,
 * because onInitializeView reads them to show the masked number and to start the cooldown. Tapping
 * the get-code button passes the raw number to onRequestSmsCode, and the host then calls
 * setCurrentRequestedSms(true) to start the 60-second countdown that disables the button. Confirm
 * passes a non-empty code to onRevokeRealAction and dismisses the dialog.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserDialogRevokeConfirmBinding
import com.zalnevan.uc.helper.JBUserCenterULHelper
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils

class JBUserCenterRevokeDialog : KiiBaseDialog<JbuserDialogRevokeConfirmBinding>() {

    /**
     * True from the moment a code is requested until the countdown ends, and onFinish resets it;
     * because onInitializeView checks it, a flag set before the view exists still starts the
     * timer.
     */
    private var mCurrentRequestedSms: Boolean = false
    /**
     * Kept unmasked because this is the value sent to the listener; only the description text
     * shows the masked form, and null is passed through unchanged.
     */
    private var mCurrentPhoneNumber : String? = null
    private var mRevokeListener: JBUserRevokeListener? = null

    // 60-second cooldown before another SMS code can be requested
    private val mSmsCodeCountDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        // The flag is cleared before the active check, so a view built after the timer ends does
        // not restart the countdown; the try/catch guards binding access once the dialog is gone.
        override fun onFinish() {
            mCurrentRequestedSms = false
            try {
                if (!isDialogActive()) { return }
                setSmsCodeButtonEnable(true)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            try {
                if (!isDialogActive()) { return }
                // The seconds are truncated by integer division: 59999 ms becomes "59s", and 999
                // ms becomes "0s" just before onFinish.
                binding.jbuserRevokeConfirmSmscodeButton.text = "${millisUntilFinished/1000L}s"
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setCurrentRequestedSms(requested: Boolean) {
        mCurrentRequestedSms = requested
        // If the view is not active yet, only the flag is stored and onInitializeView starts the
        // timer later; passing false does not stop a timer that is already running.
        if (!isDialogActive() || !requested) { return }
        startSmsCodeCountDownTimer()
        setSmsCodeButtonEnable(false)
    }

    fun setCurrentPhoneNumber(phoneNumber: String?) {
        mCurrentPhoneNumber = phoneNumber
    }

    fun setRevokeListener(listener: JBUserRevokeListener?) {
        mRevokeListener = listener
    }

    /**
     * Returns true only when a non-empty code was handed on, and the confirm click dismisses only
     * on true, so empty input leaves the dialog open with a toast; a code made only of spaces
     * still counts as non-empty.
     */
    private fun dealWithRevokeConfirmAction(): Boolean {
        if (!isDialogActive()) { return false }
        try {
            val smsCode = binding.jbuserRevokeConfirmSmscodeEdittext.text?.toString()
            if (smsCode.isNullOrEmpty()) {
                ToastUtils.showCenterToast("请输入正确的短信验证码")
                return false
            }
            // True is returned even when no listener is set, so the dialog still closes.
            mRevokeListener?.onRevokeRealAction(smsCode)
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Disabling leaves the text alone so the countdown text from onTick stays visible; enabling
     * sets the blue colour and restores the get-code label.
     */
    private fun setSmsCodeButtonEnable(enable: Boolean) {
        if (!isDialogActive()) { return }
        binding.jbuserRevokeConfirmSmscodeButton.isEnabled = enable
        binding.jbuserRevokeConfirmSmscodeButton.setTextColor(if (enable) {
            ResourceManager.getColor(R.color.jbuser_common_blue_color)
        } else {
            ResourceManager.getColor(R.color.jbuser_thirdly_text_color)
        })
        if (enable) binding.jbuserRevokeConfirmSmscodeButton.setText(R.string.jbuser_revoke_confirm_smscode_get)
    }

    private fun startSmsCodeCountDownTimer() {
        // Cancelling first drops any pending ticks, so a repeated request restarts cleanly from
        // the full 60 seconds.
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks after destruction; the callbacks also check isDialogActive in case one is
        // already queued.
        mSmsCodeCountDownTimer.cancel()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        isRoot: Boolean
    ): JbuserDialogRevokeConfirmBinding {
        return JbuserDialogRevokeConfirmBinding.inflate(inflater, viewGroup, isRoot)
    }

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.jbuserRevokeConfirmSmscodeEdittext.requestFocus()

        binding.jbuserRevokeConfirmConfirmView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (dealWithRevokeConfirmAction()) dismissAllowingStateLoss()
            }
        })
        binding.jbuserRevokeConfirmCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserRevokeConfirmSmscodeButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Requesting a code does not start the cooldown here; the host must call
                // setCurrentRequestedSms(true) once the request is sent.
                mRevokeListener?.onRequestSmsCode(mCurrentPhoneNumber)
            }
        })

        // Only the masked number is shown in the description; the listener receives the raw one.
        val securePhoneNumber = JBUserCenterULHelper.getCoverSecurePhoneNumber(mCurrentPhoneNumber)
        binding.jbuserRevokeConfirmDescView.text = "我们已经向您的手机号${securePhoneNumber}发送了验证码"

        postRunnable({ AppUtils.showSoftKeyBoard(context, binding.jbuserRevokeConfirmSmscodeEdittext) }, 100L)
        // Covers the case where setCurrentRequestedSms(true) ran before the view existed and so
        // only stored the flag.
        if (mCurrentRequestedSms) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }


    /**
     * Implemented by the host: onRequestSmsCode gets the unmasked phone number, and
     * onRevokeRealAction gets a code already checked to be non-empty.
     */
    interface JBUserRevokeListener {
        fun onRequestSmsCode(phoneNumber: String?)
        fun onRevokeRealAction(smsCode: String?)
    }

}

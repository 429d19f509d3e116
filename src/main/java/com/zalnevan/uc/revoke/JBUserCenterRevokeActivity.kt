/*
 * Runs the account-revocation screen. The confirm button first checks for a bound phone, then
 * sends the user to JBVerifyActivity for a captcha. The returned random and ticket strings request
 * an SMS code through the view model. The view model's captcha-id LiveData then either opens the
 * confirm dialog or, on a resend, only reports success. The dialog's confirm action sends the
 * account id, that captcha id and the typed code, and the revoke-result LiveData either closes the
 * screen or shows a failure dialog.
 */
package com.zalnevan.uc.revoke

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.uc.databinding.JbuserActivityRevokeBinding
import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter
import com.zalnevan.uc.helper.JBUserCenterMGHelper
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.ToastUtils

class JBUserCenterRevokeActivity : KiiBaseActivity<JbuserActivityRevokeBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityRevokeBinding {
        return JbuserActivityRevokeBinding.inflate(inflater)
    }

    override fun isStatusBarDarkMode(): Boolean = true

    override fun provideStatusBarView(): View? {
        return binding?.jbuserRevokeStatusViewHolder
    }

    private val mUserRevokeViewModel by viewModels<JBUserCenterRevokeViewModel>()

    /**
     * This flag is set only by the confirm button. It tells the captcha-id observer whether an SMS
     * answers that first request, which opens the dialog, or a resend from inside the dialog.
     */
    private var mRequestSmsWithStart = false
    /**
     * The launcher is registered as a property initializer because registerForActivityResult must
     * run before the activity is started.
     */
    private val mCaptchaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val captchaRandom = result.data?.getStringExtra("extra_random_str")
            val captchaTicket = result.data?.getStringExtra("extra_ticket_str")
            dealWithCaptchaCallback(captchaRandom, captchaTicket)
        } else {
            // A cancelled or failed captcha passes nulls, so dealWithCaptchaCallback shows its
            // failure toast and sends no SMS request.
            dealWithCaptchaCallback(null, null)
        }
    }

    override fun onViewInitialized() {
        binding?.jbuserRevokeTitleBackView?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finishRevokeActivity()
            }
        })
        binding?.jbuserRevokeConfirmButton?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dealWithRevokeConfirmClicked()
            }
        })
        mRevokeReasonAdapter = JBUserCenterRevokeAdapter(this)
        binding?.jbuserRevokeReasonRecyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.jbuserRevokeReasonRecyclerView?.adapter = mRevokeReasonAdapter
        mRevokeReasonAdapter?.setOnItemClickListener(object : JBUCBaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping a row moves the single selected reason to that row.
                mRevokeReasonAdapter?.setCurrentPosition(position)
            }
        })

        // A non-empty captcha id means the SMS was sent, and null or empty means the request
        // failed.
        mUserRevokeViewModel.getVerifySmsCodeIdData().observe(this) { captchaId ->
            if (!captchaId.isNullOrEmpty()) {
                if (mRequestSmsWithStart) {
                    // The flag is cleared before the dialog opens so that later resends take the
                    // toast branch.
                    mRequestSmsWithStart = false
                    showRevokeConfirmDialog()
                } else {
                    ToastUtils.showCenterToast("验证码已发送，请查收")
                    // On a resend the dialog already exists, so it is only marked as having a
                    // fresh code.
                    mRevokeConfirmDialog?.setCurrentRequestedSms(true)
                }
            } else {
                ToastUtils.showCenterToast("验证码获取失败，请重试")
            }
        }
        mUserRevokeViewModel.getRevokeAccountData().observe(this) { succeed ->
            if (!succeed) {
                showRevokeAccountFailureDialog()
            } else {
                finishRevokeActivity()
            }
        }
    }

    private var mRevokeReasonAdapter: JBUserCenterRevokeAdapter? = null

    private var mRevokeConfirmDialog: JBUserCenterRevokeDialog? = null

    /**
     * Revocation needs a bound phone number, because the SMS check has nothing to send to without
     * one.
     */
    private fun dealWithRevokeConfirmClicked() {
        val currentLoginUserInfo = JBUserCenterMGHelper.getCurrentLoginUserInfo()
        val currentPhoneNumber = currentLoginUserInfo?.userPhone
        if (currentPhoneNumber.isNullOrEmpty()) {
            showRevokeNonePhoneErrorDialog()
        } else {
            // The flag must be set before the launch, so that the observer opens the confirm
            // dialog once the SMS succeeds.
            mRequestSmsWithStart = true;
            launchCaptchaForResult()
        }
    }

    private fun launchCaptchaForResult() {
        val intent = Intent(this, JBVerifyActivity::class.java)
        mCaptchaLauncher.launch(intent)
    }

    private fun dealWithCaptchaCallback(randomStr: String?, ticketStr: String?) {
        val currentLoginUserInfo = JBUserCenterMGHelper.getCurrentLoginUserInfo()
        val currentPhoneNumber = currentLoginUserInfo?.userPhone
        // All three values must be non-empty. If any is missing, a toast is shown and no SMS
        // request is made.
        if (currentPhoneNumber.isNullOrEmpty() || randomStr.isNullOrEmpty() || ticketStr.isNullOrEmpty()) {
            ToastUtils.showCenterToast("验证码获取失败，请稍后重试")
        } else {
            mUserRevokeViewModel.requestVerifySmsCode(currentPhoneNumber, randomStr, ticketStr)
        }
    }

    private fun showRevokeConfirmDialog() {
        // This guard keeps a second confirm dialog from stacking on one that is still active.
        if (mRevokeConfirmDialog?.isDialogActive() == true) return
        val currentLoginUserInfo = JBUserCenterMGHelper.getCurrentLoginUserInfo()
        val currentPhoneNumber = currentLoginUserInfo?.userPhone
        mRevokeConfirmDialog = JBUserCenterRevokeDialog()
        mRevokeConfirmDialog?.setCurrentPhoneNumber(currentPhoneNumber)
        // The dialog opens just after an SMS was sent, so it starts in the requested state.
        mRevokeConfirmDialog?.setCurrentRequestedSms(true)
        mRevokeConfirmDialog?.setRevokeListener(object : JBUserCenterRevokeDialog.JBUserRevokeListener {
            override fun onRequestSmsCode(smsCode: String?) {
                // A resend repeats the captcha step. Because the flag is now false, its success
                // only toasts and updates this dialog.
                launchCaptchaForResult()
            }

            override fun onRevokeRealAction(inputSmsCode: String?) {
                val currentAccountId = JBUserCenterMGHelper.getCurrentAccountId()
                // This reads the id from the most recent SMS request, which pairs the typed code
                // with the SMS that carried it.
                val captchaId = mUserRevokeViewModel.getVerifySmsCodeIdData().value
                mUserRevokeViewModel.requestRevokeAccount(currentAccountId, captchaId, inputSmsCode)
            }
        })
        mRevokeConfirmDialog?.show(supportFragmentManager, "confirm_revoke")
    }

    private fun showRevokeNonePhoneErrorDialog() {
        val dialog = JBUserCommonDialog()
        dialog.setTitleString("不能注销")
        dialog.setContentString("您的帐号未绑定手机号，不能注销")
        dialog.setPositiveString("知道了")
        dialog.show(supportFragmentManager, "not_revoke")
    }

    private fun showRevokeAccountFailureDialog() {
        val dialog = JBUserCommonDialog()
        dialog.setTitleString("注销失败")
        dialog.setContentString("注销失败，请稍后再试")
        dialog.setPositiveString("知道了")
        dialog.show(supportFragmentManager, "not_revoke")
    }

    private fun finishRevokeActivity() {
        finish()
    }

}

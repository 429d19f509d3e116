/*
 * Runs the account cancellation screen, which shows a single-choice list of reasons and checks on
 * confirm that the cached profile has a phone number before opening the captcha screen. The
 * captcha comes back as a JBLoginCaptchaEvent on the event bus, and a matching event with a
 * captcha makes the view model run revokeAccount. The view model then publishes codeData, and each
 * null or non-empty value opens the confirmation dialog. That dialog's confirm calls
 * requestConfirmRevoke, and resultData either clears the user and notifies logout listeners or
 * shows a failure dialog. mCurrentPhone is shared by the click handler, the event subscriber and
 * the dialog code.
 */
package com.zalnevan.usercenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.common.base.BaseConfig
import app.common.base.click.MultiClickListener
import app.common.base.event.EventBusManager
import app.common.base.lifecycle.stack.ActivityStackManager
import app.common.base.resource.ResourceUtils
import app.common.base.utils.ActivityUtils
import app.common.base.utils.ToastUtils
import app.user.center.adapter.BaseRecyclerAdapter
import app.user.center.adapter.RevokeReasonAdapter
import app.user.center.databinding.JbuserActivityRevokeBinding
import app.user.center.listener.hub.LogoutListenerHub

import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.bean.JBResResult
import com.zalnevan.usercenter.bean.SmsCaptchaSource
import com.zalnevan.usercenter.event.JBLoginCaptchaEvent
import com.zalnevan.usercenter.mvvm.viewmodel.JBUserRevokeViewModel
import com.zalnevan.usercenter.widget.JBCommonConfirmDialog
import com.zalnevan.usercenter.widget.JBUserRevokeDialog
import com.dordenia.common.app.KiiBaseActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

import java.util.ArrayList
import java.util.regex.Pattern

class JBUserRevokeActivity : KiiBaseActivity<JbuserActivityRevokeBinding>() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes and holds the
     * codeData, phoneData and resultData streams observed below.
     */
    private val mJBUserRevokeViewModel: JBUserRevokeViewModel by viewModels()

    /**
     * Stays null until onViewInitialized builds it, so every use goes through a safe call.
     */
    private var mJBRevokeReasonAdapter: RevokeReasonAdapter? = null

    private val mRevokeReasonList: List<Int> = listOf(
        R.string.jbuser_text_revoke_account_want_register_again,
        R.string.jbuser_text_revoke_account_reason_no_need,
        R.string.jbuser_text_revoke_account_reason_to_uninstall,
        R.string.jbuser_text_revoke_account_reason_other
    )

    /**
     * Set from the cached profile in onViewInitialized and read again on the confirm click if it
     * is still null, so the empty-string start value is replaced before any handler reads it.
     */
    private var mCurrentPhone: String? = ""

    /**
     * Keeps the order register again, no need, uninstall, other, and fills the two middle
     * templates with the app label from PackageManager. If that lookup throws, the stack trace is
     * printed only in debug builds and null is passed as the format argument.
     */
    private fun generateRevokeReasonList(): MutableList<String> {
        val reasons: MutableList<String> = ArrayList()
        // orEmpty keeps this row even when the lookup returns null, while the two formatted rows
        // are dropped when their template is null, so the list holds two to four items.
        reasons.add(ResourceUtils.getString(R.string.jbuser_text_revoke_account_want_register_again).orEmpty())
        var reason: String? = ResourceUtils.getString(R.string.jbuser_text_revoke_account_reason_no_need)
        if (reason != null) {
            reasons.add(
                String.format(
                    reason, try {
                        packageManager?.getApplicationInfo(packageName, 0)?.let {
                            packageManager?.getApplicationLabel(it)?.toString()
                        }
                    } catch (t: Throwable) {
                        if (BaseConfig.isDebug) {
                            t.printStackTrace()
                        }
                        null
                    }
                )
            )
        }
        reason = ResourceUtils.getString(R.string.jbuser_text_revoke_account_reason_to_uninstall)
        if (reason != null) {
            reasons.add(
                String.format(
                    reason, try {
                        packageManager?.getApplicationInfo(packageName, 0)?.let {
                            packageManager?.getApplicationLabel(it)?.toString()
                        }
                    } catch (t: Throwable) {
                        if (BaseConfig.isDebug) {
                            t.printStackTrace()
                        }
                        null
                    }
                )
            )
        }
        reasons.add(ResourceUtils.getString(R.string.jbuser_text_revoke_account_reason_other).orEmpty())
        return reasons
    }

    /**
     * Returns null when no profile is cached, otherwise the profile's phone, which may itself be
     * null or empty.
     */
    private fun getCurrentUserPhone(): String? {
        val accountProfile = JBUserCenterManager.getCachedProfile()
        var phoneNum: String? = null
        if (accountProfile != null) {
            phoneNum = accountProfile?.getPhone()
        }
        return phoneNum
    }

    private fun onDateChangeListener() {
        // Observers are bound to this activity's lifecycle, and the isFinishing check skips values
        // that arrive while the screen is closing.
        mJBUserRevokeViewModel.codeData.observe(this@JBUserRevokeActivity, Observer { codeId: String? ->
            // 检测当前界面是否已经存活
            if (this@JBUserRevokeActivity.isFinishing()) {
                return@Observer
            }

            // A null code and a non-empty code both open the confirmation dialog, but an empty
            // string opens nothing.
            if (codeId == null) {
                this@JBUserRevokeActivity.postRunnable({
                    showRevokeConfirmDialog(this.mCurrentPhone)
                })
            } else if (codeId?.isNotEmpty() == true) {
                this@JBUserRevokeActivity.postRunnable({
                    showRevokeConfirmDialog(this.mCurrentPhone)
                })
            }
        })

        // Only a status of exactly 1 counts as success. A null result, a null status or any other
        // value, for example 0, shows the failure dialog.
        mJBUserRevokeViewModel.resultData.observe(this@JBUserRevokeActivity, Observer { result: JBResResult? ->
            // if code == 1, revoke success and need logout
            if (result?.getResultStatus() != null && 1 == result?.getResultStatus()) {
                // 帐号注销成功
                JBUserCenterManager.clearCurrentUser()
                // The activity does not finish itself here and leaves that to whatever the logout
                // listeners do.
                LogoutListenerHub.notifyUserLogout()
            } else {
                // 账号注销失败
                this@JBUserRevokeActivity.showRevokeFailedDialog()
            }
        })
    }

    override fun onConfigStatusBar() {
        // Only the status bar setup is guarded, so an exception from the navigation bar call below
        // is not caught here.
        try {
            UltimateBarX.statusBar(this).colorRes(R.color.jbuser_common_white_color)
                .light(isStatusBarDarkMode()).apply()
        } catch (t: Throwable) {
            if (BaseConfig.isDebug) {
                t.printStackTrace()
            }
        }
        UltimateBarX.navigationBar(this).colorRes(R.color.jbuser_common_white_color)
            .light(isNavigationBarDarkMode()).apply()
    }

    /**
     * Passed to light() for the status bar in onConfigStatusBar.
     */
    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun onRegisterEvents() {
        this@JBUserRevokeActivity.apply {
            // requestSmsCode opens the captcha screen with SMS_CAPTCHA_REVOKE_ACT, and events
            // carrying any other source are ignored so captchas from other flows cannot start a
            // cancellation.
            EventBusManager.subscribe(this, JBLoginCaptchaEvent::class.java) { event: JBLoginCaptchaEvent? ->
                if (this@JBUserRevokeActivity.isFinishing() || this@apply.isFinishing()) {
                    return@subscribe
                }
                if (SmsCaptchaSource.SMS_CAPTCHA_REVOKE_ACT != event?.getSmsCaptchaSource()) {
                    return@subscribe
                }
                // When no captcha arrives, a toast is shown and the confirmation dialog reopens
                // for the same phone so the user can try again.
                if (event?.getJbCaptcha() == null) {
                    this@JBUserRevokeActivity.postRunnable({
                        ToastUtils.show(
                            this@JBUserRevokeActivity.getString(R.string.jbuser_toast_get_sms_code_failed)
                        )
                        // 验证码失败后，重新显示弹框
                        this@JBUserRevokeActivity.showRevokeConfirmDialog(this@JBUserRevokeActivity.mCurrentPhone)
                    })
                    return@subscribe
                }

                // 如果有验证码, 请求注销短信
                mJBUserRevokeViewModel.revokeAccount(
                    this@JBUserRevokeActivity.mCurrentPhone,
                    event?.getJbCaptcha()
                )
            }
        }
    }

    override fun onViewInitialized() {
        // The phone is read before the observers and click handlers are set up, so all of them see
        // the cached value.
        mCurrentPhone = getCurrentUserPhone()

        onDateChangeListener()

        getBinding().jbuserRevokeIvBack.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finishActivity(JBUserRevokeActivity::class.java)
            }
        })

        getBinding().jbuserRevokeTvConfirm.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                // A profile cached after the screen opened is picked up here. A null or empty
                // phone shows the bind-phone tip instead of asking for a code.
                var currentPhone: String? = mCurrentPhone
                if (currentPhone == null) {
                    currentPhone = this@JBUserRevokeActivity.getCurrentUserPhone()
                    mCurrentPhone = currentPhone
                }
                if (currentPhone == null || currentPhone.isEmpty()) {
                    this@JBUserRevokeActivity.showBindPhoneTipDialog()
                } else {
                    this@JBUserRevokeActivity.requestSmsCode(currentPhone)
                }
            }
        })

        mJBRevokeReasonAdapter = RevokeReasonAdapter(this, generateRevokeReasonList())
        // The first reason is preselected, so one row is always marked.
        mJBRevokeReasonAdapter?.selectedPosition = 0
        getBinding().jbuserRevokeReasonRv.layoutManager = LinearLayoutManager(this)
        getBinding().jbuserRevokeReasonRv.adapter = mJBRevokeReasonAdapter
        mJBRevokeReasonAdapter?.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                mJBRevokeReasonAdapter?.apply {
                    try {
                        // Selection changes only for a different position that has an item.
                        // notifyDataSetChanged redraws every row so the old row loses its mark,
                        // and exceptions from getItem are caught and printed only in debug builds.
                        if (this.getItem(position) != null && position != this.selectedPosition) {
                            this.selectedPosition = position
                            this.notifyDataSetChanged()
                        }
                    } catch (t: Throwable) {
                        if (BaseConfig.isDebug) {
                            t.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityRevokeBinding {
        // The layout is inflated with no parent and attachToRoot false, and the base activity
        // places the root view.
        return JbuserActivityRevokeBinding.bind(inflater.inflate(R.layout.jbuser_activity_revoke, null, false))
    }

    /**
     * 校验手机号，合法则跳转验证码界面
     */
    private fun requestSmsCode(phoneNum: String?) {
        // 输入的手机号不合法
        if (phoneNum == null || phoneNum.isBlank() || phoneNum.replace(" ", "").isBlank() || !Pattern.compile(
                "^1[3|4|5|6|7|8|9]\\d{9}$"
            ).matcher(phoneNum.replace(" ", "")).matches()
        ) {
            // The number counts as valid only when it is non-blank and, with spaces removed,
            // matches 11 digits starting with 1. For example "139 1234 5678" becomes "13912345678"
            // and passes, while a 10-digit number shows this toast.
            ToastUtils.show(getString(R.string.jbuser_toast_phone_is_invalid))
            return
        }

        // 跳转验证码界面
        JBCaptchaActivity.startActivity(this@JBUserRevokeActivity, SmsCaptchaSource.SMS_CAPTCHA_REVOKE_ACT)
    }

    /**
     * Shown when the profile has no phone, because cancellation needs an SMS-verified number.
     */
    private fun showBindPhoneTipDialog() {
        val dialog = JBCommonConfirmDialog()
        dialog.setTitleString(ResourceUtils.getString(R.string.jbuser_text_dialog_cannot_revoke))
        dialog.setContentString(ResourceUtils.getString(R.string.jbuser_text_revoke_failed_bind_phone))
        dialog.setConfirmString(ResourceUtils.getString(R.string.jbuser_text_dialog_has_know))
        dialog.show(supportFragmentManager, "not_revoke")
    }

    private fun showRevokeConfirmDialog(phoneNum: String?) {
        val dialog = JBUserRevokeDialog()
        // The phone passed here is only displayed. The confirm callback sends codeData.value and
        // phoneData.value as they stand when the button is pressed.
        dialog.setTargetPhone(phoneNum)
        dialog.setOnRevokeListener(object : JBUserRevokeDialog.OnRevokeListener {
            override fun onRevokeConfirm() {
                // 发送注销帐号请求, 调用后台
                mJBUserRevokeViewModel.requestConfirmRevoke(
                    JBUserCenterManager.getCurrentUserId(),
                    mJBUserRevokeViewModel.codeData.value, mJBUserRevokeViewModel.phoneData.value
                )
            }
        })
        // Each call creates a new dialog under the same tag.
        dialog.show(supportFragmentManager, "revoke_dialog")
    }

    private fun showRevokeFailedDialog() {
        // Raised by the resultData observer for any result that is not status 1.
        val dialog = JBCommonConfirmDialog()
        dialog.setTitleString(ResourceUtils.getString(R.string.jbuser_text_revoke_failed))
        dialog.setContentString(ResourceUtils.getString(R.string.jbuser_text_revoke_failed_tip))
        dialog.setConfirmString(ResourceUtils.getString(R.string.jbuser_text_dialog_has_know))
        dialog.show(supportFragmentManager, "revoke_failed")
    }

    private fun showRevokeSuccessDialog() {
        // Builds a notice with the success title, tip text and acknowledge button, using the same
        // layout as the failure dialog.
        val dialog = JBCommonConfirmDialog()
        dialog.setTitleString(ResourceUtils.getString(R.string.jbuser_text_revoke_success))
        dialog.setContentString(ResourceUtils.getString(R.string.jbuser_text_revoke_success_tip))
        dialog.setConfirmString(ResourceUtils.getString(R.string.jbuser_text_dialog_has_know))
        dialog.show(supportFragmentManager, "revoke_success")
    }

    companion object {
        /**
         * JvmStatic lets Java callers use JBUserRevokeActivity.startActivity without going through
         * Companion.
         */
        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context does nothing, so callers do not need to check it first.
            if (context == null) {
                return
            }
            ActivityUtils.startActivitySafely(context, Intent(context, JBUserRevokeActivity::class.java))
        }
    }
}

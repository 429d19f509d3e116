/*
 * Runs a screen where the signed-in user enters a new phone number and an SMS code to rebind the
 * account. Each EditText feeds a LiveData in JBUserBindViewModel through a TextWatcher. The
 * get-code button checks the number and opens JBCaptchaActivity, and its result comes back as a
 * JBLoginCaptchaEvent that sends the SMS request. A non-empty codeData starts a countdown on the
 * button, and the change button passes the user id, codeData and the typed code to bindAccount. A
 * bindResultData with status 1 writes the new number into the cached and stored profile, posts
 * JBPhoneBindEvent and closes the screen.
 */
package com.zalnevan.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import lib.usercenter.internal.databinding.ActivityPhoneChangeBinding
import lib.usercenter.internal.mvvm.repository.SmsCaptchaRepository
import lib.usercenter.internal.mvvm.callback.SmsCaptchaCallback
import lib.usercenter.internal.utils.CountDownTimerUtils
import lib.usercenter.internal.cache.profile.UserProfileStore
import lib.common.base.AppConfig
import lib.common.base.app.stack.ActivityStack
import lib.common.base.click.MultiClickListener
import lib.common.base.event.EventBus
import lib.common.base.res.ResUtils
import lib.common.base.utils.ActivityUtils
import lib.common.base.utils.DensityUtils
import lib.common.base.utils.ToastUtils
import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.bean.SmsCaptchaSource
import com.zalnevan.usercenter.event.JBLoginCaptchaEvent
import com.zalnevan.usercenter.event.JBPhoneBindEvent
import com.zalnevan.usercenter.mvvm.viewmodel.JBUserBindViewModel
import com.zalnevan.usercenter.uiconfig.JBUserCenterUIConfig
import com.zalnevan.usercenter.uiconfig.JBUserCenterUIConfigManager
import com.zalnevan.usercenter.widget.ClearEditText
import com.dordenia.common.app.KiiBaseActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import java.util.regex.Pattern

class JBUserChangePhoneActivity : KiiBaseActivity<ActivityPhoneChangeBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context is ignored, so nothing is started.
            context?.let {
                ActivityUtils.startActivity(context, Intent(context, JBUserChangePhoneActivity::class.java))
            }
        }
    }

    /**************************************************************************************************
     *
     * Phone Change
     *
     *************************************************************************************************/

    private val mJBUserBindViewModel: JBUserBindViewModel by viewModels()

    private val mPhoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Copies the trimmed phone text into messageData. postValue delivers later on the main
        // thread, so messageData.value can briefly lag the field, and each delivery reruns
        // updateLoginStatus through the observer.
        override fun afterTextChanged(editable: Editable) {
            mJBUserBindViewModel.messageData.postValue(editable.toString().trim())
        }
    }

    private val mSmsWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Copies the trimmed SMS code into inputData, which checkBindParams and the change button
        // read.
        override fun afterTextChanged(editable: Editable) {
            mJBUserBindViewModel.inputData.postValue(editable.toString().trim())
        }
    }

    /**
     * Returns true only when messageData holds a valid number and both codeData and inputData are
     * non-blank, and toasts the first failure. Spaces are stripped before matching. For example,
     * "138 1234 5678" becomes "13812345678": 11 digits, a leading 1 and a second digit of 3, so it
     * passes. "12812345678" fails on its second digit. A null, blank or all-space value counts as
     * invalid.
     */
    private fun checkBindParams(): Boolean {
        val newMobile = mJBUserBindViewModel.messageData.value?.run {
            if (isBlank()) {
                false
            } else {
                val newMobileNoBlank = this.replace(" ", "")
                if (newMobileNoBlank.isNotBlank()) {
                    val phoneRegex = "^1[3|4|5|6|7|8|9]\\d{9}$"
                    val pattern = Pattern.compile(phoneRegex);
                    pattern.matcher(newMobileNoBlank).matches()
                } else {
                    false
                }
            }
        } ?: false
        if (!newMobile) {
            ToastUtils.show(getString(R.string.jbuser_toast_input_regex_phone))
            return false
        }
        // A blank codeData means no code has been requested on this screen yet, since its observer
        // treats a non-empty value as a sent code. This check reuses the enter-code toast.
        if (mJBUserBindViewModel.codeData.value.isNullOrBlank()) {
            ToastUtils.show(getString(R.string.jbuser_toast_input_register_sms_code))
            return false
        }
        if (mJBUserBindViewModel.inputData.value.isNullOrBlank()) {
            ToastUtils.show(getString(R.string.jbuser_toast_input_register_sms_code))
            return false
        }
        return true
    }

    /**
     * Cancels the countdown before closing, so its ticks stop updating the button of a finishing
     * screen.
     */
    private fun finishAct() {
        mCountDownTimerUtils?.cancel()
        ActivityStack.finishActivity(JBUserChangePhoneActivity::class.java)
    }

    private fun initDataChangeListener() {
        // Each phone edit re-evaluates the state of the get-code button.
        mJBUserBindViewModel.messageData.observe(this) {
            updateLoginStatus()
        }
        // Empty values are skipped. A non-empty one is treated as a sent code: it shows the
        // success toast and restarts the countdown.
        mJBUserBindViewModel.codeData.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            ToastUtils.show(getString(R.string.jbuser_toast_sms_code_send_success))
            startCountDownTimer()
        }
        mJBUserBindViewModel.bindResultData.observe(this) {
            // Any status other than 1, including a null result, is ignored and the screen stays
            // open.
            if (it?.resultStatus != 1) {
                return@observe
            }
            val profile = JBUserCenterManager.cachedProfile
            // The stored number is read from messageData when the result arrives, so it is
            // whatever the field holds at that moment.
            profile?.setPhone(mJBUserBindViewModel.messageData.value)
            JBUserCenterManager.cacheProfile(profile)
            UserProfileStore.saveProfile(profile);
            // Other screens learn the new number through this event before this one closes.
            EventBus.post(JBPhoneBindEvent(mJBUserBindViewModel.messageData.value))
            finishAct()
        }
    }

    /**************************************************************************************************
     *
     * UI
     *
     *************************************************************************************************/

    private val uiConfig: JBUserCenterUIConfig? = JBUserCenterUIConfigManager.jbUserCenterUIConfig.bindUIConfig

    /**
     * Applies the bind UI config. A colour of 0 or a null entry keeps the layout's own value. For
     * the page background, a non-zero colour wins over a drawable, so colour 0 with a drawable set
     * gives the drawable.
     */
    private fun refreshViewWithUIConfig() {
        //背景 Color Or Drawable
        if (uiConfig?.pageBackgroundColor != 0) {
            uiConfig?.pageBackgroundColor?.let {
                binding.rootLayout.setBackgroundColor(it)
            }
        } else if (uiConfig?.pageBackgroundDrawable != null) {
            binding.rootLayout.background = uiConfig?.pageBackgroundDrawable
        }

        // 卡片背景
        uiConfig?.pageCardColor?.let {
            if (it != 0) {
                binding.llContainer.setBackgroundColor(it)
            }
        }
        // 卡片间分割线线条
        uiConfig?.pageCardDividerColor?.let {
            if (it != 0) {
                binding.viewLinePhone.setBackgroundColor(it)
            }
        }

        // 标题栏背景颜色
        uiConfig?.pageTitleBarColor?.let {
            if (it != 0) {
                binding.rlTitle.setBackgroundColor(it)
            }
        }
        // 标题栏标题文字颜色
        uiConfig?.pageTitleColor?.let {
            if (it != 0) {
                binding.tvTitle.setTextColor(it)
            }
        }
        // 标题栏返回箭头
        uiConfig?.pageBackArrow?.let {
            binding.ivBack.setImageDrawable(it)
        }

        // 提示性 / 弱化文字
        uiConfig?.pageAlphaTextColor?.let {
            if (it != 0) {
                binding.etPhone.setHintTextColor(it)
                binding.etSms.setHintTextColor(it)
            }
        }
        // 正文文字 / 稳定性文字
        uiConfig?.pageStableTextColor?.let {
            if (it != 0) {
                binding.etPhone.setTextColor(it)
                binding.etSms.setTextColor(it)
            }
        }
        // 突出文字/高亮文字
        uiConfig?.pageHighLightColor?.let {
            // The highlight colour tints the get-code text and fills a new drawable with a 5 dp
            // corner radius, used as the change button's background.
            if (it != 0) {
                binding.tvGetSmsCode.setTextColor(it)
                val drawable = GradientDrawable()
                drawable.setColor(it)
                drawable.setCornerRadius(DensityUtils.dp2px(5F))
                binding.tvChange.background = drawable
            }
        }
        // 清除 右侧 Icon
        uiConfig?.pageEditClearIcon?.let {
            // Only the phone field takes the clear icon, since the SMS field is a plain EditText.
            binding.etPhone.setRightClearIcon(it)
        }
    }

    /**************************************************************************************************
     *
     * Count Down
     *
     *************************************************************************************************/

    private var mCountDownTimerUtils: CountDownTimerUtils? = null
    /**
     * True from start() until the timer's time-over callback or a cancel in updateLoginStatus. It
     * keeps updateLoginStatus from re-enabling the button during a countdown.
     */
    private var isCounting = false

    /**
     * Restores the button's label, colour and enabled state after a countdown. It is skipped while
     * finishing, so the views of a closing screen are left alone. The colour is pageAlphaTextColor
     * when non-zero, otherwise the common blue.
     */
    private fun resetGetSmsCodeState(view: TextView?) {
        if (isFinishing) {
            return
        }
        view?.text = ResUtils.getString(R.string.jbuser_text_get_sms_code)
        if (uiConfig?.pageAlphaTextColor != null && uiConfig?.pageAlphaTextColor != 0) {
            view?.setTextColor(uiConfig?.pageAlphaTextColor!!)
        } else {
            view?.setTextColor(ResUtils.getColor(R.color.jbuser_common_blue_color))
        }
        view?.isEnabled = true
    }

    /**
     * Replaces any running timer, then starts a new one on the get-code button, but only if
     * codeData is non-empty. The arguments are 60 * 1000L = 60000 and 1000L. A non-zero
     * pageAlphaTextColor is set as the timer's text colour before start.
     */
    private fun startCountDownTimer() {
        if (isFinishing) {
            return
        }
        mCountDownTimerUtils?.cancel()
        if (mJBUserBindViewModel.codeData.value.isNullOrEmpty()) {
            return
        }
        mCountDownTimerUtils = CountDownTimerUtils(
            binding.tvGetSmsCode, 60 * 1000L, 1000L,
            object : CountDownTimerUtils.OnTimeOverListener {
                override fun onTimeOver(view: TextView) {
                    isCounting = false
                    resetGetSmsCodeState(view)
                }
            })
        uiConfig?.pageAlphaTextColor?.let {
            if (it != 0) {
                mCountDownTimerUtils?.textColor = it
            }
        }
        mCountDownTimerUtils?.start();
        isCounting = true
    }

    /**
     * Keeps the get-code button in step with the phone field. A non-empty number re-enables it
     * unless a countdown is running. Clearing the number during a countdown cancels the timer and
     * resets the button at once. An empty number with no countdown leaves the button as it is.
     */
    private fun updateLoginStatus() {
        val newMobile = mJBUserBindViewModel.messageData.value
        if (!newMobile.isNullOrEmpty()) {
            if (!isCounting) {
                binding.tvGetSmsCode.isEnabled = true
            }
        } else {
            if (isCounting) {
                mCountDownTimerUtils?.cancel()
                isCounting = false
                resetGetSmsCodeState(binding.tvGetSmsCode)
            }
        }
    }

    /**************************************************************************************************
     *
     * StatusBar
     *
     *************************************************************************************************/

    override fun isStatusBarDarkMode(): Boolean {
        // Dark status-bar mode is the default when no config is present.
        return uiConfig?.isStatusBarDarkMode ?: true
    }

    override fun onConfigStatusBar() {
        // A null or 0 pageStatusBarColor falls back to white.
        val statusBarColor = uiConfig?.pageStatusBarColor.let {
            if (it != null && it != 0) {
                it
            } else {
                ResUtils.getColor(R.color.jbuser_common_white_color)
            }
        }
        val statusView = binding.statusView
        // UltimateBarX failures are swallowed so the screen still opens. The stack trace is
        // printed only in debug builds.
        kotlin.runCatching {
            UltimateBarX.statusBar(this)
                .color(statusBarColor)
                .light(isStatusBarDarkMode())
                .apply()
        }.onFailure {
            if (AppConfig.isDebug) {
                it.printStackTrace()
            }
        }
        // The navigation bar is styled only when the config gives a non-zero colour.
        uiConfig?.pageNavBarColor?.let {
            if (it != 0) {
                UltimateBarX.navigationBar(this)
                    .color(it)
                    .light(isNavigationBarDarkMode())
                    .apply()
            }
        }
    }

    /**************************************************************************************************
     *
     * Captcha Callback
     *
     *************************************************************************************************/

    override fun onRegisterEvents() {
        // Finishes the get-code flow after JBCaptchaActivity. Events are ignored while finishing
        // or when their source is not SMS_CAPTCHA_CHANGE, so captcha results for other flows send
        // no code here. A null captcha shows the failure toast. Otherwise the current messageData
        // and the captcha go to requestSmsCode with an SmsCaptchaCallback wrapping the view model.
        EventBus.subscribe(this, JBLoginCaptchaEvent::class.java) {
            if (isFinishing) {
                return@subscribe
            }
            if (SmsCaptchaSource.SMS_CAPTCHA_CHANGE == it?.smsCaptchaSource) {
                if (it?.jbCaptcha == null) {
                    ToastUtils.show(getString(R.string.jbuser_toast_get_sms_code_failed))
                    return@subscribe
                }
                val phone = mJBUserBindViewModel.messageData.value
                val captcha = it?.jbCaptcha
                // loginModel must hold an SmsCaptchaRepository. The cast throws otherwise,
                // including when the value is null.
                val repository = mJBUserBindViewModel.loginModel.value as SmsCaptchaRepository
                repository.requestSmsCode(phone, captcha, SmsCaptchaCallback(mJBUserBindViewModel))
            }
        }
    }

    /**************************************************************************************************
     *
     * Activity 生命周期
     *
     *************************************************************************************************/

    override fun onResume() {
        super.onResume()
        // Re-evaluates the get-code button each time the screen returns to the foreground, such as
        // after the captcha screen closes.
        updateLoginStatus()
    }

    override fun onViewInitialized() {
        // Styling is applied before any observer, watcher or click listener is attached.
        refreshViewWithUIConfig()

        initDataChangeListener()

        binding.ivBack.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStack.finishActivity(JBUserChangePhoneActivity::class.java)
            }
        })

        binding.etPhone.requestFocus()
        binding.etPhone.addTextChangedListener(mPhoneWatcher)
        binding.etSms.addTextChangedListener(mSmsWatcher)

        binding.tvGetSmsCode.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Repeats the phone check from checkBindParams, then opens the captcha screen
                // tagged SMS_CAPTCHA_CHANGE. The SMS request itself is sent from the event handler
                // in onRegisterEvents.
                val newMobile = mJBUserBindViewModel.messageData.value?.run {
                    if (isBlank()) {
                        false
                    } else {
                        val newMobileNoBlank = this.replace(" ", "")
                        if (newMobileNoBlank.isNotBlank()) {
                            val phoneRegex = "^1[3|4|5|6|7|8|9]\\d{9}$"
                            val pattern = Pattern.compile(phoneRegex);
                            pattern.matcher(newMobileNoBlank).matches()
                        } else {
                            false
                        }
                    }
                } ?: false
                if (!newMobile) {
                    ToastUtils.show(getString(R.string.jbuser_toast_input_regex_phone))
                    return
                }
                JBCaptchaActivity.startActivity(
                    this@JBUserChangePhoneActivity,
                    SmsCaptchaSource.SMS_CAPTCHA_CHANGE
                )
            }
        })

        binding.tvChange.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {

                // Nothing is sent unless checkBindParams passes. The request carries the current
                // user id, codeData and the typed code from inputData.
                if (!checkBindParams()) {
                    return
                }
                mJBUserBindViewModel.bindAccount(
                    JBUserCenterManager.getCurrentUserId(),
                    mJBUserBindViewModel.codeData.value,
                    mJBUserBindViewModel.inputData.value
                )
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPhoneChangeBinding {
        // Builds the binding by hand. It inflates without a parent and casts the root to
        // ConstraintLayout, so a different root type throws ClassCastException. The root is passed
        // twice, as root and as rootLayout.
        val rootView = inflater.inflate(R.layout.jbuser_activity_phone_change, null, false)
        val rootLayout = rootView as ConstraintLayout
        // Each required view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.jbuser_phone_change_edit_phone
        // A missing view leaves the block through return@run. When every view is found, the return
        // inside the inline run exits inflateBinding itself with the binding.
        run {
            val etPhone = rootView.findViewById<ClearEditText>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_edit_sms
            val etSms = rootView.findViewById<EditText>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_iv_back
            val ivBack = rootView.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_ll_container
            val llContainer = rootView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_ll_phone
            val llPhone = rootView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_ll_sms
            val llSms = rootView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_rl_title
            val rlTitle = rootView.findViewById<RelativeLayout>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_status_view
            val statusView = rootView.findViewById<View>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_tv_change
            val tvChange = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_tv_get_sms_code
            val tvGetSmsCode = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_tv_title
            val tvTitle = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.jbuser_phone_change_view_line_phone
            val viewLinePhone = rootView.findViewById<View>(missingId) ?: return@run
            return ActivityPhoneChangeBinding(
                rootLayout, rootLayout, etPhone, etSms, ivBack, llContainer, llPhone, llSms,
                rlTitle, statusView, tvChange, tvGetSmsCode, tvTitle, viewLinePhone
            )
        }
        // Reached only after a lookup failed. missingId still holds that id, so a missing title
        // view, for example, reports the name of jbuser_phone_change_tv_title.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}

/*
 * Runs a screen that either shows an already bound phone number with a change option, or collects
 * a new phone number and SMS code and binds it. Text watchers push the trimmed field contents into
 * the view model's messageData and inputData. The get-code button opens a picture captcha screen,
 * and the JBLoginCaptchaEvent it sends back triggers the SMS request, whose result lands in
 * codeData and starts a 60-second countdown. Submitting calls bindAccount, and a bindResultData
 * with resultStatus 1 writes the phone into the cached profile, refreshes the profile page and
 * closes the screen. The countdown callback and updateLoginStatus share isCounting so they agree
 * on the get-code button's state.
 */
package com.zalnevan.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.zalnevan.usercenter.JBUserCenterManager
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.bean.SmsCaptchaSource
import com.zalnevan.usercenter.event.JBLoginCaptchaEvent
import com.zalnevan.usercenter.event.JBPhoneBindEvent
import com.zalnevan.usercenter.mvvm.viewmodel.JBUserBindViewModel
import com.zalnevan.usercenter.uiconfig.JBUserCenterUIConfig
import com.zalnevan.usercenter.uiconfig.JBUserCenterUIConfigManager
import com.dordenia.common.app.KiiBaseActivity
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX
import lib.account.usercenter.core.profile.ProfileChangeNotifier
import lib.account.usercenter.databinding.PhoneBindBinding
import lib.account.usercenter.utils.CountDownTimerUtils
import lib.common.base.CommonConfig
import lib.common.base.app.stack.ActivityStackManager
import lib.common.base.event.EventBusManager
import lib.common.base.listener.OnMultiClickListener
import lib.common.base.resource.ResourceUtils
import lib.common.base.utils.ActivityUtils
import lib.common.base.utils.DimensionUtils
import lib.common.base.utils.ToastUtils
import java.util.regex.Pattern

class JBUserPhoneBindActivity : KiiBaseActivity<PhoneBindBinding>() {

    // viewModel
    private val mJBUserBindViewModel: JBUserBindViewModel by viewModels()

    // check already bind phone
    private var mUserBindPhone: String? = null

    /**
     * Created in startCountDownTimer and replaced on each new code; the previous one is cancelled
     * first, and it is also cancelled in finishAct and when the phone field is emptied mid-count.
     */
    private var mCountDownTimerUtils: CountDownTimerUtils? = null

    /**
     * True from the countdown start until onTimeOver or updateLoginStatus clears it; while true,
     * updateLoginStatus will not re-enable the get-code button.
     */
    private var isCounting = false

    // UIConfig
    private val uiConfig: JBUserCenterUIConfig? = JBUserCenterUIConfigManager.getJBUserCenterUIConfig().bindUIConfig

    /**
     * With no config the status bar defaults to dark mode.
     */
    override fun isStatusBarDarkMode() = uiConfig?.isStatusBarDarkMode ?: true

    override fun onConfigStatusBar() {
        // A configured colour of 0 counts as unset and falls back to the white colour resource.
        val statusBarColor = uiConfig?.pageStatusBarColor?.takeIf { it != 0 }
            ?: ResourceUtils.getColor(R.color.jbuser_common_white_color)
        // Errors from the status bar library are swallowed; the stack trace is printed only in
        // debug mode.
        try {
            UltimateBarX.statusBar(this)
                .color(statusBarColor)
                .light(isStatusBarDarkMode())
                .apply()
        } catch (e: Throwable) {
            if (CommonConfig.debugMode) {
                e.printStackTrace()
            }
        }

        val navigationBarColor = uiConfig?.pageNavBarColor
        // The navigation bar is left as is unless a non-zero colour is configured; this call is
        // not wrapped in try.
        if (navigationBarColor != null && navigationBarColor != 0) {
            UltimateBarX.navigationBar(this)
                .color(navigationBarColor)
                .light(isNavigationBarDarkMode())
                .apply()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = PhoneBindBinding.inflate(inflater)

    override fun onRegisterEvents() {
        // Only events whose source is SMS_CAPTCHA_BIND are handled, so captchas solved for other
        // pages are ignored. On success the current phone text from messageData and the captcha go
        // to getCaptchaCode, whose result comes back through the codeData observer.
        EventBusManager.subscribe(this, JBLoginCaptchaEvent::class.java) { event ->
            // 如果该页面已经被关闭，则不回调
            if (isFinishing) {
                return@subscribe
            }

            // 不是这个来源直接过滤
            if (SmsCaptchaSource.SMS_CAPTCHA_BIND != event?.smsCaptchaSource) {
                return@subscribe
            }

            // 验证码校验失败
            if (event?.jbCaptcha == null) {
                ToastUtils.show(getString(R.string.jbuser_toast_get_sms_code_failed))
                return@subscribe
            }

            // 图形验证通过，请求短信验证码
            mJBUserBindViewModel.getCaptchaCode(mJBUserBindViewModel.messageData.value, event?.jbCaptcha)
        }

        // 提交手机号成功时回调
        EventBusManager.subscribe(this, JBPhoneBindEvent::class.java) { event ->
            // 如果该页面已经被关闭，则不回调
            if (isFinishing) {
                return@subscribe
            }

            // A null or empty phone in the event counts as failure. Only the text view changes;
            // mUserBindPhone keeps the launch value, so the bind button still picks its branch
            // from that.
            if (event?.phone.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.jbuser_toast_bind_failed))
                return@subscribe
            }
            // 修改成功，展示新的手机号
            binding.jbuserPhoneBindTvPhone.text = event?.phone
        }
    }


    override fun onViewInitialized() {
        // UIConfig
        refreshViewWithUIConfig()

        // Must be read before the layout choice below and before any click, since both branch on
        // it.
        mUserBindPhone = intent?.getStringExtra(USER_BIND_PHONE_INTENT_KEY)

        // 初始化数据监听
        initDataChangeListener()

        // 当前用户是否已经绑定了手机号
        if (mUserBindPhone.isNullOrEmpty()) {
            showNoBind()
        } else {
            showHasBind()
        }

        // Closing goes through ActivityStackManager by class rather than a direct finish().
        binding.jbuserPhoneBindIvBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finishActivity(JBUserPhoneBindActivity::class.java)
            }
        })

        // 初始化输入框信息
        binding.jbuserPhoneBindEditPhone.requestFocus()
        // Each edit posts the trimmed text to the view model, which drives validation and button
        // state.
        binding.jbuserPhoneBindEditPhone.addTextChangedListener(mPhoneWatcher)
        binding.jbuserPhoneBindEditSms.addTextChangedListener(mSmsWatcher)

        binding.jbuserPhoneBindTvGetSmsCode.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Spaces are removed before the check. For example "138 0013 8000" becomes
                // "13800138000": a leading 1, a second digit from the class, then nine digits,
                // eleven in all, so it matches.
                val phone = mJBUserBindViewModel.messageData.value?.replace(" ", "")
                if (phone.isNullOrBlank() || !Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$").matcher(phone).matches()) {
                    ToastUtils.show(getString(R.string.jbuser_toast_input_regex_phone))
                    return
                }
                // No SMS is requested here; the request waits for the captcha event handled in
                // onRegisterEvents.
                JBCaptchaActivity.startActivity(this@JBUserPhoneBindActivity, SmsCaptchaSource.SMS_CAPTCHA_BIND)
            }
        })

        binding.jbuserPhoneBindTvBind.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {// 未绑定时立即绑定，已绑定时更换手机号
                // The branch follows the number passed at launch, not what the page currently
                // displays.
                if (mUserBindPhone.isNullOrEmpty()) {
                    dealBindPhone()
                } else {
                    dealChangePhone()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the get-code button when returning, for example from the captcha screen.
        updateLoginStatus()
    }

    // 绑定手机号
    private fun dealBindPhone() {
        // bindAccount gets the user id, codeData (the value returned by the SMS request) and
        // inputData (the code the user typed).
        if (checkBindParams()) {
            mJBUserBindViewModel.bindAccount(
                JBUserCenterManager.getCurrentUserId(),
                mJBUserBindViewModel.codeData.value, mJBUserBindViewModel.inputData.value
            )
        }
    }

    // 更换手机号
    private fun dealChangePhone() {
        JBUserChangePhoneActivity.startActivity(this)
    }

    private fun finishAct() {
        // Cancelled first so the timer cannot call back into a closing screen.
        mCountDownTimerUtils?.cancel()
        ActivityStackManager.finishActivity(JBUserPhoneBindActivity::class.java)
    }

    // 监听数据的变化
    private fun initDataChangeListener() {
        mJBUserBindViewModel.apply {
            // Every phone edit re-evaluates the get-code button.
            messageData.observe(this@JBUserPhoneBindActivity) {
                updateLoginStatus()
            }
            /**
             * 获取验证码结果
             */
            codeData.observe(this@JBUserPhoneBindActivity){ captcha ->
                if (captcha.isNullOrEmpty()) {
                    return@observe
                }
                ToastUtils.show(getString(R.string.jbuser_toast_sms_code_send_success))
                // 如果验证码没有拿到，应该走不进来，但防止万一还是加个判断
                startCountDownTimer()
            }
            // 修改、绑定手机号成功
            bindResultData.observe(this@JBUserPhoneBindActivity) {
                // Any other status, including a null result, is ignored silently and the page
                // stays open.
                if (it?.resultStatus != 1) {// success code
                    return@observe
                }
                val mUserCenter = JBUserCenterManager
                val cachedProfile = mUserCenter.getCachedProfile()
                // The stored phone is the trimmed messageData text, not the space-stripped copy
                // used during validation.
                cachedProfile?.updatePhone(mJBUserBindViewModel.messageData.value)
                mUserCenter.cacheProfile(cachedProfile)
                // 刷新我的页面信息
                ProfileChangeNotifier.refreshMyPage(cachedProfile)
                finishAct()
            }
        }
    }

    // 监听手机号输入框改变
    private val mPhoneWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // postValue delivers on the main thread later, so messageData.value can briefly lag
            // the field; trim removes only leading and trailing whitespace.
            mJBUserBindViewModel.messageData.postValue(s.toString().trim())
        }
    }

    // 监听短信验证码改变
    private val mSmsWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            mJBUserBindViewModel.inputData.postValue(s.toString().trim())
        }
    }

    /**
     * Checks run in order: phone format, a code from the SMS request, then a code typed by the
     * user. The first failure shows a toast and returns false.
     */
    private fun checkBindParams(): Boolean {
        val phone = mJBUserBindViewModel.messageData.value?.replace(" ", "")
        if (phone.isNullOrBlank() || !Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$").matcher(phone).matches()) {
            ToastUtils.show(getString(R.string.jbuser_toast_input_regex_phone))
            return false
        }

        // A blank codeData means no SMS code has been obtained yet.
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


    private fun refreshViewWithUIConfig() {
        // page background
        uiConfig?.pageBackgroundColor?.run {
            // A non-zero background colour wins; the drawable is used only when the colour is 0.
            // If pageBackgroundColor is null the block is skipped, so the drawable is not applied
            // either.
            if (this != 0) {
                // 优先使用背景色进行展示
                binding.jbuserPhoneBindRoot.setBackgroundColor(this)
            } else if (uiConfig?.pageBackgroundDrawable != null) {
                // 若未设置背景色，且设置了背景图进行展示
                binding.jbuserPhoneBindRoot.background = uiConfig?.pageBackgroundDrawable
            }
        }

        // 卡片背景
        uiConfig?.pageCardColor?.run {
            if (this != 0) {
                binding.jbuserPhoneBindRlContainer.setBackgroundColor(this)
            }
        }

        // 手机号和验证码的分隔线颜色
        uiConfig?.pageCardDividerColor?.run {
            if (this != 0) {
                binding.jbuserPhoneBindViewLinePhone.setBackgroundColor(this)
            }
        }

        // 顶部 title 的背景颜色
        uiConfig?.pageTitleBarColor?.run {
            if (this != 0) {
                binding.jbuserPhoneBindRlTitle.setBackgroundColor(this)
            }
        }

        // 标题颜色
        uiConfig?.pageTitleColor?.run {
            if (this != 0) {
                binding.jbuserPhoneBindTvTitle.setTextColor(this)
            }
        }

        // 返回按钮
        uiConfig?.pageBackArrow?.run {
            // A drawable needs no zero check; any configured arrow replaces the default.
            binding.jbuserPhoneBindIvBack.setImageDrawable(this)
        }

        // 辅助文字颜色
        uiConfig?.pageAlphaTextColor?.run {
            // The same colour is reused for the countdown text and for the reset get-code label.
            if (this != 0) {
                // 输入框提示文字颜色
                binding.jbuserPhoneBindEditPhone.setHintTextColor(this)
                binding.jbuserPhoneBindEditSms.setHintTextColor(this)
                // 已绑定的手机号
                binding.jbuserPhoneBindTvPhone.setTextColor(this)
            }
        }

        // 稳定信息颜色
        uiConfig?.pageStableTextColor?.run {
            if (this != 0) {
                binding.jbuserPhoneBindEditPhone.setTextColor(this)
                binding.jbuserPhoneBindEditSms.setTextColor(this)
                // 已有手机号
                binding.jbuserPhoneBindTvHasBind.setTextColor(this)
            }
        }

        // 高亮按钮颜色
        uiConfig?.pageHighLightColor?.run {
            if (this != 0) {
                binding.jbuserPhoneBindTvGetSmsCode.setTextColor(this)
                // The bind button gets a new rounded shape with a 5dp radius, replacing its layout
                // background.
                val drawable = GradientDrawable()
                drawable.setColor(this)
                drawable.cornerRadius = DimensionUtils.dpToPx(5f)
                binding.jbuserPhoneBindTvBind.background = drawable
            }
        }

        // 输入框叉叉样式
        uiConfig?.pageEditClearIcon?.run {
            binding.jbuserPhoneBindEditPhone.setRightClearIcon(this)
        }
    }

    /**
     * Restores the get-code label, colour and enabled state; nothing is done while the page is
     * finishing.
     */
    private fun resetGetSmsCodeState(v: TextView?) {
        if (isFinishing) {
            return
        }
        v?.text = ResourceUtils.getString(R.string.jbuser_text_get_sms_code)
        // Null passes takeIf as null, and 0 is turned into null, so both fall back to the blue
        // resource. A non-zero colour is applied, and run returns Unit, which is non-null, so the
        // fallback is skipped.
        uiConfig?.pageAlphaTextColor.takeIf { it != 0 }?.run {
            v?.setTextColor(this)
        } ?: v?.setTextColor(ResourceUtils.getColor(R.color.jbuser_common_blue_color))
        v?.isEnabled = true
    }

    // 显示已绑定页面
    private fun showHasBind() {
        binding.jbuserPhoneBindLlContainer.visibility = View.GONE
        binding.jbuserPhoneBindRlHasBind.visibility = View.VISIBLE
        binding.jbuserPhoneBindTvPhone.text = mUserBindPhone ?: ""
        binding.jbuserPhoneBindTvBind.text = ResourceUtils.getString(R.string.jbuser_text_change_phone)
    }

    // 显示未绑定
    private fun showNoBind() {
        binding.jbuserPhoneBindLlContainer.visibility = View.VISIBLE
        binding.jbuserPhoneBindRlHasBind.visibility = View.GONE
        binding.jbuserPhoneBindTvBind.text = ResourceUtils.getString(R.string.jbuser_text_bind_immediately)
    }

    /**
     * Runs only when codeData holds a code, and cancels any running timer first so two countdowns
     * never drive the button at once.
     */
    private fun startCountDownTimer() {
        if (isFinishing) {
            return
        }
        mCountDownTimerUtils?.cancel()
        if (!mJBUserBindViewModel.codeData.value.isNullOrEmpty()) {
            // 初始化倒计时
            mCountDownTimerUtils = CountDownTimerUtils(
                binding.jbuserPhoneBindTvGetSmsCode, 60000, 1000,
                object : CountDownTimerUtils.OnTimeOverListener {
                    override fun onTimeOver(view: TextView?) {
                        isCounting = false
                        resetGetSmsCodeState(view)
                    }
                })
            // 部分字段为空需要设置 ui config 字段为空部分的默认值
            if (uiConfig?.pageAlphaTextColor ?: 0 != 0) {
                mCountDownTimerUtils?.countingTextColor = uiConfig?.pageAlphaTextColor ?: 0
            }
            //初始化完成开启倒计时
            mCountDownTimerUtils?.start()
            isCounting = true
        }
    }

    /**
     * Despite its name, this manages the get-code button. A non-empty phone enables it unless a
     * countdown is running. An empty phone during a countdown cancels the timer and resets the
     * button; an empty phone with no countdown leaves the button unchanged.
     */
    private fun updateLoginStatus() {
        val phone = mJBUserBindViewModel.messageData.value
        if (!phone.isNullOrEmpty()) {
            if (!isCounting) {
                binding.jbuserPhoneBindTvGetSmsCode.isEnabled = true
            }
        } else {
            // 手机号为空时，停止倒计时并重置获取验证码按钮
            if (isCounting) {
                mCountDownTimerUtils?.cancel()
                isCounting = false
                resetGetSmsCodeState(binding.jbuserPhoneBindTvGetSmsCode)
            }
        }
    }

    companion object {

        /**
         * Shared by startActivity and onViewInitialized; both must use it for the bound number to
         * arrive.
         */
        private const val USER_BIND_PHONE_INTENT_KEY = "user_bind_phone_intent_key" // 绑定手机号页面

        @JvmStatic
        fun startActivity(context: Context?, phone: String?) {
            context?.run {
                val intent = Intent(this, JBUserPhoneBindActivity::class.java).apply {
                    // A null or empty phone is not added, so the screen opens in unbound mode; a
                    // null context starts nothing.
                    if (!phone.isNullOrEmpty()) {
                        putExtra(USER_BIND_PHONE_INTENT_KEY, phone)
                    }
                }
                ActivityUtils.startActivitySafely(this, intent)
            }
        }
    }
}

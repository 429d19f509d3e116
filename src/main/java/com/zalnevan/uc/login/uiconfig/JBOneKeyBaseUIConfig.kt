/*
 * Base class for the one-key phone-number auth page built on PhoneNumberAuthHelper.
 * applyOneKeyUIConfig removes earlier custom registrations and lets a subclass add its own layout.
 * It then forwards checkbox clicks to mUIListener. Last, it builds an AuthUIConfig with the
 * subclass settings first and the shared styling second. The dialog width comes from 80% of the
 * screen width in dp, capped at 280. The height is the width times a ratio that subclasses may
 * override.
 */
package com.zalnevan.uc.login.uiconfig

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import com.zalnevan.uc.R
import com.zalnevan.uc.cbmgr.JBUserCenterCbManager
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.dordenia.common.CommonManager
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.JSONUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils
import kotlin.math.min

internal abstract class JBOneKeyBaseUIConfig {

    /**
     * Taken once when the object is built; used for the app name and the package name.
     */
    private val mContext: Context = CommonManager.getBaseContext()

    /** UI状态监听 */
    var mUIListener: JBOneKeyUIListener? = null

    fun setUIListener(listener: JBOneKeyUIListener?) {
        this.mUIListener = listener
    }

    private fun clearAuthRegisterXmlConfig(helper: PhoneNumberAuthHelper?) {
        helper?.removeAuthRegisterXmlConfig()
        helper?.removeAuthRegisterViewConfig()
    }

    fun applyOneKeyUIConfig(helper: PhoneNumberAuthHelper?) {
        // A null helper means nothing is applied.
        helper?: return

        // 注意UI刷新顺序
        clearAuthRegisterXmlConfig(helper)
        // Runs after the clear, so calling this again replaces custom layouts instead of stacking
        // them.
        addAuthRegisterXmlConfig(helper)
        helper.setUIClickListener { code, _, jsonString ->
            // 勾选框点击
            if (code == "700003") {
                val json = JSONUtils.getJSONObject(jsonString)
                // The checked flag comes from the JSON payload of the click event.
                val check = JSONUtils.getBoolean(json, "isChecked")
                mUIListener?.onCheckBoxStatusChanged(check)
            }
        }
        val builder = AuthUIConfig.Builder()
        // Subclass offsets go in first and shared styling after, so any setter both touch ends
        // with the common value.
        setAuthUIConfigWithDiff(builder)
        setAuthUIConfigWithCommon(builder)
        helper.setAuthUIConfig(builder.create())
    }

    /**
     * The default adds no custom layout.
     */
    open fun addAuthRegisterXmlConfig(authHelper: PhoneNumberAuthHelper) {}

    // 具体设置另行实现
    abstract fun setAuthUIConfigWithDiff(builder: AuthUIConfig.Builder)

    fun getAppProtocolName(): String {
        val nameTem = ResourceManager.getString(R.string.jbuser_login_protocol_name)
        // If the resource is empty, the name is built around the app name. Otherwise the resource
        // is a format string that takes the app name.
        return if (nameTem.isNullOrEmpty()) {
            val appName = SystemUtils.getAppName(mContext)
            "《${appName}用户协议》"
        } else {
            val appName = SystemUtils.getAppName(mContext)
            String.format(nameTem, appName)
        }
    }

    /** 自定义弹层宽度 */
    open fun getConfigUIWidthWithDp(): Int {
        val sw = UIUtils.getScreenWidth() * 0.8f
        val sd = UIUtils.getScreenDensity()
        // Example: a 1080 px screen at density 3.0 gives 864/3 = 288, capped to 280. A 720 px
        // screen at 2.625 gives 576/2.625 ≈ 219.
        return min(280, (sw / sd).toInt())
    }

    /** 自定义弹层高度 */
    open fun getConfigUIHeightWithDp(): Int {
        // Integer math: a width of 280 gives 280*460/290 = 444.
        return getConfigUIWidthWithDp() * 460 / 290
    }

    /** 屏幕方向 */
    fun getOrientation(): Int {
        // Android 8.0(API 26)单独指定屏幕方向
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            // Only API 26 uses BEHIND; every other version is locked to sensor portrait.
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /** 通用的全屏UI配置 */
    open fun setAuthUIConfigWithCommon(builder: AuthUIConfig.Builder) {
        // Width also sizes the login button below.
        val width = getConfigUIWidthWithDp()
        val height = getConfigUIHeightWithDp()
        builder.apply {

            setLightColor(true)

            setDialogBottom(false)

            setPackageName(SystemUtils.getPackageName(mContext))

            // 设置自定义导航栏
            setNavText("用户登录")
            setNavTextColor(Color.parseColor("#333333"))
            setNavTextSizeDp(18)

            setNavColor(Color.TRANSPARENT)
            setNavReturnImgDrawable(ResourceManager.getDrawable(R.mipmap.jbuser_icon_close))

            setWebNavColor(Color.WHITE)
            setWebNavTextColor(Color.parseColor("#333333"))
            setWebNavTextSizeDp(18)
            setWebViewStatusBarColor(Color.TRANSPARENT)
            setWebNavReturnImgDrawable(ResourceManager.getDrawable(R.mipmap.jbuser_nav_ic_back))

            // 样式设置
            // 政策条款自定义
            setAppPrivacyOne(getAppProtocolName(), JBUserCenterCbManager.getUserProtocolUrl())
            setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#43A0FD"))
            setPrivacyTextSizeDp(12)

            // 隐私栏是否需要勾选
            setPrivacyState(false)
            setVendorPrivacyPrefix("《")
            setVendorPrivacySuffix("》")
            setCheckboxHidden(false)
            setSwitchAccHidden(true)

            // logo图片设置
            setLogoWidth(48)
            setLogoHeight(48)
            setLogoImgDrawable(JBUserCenterCbManager.getAppLogoDrawable())

            // 号码栏
            setNumberSizeDp(24)

            // slogan栏
            setSloganTextSizeDp(12)
            setSloganTextColor(Color.parseColor("#999999"))

            // 登录按钮
            setLogBtnWidth(width - 30)
            setLogBtnMarginLeftAndRight(16)
            setLogBtnHeight(44)
            setLogBtnTextSizeDp(18)

            // 窗口尺寸
            setDialogWidth(width)
            setDialogHeight(height)

            setScreenOrientation(getOrientation())//页面方向

            // 转场动画
            setAuthPageActIn("jbuser_anim_alpha_fade_in", "jbuser_anim_alpha_fade_out")
            setAuthPageActOut("jbuser_anim_alpha_fade_in", "jbuser_anim_alpha_fade_out")

        }
    }

}

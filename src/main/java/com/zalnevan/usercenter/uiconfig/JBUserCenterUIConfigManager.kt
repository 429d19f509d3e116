/*
 * Supplies the user center's UI configuration and falls back to built-in defaults. A caller may
 * store a custom JBUserCenterConfig through the setter. The getter builds a fresh default set on
 * every call and returns it whole when nothing is stored; otherwise it fills each null section of
 * the stored object from those defaults, and the filled sections stay on it for later calls.
 */
package com.zalnevan.usercenter.uiconfig

import android.graphics.Color
import com.base.common.res.toResColor
import com.base.common.res.toResDrawable
import com.zalnevan.usercenter.R as JBUserR

/**
 * UI管理，没设置自定义那么就使用默认的
 */
object JBUserCenterUIConfigManager {

    /**
     * 用户中心配置
     */
    private var jbUserCenterConfig: JBUserCenterConfig? = null

    /**
     * Passing null clears the custom config, so the next get returns pure defaults; the object is
     * kept by reference, so later edits by the caller show through.
     */
    fun setJBUserCenterUIConfig(jbUserCenterConfig: JBUserCenterConfig?){
        this.jbUserCenterConfig = jbUserCenterConfig
    }

    /**
     * Defaults are built before the null check, so every call resolves colors and drawables even
     * when a complete custom config is set.
     */
    fun getJBUserCenterUIConfig() : JBUserCenterConfig {
        // 获取默认
        val defaultUIConfig = getDefaultUIConfig()
        // 没有自定义直接返回默认
        if(jbUserCenterConfig == null){
            return defaultUIConfig
        }
        // 没有设置登录相关配置，使用默认
        if(jbUserCenterConfig!!.loginUIConfig == null){
            // Only whole missing sections are filled; a custom section whose individual fields are
            // left at 0 or null is not merged field by field with the default.
            jbUserCenterConfig!!.loginUIConfig = defaultUIConfig.loginUIConfig
        }
        // 没有设置用户信息相关配置，使用默认
        if(jbUserCenterConfig!!.userInfoUIConfig == null){
            jbUserCenterConfig!!.userInfoUIConfig = defaultUIConfig.userInfoUIConfig
        }
        // 没有设置绑定相关配置，使用默认
        if(jbUserCenterConfig!!.bindUIConfig == null){
            jbUserCenterConfig!!.bindUIConfig = defaultUIConfig.bindUIConfig
        }
        // The returned object is the stored one, now mutated, so the caller's original config also
        // carries the filled sections.
        return jbUserCenterConfig!!
    }

    /**
     * 获取默认UI配置
     */
    private fun getDefaultUIConfig(): JBUserCenterConfig {
        val jbUserCenterConfig = JBUserCenterConfig()
        // 配置登录
        val loginUiConfig = JBUserCenterUIConfig().apply {
            // The login section sets only these four colors; every other field keeps its 0, empty
            // or null initial value.
            pageBackgroundColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageStatusBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageNavBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageTitleBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
        }
        jbUserCenterConfig.loginUIConfig = loginUiConfig
        // 配置用户信息
        val userInfoUIConfig = JBUserCenterUIConfig().apply {
            // Parsed directly from a hex string rather than read from a resource, unlike the other
            // colors here.
            pageBackgroundColor = Color.parseColor("#ECF1F6")
            pageStatusBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageNavBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageTitleBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageCardColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageCardDividerColor = JBUserR.color.jbuser_common_divider_color_e.toResColor()
            pageTitleColor = JBUserR.color.jbuser_common_black_color.toResColor()
            pageStableTextColor = JBUserR.color.jbuser_common_black_color.toResColor()
            pageAlphaTextColor = JBUserR.color.jbuser_common_grey_color.toResColor()
            pageBackArrow = JBUserR.mipmap.jbuser_icon_back_arrow_black.toResDrawable()
            pageAlphaLabelArrow = JBUserR.mipmap.jbuser_icon_arrow_grey_right.toResDrawable()
        }
        jbUserCenterConfig.userInfoUIConfig = userInfoUIConfig
        // 配置绑定
        val bindUIConfig = JBUserCenterUIConfig().apply {
            pageBackgroundColor = Color.parseColor("#ECF1F6")
            pageStatusBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageNavBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageTitleBarColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageCardColor = JBUserR.color.jbuser_common_white_color.toResColor()
            pageCardDividerColor = JBUserR.color.jbuser_common_divider_color_e.toResColor()
            pageTitleColor = JBUserR.color.jbuser_common_black_color.toResColor()
            pageStableTextColor = JBUserR.color.jbuser_common_black_color.toResColor()
            pageAlphaTextColor = JBUserR.color.jbuser_common_grey_color.toResColor()
            // Only the bind section sets a highlight color and an edit clear icon, while the user
            // info section sets the right arrow instead.
            pageHighLightColor = JBUserR.color.jbuser_common_blue_color.toResColor()
            pageBackArrow = JBUserR.mipmap.jbuser_icon_back_arrow_black.toResDrawable()
            pageEditClearIcon = JBUserR.mipmap.jbuser_icon_clear.toResDrawable()
        }

        jbUserCenterConfig.bindUIConfig = bindUIConfig

        return jbUserCenterConfig
    }
}

package com.zalnevan.usercenter.uiconfig

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import java.io.Serializable

/**
 * 用户中心UI配置
 */
class JBUserCenterUIConfig : Serializable {

    /**
     * 页面背景颜色
     */
    @ColorInt
    var pageBackgroundColor: Int = 0

    /**
     * 页面背景图
     */
    var pageBackgroundDrawable: Drawable? = null

    /**
     * 页面标题
     */
    var pageTitle: String = ""

    /**
     * 页面标题文字颜色
     */
    @ColorInt
    var pageTitleColor: Int = 0

    /**
     * 页面标题栏颜色
     */
    @ColorInt
    var pageTitleBarColor: Int = 0

    /**
     * 页面导航栏颜色
     */
    @ColorInt
    var pageNavBarColor: Int = 0

    /**
     * 是否是状态栏深色模式
     */
    var isStatusBarDarkMode: Boolean = true

    /**
     * 状态栏颜色
     */
    @ColorInt
    var pageStatusBarColor: Int = 0

    /**
     * 卡片颜色
     */
    @ColorInt
    var pageCardColor: Int = 0

    /**
     * 卡片分割线颜色
     */
    @ColorInt
    var pageCardDividerColor: Int = 0

    /**
     * 文字颜色(稳定的颜色)
     */
    @ColorInt
    var pageStableTextColor: Int = 0

    /**
     * 文字不稳定颜色 alpha
     */
    @ColorInt
    var pageAlphaTextColor: Int = 0

    /**
     * 高亮的颜色
     */
    @ColorInt
    var pageHighLightColor: Int = 0

    /**
     * 页面返回箭头pageBackArrow
     */
    var pageBackArrow: Drawable? = null

    /**
     * 页面带不稳定颜色的向右箭头
     */
    var pageAlphaLabelArrow: Drawable? = null

    /**
     * 页面编辑框清除图标
     */
    var pageEditClearIcon: Drawable? = null

}

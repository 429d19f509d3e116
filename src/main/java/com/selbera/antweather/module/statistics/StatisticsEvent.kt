/*
 * Holds the analytics event ids as compile-time string constants, grouped by area: side menu, home
 * page, location, resident notification, settings, home widget, upgrade dialog and VIP tip dialog.
 * Each KDoc comment names the user action or outcome that the id counts.
 */
package com.selbera.antweather.module.statistics

/**
 * The values are plain strings of the kind StatisticsManager.onEvent takes as its event id.
 * Because they are const val, Kotlin inlines them at each use site, so a changed value reaches
 * callers only when they are recompiled. Two constants sharing a value could not be told apart in
 * the reported data.
 */
object StatisticsEvent {
    /** 打开面板 */
    const val EVENT_SIDE_MENU_OPEN = "cbl_yhdk"
    // 首页
    /** 分钟级降雨简语点击 */
    const val EVENT_HOME_PREC_COND_CLICK = "index_fzjjy_dj"
    /** 首页分享页中分享到微信 */
    const val EVENT_HOME_SHARE_WEIXIN_CLICK = "share_index_wxfriends_dj"
    /** 首页分享页中分享到朋友圈 */
    const val EVENT_HOME_SHARE_PYQ_CLICK = "share_index_pyq_dj"
    /** 首页分享页中分享到保存 */
    const val EVENT_HOME_SHARE_SAVE_CLICK = "share_index_save_dj"
    /** 首页分享右上角点击 */
    const val EVENT_HOME_SHARE_RIGHT_TOP_BTN_CLICK = "share_index_dj"
    /** 首页逐小时天气左滑 */
    const val EVENT_HOME_LATEST24H_LEFT_SCROLL = "index_24_zh"
    /** 首页十五日天气左滑 */
    const val EVENT_HOME_FIFTEEN_LEFT_SCROLL = "index_15_zh"

    /** 首页背景请求失败 */
    const val EVENT_HOME_DBG_REQ_FAILED = "index_bj_qqsb"
    // 定位
    /** 百度定位次数 */
    const val EVENT_LOC_BD_TOTAL = "loc_bai_total"
    /** 百度定位成功次数 */
    const val EVENT_LOC_BD_SUCCESS = "loc_bai_success"
    /** 百度定位失败次数 */
    const val EVENT_LOC_BD_FAILURE = "loc_bai_failure"
    /** 高德定位次数 */
    const val EVENT_LOC_GD_TOTAL = "loc_gao_total"
    /** 高德定位成功次数 */
    const val EVENT_LOC_GD_SUCCESS = "loc_gao_success"
    /** 高德定位失败次数 */
    const val EVENT_LOC_GD_FAILURE = "loc_gao_failure"
    /** 授权结果返回: 全部授权 */
    const val EVENT_LOCATION_PERMISSION_YES_CODE = "loc_all_yes"
    /** 授权结果返回: 无全部授权 */
    const val EVENT_LOCATION_PERMISSION_ALL_NO_CODE = "loc_all_no"
    /** 授权结果返回: 没给定位权限 */
    const val EVENT_LOCATION_PERMISSION_NO_CODE = "loc_no"

    // 常驻通知栏
    /** 常驻通知栏打开 */
    const val EVENT_NOTIFY_WEATHER_OPEN = "cbl_tzl_kq"
    /** 常驻通知栏关闭 */
    const val EVENT_NOTIFY_WEATHER_CLOSE = "cbl_tzl_gb"
    /** 常驻通知栏点击 */
    const val EVENT_RESIDENT_NOTIFICATION_CLICK = "cztzl_dj"

    // 设置
    /** 早间推送开 */
    const val EVENT_SETTING_MORNING_PUSH_OPEN = "cbl_zjtx_kq"
    /** 早间推送关 */
    const val EVENT_SETTING_MORNING_PUSH_CLOSE = "cbl_zjtx_gb"
    /** 晚间推送开 */
    const val EVENT_SETTING_AFTERNOON_PUSH_OPEN = "cbl_wjtx_kq"
    /** 晚间推送关 */
    const val EVENT_SETTING_AFTERNOON_PUSH_CLOSE = "cbl_wjtx_gb"

    // 桌面小插件
    /** 桌面小插件设置按钮点击 */
    const val EVENT_WIDGET_SETTING_CLICK = "xzj_on"
    /** 小插件多日天气打开 */
    const val EVENT_WIDGET_MORE_DAY_OPEN = "xzj_drtq_on"
    /** 小插件多日天气关闭 */
    const val EVENT_WIDGET_MORE_DAY_CLOSE = "xzj_drtq_off"

    // 升级
    /** 升级弹窗展示 */
    const val EVENT_UPGRADE_DIALOG_SHOW = "sj_zx"
    /** 升级弹窗 - 立即升级 */
    const val EVENT_UPGRADE_DIALOG_OPEN = "sj_yes"
    /** 升级弹窗 - 取消 */
    const val EVENT_UPGRADE_DIALOG_CLOSE = "sj_no"

    // VIP提示弹窗
    /** 弹窗样式展示 */
    const val EVENT_USER_VIP_TIP_OPEN_PRESENT = "tc_cjhy_zx"
    /** 关闭按钮点击 */
    const val EVENT_USER_VIP_TIP_CLOSE_CLICK = "tc_cjhy_close_dj"
    /** 查看详情点击 */
    const val EVENT_USER_VIP_TIP_SEE_DETAIL_CLICK = "tc_cjhy_ckxq_dj"
    /** 不再提醒点击 */
    const val EVENT_USER_VIP_TIP_NO_ALERT_CHECK = "tc_cjhy_nots_dj"
}

/*
 * Keeps the feedback module's settings in one process-wide mutable object; FeedbackManager writes
 * them and FeedbackMainActivity reads them when it builds its screen.
 */
package com.zalnevan.feedback

/**
 * Internal, so code outside this module changes these values only through FeedbackManager.
 */
internal object FeedbackConfig {

    // 留言板调用的模式
    var sMode = FeedbackManager.FEEDBACK_MODE_FD

    // 意见反馈页面的标题
    var sFeedbackTitle: String? = null

    // 意见反馈地理位置信息
    var sGpsArea : String? = null
    var sGeoString : String? = null

    // 我的留言列表页面的标题
    var sFeedbackMineTitle: String? = null

    // 我的留言列表中，没有任何留言的提示
    var sFeedbackMineEmptyDesc: String? = null

    // 当前用户ID
    var userId: String = ""

    // 当前用户的联系方式
    var sContactWeChat : String? = null

    // 推送注册ID
    var sPushRegisterId : String? = null

    // 已选城市列表
    var sUserAddedCities : String? = null

    // 留言板的主题
    var sFeedbackTheme = R.style.FeedbackBaseTheme

}

/*
 * Gives the host app one setter per feedback setting, each storing into the shared FeedbackConfig
 * object, and opens the feedback screen. Settings should be applied before startFeedbackActivity,
 * because the activity reads the theme in onCreate and the titles and mode while setting up its
 * views. The title, user ID and empty-text setters ignore null or empty input. The contact, push,
 * city and location setters skip only null, so an empty string can still overwrite a stored value.
 */
package com.zalnevan.feedback

import android.content.Context
import android.content.Intent

import androidx.annotation.StyleRes

import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.dordenia.common.utils.AppUtils

/**
 * 意见反馈管理器
 *
 */
object FeedbackManager {

    /**
     * 留言模式
     */
    const val FEEDBACK_MODE_FD = 0
    /**
     * FeedbackMainActivity checks only for this value, so any mode other than FEEDBACK_MODE_CP
     * gets the FD wording.
     */
    const val FEEDBACK_MODE_CP = 1

    /**
     * 设置反馈模式
     *
     * @param mode 模式
     */
    fun refreshFeedbackMode(mode: Int) {
        FeedbackConfig.sMode = mode
    }

    /**
     * 设置意见反馈页标题
     *
     * @param title 标题
     */
    fun refreshFeedbackTitle(title: String?) {
        // Ignoring empty titles keeps the activity's mode-based default title in place.
        if(title.isNullOrEmpty()) return

        FeedbackConfig.sFeedbackTitle = title
    }

    /**
     * 设置我的留言列表标题
     *
     * @param title 标题
     */
    fun refreshFeedbackMineTitle(title: String?) {
        if(title.isNullOrEmpty()) return

        FeedbackConfig.sFeedbackMineTitle = title
    }

    /**
     * 设置我的留言列表中的空提示
     *
     * @param desc 空提示
     */
    fun refreshFeedbackMineEmptyDesc(desc: String?) {
        if(desc.isNullOrEmpty()) return

        FeedbackConfig.sFeedbackMineEmptyDesc = desc
    }

    /**
     * 设置当前登录用户ID
     *
     * @param userId 用户ID
     */
    fun refreshLoginUserId(userId: String?) {
        if(userId.isNullOrEmpty()) return

        FeedbackConfig.userId = userId
    }

    /**
     * 设置当前用户的联系方式
     *
     * @param contactWeChat 联系方式
     */
    fun refreshContactWeChat(contactWeChat: String?) {
        if(contactWeChat == null) return

        FeedbackConfig.sContactWeChat = contactWeChat
    }

    /**
     * 设置推送注册ID
     *
     * @param pushRegisterId 推送注册ID
     */
    fun refreshPushRegisterId(pushRegisterId: String?) {
        if(pushRegisterId == null) return

        FeedbackConfig.sPushRegisterId = pushRegisterId
    }

    /**
     * 设置已选城市ID列表
     *
     * @param userAddedCities 已选城市列表
     */
    fun refreshUserAddedCities(userAddedCities: String?) {
        if (userAddedCities == null) return

        FeedbackConfig.sUserAddedCities = userAddedCities
    }

    /**
     * 设置用户的定位信息
     *
     * @param gpsArea 当前地区编码
     * @param geoString 当前定位信息
     */
    fun refreshLocation(gpsArea: String?, geoString: String?) {
        // Each argument is applied on its own, so passing null for one keeps that field's previous
        // value.
        if(gpsArea != null){
            FeedbackConfig.sGpsArea = gpsArea
        }

        if (geoString != null) {
            FeedbackConfig.sGeoString = geoString
        }
    }

    /**
     * 设置当前用户地理位置信息
     *
     * @param gpsArea 当前地区编码
     * @param geoString 当前定位信息
     * @param contactWeChat 微信联系方式
     * @param pushRegisterId 推送注册ID
     * @param userAddedCities 用户添加城市列表
     */
    fun refreshFeedbackConfig(
        gpsArea: String?,
        geoString: String?,
        contactWeChat: String? = null,
        pushRegisterId: String? = null,
        userAddedCities: String? = null
    ) {
        // Follows the same null-skipping rule as refreshLocation, extended to contact, push ID and
        // city list; the defaults let callers pass only the location.
        if(gpsArea != null){
            FeedbackConfig.sGpsArea = gpsArea
        }

        if (geoString != null) {
            FeedbackConfig.sGeoString = geoString
        }

        if (contactWeChat != null) {
            FeedbackConfig.sContactWeChat = contactWeChat
        }

        if (pushRegisterId != null) {
            FeedbackConfig.sPushRegisterId = pushRegisterId
        }

        if (userAddedCities != null) {
            FeedbackConfig.sUserAddedCities = userAddedCities
        }
    }

    /**
     * 设置意见反馈主题
     *
     * @param theme 主题
     */
    fun applyFeedbackTheme(@StyleRes theme: Int) {
        // Read in FeedbackMainActivity.onCreate, so a change affects only screens created
        // afterwards.
        FeedbackConfig.sFeedbackTheme = theme
    }

    /**
     * 启动意见反馈页面
     *
     * @param context Context
     */
    fun startFeedbackActivity(context: Context?) {
        // A null context makes this call do nothing.
        if (context == null) return

        val intent = Intent(context, FeedbackMainActivity::class.java)
        AppUtils.startActivitySafety(context, intent)
    }


}

/*
 * Turns a server-sent business JSON object into locally persisted feature switches and timing
 * values, and reads them back. refreshWithJSONObject splits the object into its "ads",
 * "operations" and "extra" sections. Each section goes to its own private handler, which writes
 * switches and numbers to SPManager under the key constants declared here. The "extra" handler
 * also passes tab, voice and news settings on to other managers, and AdShowManager then receives
 * the whole object. The public properties read the same keys back, each with its own fallback.
 * Renaming a key string therefore separates every getter from what earlier refreshes stored.
 */
package com.selbera.antweather.config

import com.selbera.antweather.home.news.config.NewsConfigManager
import com.selbera.antweather.home.tab.TabConfigManager
import com.selbera.antweather.module.voice.resource.VoiceCityFilesManager
import com.selbera.antweather.module.voice.resource.VoiceResourceManager
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.JSONUtils

import org.json.JSONObject

/**
 * Business config
 */
object BusinessManager {

    /**
     * Keys for values that dealWithExtraConfig writes. Each string is the only link between a put
     * in a handler and the getter that reads it, so writer and reader must use the same constant.
     */
    private const val EXTRA_UPGRADE_CHECK_INTERVAL_KEY = "extra_upgrade_check_interval_key"
    private const val EXTRA_DISTANCE_SHOW_SPLASH_AD_KEY = "extra_distance_show_splash_ad_key"
    private const val EXTRA_DISTANCE_SHOW_SPLASH_AD_KEY2 = "extra_distance_show_splash_ad_key2"
    private const val EXTRA_DISTANCE_SHOW_INTERACTION_AD_KEY = "extra_distance_show_interaction_ad_key"
    private const val EXTRA_LOCATE_PERMS_INTERVAL_KEY = "extra_locate_perms_interval_key"
    private const val EXTRA_CONTACT_WECHAT_NUMBER_KEY = "extra_contact_wechat_number_key"
    // 视频卫星图开关
    private const val EXTRA_HOME_VIDEO_SATELLITE_SWITCH_KEY = "extra_home_video_satellite_switch_key"

    /**
     * Ad placement switches. dealWithAdvertiseConfig fills each one from a "switch_*" style field
     * through getSwitchInJson, and a matching is...Enable getter reads it with a false fallback.
     */
    private const val ENABLE_ADVERTISE_SPLASH_KEY = "enable_advertise_splash_key"
    private const val ENABLE_ADVERTISE_SPLASH_KEY2 = "enable_advertise_splash_key2"
    private const val ENABLE_ADVERTISE_DAILY_KEY = "enable_advertise_daily_key"
    private const val ENABLE_ADVERTISE_BLOCK_KEY = "enable_advertise_block_key"
    private const val ENABLE_ADVERTISE_BOTTOM_KEY = "enable_advertise_bottom_key"
    private const val ENABLE_ADVERTISE_LEFT_KEY = "enable_advertise_left_key"
    private const val ENABLE_ADVERTISE_TEXT_CHAIN_KEY = "enable_advertise_text_chain_key"
    // aqi 污染物广告
    private const val ENABLE_ADVERTISE_AQI_POLLUTE_KEY = "enable_advertise_aqi_pollute_key"
    // aqi 底部广告
    private const val ENABLE_ADVERTISE_AQI_BOTTOM_KEY = "enable_advertise_aqi_bottom_key"
    // 40日 中间广告
    private const val ENABLE_ADVERTISE_FORTY_MIDDLE_KEY = "enable_advertise_forty_middle_key"
    // 40日 底部广告
    private const val ENABLE_ADVERTISE_FORTY_BOTTOM_KEY = "enable_advertise_forty_bottom_key"
    // 退出App弹窗广告
    private const val ENABLE_ADVERTISE_EXIT_DIALOG_KEY = "enable_advertise_exit_dialog_key"
    // 插屏广告
    private const val ENABLE_ADVERTISE_INTERACTION_NEW_KEY = "enable_advertise_interaction_new_key"
    // 15日 中间广告
    private const val ENABLE_ADVERTISE_FIFTEEN_MIDDLE_KEY = "enable_advertise_fifteen_middle_key"
    // 15日 底部广告
    private const val ENABLE_ADVERTISE_FIFTEEN_BOTTOM_KEY = "enable_advertise_fifteen_bottom_key"
    // 生活指数上方广告
    private const val ENABLE_ADVERTISE_ABOVE_LIVE_INDEX_KEY = "enable_advertise_above_live_index_key"
    // 15日 左侧广告
    private const val ENABLE_ADVERTISE_FIFTEEN_LEFT_KEY = "enable_advertise_fifteen_left_key"
    // 40日 左侧广告
    private const val ENABLE_ADVERTISE_FORTY_LEFT_KEY = "enable_advertise_forty_left_key"
    // AQI 左侧广告
    private const val ENABLE_ADVERTISE_AQI_LEFT_KEY = "enable_advertise_aqi_left_key"
    // AQI 15天上方广告
    private const val ENABLE_ADVERTISE_AQI_ABOVE_15_KEY = "enable_advertise_aqi_above_15_key"
    // 添加城市底部广告
    private const val ENABLE_ADVERTISE_MENU_BOTTOM_KEY = "enable_advertise_menu_bottom_key"
    // baping 展示倒计时
    private const val ENABLE_ADVERTISE_BAPING_SHOW_COUNT_DOWN_KEY = "enable_advertise_baping_show_count_down_key"
    // baping 冷启动
    private const val ENABLE_ADVERTISE_BAPING_COLD_START_KEY = "enable_advertise_cold_start_key"
    // vip免广弹窗
    private const val ENABLE_VIP_FREE_AD_TIP_DIALOG_KEY = "enable_vip_free_ad_tip_dialog_key"
    // 插屏广告显示vip弹窗
    private const val ENABLE_VIP_DIALOG_IN_INTERACTION_KEY = "enable_vip_dialog_in_interaction_key"

    /**
     * Operation slot switches, written by dealWithOperatorConfig. Unlike the other switches, the
     * tools card getter falls back to true.
     */
    private const val ENABLE_CARD_TOOLS_KEY = "enable_card_tools_key"
    private const val ENABLE_OPERATION_ACTIVITY_KEY = "enable_operation_activity_key" //活动
    private const val ENABLE_OPERATION_BANNER_KEY = "enable_operation_banner_key"
    private const val SHOW_AD_AFTER_TIME_KEY = "show_ad_after_time_key"//新用户安装app后多久可以展示广告
    // 十五天顶部运营位开关
    private const val ENABLE_OPERATION_FIFTEEN_TOP_KEY = "enable_operation_fifteen_top_key"
    // 四十天顶部运营位开关
    private const val ENABLE_OPERATION_FORTY_TOP_KEY = "enable_operation_forty_top_key"
    // AQI顶部运营位开关
    private const val ENABLE_OPERATION_AQI_TOP_KEY = "enable_operation_aqi_top_key"
    // VIP运营位
    private const val ENABLE_OPERATION_VIP_ACTIVITY_KEY = "enable_operation_vip_activity_key"

    /**
     * The three SP_ keys hold numbers from the "ads" section, which reach storage through the
     * private setters at the bottom of the object.
     */
    private const val ENABLE_OPERATION_CALCULATE_KEY = "enable_operation_calculate_key"
    private const val SP_VIP_FREE_AD_TIP_DIALOG_DISTANCE_SEC = "sp_vip_free_ad_tip_dialog_distance_sec"
    private const val SP_PAGE_AD_CAROUSEL_DISTANCE_KEY = "sp_page_ad_carousel_distance_key"
    private const val SP_PAGE_BAPING_AD_DELAY_SECONDS = "sp_page_baping_ad_delay_seconds"


    /**
     * 24 * 60 * 60 = 86400 seconds. This is the same number that dealWithExtraConfig uses as its
     * own fallback (24 * 3600), so a missing field and a never-stored key give the same interval.
     */
    private const val DEFAULT_LOCATE_PERMS_INTERVAL = 24 * 60 * 60
    /**
     * The splash distance fallback of 30 matches the literal 30 that dealWithExtraConfig uses for
     * both "background_resume_seconds" fields.
     */
    private const val DEFAULT_DISTANCE_SHOW_SPLASH_AD = 30

    /**
     * A null section returns before any write, so the previously stored values stay in effect.
     * Otherwise every switch is overwritten on each call. A field that JSONUtils reads as the -1
     * fallback is stored as false, so leaving a placement out turns it off instead of keeping its
     * old state. If a throw happens partway, the keys written before it keep their new values and
     * the later keys keep their old ones.
     */
    private fun dealWithAdvertiseConfig(adsConfig: JSONObject?) {
        try {
            if (adsConfig == null) {
                return
            }

            SPManager.putBoolean(
                ENABLE_ADVERTISE_SPLASH_KEY,
                getSwitchInJson(adsConfig, "switch_screen")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_SPLASH_KEY2,
                getSwitchInJson(adsConfig, "switch_screen_2")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_DAILY_KEY,
                getSwitchInJson(adsConfig, "switch_daily")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_BLOCK_KEY,
                getSwitchInJson(adsConfig, "switch_index_block")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_BOTTOM_KEY,
                getSwitchInJson(adsConfig, "switch_bottom_info")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_LEFT_KEY,
                getSwitchInJson(adsConfig, "switch_left_info")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_TEXT_CHAIN_KEY,
                getSwitchInJson(adsConfig, "switch_index_textchain")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_AQI_POLLUTE_KEY,
                getSwitchInJson(adsConfig, "switch_aqi_pollution")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_AQI_BOTTOM_KEY,
                getSwitchInJson(adsConfig, "switch_aqi_bottom_ad")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_FORTY_MIDDLE_KEY,
                getSwitchInJson(adsConfig, "switch_forty_middle_ad")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_FORTY_BOTTOM_KEY,
                getSwitchInJson(adsConfig, "switch_forty_bottom_ad")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_EXIT_DIALOG_KEY,
                getSwitchInJson(adsConfig, "switch_exit_app_ad")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_INTERACTION_NEW_KEY,
                getSwitchInJson(adsConfig, "switch_new_chaping_ad")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_FIFTEEN_MIDDLE_KEY,
                getSwitchInJson(adsConfig, "switch_fifteen_middle_ad")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_FIFTEEN_BOTTOM_KEY,
                getSwitchInJson(adsConfig, "switch_fifteen_bottom_ad")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_ABOVE_LIVE_INDEX_KEY,
                getSwitchInJson(adsConfig, "switch_live_index_top")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_FIFTEEN_LEFT_KEY,
                getSwitchInJson(adsConfig, "switch_fifteen_left")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_FORTY_LEFT_KEY,
                getSwitchInJson(adsConfig, "switch_forty_left")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_AQI_LEFT_KEY,
                getSwitchInJson(adsConfig, "switch_aqi_left")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_AQI_ABOVE_15_KEY,
                getSwitchInJson(adsConfig, "switch_aqi_15d_top")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_MENU_BOTTOM_KEY,
                getSwitchInJson(adsConfig, "switch_add_city_bottom")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_BAPING_SHOW_COUNT_DOWN_KEY,
                getSwitchInJson(adsConfig, "countdown_baping")
            )
            SPManager.putBoolean(
                ENABLE_ADVERTISE_BAPING_COLD_START_KEY,
                getSwitchInJson(adsConfig, "cold_start_baping")
            )
            SPManager.putBoolean(
                ENABLE_VIP_FREE_AD_TIP_DIALOG_KEY,
                getSwitchInJson(adsConfig, "show_vip_dialog")
            )
            SPManager.putBoolean(
                ENABLE_VIP_DIALOG_IN_INTERACTION_KEY,
                getSwitchInJson(adsConfig, "show_vip_dialog_chaping")
            )
            //会员弹窗间隔
            val dialogDistance =
                JSONUtils.getInt(adsConfig, "vip_dialog_hidden_seconds", 3 * 24 * 60 * 60)
            // The fallback 3 * 24 * 60 * 60 = 259200 seconds is the same one the
            // vipFreeAdTipDialogDistance getter uses, so an absent field and an empty store read
            // the same.
            setVipFreeAdTipDialogDistance(dialogDistance)
            //广告轮播间隔
            val pageCarouselDistance = JSONUtils.getInt(adsConfig, "page_ad_carousel_distance", 10)
            // The fallback of 10 matches the pageAdCarouselDistance getter.
            setPageAdCarouselDistance(pageCarouselDistance)
            //baping 延迟
            val delayBaPing = JSONUtils.getInt(adsConfig, "delay_seconds_baping", 1000)
            // The value is stored exactly as read, with the same fallback of 1000 as the
            // pageBaPingAdDelayDistance getter.
            setPageBaPingAdDelayDistance(delayBaPing)
            //设置广告多久可以展示，单位秒
            val time =
                JSONUtils.getInt(adsConfig, "new_user_hidden_duration", 0)
            // The fallback is 0 here and 0 in showAdvertiseAfterTime, so a missing field and a
            // store that was never written both read as 0.
            SPManager.putInt(SHOW_AD_AFTER_TIME_KEY,time)
        } catch (t: Throwable) {
            // The exception is logged and swallowed. Control returns to refreshWithJSONObject,
            // which goes on to the next section.
            Trace.e("Utils.runSafety", t)
        }
    }

    /**
     * This handler mixes local storage with calls into TabConfigManager, the voice managers and
     * NewsConfigManager. All of it runs inside one try, so an exception thrown by any of those
     * managers skips every step after it in this method, including the satellite switch at the
     * end. A null section leaves all of them untouched.
     */
    private fun dealWithExtraConfig(extraConfig: JSONObject?) {
        try {
            if (extraConfig == null) {
                return
            }

            //app更新检查间隔
            val upgradeCheckInterval =
                JSONUtils.getInt(extraConfig, "hidden_upgrade_days", 0)
            // The field name points to days, and the upgradeCheckIntervalDay getter reads it back
            // with the same fallback of 0.
            SPManager.putInt(EXTRA_UPGRADE_CHECK_INTERVAL_KEY, upgradeCheckInterval)

            //客服微信号
            val contactNumber = JSONUtils.getString(extraConfig, "contact_wechat_number")
            // The value is stored as JSONUtils returns it. The contactWeChatNumber getter falls
            // back to null.
            SPManager.putString(EXTRA_CONTACT_WECHAT_NUMBER_KEY, contactNumber)

            //底部tab
            val tabJson = JSONUtils.getJSONArray(extraConfig, "bottom_tab")
            // When the array is absent, the safe call passes null instead of a string, and
            // TabConfigManager decides what null means.
            TabConfigManager.refreshTabConfig(tabJson?.toString())

            //多久展示开屏广告, 单位秒
            val splashDistance =
                JSONUtils.getInt(extraConfig, "background_resume_seconds", 30)
            // Both splash distances fall back to 30 here, and both getters fall back to
            // DEFAULT_DISTANCE_SHOW_SPLASH_AD (also 30). The two keys are read independently.
            SPManager.putInt(EXTRA_DISTANCE_SHOW_SPLASH_AD_KEY, splashDistance)
            SPManager.putInt(EXTRA_DISTANCE_SHOW_SPLASH_AD_KEY2, JSONUtils.getInt(extraConfig,"background_resume_seconds_2",30))
            //多久展示插屏广告，单位秒
            val interactionDistance =
                JSONUtils.getInt(extraConfig, "interaction_background_resume_seconds", 3600)
            // The fallback 3600 equals the 60 * 60 that distanceShowInteractionAd uses.
            SPManager.putInt(EXTRA_DISTANCE_SHOW_INTERACTION_AD_KEY, interactionDistance)
            //定位权限间隔，单位秒
            val locationInterval =
                JSONUtils.getInt(extraConfig, "locate_perms_interval", 24 * 3600)
            SPManager.putInt(EXTRA_LOCATE_PERMS_INTERVAL_KEY, locationInterval)
            //语音城市列表版本检测
            val voiceCityListVersion = JSONUtils.getString(extraConfig,"speech_city_version")
            // Only the version string is forwarded; any comparison or download is left to
            // VoiceCityFilesManager.
            VoiceCityFilesManager.dealWithVoiceResourceConfig(voiceCityListVersion)
            //语音资源版本
            val voiceMd5Version = JSONUtils.getString(extraConfig,"speech_resource_version")
            //语音资源地址
            val voiceResourceUrl = JSONUtils.getString(extraConfig,"speech_resource_url")
            // The version and the URL go over together in a single call, so VoiceResourceManager
            // always sees both values from the same refresh.
            VoiceResourceManager.dealWithVoiceResourceConfig(voiceMd5Version,voiceResourceUrl)

            //信息流频道配置
            NewsConfigManager.refreshNewsConfig(JSONUtils.getJSONArray(extraConfig,"info_flow_cat"))

            // Passing false explicitly gives the same rule as the other switches: only a field
            // value of 1 turns the satellite switch on.
            SPManager.putBoolean(EXTRA_HOME_VIDEO_SATELLITE_SWITCH_KEY,
                getSwitchInJson(extraConfig,"switch_video_satellite",false))

        } catch (t: Throwable) {
            Trace.e("Utils.runSafety", t)
        }
    }

    /**
     * Each switch is overwritten on every call that has an operations section. When "switch_tools"
     * is anything but 1, false is stored, which overrides the true fallback of isToolsCardEnable.
     * The card is shown only when no tools value has ever been stored, or when the server sends 1.
     */
    private fun dealWithOperatorConfig(operatorConfig: JSONObject?) {
        try {
            if (operatorConfig == null) {
                return
            }
            //测算
            SPManager.putBoolean(ENABLE_OPERATION_CALCULATE_KEY, getSwitchInJson(operatorConfig, "switch_cesuan"))
            //卡片
            SPManager.putBoolean(ENABLE_CARD_TOOLS_KEY, getSwitchInJson(operatorConfig,"switch_tools"))
            // These remaining slots follow the same rule: only 1 turns them on, and a missing
            // field is stored as false.
            SPManager.putBoolean(ENABLE_OPERATION_ACTIVITY_KEY, getSwitchInJson(operatorConfig,"switch_hudong"))
            SPManager.putBoolean(ENABLE_OPERATION_BANNER_KEY, getSwitchInJson(operatorConfig,"switch_index_top_banner"))
            SPManager.putBoolean(ENABLE_OPERATION_FIFTEEN_TOP_KEY,getSwitchInJson(operatorConfig,"switch_fifteen_hudong"))
            SPManager.putBoolean(ENABLE_OPERATION_FORTY_TOP_KEY,getSwitchInJson(operatorConfig, "switch_forty_hudong"))
            SPManager.putBoolean(ENABLE_OPERATION_AQI_TOP_KEY,getSwitchInJson(operatorConfig, "switch_aqi_hudong"))
            SPManager.putBoolean(ENABLE_OPERATION_VIP_ACTIVITY_KEY,getSwitchInJson(operatorConfig, "switch_vip"))
        } catch (t: Throwable) {
            Trace.e("Utils.runSafety", t)
        }
    }

    /**
     * This is the only public entry point. The sections are handled in a fixed order: ads,
     * operations, extra, then AdShowManager with the whole business object. Each handler catches
     * its own errors, so a failure in one section does not stop the later ones. The outer try
     * covers the section lookups and the AdShowManager call. A null argument changes nothing.
     */
    fun refreshWithJSONObject(business: JSONObject?) {
        try {
            if (business == null) {
                return
            }
            dealWithAdvertiseConfig(JSONUtils.getJSONObject(business, "ads"))
            dealWithOperatorConfig(JSONUtils.getJSONObject(business, "operations"))
            dealWithExtraConfig(JSONUtils.getJSONObject(business, "extra"))
            //广告不展示次数配置
            AdShowManager.refreshAdNotShowTimesConfig(business)
        } catch (t: Throwable) {
            Trace.e("Utils.runSafety", t)
        }
    }

    // 缺省时返回 defaultEnable，否则只有 1 表示开启
    private fun getSwitchInJson(
        json: JSONObject?,
        key: String,
        defaultEnable: Boolean = false
    ): Boolean {
        // -1 stands for "absent" because JSONUtils is asked for -1 when it cannot read the field.
        // With defaultEnable false: 1 gives true, while 0, 2 and -1 give false. With defaultEnable
        // true: only 0 gives false, so 1, 2 and -1 all give true.
        var switchVal = JSONUtils.getInt(json, key, -1)
        return if (defaultEnable) switchVal != 0 else switchVal == 1
    }

    /**
     * This is null until dealWithExtraConfig has stored a value.
     */
    val contactWeChatNumber: String?
        get() = SPManager.getString(EXTRA_CONTACT_WECHAT_NUMBER_KEY, null)

    /**
     * Every ad placement getter falls back to false, so a placement stays hidden until a refresh
     * has stored true for it.
     */
    val isSplashAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_SPLASH_KEY, false)

    val isSplashAdvertise2Enable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_SPLASH_KEY2, false)

    val isDailyAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_DAILY_KEY, false)

    val isBlockAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_BLOCK_KEY, false)

    val isBottomAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_BOTTOM_KEY, false)

    val isLeftAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_LEFT_KEY, false)

    val isTextChainAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_TEXT_CHAIN_KEY, false)

    val isAqiPollutionAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_AQI_POLLUTE_KEY, false)

    val isAqiBottomAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_AQI_BOTTOM_KEY, false)

    val isFortyMiddleAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_FORTY_MIDDLE_KEY, false)

    val isFortyBottomAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_FORTY_BOTTOM_KEY, false)

    val isExitAppDialogAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_EXIT_DIALOG_KEY, false)

    val isInteractionNewAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_INTERACTION_NEW_KEY, false)

    val isFifteenMiddleAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_FIFTEEN_MIDDLE_KEY, false)

    val isFifteenBottomAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_FIFTEEN_BOTTOM_KEY, false)

    val isMainAboveLiveAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_ABOVE_LIVE_INDEX_KEY, false)

    val isFifteenLeftAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_FIFTEEN_LEFT_KEY, false)

    val isFortyLeftAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_FORTY_LEFT_KEY, false)

    val isAqiLeftAdvertiseEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_AQI_LEFT_KEY, false)

    val isAqiAbove15AdvertiseEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_AQI_ABOVE_15_KEY,false)

    val isMenuBottomAdvertiseEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_MENU_BOTTOM_KEY,false)

    val isBapingAdvertiseShowCountDown: Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_BAPING_SHOW_COUNT_DOWN_KEY,false)

    val isBapingAdvertiseColdStartEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_ADVERTISE_BAPING_COLD_START_KEY,false)

    val isVipFreeAdTipDialogEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_VIP_FREE_AD_TIP_DIALOG_KEY,false)

    val isVipDialogInInteractionEnable:Boolean
        get() = SPManager.getBoolean(ENABLE_VIP_DIALOG_IN_INTERACTION_KEY,false)

    /**
     * 视频卫星功能是否开启
     */
    val isHomeVideoSatelliteSwitchEnable:Boolean
        get() = SPManager.getBoolean(EXTRA_HOME_VIDEO_SATELLITE_SWITCH_KEY,false)

    /**
     *  读取更新检查间隔
     * @return Int
     *
     * */
    val upgradeCheckIntervalDay: Int
        get() = SPManager.getInt(EXTRA_UPGRADE_CHECK_INTERVAL_KEY, 0)

    /**
     * These are seconds, as the writer's comment in dealWithExtraConfig says. The fallback of 30
     * applies only when the key has never been stored.
     */
    val distanceShowSplashAd: Int
        get() = SPManager.getInt(EXTRA_DISTANCE_SHOW_SPLASH_AD_KEY, DEFAULT_DISTANCE_SHOW_SPLASH_AD)

    val distanceShowSplashAd2: Int
        get() = SPManager.getInt(EXTRA_DISTANCE_SHOW_SPLASH_AD_KEY2, DEFAULT_DISTANCE_SHOW_SPLASH_AD)


    /**
     * 60 * 60 = 3600 seconds. This is the same number the writer uses when the field is missing.
     */
    val distanceShowInteractionAd: Int
        get() = SPManager.getInt(EXTRA_DISTANCE_SHOW_INTERACTION_AD_KEY, 60 * 60)

    /**
     * 86400 seconds, one day, when nothing has been stored.
     */
    val locationPermsInterval: Int
        get() = SPManager.getInt(EXTRA_LOCATE_PERMS_INTERVAL_KEY, DEFAULT_LOCATE_PERMS_INTERVAL)

    /**
     * This is the only switch getter with a true fallback, so the tools card is on for a store
     * that was never written.
     */
    val isToolsCardEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_CARD_TOOLS_KEY, true)

    val isActivityOperationEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_OPERATION_ACTIVITY_KEY, false)

    val isBannerOperationEnable: Boolean
        get() = SPManager.getBoolean(ENABLE_OPERATION_BANNER_KEY, false)

    val isFifteenTopOperationEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_OPERATION_FIFTEEN_TOP_KEY,false)

    val isFortyTopOperationEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_OPERATION_FORTY_TOP_KEY,false)

    val isAqiTopOperationEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_OPERATION_AQI_TOP_KEY,false)

    val isCalculateOperationEnable:Boolean
        get() = SPManager.getBoolean(ENABLE_OPERATION_CALCULATE_KEY,false)

    val isVipActivityOperationEnable : Boolean
        get() = SPManager.getBoolean(ENABLE_OPERATION_VIP_ACTIVITY_KEY,false);

    /**
     * Seconds, according to the key's comment. With 0 stored or no value stored, this returns 0.
     */
    val showAdvertiseAfterTime : Int
        get() = SPManager.getInt(SHOW_AD_AFTER_TIME_KEY,0)

    /**
     * 259200 seconds, which is three days, when the key was never stored.
     */
    val vipFreeAdTipDialogDistance: Int
        get() = SPManager.getInt(SP_VIP_FREE_AD_TIP_DIALOG_DISTANCE_SEC, 3 * 24 * 60 * 60)

    /**
     * 10 is the fallback, and it is the same value the ads handler uses.
     */
    val pageAdCarouselDistance: Int
        get() = SPManager.getInt(SP_PAGE_AD_CAROUSEL_DISTANCE_KEY, 10)

    /**
     * 1000 is the fallback; it matches the ads handler, and the stored number is returned without
     * conversion.
     */
    val pageBaPingAdDelayDistance: Int
        get() = SPManager.getInt(SP_PAGE_BAPING_AD_DELAY_SECONDS, 1000);


    /**
     * These setters are private and are called only from dealWithAdvertiseConfig. They store their
     * argument unchanged.
     */
    private fun setVipFreeAdTipDialogDistance(second: Int) {
        SPManager.putInt(SP_VIP_FREE_AD_TIP_DIALOG_DISTANCE_SEC, second)
    }

    private fun setPageAdCarouselDistance(second: Int) {
        SPManager.putInt(SP_PAGE_AD_CAROUSEL_DISTANCE_KEY, second)
    }

    private fun setPageBaPingAdDelayDistance(second: Int) {
        SPManager.putInt(SP_PAGE_BAPING_AD_DELAY_SECONDS, second);
    }

}

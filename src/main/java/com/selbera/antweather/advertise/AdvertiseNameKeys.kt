/*
 * Holds the string keys that name each ad placement in the app, such as splash screens,
 * interstitials, page bottoms, corner icons and the exit dialog. The same key is used three ways:
 * it indexes the per-network id tables in AdvertisePositions, it selects the matching entry in
 * AdConfigManager's fetched config, and it forms the suffix of that placement's stored last-shown
 * time. Changing a value therefore changes all three lookups at once.
 */
package com.selbera.antweather.advertise

object AdvertiseNameKeys {
    const val NAME_KEY_AD_OPENAD = "kaiping" // 开屏广告
    const val NAME_KEY_AD_OPENAD2 = "kaiping_2" // 开屏广告2
    const val NAME_KEY_AD_BAPING = "baping" // 霸屏广告
    const val NAME_KEY_AD_INTERACTION = "interaction" // 插屏广告
    /**
     * Shares its label with NAME_KEY_AD_INTERACTION but is a separate key, so each table holds its
     * own entry for it or none.
     */
    const val NAME_KEY_AD_INTERACTION_NEW = "interaction_new" // 插屏广告
    const val NAME_KEY_AD_HOME_LOWER_LEFT = "index_lowerLeft"
    const val NAME_KEY_AD_HOME_BELOW_24_HOURS =
        "index_below24hours" // 首页24H天气下方
    const val NAME_KEY_AD_HOME_BOTTOM =
        "index_bottom" // 首页底部
    const val NAME_KEY_AD_FORTY_ABOVE_24_HOURS =
        "detail_above24hours" // 40日天气24H上方
    const val NAME_KEY_AD_FORTY_BOTTOM =
        "detail_bottom" // 40日天气底部
    const val NAME_KEY_AD_AQI_ABOVE_48_HOURS =
        "air_above48hours" // 空气质量48小时预报上方
    const val NAME_KEY_AD_AQI_BOTTOM =
        "air_bottom" // 空气质量底部
    const val NAME_KEY_APP_EXIT_DIALOG = "exit_dialog" // app退出弹窗
    const val NAME_KEY_AD_HOME_TEXT_CHAIN =
        "index_text_chain"
    const val NAME_KEY_AD_FIFTEEN_ABOVE_24_HOURS =
        "fifteen_above24hours" // 15日天气上方
    const val NAME_KEY_AD_FIFTEEN_BOTTOM =
        "fifteen_bottom" // 15日天气底部

    const val NAME_KEY_AD_HOME_ABOVE_LIVE = "index_abovelive"
    const val NAME_KEY_AD_FIFTEEN_LEFT = "fifteen_left" // 15日天气左下角icon
    const val NAME_KEY_AD_FORTY_LEFT = "forty_left" // 40日天气左下角icon
    const val NAME_KEY_AD_AQI_LEFT = "air_left" // 空气质量左下角icon
    const val NAME_KEY_AD_AQI_ABOVE_15D = "air_above15d" // 空气质量15日预报上方
    const val NAME_KEY_AD_MENU_BOTTOM = "menu_bottom" // 侧边栏底部
}

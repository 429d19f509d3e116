/*
 * Stores the personalized-recommendation preference in SPManager under a single key; it reads as
 * true until false has been stored.
 */
package com.selbera.antweather.module.setting

import com.dordenia.common.storage.SPManager

object SettingManager {

    private const val SP_PERSONALIZED_RECOMMEND_SETTING_KEY = "sp_personalized_recommend_setting_key"

    fun isPersonalizedRecommendEnable(): Boolean {
        return SPManager.getBoolean(SP_PERSONALIZED_RECOMMEND_SETTING_KEY, true)
    }

    fun setPersonalizedRecommendEnable(enable: Boolean) {
        SPManager.putBoolean(SP_PERSONALIZED_RECOMMEND_SETTING_KEY, enable)
    }
}

/*
 * Decides which bottom tabs appear. The source is a JSON list stored in SPManager under one key,
 * with a fixed three-tab default as fallback. refreshTabConfig and clearTabConfigData write or
 * remove that string. getTabEntities reads it back through getTabConfigData, keeps only entries
 * whose tabType is in sSupportTabContainer, and assigns their icon ids locally, so any icon values
 * in the stored JSON are replaced. A newly stored string takes effect only on the next
 * getTabEntities call.
 */
package com.selbera.antweather.home.tab

import com.google.gson.reflect.TypeToken
import com.selbera.antweather.R
import com.selbera.antweather.home.tab.entity.TabEntity
import com.dordenia.common.http.gson.GsonManager
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.SPManager

object TabConfigManager {
    private const val SP_BOTTOM_TAB_CONFIG_KEY = "sp_bottom_tab_config_key"

    const val TAB_TYPE_MAIN = "tab_home"
    const val TAB_TYPE_FORTY = "tab_forty"
    const val TAB_TYPE_AQI = "tab_aqi"
    const val TAB_TYPE_CALENDAR = "tab_calendar"
    const val TAB_TYPE_NEWS = "tab_news"

    /**
     * The accepted tab types; the default set uses only the first three.
     */
    private val sSupportTabContainer = arrayOf(
            TAB_TYPE_MAIN,
            TAB_TYPE_FORTY,
            TAB_TYPE_AQI,
            TAB_TYPE_CALENDAR,
            TAB_TYPE_NEWS
    )

    /**
     * Keeps the stored order and does not remove duplicates. A stored list of tab_home and
     * tab_video yields only tab_home. A list with no supported type, unreadable JSON or nothing
     * stored yields the three defaults.
     */
    fun getTabEntities(): MutableList<TabEntity> {
        val tabEntities = getTabConfigData()
        if (tabEntities == null || tabEntities.isEmpty()) {
            return getDefaultTabEntities()
        }
        val validTabEntities = mutableListOf<TabEntity>()
        for (tabEntity in tabEntities) {
            if (isThisTabValid(tabEntity)) {
                tabEntity.normalIcon = getTabIconResourceId(tabEntity.tabType, false)
                tabEntity.selectIcon = getTabIconResourceId(tabEntity.tabType, true)
                validTabEntities.add(tabEntity)
            }
        }
        return if (validTabEntities.isNotEmpty()) validTabEntities else getDefaultTabEntities()
    }

    /**
     * A null or empty string removes the key, the same as clearTabConfigData. Any other string is
     * stored unchecked and only filtered when it is read.
     */
    fun refreshTabConfig(tabConfigStr: String?) {
        if (tabConfigStr == null || tabConfigStr.isEmpty()) {
            SPManager.removeKey(SP_BOTTOM_TAB_CONFIG_KEY)
        } else {
            SPManager.putString(SP_BOTTOM_TAB_CONFIG_KEY, tabConfigStr)
        }
    }

    private fun getDefaultTabEntities(): MutableList<TabEntity> {
        val tabEntities = mutableListOf<TabEntity>()
        tabEntities.add(TabEntity(TAB_TYPE_MAIN, "首页",
                R.mipmap.main_icon_tab_home_normal,
                R.mipmap.main_icon_tab_home_select))
        tabEntities.add(TabEntity(TAB_TYPE_FORTY, "40日天气",
                R.mipmap.main_icon_tab_forty_normal,
                R.mipmap.main_icon_tab_forty_select))
        tabEntities.add(TabEntity(TAB_TYPE_AQI, "空气",
                R.mipmap.main_icon_tab_aqi_normal,
                R.mipmap.main_icon_tab_aqi_select))
        return tabEntities
    }

    /**
     * Parse failures are logged and return null, which getTabEntities treats the same as having no
     * config.
     */
    private fun getTabConfigData(): MutableList<TabEntity>? {
        val configContent = SPManager.getString(SP_BOTTOM_TAB_CONFIG_KEY, null)
        if (configContent == null || configContent.isEmpty()) {
            return null
        }

        try {
            val type = object : TypeToken<List<TabEntity>>() {}.type
            return GsonManager.buildGson().fromJson(configContent, type)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            return null
        }
    }

    // A tab is valid only when its type is one of the supported tab types.
    private fun isThisTabValid(tabEntity: TabEntity?): Boolean {
        tabEntity?.run {
            if (this.tabType.isNullOrEmpty()
                    || !this.tabType.isNullOrEmpty() && !sSupportTabContainer.contains(this.tabType)) {
                return false
            }
            return true
        }
        return false
    }

    fun clearTabConfigData() {
        SPManager.removeKey(SP_BOTTOM_TAB_CONFIG_KEY)
    }

    /**
     * Returns 0 for an unknown type. getTabEntities only calls this for types that passed
     * isThisTabValid, so there it always gets a real resource id.
     */
    private fun getTabIconResourceId(tabType: String?, isSelected: Boolean = false): Int {
        return when (tabType) {
            TAB_TYPE_AQI -> if (!isSelected) R.mipmap.main_icon_tab_aqi_normal else R.mipmap.main_icon_tab_aqi_select
            TAB_TYPE_CALENDAR -> if (!isSelected) R.mipmap.main_icon_tab_calendar_normal else R.mipmap.main_icon_tab_calendar_select
            TAB_TYPE_FORTY -> if (!isSelected) R.mipmap.main_icon_tab_forty_normal else R.mipmap.main_icon_tab_forty_select
            TAB_TYPE_MAIN -> if (!isSelected) R.mipmap.main_icon_tab_home_normal else R.mipmap.main_icon_tab_home_select
            TAB_TYPE_NEWS -> if (!isSelected) R.mipmap.main_icon_tab_news_normal else R.mipmap.main_icon_tab_news_select
            else -> 0
        }
    }
}

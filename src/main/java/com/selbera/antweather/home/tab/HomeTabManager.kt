/*
 * Connects a CommonTabLayout to TabConfigManager and turns entity callbacks into tab-type strings.
 * The init block fills the bar once, when the manager is built, and installs an adapter that
 * forwards to whichever OnTabListener is set later. Callbacks that arrive before setOnTabListener
 * is called are dropped.
 */
package com.selbera.antweather.home.tab

import com.selbera.antweather.home.tab.entity.TabEntity
import com.dordenia.common.log.Trace

class HomeTabManager(private val commonTabLayout: CommonTabLayout) {

    /**
     * Empty default bodies let a caller override only the callback it needs.
     */
    interface OnTabListener {
        fun onTabSelected(tabType: String) {}
        fun onTabReselect(tabType: String) {}
    }

    private var onTabListener: OnTabListener? = null

    init {
        commonTabLayout.setTabEntities(TabConfigManager.getTabEntities())
        commonTabLayout.setOnTabSelectListener(object : CommonTabLayout.OnTabSelectListener {
            override fun onTabSelected(tab: TabEntity?) {
                // A null entity is reported as TAB_TYPE_MAIN.
                onTabListener?.onTabSelected(tab?.tabType ?: TabConfigManager.TAB_TYPE_MAIN)
            }

            override fun onTabReSelect(tab: TabEntity?) {
                onTabListener?.onTabReselect(tab?.tabType ?: TabConfigManager.TAB_TYPE_MAIN)
            }
        })
    }

    fun setCurrentTabType(tabTypeStr: String?) {
        // A null type is ignored, and a throw from the layout is logged rather than propagated.
        tabTypeStr ?: return
        try {
            commonTabLayout.setCurrentTabType(tabTypeStr)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    fun setOnTabListener(listener: OnTabListener) {
        this.onTabListener = listener
    }
}

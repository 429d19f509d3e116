/*
 * A horizontal tab bar that inflates each TabEntity from R.layout.common_tab into an equal-width
 * cell of an inner LinearLayout. setTabEntities replaces the list and rebuilds every cell through
 * notifyDataSetChanged, which then restyles the cells for mCurrentTab. setCurrentTabType only
 * moves the highlight to the first tab with a matching tabType. Clicks go through handleTabClick,
 * which compares the clicked cell's child index with mCurrentTab to choose between select and
 * reselect. Child order in mTabContainer must match order in mTabEntities, because styling and
 * listener lookups map one onto the other by index.
 */
package com.selbera.antweather.home.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selbera.antweather.R
import com.selbera.antweather.home.tab.entity.TabEntity
import com.dordenia.common.log.Trace

class CommonTabLayout @JvmOverloads constructor(context: Context,
                                    attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectListener {
        fun onTabSelected(tab: TabEntity?)
        fun onTabReSelect(tab: TabEntity?)
    }

    /**
     * A private copy of the tab list, kept in the same order as the child views.
     */
    private val mTabEntities = ArrayList<TabEntity>()
    /**
     * Index into mTabEntities that is not reset when the list is replaced. If a new, shorter list
     * leaves it out of range, getTabEntity returns null and no cell is styled as selected.
     */
    private var mCurrentTab = 0
    private var mTabSelectListener: OnTabSelectListener? = null
    private var mTabContainer: LinearLayout? = null

    init {
        initializeTabLayout(context)
    }

    /**
     * Every cell is discarded and inflated again. An empty list only clears the container. The
     * selection pass runs last so the new cells show the current tab.
     */
    fun notifyDataSetChanged() {
        mTabContainer?.removeAllViews()
        if (mTabEntities.isNotEmpty()) {
            val size = mTabEntities.size
            for (i in 0 until size) {
                val tabView = View.inflate(context, R.layout.common_tab, null)
                addOneTab(i, mTabEntities[i], tabView)
            }
        }
        updateTabSelection(mCurrentTab)
    }

    /**
     * A programmatic change does not call the listener. If no tab has the given type, nothing
     * changes.
     */
    fun setCurrentTabType(tabType: String) {
        val size = mTabEntities.size
        for (i in 0 until size) {
            if (mTabEntities[i].tabType == tabType) {
                this.mCurrentTab = i
                updateTabSelection(i)
                break
            }
        }
    }

    /**
     * A null or empty list is ignored, so the bar keeps its current tabs instead of going blank.
     */
    fun setTabEntities(tabs: List<TabEntity>?) {
        if (tabs == null || tabs.isEmpty()) {
            return
        }
        this.mTabEntities.clear()
        this.mTabEntities.addAll(tabs)
        notifyDataSetChanged()
    }

    fun getCurrentTabEntity(): TabEntity? {
        return getTabEntity(mCurrentTab)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.mTabSelectListener = listener
    }

    /**
     * Returns null instead of throwing: with three tabs, position 3 or -1 gives null.
     */
    private fun getTabEntity(position: Int): TabEntity? {
        if (position < 0 || position >= mTabEntities.size) {
            return null
        }
        return mTabEntities[position]
    }

    /**
     * setWillNotDraw(false) lets this FrameLayout's own drawing run, and turning clipping off lets
     * children draw outside their bounds. The container fills the whole layout.
     */
    private fun initializeTabLayout(context: Context) {
        this.setWillNotDraw(false)
        this.clipChildren = false
        this.clipToPadding = false
        mTabContainer = LinearLayout(context)
        mTabContainer?.orientation = LinearLayout.HORIZONTAL
        run {
            val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            mTabContainer?.let { addView(it, lp) }
        }
    }

    /**
     * The cell starts with normalIcon. The selection pass later swaps in selectIcon for the
     * current cell. A missing view or a null entity leaves the inflated defaults.
     */
    private fun addOneTab(position: Int, tabEntity: TabEntity?, tabView: View) {
        val icon = tabView.findViewById<ImageView>(R.id.common_tab_image_view)
        val text = tabView.findViewById<TextView>(R.id.common_tab_text_view)
        if (text != null && icon != null && tabEntity != null) {
            text.text = tabEntity.tabName
            icon.setImageResource(tabEntity.normalIcon)
        }

        tabView.setOnClickListener { handleTabClick(this, it) }

        // Zero width plus weight 1 splits the row equally: with four tabs, each cell gets a
        // quarter of the width.
        val lp_tab = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        lp_tab.weight = 1f
        lp_tab.gravity = Gravity.CENTER
        mTabContainer?.addView(tabView, position, lp_tab)
    }

    /**
     * Reads child i for each entity, so it depends on the container having one child per entity.
     * The selected text is opaque white, and the others are white at alpha 0x99, about 60%.
     */
    private fun updateTabSelection(position: Int) {
        val tabCount = mTabEntities.size
        for (i in 0 until tabCount) {
            val tabView = mTabContainer?.getChildAt(i)
            val icon = tabView?.findViewById<ImageView>(R.id.common_tab_image_view)
            val text = tabView?.findViewById<TextView>(R.id.common_tab_text_view)

            if (text != null) {
                text.setTextColor(if (i == position) Color.parseColor("#FFFFFF") else Color.parseColor("#99ffffff"))
            }

            val entity = getTabEntity(i)
            if (icon != null && entity != null) {
                icon.setImageResource(if (i == position) entity.selectIcon else entity.normalIcon)
            }
        }
    }

    companion object {
        // A click on the current tab reports a reselect; any other tab becomes the selected one.
        private fun handleTabClick(commonTabLayout: CommonTabLayout, view: View) {
            val mTabContainer = commonTabLayout.mTabContainer ?: return
            try {
                // indexOfChild gives -1 for a view that is not a child; that index would become
                // mCurrentTab, and the listener would receive a null entity.
                val childCount = mTabContainer.indexOfChild(view)
                if (commonTabLayout.mCurrentTab != childCount) {
                    commonTabLayout.mCurrentTab = childCount
                    // The listener runs before the cells are restyled, so during the callback
                    // mCurrentTab is already new but the visuals are still old.
                    commonTabLayout.mTabSelectListener?.onTabSelected(commonTabLayout
                            .getTabEntity(childCount))
                    commonTabLayout.updateTabSelection(commonTabLayout.mCurrentTab)
                } else {
                    commonTabLayout.mTabSelectListener?.onTabReSelect(commonTabLayout.getTabEntity(childCount))
                }
            } catch (e: Throwable) {
                // Anything thrown by the listener or by restyling is logged and not rethrown.
                Trace.e("Utils.runSafety", e)
            }
        }
    }
}

/*
 * Shows a horizontally scrolling row of tabs that stays in step with a ViewPager; each tab is a
 * sixth of the screen wide and shows a TabEntity's title, subtitle and icon. setViewPager
 * registers the view as the pager's page-change listener. setTabData then stores the entities and
 * rebuilds the row through notifyDataSetChanged, which inflates one tab per adapter page. A page
 * selection records mCurrentTab, scrolls the row and recolours the tabs, while a tab click moves
 * the pager and reports to the OnTabSelectListener. setTabData does nothing until a pager with an
 * adapter is set, so setViewPager must be called first.
 */
package com.selbera.antweather.home.module.fifteen.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selbera.antweather.R
import com.selbera.antweather.home.module.fifteen.bean.TabEntity
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.UIUtils

class FifteenSlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : HorizontalScrollView(
    context, attrs, defStyleAttr
), ViewPager.OnPageChangeListener {
    companion object {
        private const val TAG = "FifteenSlidingTabLayout"
    }

    interface OnTabSelectListener {
        fun onTabSelected(position: Int)

        fun onTabReSelect(position: Int)
    }

    /**
     * Set once at construction to a sixth of UIUtils.getScreenWidth(), so six tabs span the
     * screen; a width of 1080 gives 180 per tab.
     */
    private val mOneTabWidth: Int
    private val mTabContainer: LinearLayout
    /**
     * Entities are indexed by page position, and addOneTab skips any position with no entity.
     */
    private val mTabEntityList: MutableList<TabEntity?> = ArrayList()
    private var mViewPager: ViewPager? = null
    private var mTabSelectListener: OnTabSelectListener? = null

    /**
     * This is the adapter page count from the last rebuild, not the child count, which can be
     * smaller when entities are missing.
     */
    private var mTabCount: Int = 0
    private var mCurrentTab: Int = 0

    init {
        isFillViewport = true
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false

        mOneTabWidth = UIUtils.getScreenWidth() / 6
        // The container is the scroll view's only child; isFillViewport stretches it to at least
        // the visible width.
        mTabContainer = LinearLayout(context)
        addView(mTabContainer)
    }

    private fun addOneTab(index: Int, view: View?) {
        // The index comes from the pager adapter's count and may exceed mTabEntityList, as before
        // any tab data is set. A missing or null entry adds no view.
        val entity: TabEntity? = this.mTabEntityList.getOrNull(index)
        if (null == entity) return

        val mainTextView: TextView? = view!!.findViewById(R.id.sliding_tab_text_view)
        val mainSubTextView: TextView? = view.findViewById(R.id.sliding_tab_sub_text)
        val imageView: ImageView? = view.findViewById(R.id.sliding_tab_image_view)
        if (null == mainTextView || null == mainSubTextView || null == imageView) {
            return
        }

        mainTextView.text = entity.tabTitle
        mainSubTextView.text = entity.tabSubTitle
        imageView.setImageResource(entity.iconRes)

        // Clicking a tab switches the pager, or reports a reselect when it is already current
        view.setOnClickListener { clickedView ->
            val clickIndex = mTabContainer.indexOfChild(clickedView)
            val viewPager = mViewPager
            if (null != viewPager && clickIndex != -1) {
                if (viewPager.currentItem != clickIndex) {
                    // Setting currentItem makes the pager call onPageSelected, which scrolls and
                    // recolours the row before the listener is told.
                    mViewPager!!.currentItem = clickIndex
                    mTabSelectListener?.onTabSelected(clickIndex)
                } else {
                    mTabSelectListener?.onTabReSelect(clickIndex)
                }
            }
        }
        val layoutParams = LinearLayout.LayoutParams(this.mOneTabWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        // Inserting at the page index keeps child order equal to page order, which the click
        // handler's indexOfChild lookup depends on.
        mTabContainer.addView(view, index, layoutParams)
    }

    private fun scrollToCurrentTab() {
        // Nothing is scrolled before the first rebuild, or when the selected page lies past the
        // last counted tab.
        if (mTabCount <= 0 || mCurrentTab >= mTabCount) {
            return
        }
        val currentTabView = mTabContainer.getChildAt(mCurrentTab) ?: return
        // Puts the current tab three tab widths from the left edge. For example, a tab with left
        // 900 and 180-pixel tabs scrolls to 900 - 540 = 360. HorizontalScrollView clamps negative
        // values, so the first tabs leave the row at its start.
        scrollTo(currentTabView.left - this.mOneTabWidth * 3, 0)
    }

    private fun updateTabSelection(position: Int) {
        // Every tab is repainted on each call: the one at position gets white text and the
        // selected background drawable, and the others get translucent white text and a
        // transparent background.
        for (i in 0 until this.mTabCount) {
            val tabContainerView = this.mTabContainer.getChildAt(i) ?: continue

            val mainTextView: TextView? = tabContainerView.findViewById(R.id.sliding_tab_text_view)
            val mainSubTextView = tabContainerView.findViewById<TextView>(R.id.sliding_tab_sub_text)
            val contentContainerView: View? = tabContainerView.findViewById(R.id.sliding_tab_content_container)

            // The subtitle colour is changed only when the main text view exists.
            if (mainTextView != null) {
                mainTextView.setTextColor(
                    if (i == position) Color.parseColor("#FFFFFF") else Color.parseColor("#99FFFFFF")
                )
                mainSubTextView?.setTextColor(
                    if (i == position) Color.parseColor("#FFFFFF") else Color.parseColor("#99FFFFFF")
                )
            }
            contentContainerView?.apply {
                if (i == position) {
                    setBackgroundResource(R.drawable.fifteen_sliding_tab_bg_selected)
                } else {
                    setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    fun notifyDataSetChanged() {
        if (null == mViewPager || mViewPager!!.adapter == null) {
            return
        }

        // Rebuilds from scratch: old tab views are dropped, one tab is freshly inflated per
        // adapter page, and the stored mCurrentTab is highlighted again without scrolling.
        this.mTabContainer.removeAllViews()
        this.mTabCount = mViewPager!!.adapter!!.count
        for (i in 0 until this.mTabCount) {
            val tabContainerView = View.inflate(context, R.layout.fifteen_sliding_tab, null)
            addOneTab(i, tabContainerView)
        }
        updateTabSelection(this.mCurrentTab)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Runs for every pager selection, including those caused by a tab click, so the scroll
     * position and highlight follow the pager.
     */
    override fun onPageSelected(position: Int) {
        this.mCurrentTab = position
        scrollToCurrentTab()
        updateTabSelection(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun setTabData(list: List<TabEntity>?) {
        // Invalid input or a missing pager only logs an error, and the existing tabs and entities
        // stay as they were.
        if (null == list || list.isEmpty()) {
            Trace.e(TAG, "TabEntities can not be null or empty!")
            return
        }
        if (null == mViewPager || mViewPager!!.adapter == null) {
            Trace.e(TAG, "ViewPager or ViewPager's adapter can not be NULL!")
            return
        }
        mTabEntityList.clear()
        mTabEntityList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.mTabSelectListener = listener
    }

    fun setViewPager(viewPager: ViewPager?) {
        if (null == viewPager || viewPager.adapter == null) {
            Trace.e(TAG, "ViewPager or ViewPager's adapter can not be NULL!")
            return
        }

        this.mViewPager = viewPager
        // Removing the listener before adding it keeps a repeated call with the same pager from
        // registering this view twice.
        viewPager.removeOnPageChangeListener(this)
        this.mViewPager?.addOnPageChangeListener(this)

        notifyDataSetChanged()
    }
}

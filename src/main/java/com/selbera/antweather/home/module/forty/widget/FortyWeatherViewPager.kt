package com.selbera.antweather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.home.module.forty.adapter.FortyOnePageAdapter
import com.selbera.antweather.home.module.forty.adapter.FortyViewPagerAdapter
import com.selbera.antweather.home.module.forty.listener.OnItemSelectedListener
import com.selbera.antweather.home.module.forty.objects.DrawDayItem
import com.selbera.antweather.home.module.forty.objects.DrawWeekItem
import com.dordenia.common.resource.ResourceManager

/**
 * The forty-day calendar: the week rows are split into pages of WEEKS_PER_PAGE weeks, each page a
 * list of FortyWeatherWeekView rows. One day is selected across all pages; a tap on a day selects
 * it and reports it to the listener.
 */
class FortyWeatherViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs), OnItemSelectedListener {

    companion object {
        private const val WEEKS_PER_PAGE = 3
    }

    private val mPagerAdapter = FortyViewPagerAdapter()
    private val mPageAdapters = mutableListOf<FortyOnePageAdapter>()
    private var mWeekList: List<DrawWeekItem> = emptyList()
    /**
     * Kept to compare a tap against, so that tapping the selected day again does nothing.
     */
    private var mSelected: DrawDayItem? = null
    private var mSelectedListener: OnItemSelectedListener? = null
    private val mWeekViewHeight = ResourceManager.getDimen(R.dimen.forty_week_view_default_height)

    /**
     * Number of pages that hold weeks; the arrows and the indicator stop at the last of them.
     */
    var pageShowCount: Int = 0
        private set

    init {
        adapter = mPagerAdapter
    }

    fun setSelectedListener(listener: OnItemSelectedListener?) {
        mSelectedListener = listener
    }

    /**
     * Rebuilds the pages from the week rows and marks the selected day (without reporting it).
     */
    fun setViewData(weekList: List<DrawWeekItem>?, selected: DrawDayItem?) {
        mWeekList = weekList ?: emptyList()
        mSelected = selected
        mPageAdapters.clear()
        val pages = mutableListOf<View>()
        // Weeks in order, three per page: 6 weeks give 2 pages, 7 give 3, with a single week on
        // the last page. An empty list gives no pages.
        mWeekList.chunked(WEEKS_PER_PAGE).forEach { weeks ->
            val pageAdapter = FortyOnePageAdapter(context, weeks.toMutableList())
            // Taps on any page come back to this pager, which keeps the single selection across
            // pages.
            pageAdapter.setSelectedListener(this)
            pageAdapter.notifySelectedChanged(selected?.calendar?.copy())
            mPageAdapters.add(pageAdapter)
            pages.add(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                adapter = pageAdapter
            })
        }
        pageShowCount = pages.size
        mPagerAdapter.setData(pages)
        // Pages only ever hold weeks, so the show count equals the page count.
        mPagerAdapter.setShowCount(pageShowCount)
    }

    /**
     * Selects a day chosen outside the calendar and turns to the page that holds it.
     */
    fun selectedChangedFromOut(item: DrawDayItem?) {
        if (item == null || item.isEmpty) {
            return
        }
        updateSelected(item)
        // The index is -1 when no week holds the day. The selection still changes, but the page
        // stays put.
        val weekIndex = mWeekList.indexOfFirst { week ->
            week.drawDays.any { DateManager.isSameDay(it?.calendar, item.calendar) }
        }
        // Page of a week is weekIndex / 3, e.g. week 4 is on page 1. The jump is made without
        // animation.
        if (weekIndex >= 0 && weekIndex / WEEKS_PER_PAGE != currentItem) {
            setCurrentItem(weekIndex / WEEKS_PER_PAGE, false)
        }
    }

    /**
     * Redraws every page, e.g. after lunar information arrived for the day labels.
     */
    fun notifyDataChanged() {
        mPageAdapters.forEach { it.notifyDataSetChanged() }
    }

    /**
     * A tap on a day: empty slots (days without weather) are ignored.
     */
    override fun onSelected(item: DrawDayItem?) {
        // Repeated taps on the selected day never reach the listener.
        if (item == null || item.isEmpty || DateManager.isSameDay(item.calendar, mSelected?.calendar)) {
            return
        }
        // Every page updates its mark before the listener hears of the change.
        updateSelected(item)
        mSelectedListener?.onSelected(item)
    }

    private fun updateSelected(item: DrawDayItem) {
        mSelected = item
        mPageAdapters.forEach { it.notifySelectedChanged(item.calendar?.copy()) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every page is as tall as WEEKS_PER_PAGE week rows, so the pager does not change height
        // between pages.
        val height = (mWeekViewHeight * WEEKS_PER_PAGE).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}

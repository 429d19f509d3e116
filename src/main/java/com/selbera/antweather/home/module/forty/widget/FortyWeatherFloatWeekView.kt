/*
 * Pages horizontally through weeks of DrawDayItem cells and keeps one selected day in step between
 * the pager, its adapter and an outside listener. Swipes, taps that the adapter routes back
 * through onSelected, and selectedChangedFromOut all end in notifySelectedChanged. That method
 * drops repeats of the current day, stores the new day, informs the listener and then tells the
 * adapter. A flag lets an outside selection move the page without the resulting page change
 * reselecting that week's first valid day.
 */
package com.selbera.antweather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.widget.FixedViewPager
import com.selbera.antweather.home.module.forty.adapter.FortyFloatViewAdapter
import com.selbera.antweather.home.module.forty.listener.OnItemSelectedListener
import com.selbera.antweather.home.module.forty.objects.DrawDayItem
import com.selbera.antweather.home.module.forty.objects.DrawWeekItem
import java.util.Calendar

class FortyWeatherFloatWeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FixedViewPager(context, attrs), OnItemSelectedListener {

    private var mFloatWeekAdapter: FortyFloatViewAdapter? = null
    /**
     * Last day passed to the listener; used only to drop repeat selections of the same calendar
     * day.
     */
    private var mCurrentSelect: DrawDayItem? = null
    private var mSelectedListener: OnItemSelectedListener? = null
    /**
     * Set just before a programmatic page switch and cleared by the next page change, which it
     * swallows.
     */
    private var mIgnoreNextPageChangedAction = false

    private val mOnPageScrollListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            dealWithViewPageChanged(position)
        }
    }

    init {
        val adapter = FortyFloatViewAdapter(context)
        adapter.setSelectedListener(this)
        mFloatWeekAdapter = adapter
        setAdapter(adapter)
        addOnPageChangeListener(mOnPageScrollListener)
    }

    private fun dealWithViewPageChanged(position: Int) {
        if (mIgnoreNextPageChangedAction) {
            mIgnoreNextPageChangedAction = false
            return
        }
        // After 100 ms the first valid day of the newly shown week becomes the selection; a week
        // with no such day leaves the selection unchanged.
        postDelayed({
            val weekItem = mFloatWeekAdapter?.getItem(position)
            notifySelectedChanged(weekItem?.getFirstValidData())
        }, 100L)
    }

    private fun notifySelectedChanged(item: DrawDayItem?) {
        if (item == null || item.isEmpty) {
            return
        }

        // Comparison is by calendar day, so a different DrawDayItem for the same date is still
        // ignored.
        if (DateManager.isSameDay(item.calendar, mCurrentSelect?.calendar) || item.isEmpty) {
            return
        }

        mCurrentSelect = item
        mSelectedListener?.onSelected(item)

        mFloatWeekAdapter?.notifySelectedChanged(item.calendar?.copy())
    }

    /**
     * Maps a timestamp to a cell by counting whole days since the first day of the adapter's first
     * week, or since the current week's start when the adapter has no data. For example, 10 days
     * later gives week 1, weekday 3. Weeks outside the adapter's count return null.
     */
    fun getDrawDayItemWithTime(time: Long): DrawDayItem? {
        val startCalendar = mFloatWeekAdapter?.getFirstData()?.calendar
            ?: DateManager.getCurrentWeekStartDay()
        val tempCalendar = Calendar.getInstance()
        tempCalendar.timeInMillis = time
        val diffCount = DateManager.getDiffDaysCount(startCalendar, tempCalendar)

        val weekIndex = (diffCount / 7).toInt()
        val weekDayIndex = (diffCount % 7).toInt()
        if (weekIndex < 0 || weekIndex >= (mFloatWeekAdapter?.count ?: 0)) {
            return null
        }
        val item = mFloatWeekAdapter?.getItem(weekIndex)?.getItem(weekDayIndex) ?: return null
        return item
    }

    /**
     * 从外部更新 Selected
     */
    fun selectedChangedFromOut(item: DrawDayItem?) {
        if (item == null || item.isEmpty) {
            return
        }
        val calendar = item.calendar ?: return
        val startCalendar = mFloatWeekAdapter?.getFirstData()?.calendar
            ?: DateManager.getCurrentWeekStartDay()
        // The selection is stored first, then the page moves only if the day lies in another week.
        // The flag keeps the onPageSelected that setCurrentItem triggers from replacing this day
        // with that week's first valid day.
        val weekIndex = DateManager.getDiffDaysCount(startCalendar, calendar) / 7
        notifySelectedChanged(item)
        if (currentItem != weekIndex.toInt()) {
            mIgnoreNextPageChangedAction = true
            setCurrentItem(weekIndex.toInt(), false)
        }
    }

    fun setFloatWeekData(list: List<DrawWeekItem>?, item: DrawDayItem?) {
        mFloatWeekAdapter?.setAdapterData(list)
        // Posting defers the initial selection until after this call returns and the adapter holds
        // the new list; if the item is the already selected day, nothing is sent.
        post { notifySelectedChanged(item) }
    }

    fun notifyDataChanged() {
        mFloatWeekAdapter?.notifyDataSetChanged()
    }

    /**
     * Taps reported by the adapter pass through the same same-day filter as swipes.
     */
    override fun onSelected(item: DrawDayItem?) {
        notifySelectedChanged(item)
    }

    fun setSelectedListener(listener: OnItemSelectedListener?) {
        mSelectedListener = listener
    }
}

/*
 * Shows any month by reusing three list pages, each backed by its own TinyWeeksAdapter. A page
 * change updates mVirtualPosition, mActualPosition and the month offset mDeltaPosition. A
 * debounced refresh then maps the current, next and previous months onto the three adapters and
 * animates the height to the selected month's week count. Day picks from the adapters or the
 * floating week view arrive in onSelectedDayChanged. It either updates mToDateCalendar in place or
 * jumps to another month, and it forwards the change to OnMonthViewEvent.
 */
package com.selbera.antweather.common.month

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.widget.InfinitePagerAdapter
import com.selbera.antweather.common.widget.InfiniteViewPager
import com.selbera.antweather.common.widget.MeasuredListView
import com.dordenia.common.utils.ToastUtils
import java.util.Calendar

/**
 * 这里实现日历的核心逻辑。
 *   使用ViewPager 包裹了CalendarPageAdapter
 * 把directView交给CalendarPageAdapter被展示在ViewPager上面
 *
 * 我们可以看到ViewPager的累加是基于item的，但是当跨度太大的时候，如果每次都基于相对位移初始化一个View，显然是很可怕的。
 * 所以针对于这个ViewPager我们这里反而使用了写死了的僵化的3个Item。滚动到4的时候其实用的还是1.只是日期切换了。是一个动态的视图来填充Pager实现
 */
class CalendarMonthView : InfiniteViewPager, OnSelectedDayListener {

    /**
     * Read once at construction and passed to every setCalendar call and to the week count, so a
     * later change of the setting does not reach an existing view.
     */
    private var mFirstDayOfWeek = DateManager.getFirstDayOfWeek()
    /**
     * This is the anchor for paging, because the page moves in jumpToSpecificDate and at start are
     * month differences counted from it.
     */
    private val mTodayCalendar = Calendar.getInstance()
    /**
     * Holds the selected day. The code here only replaces it with copies, never with the caller's
     * instance.
     */
    private var mToDateCalendar = Calendar.getInstance()

    /**
     * This is the month offset of the first selected day. updateViewPagerPositions adds page moves
     * to it and wraps the sum.
     */
    private var mBaseDeltaPosition = DateManager.getDeltaPosition(mToDateCalendar)
    // 代指 滑动过程中需要展示的Calendar 起始点
    private var mDeltaPosition = mBaseDeltaPosition

    /**
     * 关键点是 整个滚动的核心逻辑基于 本视图的 onPageSelected 方法的回调
     */
    private fun initializeMonthView(context: Context) {
        // There are three adapters, and each reports day picks back to this view through
        // onSelectedDayChanged.
        mCalendarAdapters = Array(CALENDAR_VIEW_NUMBERS) {
            TinyWeeksAdapter(context, mTodayCalendar, null).also { adapter ->
                adapter.setOnSelectedDayListener(this@CalendarMonthView)
            }
        }

        // List i is bound to adapter i. The refresh addresses adapters by index, so this pairing
        // decides which page shows which month.
        val listViews = Array<ListView>(CALENDAR_VIEW_NUMBERS) {
            MeasuredListView(context).apply {
                isVerticalScrollBarEnabled = false
                divider = null
                dividerHeight = 0
                setSelector(R.color.transparent)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = mCalendarAdapters[it]
            }
        }

        val virtualPosition = DateManager.getDiffMonthCount(
            mTodayCalendar.timeInMillis,
            mToDateCalendar.timeInMillis
        )
        setAdapter(InfinitePagerAdapter(CalendarPageAdapter(listViews)), virtualPosition)
        // Removing before adding keeps a single registration if this runs again.
        removeOnPageChangeListener(mPageChangeListener)
        addOnPageChangeListener(mPageChangeListener)
        initViewPagerPositions(virtualPosition)

        // This fills the adapters before the first layout.
        refreshCalendarMonthViewData()
        // mMonthViewEvent is still null during construction, so only this deferred call can reach
        // a listener set right after the view is created.
        postDelayed({
            // 在 我们创建好这个 MonthView的时候 根据 状态 来 显示 MonthView 占据屏幕的 高度
            refreshCalendarMonthViewHeight()
            mMonthViewEvent?.onSelectedDayChanged(mToDateCalendar)
        }, 50)

    }

    /**
     * 刷新所有适配器，传入日期时同时更新选中日期
     */
    private fun refreshCalendarMonthAdapters(calendar: Calendar? = null) {
        for (adapter in mCalendarAdapters) {
            calendar?.let {
                adapter.setSelectedDay(it)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 初始化虚拟位置、实际位置和月份偏移
     */
    private fun initViewPagerPositions(virtualPosition: Int) {
        // Here the argument is a month difference. offsetAmount is added to get the page index,
        // while mDeltaPosition takes the difference directly.
        mVirtualPosition = virtualPosition + offsetAmount
        mActualPosition = this.getActualPosition(mVirtualPosition)
        mDeltaPosition = mBaseDeltaPosition + virtualPosition
    }

    /**
     * 里面包含了善后 相关逻辑
     */
    private fun refreshCalendarMonthViewData() {
        // The month of this calendar is passed to all three adapters as the month in focus, even
        // to the ones showing the neighbouring months.
        val delta = DateManager.getDeltaCalendar(mDeltaPosition)
        // 获取 offset 个月份 差距 之后的  👉  Calendar &&  当前月份的 cal-month
        val month = delta[Calendar.MONTH]

        /**
         * 最小 最大 极限 情况的处理。
         *
         * 采用 特殊逻辑 先实现
         */
        if (DateManager.isBorderMaxMonth(delta)) {
            // 三个适配器依次使用同一个 Calendar 实例
            val borderMonth = Calendar.getInstance()
            // At this border the current, next and previous pages get fixed months instead of
            // computed offsets, so the three pages stay filled.
            borderMonth.set(2099, Calendar.DECEMBER, 1)
            mCalendarAdapters[mActualPosition % mCalendarAdapters.size].setCalendar(
                borderMonth,
                mFirstDayOfWeek,
                month,
                mToDateCalendar
            )
            borderMonth.set(1901, Calendar.FEBRUARY, 1)
            mCalendarAdapters[(mActualPosition + 1) % mCalendarAdapters.size].setCalendar(
                borderMonth,
                mFirstDayOfWeek,
                month,
                mToDateCalendar
            )
            borderMonth.set(2099, Calendar.NOVEMBER, 1)
            mCalendarAdapters[(mActualPosition + 2) % mCalendarAdapters.size].setCalendar(
                borderMonth,
                mFirstDayOfWeek,
                month,
                mToDateCalendar
            )
        } else if (DateManager.isBorderMinMonth(delta)) {
            // This is the mirror case of the branch above, with the fixed months chosen for the
            // lower border.
            val borderMonth = Calendar.getInstance()
            borderMonth.set(1901, Calendar.FEBRUARY, 1)
            mCalendarAdapters[mActualPosition % mCalendarAdapters.size].setCalendar(
                borderMonth,
                mFirstDayOfWeek,
                month,
                mToDateCalendar
            )
            borderMonth.set(1901, Calendar.MARCH, 1)
            mCalendarAdapters[(mActualPosition + 1) % mCalendarAdapters.size].setCalendar(
                borderMonth,
                mFirstDayOfWeek,
                month,
                mToDateCalendar
            )
            borderMonth.set(2099, Calendar.DECEMBER, 1)
            mCalendarAdapters[(mActualPosition + 2) % mCalendarAdapters.size].setCalendar(
                borderMonth,
                mFirstDayOfWeek,
                month,
                mToDateCalendar
            )

        } else {
            /**
             * 遍历实现3个视图的Callender冲洗生成
             */
            for (index in mCalendarAdapters.indices) {
                // Index 0 gets the current offset, index 1 the next month, and the last index the
                // previous month. With mActualPosition 4, adapter 1 shows the current month,
                // adapter 2 the next and adapter 0 the previous.
                val cl = DateManager.getDeltaCalendar(
                    if (index == mCalendarAdapters.size - 1) mDeltaPosition - 1 else mDeltaPosition + index
                )
                // 实现显示的日历数据
                mCalendarAdapters[(mActualPosition + index) % mCalendarAdapters.size]
                    .setCalendar(
                        cl,
                        mFirstDayOfWeek,
                        month,
                        mToDateCalendar
                    )
            }
        }
        // This keeps the floating week view in step after every data refresh.
        mFloatWeekView?.updateSelectedDay(mToDateCalendar)
    }

    /**
     * 根据状态 和 当前滚动的位置 引起CalendarVIew高度的改花
     */
    private fun refreshCalendarMonthViewHeight() {
        // The target height is one row per week of the selected month. With a week height of 100
        // and 5 weeks that is 500. From a current 600 the animator steps down to 500 over 200 ms.
        val numOfWeeks = DateManager.getWeekCountInMonth(
            mToDateCalendar.timeInMillis,
            mFirstDayOfWeek
        )
        val weekHeight = MonthViewConstant.getWeekViewHeight()
        var height = pageRealHeight
        // Before the first measure pageRealHeight may be zero, so the view's own height is tried
        // next.
        if (height <= 0) {
            height = getHeight()
        }
        val finalHeight = weekHeight * numOfWeeks
        // It only animates when a real height exists and differs. Otherwise the target is set at
        // once.
        if (height > 0 && height != finalHeight) {
            val heightAnimator = ValueAnimator.ofInt(height, finalHeight).setDuration(200)
            heightAnimator.addUpdateListener {
                //获得改变后的值
                pageRealHeight = it.animatedValue as Int
                requestLayout()
            }
            heightAnimator.start()
            requestLayout()
        } else {
            pageRealHeight = finalHeight
            requestLayout()
        }
    }

    /**
     * A single runnable instance lets removeCallbacks cancel a pending refresh.
     */
    private val mRefreshViewPagerRunnable = Runnable {
        refreshCalendarMonthView()
    }

    /**
     * jumpToSpecificDate sets this and onPageSelected clears it, so a programmatic jump refreshes
     * at once instead of waiting for the idle delay.
     */
    internal var mForceRefresh = false
    internal var mVirtualPosition = 0
    private var mActualPosition = 0

    /**
     * 跳转到指定日期所在的月份
     */
    fun jumpToSpecificDate(calendar: Calendar, smoothScroll: Boolean = true) {
        // In the same month no paging is needed, so only the selection in every adapter is
        // updated.
        if (DateManager.isSameMonth(
                calendar,
                DateManager.getDeltaCalendar(mDeltaPosition)
            )
        ) {
            refreshCalendarMonthAdapters(calendar)
        } else {
            if (DateManager.isCalendarInValidRange(calendar)) {
                mToDateCalendar = calendar.copy()
                mForceRefresh = true

                // Like the starting page, the target is given as the month difference from today.
                setCurrentItem(
                    DateManager.getDiffMonthCount(
                        mTodayCalendar.timeInMillis,
                        calendar.timeInMillis
                    ),
                    smoothScroll
                )
            } else {
                ToastUtils.showToastShort("查询范围只能在1901~%22099年之间")
            }
        }
    }

    /**
     * Here the argument is an absolute page index, so offsetAmount is subtracted. Kotlin's % keeps
     * the sign of the dividend. With N months in total, a sum of -1 stays -1 after % and becomes N
     * - 1.
     */
    private fun updateViewPagerPositions(virtualPosition: Int) {
        mVirtualPosition = virtualPosition
        mActualPosition = this.getActualPosition(mVirtualPosition)
        mDeltaPosition = mBaseDeltaPosition + virtualPosition - offsetAmount
        mDeltaPosition %= DateManager.getAllMonthNumber()
        if (mDeltaPosition < 0) {
            mDeltaPosition = DateManager.getAllMonthNumber() + mDeltaPosition
        }
    }

    private val mPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            // The refresh is debounced. It runs 100 ms after scrolling stops and is cancelled
            // while a drag is in progress, so the adapters are not rebuilt mid-scroll.
            if (state == SCROLL_STATE_IDLE) {
                removeCallbacks(mRefreshViewPagerRunnable)
                postDelayed(mRefreshViewPagerRunnable, 100)
            } else {
                // scrolling
                removeCallbacks(mRefreshViewPagerRunnable)
            }
        }

        override fun onPageSelected(position: Int) {
            // Reselecting the same page would repeat the position update, so it returns early.
            if (position == mVirtualPosition) {
                return
            }
            updateViewPagerPositions(position)

            if (mForceRefresh) {
                mForceRefresh = false
                post(mRefreshViewPagerRunnable)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
    }

    /**
     * Receives picks from the adapters and the floating week view. Only a day in the displayed
     * month is taken over directly.
     */
    override fun onSelectedDayChanged(selectedDay: Calendar, reason: Int) {
        if (DateManager.isSameMonth(
                DateManager.getDeltaCalendar(mDeltaPosition),
                selectedDay
            )
        ) {
            val lastSelectedCalendar = mToDateCalendar
            mToDateCalendar = selectedDay.copy()
            mFloatWeekView?.updateSelectedDay(mToDateCalendar)
            // Only reason 2 pushes the new selection into all adapters.
            if (reason == 2) {
                refreshCalendarMonthAdapters(selectedDay)
            }
            mMonthViewEvent?.onSelectedDayChanged(mToDateCalendar)
            // With reason 1, picking the day that was already selected also reports a tap.
            if (reason == 1 &&
                DateManager.isSameDay(lastSelectedCalendar, selectedDay)
            ) {
                mMonthViewEvent?.onSelectedDayTapped(selectedDay)
            }
        } else {
            // For a day in another month the host is asked to scroll first, and the month jump
            // follows 100 ms later.
            mMonthViewEvent?.scrollToMonthViewPosition()
            postDelayed({
                jumpToSpecificDate(selectedDay, true)
                mFloatWeekView?.updateSelectedDay(mToDateCalendar)
            }, 100)
        }
    }

    private lateinit var mCalendarAdapters: Array<TinyWeeksAdapter>
    private var mMonthViewEvent: OnMonthViewEvent? = null
    private var mFloatWeekView: FloatMainWeekView? = null

    constructor(context: Context) : this(context, null)

    /**
     * Kotlin runs every property initializer before this body, so the listener and the runnable
     * exist when initializeMonthView registers them.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initializeMonthView(context)
    }

    /**
     * 重新计算实际显示的视图对应的calendar，刷新适配器并调整高度
     */
    fun refreshCalendarMonthView() {
        // The order matters. Data assigns the months, the adapters redraw, and the height then
        // follows the selected month.
        refreshCalendarMonthViewData()
        refreshCalendarMonthAdapters()
        refreshCalendarMonthViewHeight()
    }

    fun setFloatMainWeekView(weekView: FloatMainWeekView?) {
        mFloatWeekView = weekView
        // The floating week view reports its picks through the same path as the adapters.
        mFloatWeekView?.setOnSelectedDayListener(this)
        mFloatWeekView?.updateSelectedDay(mToDateCalendar)
    }

    /**
     * It returns the live instance, not a copy.
     */
    fun getCurrentShowCalendar(): Calendar {
        return mToDateCalendar
    }

    fun setMonthViewEvent(event: OnMonthViewEvent?) {
        mMonthViewEvent = event
    }

    interface OnMonthViewEvent {

        fun onSelectedDayChanged(calendar: Calendar)

        fun onSelectedDayTapped(calendar: Calendar)

        fun scrollToMonthViewPosition()
    }

    companion object {
        private const val CALENDAR_VIEW_NUMBERS = 3
    }
}

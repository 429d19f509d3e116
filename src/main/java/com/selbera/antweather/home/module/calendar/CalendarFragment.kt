/*
 * Drives a home tab that shows a scrollable month calendar with a date title, a floating one-week
 * strip, and tool, reckon and huangli panels. The month view reports selection changes through
 * `OnMonthViewEvent`, which updates the title, the back-to-today button and the huangli panel.
 * Operator data for "tools" is pulled on the first data request and on two `RxBus` events, and the
 * same list is pushed to the tools and reckon panels. As the scroll view moves,
 * `mScrollChangeListener` slides the week header and the floating week strip. When a touch ends, a
 * deferred snap scrolls to fully expanded or fully collapsed, depending on the offset.
 */
package com.selbera.antweather.home.module.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
import com.zalnevan.calendar.common.rxbus.BaseInfoRefreshEvent
import com.zalnevan.calendar.common.rxbus.OperatorRefreshEvent
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.month.CalendarMonthView
import com.selbera.antweather.common.month.FloatMainWeekView
import com.selbera.antweather.common.month.MonthViewConstant
import com.selbera.antweather.common.objects.DateObjectManger
import com.selbera.antweather.common.picker.DateSelectPicker
import com.selbera.antweather.common.rxevent.StartupSwitchRefreshEvent
import com.selbera.antweather.common.widget.CalScrollView
import com.selbera.antweather.databinding.HomeTabFragmentMainBinding
import com.selbera.antweather.home.HomeBaseFragment
import com.selbera.antweather.operator.OperatorManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarFragment : HomeBaseFragment<HomeTabFragmentMainBinding>(),
    CalendarMonthView.OnMonthViewEvent {

    /*** **********************************************
     ** 基础信息区域
     *********************************************** */
    private val mSimpleDateFormat: SimpleDateFormat
            = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    /**
     * Only one picker is kept at a time: opening a new one dismisses the held instance first, and
     * a pick clears the reference.
     */
    private var mAlertTimePicker: DateSelectPicker? = null
    private var mPopupMenu: PopupWindow? = null

    /*** **********************************************
     ** 事件回调区域
     *********************************************** */
    override fun onSelectedDayChanged(selectedDay: Calendar) {
        refreshTitleView(selectedDay)
        // The button only appears when the selection differs from the device's current day, so
        // tapping it always changes the date.
        binding.titleBackToToday.visibility = if (DateManager.isSameDay(selectedDay, Calendar.getInstance())) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.calendarHuangliView.refreshView(selectedDay)
    }

    override fun onSelectedDayTapped(selectedDay: Calendar) {

    }

    /**
     * Subscriptions are keyed to this fragment as owner; the two refresh events rerun the same
     * three panel updates as `performDataRequest`.
     */
    override fun onRegisterEvents() {
        val rxBus = RxBus
        rxBus.subscribe(this, OperatorRefreshEvent::class.java) {
            val advObjects = OperatorManager.getAllAdverData("tools")
            binding.calendarOperatorToolsView.refreshToolsView(advObjects)
            binding.calendarOperatorReckonView.refreshReckonView(advObjects)
            binding.calendarHuangliView.refreshAdvertiseView()
        }
        rxBus.subscribe(this, BaseInfoRefreshEvent::class.java) {
            // The cache is evicted before the redraw, so the month view cannot be served entries
            // cached before the base-info change.
            DateObjectManger.evictDateObjectCache()
            binding.calendarMonthView.refreshCalendarMonthView()
        }
        rxBus.subscribe(this, StartupSwitchRefreshEvent::class.java) {
            val advObjects = OperatorManager.getAllAdverData("tools")
            binding.calendarOperatorToolsView.refreshToolsView(advObjects)
            binding.calendarOperatorReckonView.refreshReckonView(advObjects)
            binding.calendarHuangliView.refreshAdvertiseView()
        }
    }

    override fun onViewInitialized(view: View) {
        // Registers this fragment as the receiver for `onSelectedDayChanged` and
        // `onSelectedDayTapped`.
        binding.calendarMonthView.setMonthViewEvent(this)
        binding.titleDateTextView.typeface = FontManager.sWeekNumberFont
        binding.titleDateTextView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showAlertTimePicker()
            }
        })
        binding.titleBackToToday.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                jumpToSpecificDate(Calendar.getInstance())
            }
        })
        binding.titleMoreActions.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                showMoreMenuPopup()
            }
        })

        // Hands the floating strip to the month view so both work on the same instance.
        binding.calendarMonthView.setFloatMainWeekView(binding.calendarFloatWeekView)
        // Both listener properties are initialised during construction, so they already exist when
        // this runs.
        binding.calendarScrollView.scrollListener = mScrollChangeListener
        binding.calendarScrollView.scrollEndListener = mScrollEndListener
        // The strip starts shifted up by one week-row height, the same hidden position the scroll
        // listener uses for small offsets.
        binding.calendarFloatWeekView.translationY = -MonthViewConstant.getWeekViewHeight().toFloat()
    }

    override fun provideStatusBarView(): View? {
        return binding.calendarStatusView
    }

    override fun performDataRequest() {
        // The "tools" list is fetched once and shared by both panels, so they always show the same
        // snapshot.
        val advObjects = OperatorManager.getAllAdverData("tools")
        binding.calendarOperatorToolsView.refreshToolsView(advObjects)
        binding.calendarOperatorReckonView.refreshReckonView(advObjects)
        binding.calendarHuangliView.refreshAdvertiseView()
    }

    override fun scrollToMonthViewPosition() {
        // Offset 0 is the fully expanded month with every week row visible.
        scrollToSpecificPosition(0, 0)
    }

    /*** **********************************************
     ** 功能函数区域
     *********************************************** */
    fun dealWithScrollTouchEnd() {
        // Example with 5 weeks and 100 px rows: the maximum is 400 and the half-way point is 200.
        // A scrollY of 150 snaps to 0, 300 snaps to 400, and 450 is past the collapsible range, so
        // it is left alone. The midpoint uses integer division.
        val calendar = binding.calendarMonthView.getCurrentShowCalendar() ?: return
        val weekCountInMonth = DateManager.getWeekCountInMonth(calendar.timeInMillis, DateManager.getFirstDayOfWeek())
        val scrollOffsetMax = (weekCountInMonth - 1) * MonthViewConstant.getWeekViewHeight()
        val shouldShowOffset = scrollOffsetMax / 2
        val currentOffset = binding.calendarScrollView.getScrollY()
        // Snap to whichever end of the collapsible range is closer
        if (currentOffset < shouldShowOffset) {
            scrollToSpecificPosition(0, 0)
        } else if (currentOffset < scrollOffsetMax) {
            scrollToSpecificPosition(scrollOffsetMax, 0)
        }
    }

    private fun dismissPopupMenu() {
        mPopupMenu?.dismiss()
    }

    private fun jumpToSpecificDate(calendar: Calendar?) {
        // A null date is ignored; the `false` argument is passed to the month view unchanged.
        binding.calendarMonthView.jumpToSpecificDate(calendar ?: return, false)
    }

    private fun scrollToSpecificPosition(offsetY: Int, delayMillis: Long) {
        // A delay of zero or less scrolls at once; otherwise the scroll is posted through the base
        // class after the delay.
        if (delayMillis <= 0L) {
            binding.calendarScrollView.smoothScrollTo(0, offsetY)
        } else {
            postRunnable(Runnable {
                binding.calendarScrollView.smoothScrollTo(0, offsetY)
            }, delayMillis)
        }
    }

    private fun refreshTitleView(calendar: Calendar) {
        // Uses the default locale with a pattern of four-digit year, two-digit month and two-digit
        // day separated by dots.
        binding.titleDateTextView.text = mSimpleDateFormat.format(calendar.time)
    }

    private fun setBackgroundDimBehind(alpha: Float) {
        val window = activity?.window ?: return
        val attrs: WindowManager.LayoutParams = window.attributes ?: return
        if (alpha < 1.0f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        attrs.alpha = alpha
        window.attributes = attrs
    }

    /*** **********************************************
     ** UI事件处理函数
     *********************************************** */
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): HomeTabFragmentMainBinding {
        // Supplies the binding the base class uses for every `binding` access in this fragment.
        return HomeTabFragmentMainBinding.inflate(inflater, parent, attachToParent)
    }

    private fun showAlertTimePicker() {
        if (mAlertTimePicker != null) {
            // `dismissAllowingStateLoss` avoids an exception if the fragment's state has already
            // been saved.
            mAlertTimePicker?.dismissAllowingStateLoss()
            mAlertTimePicker = null
        }

        val timePicker = DateSelectPicker()
        timePicker.setDatePickerEventListener(object: DateSelectPicker.OnDateSelectPickerEventListener {
            override fun onDatePick(date: DateSelectPicker.DatePickerResult) {
                // The scroll back to the expanded month is delayed by 50 ms, while the date jump
                // runs immediately.
                scrollToSpecificPosition(0, 50)
                jumpToSpecificDate(date.toCalendar())
                mAlertTimePicker = null
            }
        })
        // The picker opens on the month currently shown, which may be null if the month view has
        // none yet.
        timePicker.setCurrentTime(binding.calendarMonthView.getCurrentShowCalendar())
        mAlertTimePicker = timePicker
        // Shown through the child fragment manager, so the dialog is tied to this fragment rather
        // than the activity.
        timePicker.show(childFragmentManager, "alert_time_picker")
    }

    private fun showMoreMenuPopup() {

    }

    /*** **********************************************
     ** 接口回调及扩展区域
     *********************************************** */
    private val mScrollChangeListener: CalScrollView.ScrollListener =
        object : CalScrollView.ScrollListener {
            // Example with 100 px rows, a 40 px header, a 100 px strip, 5 weeks, and the shown day
            // in week 3, so the first Y is 200. At y=150 the strip stays hidden at -100. At y=300
            // the last-row offset is -100, so the strip sits just under the header at 40. At y=450
            // the offset is 50, giving a header at -50 and a strip at -10. At y=600 the offset is
            // 200, so both are fully pushed off.
            override fun onScrollChanged(
                view: NestedScrollView,
                x: Int, y: Int,
                rawX: Int, rawY: Int
            ) {
                val weekHeaderView: View = binding.calendarWeekHeaderView
                val floatWeekView: FloatMainWeekView = binding.calendarFloatWeekView
                // If no month is shown yet, the scroll is ignored and both views keep their last
                // positions.
                val calendar = binding.calendarMonthView.getCurrentShowCalendar() ?: return
                val weekViewHeight: Int = MonthViewConstant.getWeekViewHeight()
                val weekHeaderViewHeight: Int = MonthViewConstant.getWeekHeaderHeight()
                val floatWeekViewHeight = floatWeekView.weekViewHeight
                val weekCountInMonth = DateManager.getWeekCountInMonth(
                    calendar.timeInMillis,
                    DateManager.getFirstDayOfWeek()
                )
                // The Y where the shown day's week row starts; the strip appears only once
                // scrolling passes it.
                val currentWeekFirstPositionY: Int =
                    (DateManager.getWeekPositionOfMonth(calendar) - 1) * weekViewHeight
                if (y - currentWeekFirstPositionY <= 0) {
                    weekHeaderView.translationY = 0F
                    floatWeekView.translationY = -floatWeekViewHeight.toFloat()
                    floatWeekView.setDrawLine(true)
                } else {
                    val lastVisiblePlaceY = y - (weekCountInMonth - 1) * weekViewHeight
                    if (lastVisiblePlaceY <= 0) {
                        weekHeaderView.translationY = 0F
                        floatWeekView.translationY = weekHeaderViewHeight.toFloat()
                        // The divider line is hidden only at exactly the fully collapsed offset,
                        // where the strip meets the content below.
                        floatWeekView.setDrawLine(lastVisiblePlaceY != 0)
                    } else if (lastVisiblePlaceY < weekHeaderViewHeight + floatWeekViewHeight) {
                        // Header and strip move up together by the overshoot, so they leave the
                        // screen as one block.
                        weekHeaderView.translationY = -lastVisiblePlaceY.toFloat()
                        floatWeekView.translationY = (weekHeaderViewHeight - lastVisiblePlaceY).toFloat()
                        floatWeekView.setDrawLine(false)
                    } else {
                        weekHeaderView.translationY = -(weekHeaderViewHeight + floatWeekViewHeight).toFloat()
                        floatWeekView.translationY = -floatWeekViewHeight.toFloat()
                        floatWeekView.setDrawLine(true)
                    }
                }
            }

        }

    private val mScrollEndListener: CalScrollView.ScrollEndListener =
        object : CalScrollView.ScrollEndListener {
            override fun onTouchEnd() {
                // Runs the snap 50 ms after the touch ends instead of inside the touch callback.
                postRunnable(Runnable {
                    dealWithScrollTouchEnd()
                }, 50L)
            }

        }
}

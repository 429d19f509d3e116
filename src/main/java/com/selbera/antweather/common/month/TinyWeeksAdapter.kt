/*
 * Supplies one TinyWeekView row per week of mFirstDay's month, with the row count taken from
 * DateManager. getView places each row seven days per position after mFirstWeekStartDay, and
 * passes mSelectedDay only when mFirstDay's month equals mCurrentShowMonth. A tap on any row goes
 * through the shared detector to onDayTapped, which stores the day as INSIDE_TAPPED and redraws
 * every row. setCalendar moves the adapter to another month or week start and always resets the
 * selection.
 */
package com.selbera.antweather.common.month

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zalnevan.calendar.common.extension.copy
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.widget.TinyWeekView
import com.dordenia.common.resource.ResourceManager
import java.util.Calendar

class TinyWeeksAdapter(
    private val mContext: Context,
    firstDay: Calendar,
    selectedDay: Calendar?
): BaseAdapter(), View.OnTouchListener {
    /**
     * One detector serves every week view this adapter creates, since each view gets the adapter
     * as its touch listener.
     */
    private val mGestureDetector = GestureDetector(mContext, WeeksGestureDetector())

    private var mFirstDayOfWeek: Int = DateManager.getFirstDayOfWeek()
    private var mFirstDay: Calendar = DateManager.getFirstDayInMonth(firstDay.timeInMillis)
    private var mSelectedDay: Calendar? = selectedDay?.copy()
    private var mFirstWeekStartDay: Calendar = DateManager.getWeekStartDayInMonth(
        firstDay.timeInMillis,
        mFirstDayOfWeek
    )

    private var mListener: OnSelectedDayListener? = null
    private var mMonthWeekViewHeight = MonthViewConstant.getWeekViewHeight()

    /**
     * The month the surrounding UI shows. When it differs from mFirstDay's month, rows draw no
     * selection and setSelectedDay does not call the listener. Calendar months are zero-based, so
     * March is 2.
     */
    private var mCurrentShowMonth = mFirstDay[Calendar.MONTH]
    private var mWorkBitmap: Bitmap? = null
    private var mRestBitmap: Bitmap? = null

    /**
     * Loaded once and handed to every new week view.
     */
    init {
        mWorkBitmap = ResourceManager.getResourceBitmap(R.mipmap.icon_holiday_work)
        mRestBitmap = ResourceManager.getResourceBitmap(R.mipmap.icon_holiday_rest)
    }

    private fun onDayTapped(selectedDay: Calendar) {
        setSelectedDay(selectedDay.copy(), OnSelectedDayListener.INSIDE_TAPPED)
        // Redraws all rows so that both the old and the new selected cells update.
        notifyDataSetChanged()
    }

    /**
     * Null picks today when today falls in mFirstDay's month, and otherwise picks mFirstDay. For
     * example, viewing May while today is in June selects mFirstDay.
     */
    private fun resetSelectedDay(selectedDay: Calendar?) {
        if (selectedDay != null) {
            setSelectedDay(selectedDay)
        } else {
            val today = Calendar.getInstance()
            if (DateManager.isSameMonth(mFirstDay, today)) {
                setSelectedDay(today)
            } else {
                setSelectedDay(mFirstDay)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The touch listener and bitmaps are set only when a view is created; recycled views
        // already carry them.
        val weekView: TinyWeekView = convertView as TinyWeekView?
            ?: TinyWeekView(mContext).apply {
                setWorkRestBitmaps(mWorkBitmap, mRestBitmap)
                layoutParams = ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                isClickable = true
                setOnTouchListener(this@TinyWeeksAdapter)
            }
        // Position 2 gives mFirstWeekStartDay plus 14 days.
        val firstDayOfWeek = mFirstWeekStartDay.copy().apply {
            add(Calendar.DATE, position * 7)
        }
        val currentMonth = mFirstDay.get(Calendar.MONTH)
        if (mCurrentShowMonth != currentMonth) {
            weekView.setWeekParams(firstDayOfWeek, null, mMonthWeekViewHeight, currentMonth)
        } else {
            weekView.setWeekParams(firstDayOfWeek, mSelectedDay, mMonthWeekViewHeight, currentMonth)
        }

        weekView.requestLayout()
        return weekView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null && v is TinyWeekView) {
            // True only on a single tap-up. A tap selects the day and redraws, while other
            // gestures fall through.
            if (mGestureDetector.onTouchEvent(event)) {
                val day = v.getDayFromLocation(event.x)
                if (day != null) {
                    onDayTapped(day)
                }
                return true
            }
        }
        return false
    }

    fun setCalendar(calendar: Calendar?, firstDayOfWeek: Int, currentShowMonth: Int, selectedDay: Calendar?) {
        mCurrentShowMonth = currentShowMonth
        var day: Calendar? = selectedDay
        // A selected day outside calendar's month is dropped, so resetSelectedDay falls back. For
        // example, calendar 15 May with selectedDay 3 June selects today or mFirstDay.
        if (calendar != null && day != null && !DateManager.isSameMonth(calendar, day)) {
            day = null
        }
        // Month state is rebuilt only for a different day or week start. The mSelectedDay set here
        // is replaced by resetSelectedDay right after.
        if (calendar != null && (!DateManager.isSameDay(calendar, mFirstDay) || mFirstDayOfWeek != firstDayOfWeek)) {
            mFirstDayOfWeek = firstDayOfWeek
            mSelectedDay = selectedDay?.copy()
            mFirstDay = DateManager.getFirstDayInMonth(calendar.timeInMillis)
            mFirstWeekStartDay = DateManager.getWeekStartDayInMonth(mFirstDay.timeInMillis, mFirstDayOfWeek)
            resetSelectedDay(day)
        } else {
            resetSelectedDay(day)
        }
    }

    fun setSelectedDay(selected: Calendar?, type: Int = OnSelectedDayListener.INSIDE_AUTO) {
        val currentShowMonth = mFirstDay.get(Calendar.MONTH)
        // Stored as a copy so later changes to the caller's Calendar do not reach the adapter;
        // null falls back to mFirstDay.
        mSelectedDay = selected?.copy() ?: mFirstDay.copy()
        if (currentShowMonth == mCurrentShowMonth) {
            mListener?.onSelectedDayChanged(mSelectedDay!!, type)
        }
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return DateManager.getWeekCountInMonth(mFirstDay.timeInMillis, mFirstDayOfWeek)
    }

    class WeeksGestureDetector : GestureDetector.OnGestureListener{
        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
        }

    }

    /**
     * Returns the stored instance, not a copy.
     */
    fun getSelectedDay(): Calendar? {
        return mSelectedDay
    }

    fun setOnSelectedDayListener(l: OnSelectedDayListener?) {
        mListener = l
    }
}

/*
 * A single week row that turns taps into selection events. A GestureDetector whose listener
 * reports only single tap-ups decides when onTouch treats a touch as a tap. The tapped day is
 * found from the touch x, given the current selection's time of day, and sent to the listener as
 * FLOAT_TAPPED. The view never stores the tapped day itself; the selection shown changes only when
 * a caller calls updateSelectedDay, which rebuilds the week through DateManager and redraws. Every
 * constructor chains to the three-argument one, so initializeView always sets the lateinit
 * mGestureDetector before onTouch can read it.
 */
package com.selbera.antweather.common.month

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.widget.TinyWeekView
import com.dordenia.common.resource.ResourceManager
import java.util.Calendar

class FloatMainWeekView: TinyWeekView, View.OnTouchListener {
    private var mSelectedDayListener: OnSelectedDayListener? = null
    private lateinit var mGestureDetector: GestureDetector

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(
        context, attrs, defStyleAttr
    ) {
        initializeView(context)
    }

    private fun initializeView(context: Context) {
        mGestureDetector = GestureDetector(context, FloatWeeksGestureDetector())
        // Being clickable lets the inherited onTouchEvent consume ACTION_DOWN. onTouch returns
        // false for the down, and without a consumer the rest of the gesture, including the up
        // that fires onSingleTapUp, would not reach this view.
        isClickable = true
        val workBmp = ResourceManager.getResourceBitmap(R.mipmap.icon_holiday_work)
        val restBmp = ResourceManager.getResourceBitmap(R.mipmap.icon_holiday_rest)
        setWorkRestBitmaps(workBmp, restBmp)
        setOnTouchListener(this)
    }

    private fun onDayTapped(calendar: Calendar) {
        // 保留当前选中日期的时分秒
        mSelectedDay?.let {
            calendar[Calendar.HOUR_OF_DAY] = it[Calendar.HOUR_OF_DAY]
            calendar[Calendar.MINUTE] = it[Calendar.MINUTE]
            calendar[Calendar.SECOND] = it[Calendar.SECOND]
        }
        // With no current selection, the day is sent unchanged. For example, tapping the 10th
        // while the 9th at 14:30:05 is selected sends the 10th at 14:30:05.
        mSelectedDayListener?.onSelectedDayChanged(calendar, OnSelectedDayListener.FLOAT_TAPPED)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null && v is TinyWeekView) {
            // Only onSingleTapUp returns true, so this is true just on the up of a tap; downs,
            // scrolls and flings return false and stay with the view.
            if (mGestureDetector.onTouchEvent(event)) {
                val calendar = v.getDayFromLocation(event.x)
                if (calendar != null) {
                    onDayTapped(calendar)
                }
                return true
            }
        }
        return false
    }

    fun updateSelectedDay(selectedDay: Calendar?) {
        val firstDayOfWeek = DateManager.getFirstDayOfWeek()
        // A null selection uses the week containing the current time and today's month, and passes
        // null as the selected day.
        val currentShowMonth = selectedDay?.get(Calendar.MONTH)
            ?: Calendar.getInstance().get(Calendar.MONTH)
        setWeekParams(
            DateManager.getWeekStartDay(
                (selectedDay?.timeInMillis ?: System.currentTimeMillis()), firstDayOfWeek
            ), selectedDay,
            MonthViewConstant.getWeekViewHeight(), currentShowMonth
        )
        postInvalidate()
    }

    fun setDrawLine(drawLine: Boolean) {

    }

    class FloatWeeksGestureDetector : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent) {

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {

        }

    }

    fun setOnSelectedDayListener(l: OnSelectedDayListener?) {
        mSelectedDayListener = l
    }
}

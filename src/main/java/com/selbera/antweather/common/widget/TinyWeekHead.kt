package com.selbera.antweather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.month.MonthViewConstant
import com.selbera.antweather.common.utils.DrawViewHelper
import com.dordenia.common.resource.ResourceManager

/**
 * The row of week-day names above the month calendar. It uses TinyWeekView's side paddings and the
 * first day of week of DateManager, so each name sits over its day column.
 */
class TinyWeekHead @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val mPadding = ResourceManager.getDimen(R.dimen.week_view_padding_left_right)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = ResourceManager.getDimen(R.dimen.week_day_name_text_size)
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fills the given width, with a fixed header height whatever the height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MonthViewConstant.getWeekHeaderHeight())
    }

    override fun onDraw(canvas: Canvas) {
        // The padded width is split into 7 equal day columns.
        val unitWidth = (width - 2 * mPadding) / 7
        val baseline = DrawViewHelper.getFontYPositionWithCenter(height / 2f, mTextPaint)
        val firstDay = DateManager.getFirstDayOfWeek()
        for (index in 0 until 7) {
            // DAY_OF_WEEK runs 1 (Sunday) .. 7 (Saturday), so the days after Saturday wrap to 1.
            val dayOfWeek = (firstDay - 1 + index) % 7 + 1
            mTextPaint.color = if (DateManager.isWeekEndDay(dayOfWeek)) WEEKEND_COLOR else NORMAL_COLOR
            canvas.drawText(
                DateManager.getWeekString(dayOfWeek, DateManager.WEEK_NAME_TYPE_SINGLE),
                mPadding + unitWidth * (index + 0.5f), baseline, mTextPaint
            )
        }
    }

    private companion object {
        val NORMAL_COLOR = Color.parseColor("#222222")
        val WEEKEND_COLOR = Color.parseColor("#E64B3A")
    }
}

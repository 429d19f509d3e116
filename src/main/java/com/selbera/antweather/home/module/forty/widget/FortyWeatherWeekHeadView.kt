package com.selbera.antweather.home.module.forty.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.UIUtils

/**
 * The row of week-day names above the forty-day calendar. It uses the same width, side paddings
 * and first day of week as FortyWeatherWeekView, so each name sits over its day column; weekend
 * names take the weekend colour of the day numbers.
 */
class FortyWeatherWeekHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaddingLeftRight = UIUtils.dimensionToPixel(12f)
    private val mViewHeight = ResourceManager.getDimen(R.dimen.forty_week_header_view_height)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UIUtils.sp2px(12f)
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        // Seven equal columns between the side paddings, e.g. width 1080 with padding 36 gives
        // (1080 - 72) / 7 = 144 px per column.
        val unitWidth = (width - mPaddingLeftRight * 2) / 7f
        // Before the first layout the width can be 0 or less than the paddings, so nothing is
        // drawn.
        if (unitWidth <= 0) {
            return
        }
        // Baseline that centres the text vertically in the view.
        val baseline = DrawViewHelper.getFontYPositionWithCenter(height / 2f, mTextPaint)
        val firstDay = DateManager.getFirstDayOfWeek()
        for (index in 0 until 7) {
            // DAY_OF_WEEK runs 1 (Sunday) .. 7 (Saturday), so the days after Saturday wrap to 1.
            val dayOfWeek = (firstDay - 1 + index) % 7 + 1
            // The paint is shared by all seven names, so its colour is set again on every pass.
            mTextPaint.color = if (DateManager.isWeekEndDay(dayOfWeek)) Color.parseColor("#3ABEFF") else Color.parseColor("#99FFFFFF")
            // Column centre, e.g. index 2 with the numbers above: 36 + 288 + 72 = 396.
            val centerX = mPaddingLeftRight + unitWidth * index + unitWidth / 2
            canvas.drawText(DateManager.getWeekString(dayOfWeek, DateManager.WEEK_NAME_TYPE_SINGLE), centerX, baseline, mTextPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Same width as FortyWeatherWeekView (screen width minus 20dp); the height is the header
        // dimension.
        setMeasuredDimension((UIUtils.getScreenWidth() - UIUtils.dp2px(20f)).toInt(), mViewHeight.toInt())
    }
}

package com.selbera.antweather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewConfiguration
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.home.module.aqi.objects.AqiTrendData
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.dordenia.common.utils.UIUtils
import java.util.Calendar
import java.util.Locale

/**
 * The hourly air-quality strip of the air-quality page: one column per hour with the time, a tag
 * in the level colour holding the level name, and the AQI number. Six columns fill the screen
 * width; the rest scrolls horizontally.
 */
class AqiHourlyTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollableView(context, attrs, defStyleAttr) {

    /**
     * Fixed at construction from the screen width, e.g. 1080 px gives 180 px per column.
     */
    private val mItemWidth: Float = UIUtils.getScreenWidth() / 6.0f
    private val mViewHeight: Float = UIUtils.dp2px(90f)
    private val mTimePaint = textPaint(UIUtils.dp2px(12f), Color.parseColor("#99ffffff"))
    private val mDescPaint = textPaint(UIUtils.dp2px(12f), Color.WHITE)
    private val mAqiPaint = textPaint(UIUtils.dp2px(16f), Color.WHITE)
    private val mTagPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val mTagRect = RectF()
    private val mData = mutableListOf<HourItem>()

    private var mTimeBaselineY = 0f
    private var mDescBaselineY = 0f
    private var mAqiBaselineY = 0f

    private class HourItem(val time: String, val desc: String, val aqi: Int, val color: Int)

    init {
        setWillNotDraw(false)
        val configuration = ViewConfiguration.get(context)
        // Fling speed is capped at a quarter of the system maximum, as in AqiDailyTrendView.
        resetMinMaxFlingVelocity(configuration.scaledMinimumFlingVelocity, configuration.scaledMaximumFlingVelocity / 4)

        // Rows from the top: time, a 16dp tag holding the level name, then the number.
        var top = UIUtils.dp2px(10f)
        /**
         * Baselines are computed once here. Changing a paint's text size later would not move its
         * row.
         */
        mTimeBaselineY = DrawViewHelper.getFontYPositionWithTop(top, mTimePaint)
        top += DrawViewHelper.getFontHeight(mTimePaint) + UIUtils.dp2px(10f)
        mTagRect.top = top
        mTagRect.bottom = top + UIUtils.dp2px(16f)
        /**
         * top + 8dp is the vertical centre of the 16dp tag, so the level name sits centred in it.
         */
        mDescBaselineY = DrawViewHelper.getFontYPositionWithCenter(top + UIUtils.dp2px(8f), mDescPaint)
        mAqiBaselineY = DrawViewHelper.getFontYPositionWithTop(mTagRect.bottom + UIUtils.dp2px(10f), mAqiPaint)
    }

    private fun textPaint(size: Float, textColor: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = size
        color = textColor
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * Replaces the hours and scrolls back to the first one. A null or empty list keeps the hours
     * already shown.
     */
    fun setWeatherAqiData(data: List<AqiTrendData>?) {
        // Returns before clearing, so the old hours remain.
        if (data.isNullOrEmpty()) {
            return
        }
        mData.clear()
        data.forEach {
            // The hour label uses the device's default time zone.
            val calendar = Calendar.getInstance().apply { timeInMillis = it.time }
            // The hour that is zero hours away from now is labelled "现在".
            val time = if (DateManager.getDiffHoursCount(System.currentTimeMillis(), it.time) == 0L) {
                "现在"
            } else {
                String.format(Locale.getDefault(), "%02d:00", calendar.get(Calendar.HOUR_OF_DAY))
            }
            mData.add(HourItem(time, MgrAirQuality.getAirQualityDesc(it.airQuality, true), it.airQuality,
                MgrAirQuality.getAirQualityColor(it.airQuality)))
        }
        // Each new data set starts scrolled to the first hour.
        scrollTo(0, 0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val corner = UIUtils.dp2px(4f)
        mData.forEachIndexed { index, item ->
            val centerX = index * mItemWidth + mItemWidth / 2f
            canvas.drawText(item.time, centerX, mTimeBaselineY, mTimePaint)
            mTagPaint.color = item.color
            // The tag is 30dp wide, centred on the column.
            mTagRect.left = centerX - UIUtils.dp2px(15f)
            mTagRect.right = centerX + UIUtils.dp2px(15f)
            canvas.drawRoundRect(mTagRect, corner, corner, mTagPaint)
            canvas.drawText(item.desc, centerX, mDescBaselineY, mDescPaint)
            canvas.drawText(item.aqi.toString(), centerX, mAqiBaselineY, mAqiPaint)
        }
    }

    /**
     * Sets the scroll range, e.g. 24 hours × 180 px = 4320 px.
     */
    override fun getContentWidth(): Int = (mData.size * mItemWidth).toInt()

    override fun getViewHeight(): Int = mViewHeight.toInt()
}

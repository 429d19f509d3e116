/*
 * Renders a horizontally scrolling 24-hour strip, where each fixed-width column stacks a time
 * label, a condition icon and a temperature. setWeatherData turns each HourWeather into a
 * TrendViewData through analyseOneTrendData and fills mData, adding a sunrise or sunset column
 * right after the forecast hour it falls in. It then resets scroll and invalidates the view.
 * onDraw first paints a gradient highlight whose position follows the scroll fraction, then draws
 * every column from mData. All vertical positions are computed once in init, so the per-item
 * drawing only sets the horizontal bounds.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewConfiguration


import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.UIUtils

import java.util.Calendar
import java.util.Locale

class TwentyFourHourView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollableView(context, attrs, defStyleAttr) {

    /**
     * One column of the strip; isTemp is true for forecast columns and false for sunrise/sunset
     * markers, and hour/minute are filled only for forecast columns.
     */
    class TrendViewData {
        var drawTime: String? = null
        var drawIcon: Drawable? = null
        var drawTemp: String? = null

        var hour = 0
        var minute = 0
        var isTemp = true
    }

    /**
     * Six columns fill the screen width minus 20dp, so a 1080px screen with 60px of margin gives
     * columns 170px wide.
     */
    private val ONE_ITEM_WIDTH = (UIUtils.getScreenWidth() - UIUtils.dp2px(20f)) / 6f
    private val TREND_VIEW_HEIGHT = UIUtils.dp2px(100f)
    private val PADDING_LEFT_RIGHT = UIUtils.dp2px(.0f)
    private val mTempNormalSize = UIUtils.sp2px(16f)
    private val mTempOtherSize = UIUtils.sp2px(15f)

    /**
     * Width of the degree sign in mTempPaint at normal size, used to shift temperatures so the
     * digits, not the digits plus the sign, sit centered.
     */
    private var mSymbolWidth = 0f

    private val mTimePaint: Paint
    private var mTimeBaselineY = 0f

    private val mTempPaint: Paint
    private var mTempBaselineY = 0f

    /**
     * Shared icon bounds: top and bottom are fixed in calculateAllYPosition, and left and right
     * are rewritten for each column while drawing.
     */
    private val mCondIconRect = Rect()

    private val mSectionBgPaint: Paint
    private val mSectionBgRect = RectF()

    private val mData = mutableListOf<TrendViewData>()

    init {
        mTimePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = UIUtils.dp2px(12f)
            color = Color.parseColor("#99ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        mTempPaint = Paint().apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = mTempNormalSize
            color = Color.parseColor("#FFFFFF")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            typeface = FontManager.sAllCardTitleFont
        }

        mSectionBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = UIUtils.dp2px(.5f)
        }

        // Must run before calculateAllYPosition only for the shader; the baselines depend on the
        // text sizes set on the paints just above.
        initializeTrendView(context)

        calculateAllYPosition()
    }

    /**
     * Lays rows out top to bottom: 5 units of top margin, the time text, a 15dp gap, a 20dp-tall
     * icon, another 15dp gap, then the temperature baseline.
     */
    private fun calculateAllYPosition() {
        var top = UIUtils.dimensionToPixel(5f)
        mTimeBaselineY = DrawViewHelper.getFontYPositionWithTop(top, mTimePaint)
        top += DrawViewHelper.getFontHeight(mTimePaint) + UIUtils.dp2px(15f)
        mCondIconRect.top = top.toInt()
        mCondIconRect.bottom = (top + UIUtils.dp2px(20f)).toInt()
        top += UIUtils.dp2px(20f) + UIUtils.dp2px(15f)
        mTempBaselineY = DrawViewHelper.getFontYPositionWithTop(top, mTempPaint)

        mSymbolWidth = DrawViewHelper.getFontWidth("°", mTempPaint)
    }

    /**
     * Returns null for a null entry; otherwise formats the label, icon and temperature, and a
     * temperature that fails to parse is shown as 0.
     */
    private fun analyseOneTrendData(weather: HourWeather?): TrendViewData? {
        weather ?: return null
        val trendData = TrendViewData()

        val timeMillis = weather.getTimeMillis()
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val temp = NumberUtils.parseIntNumber(weather.temperature, 0)

        trendData.hour = hour
        trendData.minute = minute

        // The current hour today and tomorrow's midnight get fixed labels; every other hour is
        // shown as zero-padded HH:00.
        val drawTime: String =
            when {
                isTodayCurHour(timeMillis) -> "现在"
                isTomorrowZeroHour(timeMillis) -> "明天"
                else -> String.format(Locale.getDefault(), "%02d:00", hour)
            }

        // Hours 6 through 18 inclusive count as daytime for choosing the icon variant, so 18:00
        // still gets the day icon and 19:00 the night one.
        val isDay = (hour in 6..18)
        val resId = MgrConditions.getWeatherIconResourceId(
            weather.conditionId,
            false,
            false,
            isDay
        )

        val drawIcon = ResourceManager.getDrawable(resId)

        trendData.drawTime = drawTime
        trendData.drawIcon = drawIcon
        trendData.drawTemp = "$temp°"

        return trendData
    }

    /**
     * Draws one column centered at left plus half the column width; each of the three parts is
     * skipped when its value is null.
     */
    private fun drawOneItemView(canvas: Canvas, left: Float, oneTrendData: TrendViewData?) {
        oneTrendData ?: return

        val centerX = left + ONE_ITEM_WIDTH / 2f

        oneTrendData.drawTime?.let { dt ->
            canvas.drawText(dt, centerX, mTimeBaselineY, mTimePaint)
        }

        oneTrendData.drawIcon?.let { icon ->
            val halfSize = UIUtils.dp2px(10f)
            mCondIconRect.apply {
                this.left = (centerX - halfSize).toInt()
                this.right = (centerX + halfSize).toInt()
            }
            icon.bounds = mCondIconRect
            icon.draw(canvas)
        }

        // The paint's text size is set in both branches because mTempPaint is shared and the
        // previous column may have changed it.
        oneTrendData.drawTemp?.let { dt ->
            val tempX = if (oneTrendData.isTemp) {
                mTempPaint.textSize = mTempNormalSize
                centerX + mSymbolWidth / 2f
            } else {
                mTempPaint.textSize = mTempOtherSize
                centerX
            }
            canvas.drawText(dt, tempX, mTempBaselineY, mTempPaint)
        }
    }

    /**
     * Moves a one-column highlight across the whole content in proportion to the scroll: with
     * 4080px of content, a 1080px view and scrollX 1500, the max is 3000, the factor is 0.5, and
     * left = (4080 - 170) * 0.5 = 1955.
     */
    private fun drawSectionBg(canvas: Canvas) {
        val curScrollX = scrollX
        val totalScrollX = getContentWidth() - measuredWidth
        // Returning here when the width is zero also keeps the divisor below from being zero,
        // since it is never less than measuredWidth.
        if (measuredWidth <= 0) return
        // When the overflow is shorter than the view width, the view width is used as the divisor,
        // so the highlight cannot reach the last column.
        val suitableMaxScrollX = if (totalScrollX < measuredWidth) measuredWidth else totalScrollX
        var factor: Float = curScrollX * 1.0f / suitableMaxScrollX
        if (factor > 1) factor = 1f
        mSectionBgRect.left = PADDING_LEFT_RIGHT +
                (getContentWidth() - 2 * PADDING_LEFT_RIGHT - ONE_ITEM_WIDTH) * factor
        mSectionBgRect.right = mSectionBgRect.left + ONE_ITEM_WIDTH
        canvas.drawRect(mSectionBgRect, mSectionBgPaint)

        // lineStart
        if (curScrollX > 0) {
            canvas.drawLine(
                mSectionBgRect.left,
                mSectionBgRect.top,
                mSectionBgRect.left,
                mSectionBgRect.bottom,
                mSectionBgPaint
            )
        }
        // lineEnd
        if (curScrollX < suitableMaxScrollX) {
            canvas.drawLine(
                mSectionBgRect.right,
                mSectionBgRect.top,
                mSectionBgRect.right,
                mSectionBgRect.bottom,
                mSectionBgPaint
            )
        }
    }

    /**
     * Clears the will-not-draw flag so onDraw is invoked, and caps fling speed at a quarter of the
     * platform maximum.
     */
    private fun initializeTrendView(context: Context) {
        setWillNotDraw(false)

        val configuration = ViewConfiguration.get(context)
        val minFlingVelocity = configuration?.scaledMinimumFlingVelocity ?: 0
        resetMinMaxFlingVelocity(
            minFlingVelocity,
            ((configuration?.scaledMaximumFlingVelocity ?: 0) / 4f).toInt()
        )

        // 设置渐变色
        val colors = intArrayOf(
            Color.parseColor("#00FFFFFF"),
            Color.parseColor("#1AFFFFFF"),
            Color.parseColor("#00FFFFFF")
        )
        // Vertical gradient over the view height, faint in the middle and fully transparent at top
        // and bottom, used for the highlight.
        mSectionBgPaint.shader = LinearGradient(
            0f, 0f, 0f, TREND_VIEW_HEIGHT, colors, null, Shader.TileMode.REPEAT
        )

        mSectionBgRect.top = 0f
        mSectionBgRect.bottom = TREND_VIEW_HEIGHT
    }

    /**
     * True only when the timestamp falls in the same calendar hour as now in the device time zone;
     * minutes are ignored.
     */
    private fun isTodayCurHour(pMillis: Long): Boolean {
        val serverCalendar = Calendar.getInstance()
        val curYear = serverCalendar.get(Calendar.YEAR)
        val curMonth = serverCalendar.get(Calendar.MONTH)
        val curDay = serverCalendar.get(Calendar.DAY_OF_MONTH)
        val curHour = serverCalendar.get(Calendar.HOUR_OF_DAY)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = pMillis

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        return year == curYear &&
                month == curMonth &&
                day == curDay &&
                hour == curHour
    }


    /**
     * Reads tomorrow's date first, then reuses the same Calendar for the timestamp, matching only
     * the 00 hour of that date.
     */
    private fun isTomorrowZeroHour(pMillis: Long): Boolean {
        return Calendar.getInstance().apply { add(Calendar.DATE, 1) }
            .let { calendar ->
                val curYear = calendar.get(Calendar.YEAR)
                val curMonth = calendar.get(Calendar.MONTH)
                val curDay = calendar.get(Calendar.DAY_OF_MONTH)

                calendar.timeInMillis = pMillis
                calendar.get(Calendar.YEAR) == curYear &&
                        calendar.get(Calendar.MONTH) == curMonth &&
                        calendar.get(Calendar.DAY_OF_MONTH) == curDay &&
                        calendar.get(Calendar.HOUR_OF_DAY) == 0
            }
    }

    /**
     * Zero when there is no data, so nothing can scroll; otherwise it is the column count times
     * the column width plus both paddings.
     */
    override fun getContentWidth(): Int {
        return if (mData.isEmpty()) {
            0
        } else {
            (ONE_ITEM_WIDTH * mData.size + PADDING_LEFT_RIGHT * 2).toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawSectionBg(canvas)

        for (i in 0 until mData.size) {
            drawOneItemView(canvas, PADDING_LEFT_RIGHT + i * ONE_ITEM_WIDTH, mData.getItem(i))
        }
    }

    override fun getViewHeight(): Int = TREND_VIEW_HEIGHT.toInt()

    /**
     * A null or empty list returns early and keeps the columns already shown.
     */
    fun setWeatherData(hourWeatherList: List<HourWeather>?,
                       sunriseMillis: Long?,
                       sunsetMillis: Long?) {

        if (hourWeatherList.isNullOrEmpty()) {
            return
        }

        // Int.MAX_VALUE as the default hour never equals a real hour, so a missing sunrise or
        // sunset adds no marker.
        var sunriseTimeHour = Int.MAX_VALUE
        var sunriseTimeString: String? = null
        if (sunriseMillis != null) {
            val sunriseCalendar = Calendar.getInstance().apply {
                timeInMillis = sunriseMillis
            }
            sunriseTimeHour = sunriseCalendar.get(Calendar.HOUR_OF_DAY)
            sunriseTimeString = DateManager.getFormatTimeString(sunriseMillis, "HH:mm")
        }

        var sunsetTimeHour = Int.MAX_VALUE
        var sunsetTrimString: String? = null
        if (sunsetMillis != null) {
            val sunsetCalendar = Calendar.getInstance().apply {
                timeInMillis = sunsetMillis
            }
            sunsetTimeHour = sunsetCalendar.get(Calendar.HOUR_OF_DAY)
            sunsetTrimString = DateManager.getFormatTimeString(sunsetMillis, "HH:mm")
        }

        clearTrendViewData()
        var hasAppendSunriseData = false
        var hasAppendSunsetData = false
        // Each forecast column is added exactly once. When its hour matches sunrise or sunset it
        // is added before the marker, so a 06:12 sunrise yields the 06:00 column followed by a
        // 06:12 sunrise column.
        hourWeatherList.forEach { hourWeather ->

            analyseOneTrendData(hourWeather)?.let { trendData ->

                var hasAppend = false
                if (trendData.hour == sunriseTimeHour || trendData.hour == sunsetTimeHour) {
                    appendToTrendViewData(trendData)
                    hasAppend = true
                }

                // The flags keep only the first matching hour per event; a later entry with the
                // same hour, such as the next day's, gets no second marker.
                if (!hasAppendSunriseData && trendData.hour == sunriseTimeHour) {
                    hasAppendSunriseData = true
                    val sunriseData = TrendViewData().apply {
                        this.drawTime = sunriseTimeString
                        this.drawIcon = ResourceManager.getDrawable(R.mipmap.main_icon_sunrise)
                        this.drawTemp = "日出"
                        this.isTemp = false
                    }
                    appendToTrendViewData(sunriseData)
                }

                if (!hasAppendSunsetData && trendData.hour == sunsetTimeHour) {
                    hasAppendSunsetData = true
                    val sunsetData = TrendViewData().apply {
                        this.drawTime = sunsetTrimString
                        this.drawIcon = ResourceManager.getDrawable(R.mipmap.main_icon_sunset)
                        this.drawTemp = "日落"
                        this.isTemp = false
                    }
                    appendToTrendViewData(sunsetData)
                }

                if (!hasAppend) {
                    appendToTrendViewData(trendData)
                }
            }
        }

        // Returns to the start so a new list is not shown at the old scroll offset.
        scrollTo(0, 0)
        invalidate()
    }

    private fun appendToTrendViewData(oneData: TrendViewData?) {
        oneData ?: return
        mData.add(oneData)
    }

    private fun clearTrendViewData() {
        mData.clear()
    }

    private fun getTrendViewDataSize(): Int {
        return mData.size
    }

    fun resetTrendView() {
        scrollTo(0, 0)
    }

}

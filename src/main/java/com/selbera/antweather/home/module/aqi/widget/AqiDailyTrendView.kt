/*
 * Draws a horizontally scrollable row of daily air-quality columns, each showing a day label, a
 * date, a colored tag with a description, and the AQI number. setWeatherAqiData turns each
 * AqiTrendData into a precomputed TrendViewData, stores it in mData, resets the scroll and
 * invalidates. onDraw first paints a gradient band whose position follows the scroll offset, then
 * draws each stored column at its index times ONE_ITEM_WIDTH. The vertical positions are computed
 * once at construction from the paints' font metrics. The paints and rects are shared and changed
 * for every column, so each draw step sets its own color and alpha before drawing.
 */
package com.selbera.antweather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewConfiguration

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.home.module.aqi.objects.AqiTrendData
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.dordenia.common.utils.UIUtils

import java.util.Calendar

class AqiDailyTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollableView(context, attrs, defStyleAttr) {
    /**
     * Each column is one sixth of the screen width, so six columns span the screen and any extra
     * columns must be scrolled into view.
     */
    private val ONE_ITEM_WIDTH: Float = UIUtils.getScreenWidth() / 6.0f
    private var mWeekBaselineY: Float = 0.toFloat()
    private var mTimeBaselineY: Float = 0.toFloat()
    private var mAqiDescY: Float = 0.toFloat()
    private var mAqiNumberY: Float = 0.toFloat()
    /**
     * Returned by getViewHeight; it is also the end of the gradient and the bottom of the band.
     */
    private val TREND_VIEW_HEIGHT: Float = UIUtils.dp2px(123.5f).toFloat()
    private val PADDING_LEFT_RIGHT: Float = UIUtils.dp2px(0f).toFloat()
    private val mAqiPaint: Paint
    private val mTimePaint: Paint
    private val mWeekPaint: Paint
    private val mDescPaint: Paint
    private val mAqiTagPaint: Paint
    private val mSectionBgPaint: Paint
    private val mAqiTagRect: RectF
    private val mSectionBgRect: RectF
    /**
     * Converted columns in input order; a list index is also the column's horizontal slot.
     */
    private val mData: MutableList<TrendViewData>

    /**
     * Holds everything one column needs, already formatted, so onDraw does no date or color work;
     * viewAlpha is 255 for current and future days and 77 for past ones.
     */
    class TrendViewData {
        var drawWeek: String? = null
        var drawTime: String? = null
        var drawDesc: String? = null
        var timeColor: Int = 0
        var drawAQI: Int = 0
        var AQIColor: Int = 0
        var viewAlpha: Int = 255
    }

    /** 表示天气空气质量趋势view  */
    init {
        mAqiPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = UIUtils.dp2px(16f).toFloat()
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        mTimePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = UIUtils.dp2px(10f).toFloat()
            color = Color.parseColor("#99ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        mWeekPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = UIUtils.dp2px(14f).toFloat()
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        mDescPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = UIUtils.dp2px(12f).toFloat()
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        mAqiTagPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
        }
        mSectionBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
        }
        mAqiTagRect = RectF()
        mSectionBgRect = RectF()
        mData= mutableListOf()

        // Must run after the paints are built, because calculateAllYPosition reads their font
        // metrics.
        initializeTrendView(context)
        calculateAllYPosition()
    }

    private fun initializeTrendView(context: Context) {
        setWillNotDraw(false)

        val configuration: ViewConfiguration?  = ViewConfiguration.get(context)
        val minVelocity: Int = configuration?.scaledMinimumFlingVelocity ?: 0
        val maxVelocity: Int = configuration?.scaledMaximumFlingVelocity ?: 0
        // The maximum fling speed is cut to a quarter, for example 8000 becomes 2000, which
        // shortens flings across the columns.
        resetMinMaxFlingVelocity(minVelocity, ((maxVelocity / 4.0f).toInt()))


        val shaderColors = intArrayOf(
            Color.parseColor("#00ffffff"),
            Color.parseColor("#33ffffff"),
            Color.parseColor("#00ffffff")
        )
        // The vertical gradient is clear at the top and bottom and faint white in the middle,
        // across the full view height.
        mSectionBgPaint.setShader(
            LinearGradient(
                0.0f, 0.0f, 0.0f,
                TREND_VIEW_HEIGHT, shaderColors, null, Shader.TileMode.REPEAT
            )
        )
        mSectionBgRect.top = 0.0f
        mSectionBgRect.bottom = TREND_VIEW_HEIGHT
    }


    /**
     * 将天气数据转换为绘制所需的数据
     *
     * @param data 天气的空气质量信息
     */
    private fun analyseOneTrendData(data: AqiTrendData?): TrendViewData? {
        if (data == null) {
            return null
        }

        val viewData = TrendViewData()
        val time: Long = data.time
        val aqi: Int = data.airQuality

        val calendar = Calendar.getInstance().apply {
            timeInMillis = time
        }
        val weekDay: Int = calendar[Calendar.DAY_OF_WEEK]
        viewData.drawAQI = aqi

        val diffDay: Long = DateManager.getDiffDaysCount(System.currentTimeMillis(), time)
        // A negative day difference dims the whole column to 77 of 255, about 30 percent.
        viewData.viewAlpha = if (diffDay < 0) 77 else 255

        // Differences from -1 to 2 get the fixed labels for yesterday through the day after
        // tomorrow; any other day falls back to a weekday name built from DAY_OF_WEEK.
        val weekDesc = when (diffDay) {
            -1L -> "昨天"
            0L -> "今天"
            1L -> "明天"
            2L -> "后天"
            else -> DateManager.getWeekString(weekDay, 2)
        }
        viewData.drawWeek = weekDesc

        viewData.drawTime = DateManager.getFormatTimeString(time, "MM/dd")

        viewData.timeColor = Color.parseColor("#ffffff")

        viewData.AQIColor = MgrAirQuality.getAirQualityColor(aqi)

        viewData.drawDesc = MgrAirQuality.getAirQualityDesc(aqi, true)

        return viewData
    }


    /**
     * 计算实际绘制所需的Y坐标值
     */
    private fun calculateAllYPosition() {
        // The rows stack downward: a top offset, then the week text, a 2dp gap, the date, a 10dp
        // gap and a 16dp tag. The description is centered in the tag at top+8dp, and the number's
        // top sits 15dp below the tag.
        var tempHeight: Float = UIUtils.dimensionToPixel(10.0f).toFloat()
        mWeekBaselineY = DrawViewHelper.getFontYPositionWithTop(tempHeight, mWeekPaint)

        tempHeight += DrawViewHelper.getFontHeight(mWeekPaint) + UIUtils.dp2px(2f)
        mTimeBaselineY = DrawViewHelper.getFontYPositionWithTop(tempHeight, mTimePaint)

        tempHeight += DrawViewHelper.getFontHeight(mTimePaint) + UIUtils.dp2px(10f)
        mAqiTagRect.top = tempHeight.toFloat()
        mAqiTagRect.bottom = (tempHeight + UIUtils.dp2px(16f)).toFloat()

        mAqiDescY = DrawViewHelper.getFontYPositionWithCenter(
            (tempHeight + UIUtils.dp2px(8f)).toFloat(),
            mDescPaint
        )

        mAqiNumberY = DrawViewHelper.getFontYPositionWithTop(
            (tempHeight + UIUtils.dp2px(16f) + UIUtils.dp2px(15f)).toFloat(),
            mAqiPaint
        )
    }


    public override fun onDraw(canvas: Canvas) {
        drawSectionBg(canvas)
        for (index in 0 until getTrendViewDataSize()) {
            val left: Float = PADDING_LEFT_RIGHT + index * ONE_ITEM_WIDTH
            drawOneItemView(canvas, left, mData.getItem(index))
        }
    }

    private fun drawSectionBg(canvas: Canvas) {
        fillSectionBgRect()
        canvas.drawRect(mSectionBgRect, mSectionBgPaint)
    }

    private fun fillSectionBgRect() {
        val scrolledX: Int = getScrollX()
        val contentWidth: Int = getContentWidth()
        val viewWidth: Int = measuredWidth
        // Before layout the width is 0, so the band keeps its previous horizontal bounds, which
        // start at zero width.
        if (viewWidth <= 0) {
            return
        }

        val scrollableWidth = contentWidth - viewWidth
        // Progress is scrollX divided by the scrollable width, or by the view width when the
        // scrollable width is smaller, and is capped at 1.
        val proportion = if (scrollableWidth < viewWidth) {
            scrolledX / viewWidth.toFloat()
        } else {
            scrolledX / scrollableWidth.toFloat()
        }
        val factor = if (proportion > 1.0f) {
            1.0f
        } else {
            proportion
        }

        // 每一个 section view 的起始间距相当于 0
        val paddings: Float = PADDING_LEFT_RIGHT * 2
        val first = 1
        // The band slides from column 1 (factor 0) to the second-to-last column (factor 1). With
        // 180px columns, 14 items (2520px), a 1080px view and scrollX 720, the factor is 720/1440
        // = 0.5, left = 2160*0.5 + 180 = 1260 and right = 1440.
        mSectionBgRect.left = (contentWidth - paddings - ONE_ITEM_WIDTH * 2.0f) * factor + (first * ONE_ITEM_WIDTH) + PADDING_LEFT_RIGHT
        mSectionBgRect.right = mSectionBgRect.left + ONE_ITEM_WIDTH
    }

    /**
     * 绘制section中的每一个item
     *
     * @param canvas        画布
     * @param startPosition 当前item开始的位置，理论上也是左边到屏幕左边的距离
     * @param trendData     绘制需要用到的数据
     */
    private fun drawOneItemView(canvas: Canvas, startPosition: Float, trendData: TrendViewData?) {
        if (trendData == null) {
            return
        }

        val halfItemWidth: Float = ONE_ITEM_WIDTH / 2.0f
        val centerPosition: Float = startPosition + halfItemWidth

        trendData.drawWeek?.let {
            // The paints are shared by every column, and setting a color also replaces its alpha,
            // so alpha must be set after the color.
            mWeekPaint.color = trendData.timeColor
            mWeekPaint.alpha = trendData.viewAlpha
            canvas.drawText(it, centerPosition, mWeekBaselineY, mWeekPaint)
        }

        trendData.drawTime?.let {
            mTimePaint.color = trendData.timeColor
            // The date is drawn at 60 percent of the column alpha: 255 gives 153 and 77 gives 46.
            mTimePaint.alpha = (trendData.viewAlpha * 0.6).toInt()
            canvas.drawText(it, centerPosition, mTimeBaselineY, mTimePaint)
        }

        mAqiTagPaint.color = trendData.AQIColor
        // The tag is 30dp wide and centered on the column; its top and bottom were fixed in
        // calculateAllYPosition.
        mAqiTagRect.left = centerPosition - UIUtils.dp2px(15f)
        mAqiTagRect.right = centerPosition + UIUtils.dp2px(15f)

        val aqiCorners: Float = UIUtils.dp2px(4f).toFloat()
        mAqiTagPaint.alpha = trendData.viewAlpha
        canvas.drawRoundRect(mAqiTagRect, aqiCorners, aqiCorners, mAqiTagPaint)

        trendData.drawDesc?.let {
            // The description keeps the white color set at construction; only its alpha changes
            // per column.
            mDescPaint.alpha = trendData.viewAlpha
            canvas.drawText(it, centerPosition, mAqiDescY, mDescPaint)
        }

        mAqiPaint.alpha = trendData.viewAlpha
        canvas.drawText(trendData.drawAQI.toString(), centerPosition, mAqiNumberY, mAqiPaint)
    }


    /**
     * 获取section的总长度
     *
     * @return 长度
     */
    override fun getContentWidth(): Int {
        // Seven items at 180px each give 1260 plus twice the padding, which is currently 0.
        return if (mData.isNullOrEmpty()) {
            0
        } else (ONE_ITEM_WIDTH * mData.size + PADDING_LEFT_RIGHT * 2).toInt()
    }

    override fun getViewHeight(): Int = TREND_VIEW_HEIGHT.toInt()

    /**
     * 设置新的数据并重新绘制
     *
     * @param data 数据
     */
    fun setWeatherAqiData(data: List<AqiTrendData>?) {
        // A null or empty list leaves the current columns and scroll position unchanged.
        if (data.isNullOrEmpty()) {
            return
        }

        clearTrendViewData()

        data.forEach {
            // Null entries are skipped, so later days shift left into their slots.
            analyseOneTrendData(it)?.let {
                appendToTrendViewData(it)
            }
        }
        // Scrolling back to the start also puts the band back at its first position.
        scrollTo(0, 0)
        invalidate()
    }

    private fun appendToTrendViewData(trendData: TrendViewData?) {
        trendData?.let {
            mData.add(it)
        }
    }

    private fun clearTrendViewData() {
        mData.clear()
    }

    private fun getAqiByPosition(position: Int): Int {
        val data = mData.getItem(position)
        // Returns 0 when getItem yields no entry for the position.
        return data?.drawAQI ?: 0
    }

    private fun getTrendViewDataSize(): Int {
        return mData.size
    }

    private fun getAqiColorByPosition(position: Int): Int {
        val trend = mData.getItem(position) ?: return 0
        // Opaque columns return the raw AQI color; dimmed ones get their alpha merged in through
        // DrawViewHelper.getColorWithAlpha.
        val color = if (trend.viewAlpha == 255) {
            trend.AQIColor
        } else {
            DrawViewHelper.getColorWithAlpha(trend.viewAlpha, trend.AQIColor)
        }

        return color
    }

}

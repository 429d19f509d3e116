/*
 * Draws a 40-day temperature chart with high, middle and low labels plus a rain/snow label in a
 * left column, date labels along the bottom, one vertical line and bottom marker per day, dashed
 * guide lines, high and low curves, and a floating description box over the selected day. Data
 * enters through setFortyWeatherData. If the column width is not yet known, the list is cached and
 * processed later in onSizeChanged, because dealWithFortyWeatherData needs mIncreaseDistance to
 * place points. Processing builds 40 day slots starting today, fills the slots that have data,
 * derives the temperature range, date labels and curve paths, then notifies the listener and
 * redraws. Touch events turn the finger's x into mCurrentTouchIndex, which onDraw uses to
 * highlight one column and which currentSelectTime reads.
 */
package com.selbera.antweather.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration


import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.UIUtils

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.floor

class FortyCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Padding applied at both the left and right edges; the chart columns begin after this padding
     * plus the left label column.
     */
    private val mViewPaddingLeftRight: Float = UIUtils.dimensionToPixel(10F)
    /**
     * One dimension unit in pixels, used as the base for dash lengths, the box corner radius, the
     * bottom dot radius and the snow icon inset.
     */
    private val mOneDimenSize: Float = UIUtils.dimensionToPixel(1F)

    // 顶部日期指示器的高度
    private val mIndicatorHeight: Float = UIUtils.dimensionToPixel(25.5F)

    // 指示器上横向的Padding
    private val mIndicatorPadding: Float = UIUtils.dimensionToPixel(8F)

    // 指示器的颜色
    private val mIndicatorColor: Int = Color.parseColor("#3ABEFF")

    // 指示器的区域，背景会有圆角
    private var mIndicatorRect: RectF = RectF()

    // 温度圆点的直径
    private val mTemperatureDotSize = UIUtils.dimensionToPixel(18F)

    // 顶部点据顶部边缘的留白
    private val mSectionTopMargin = UIUtils.dimensionToPixel(2F)

    // 最高温度区域的高度
    private val mSectionTopHeight = UIUtils.dimensionToPixel(48.5F)

    // 最低温度区域的高度
    private val mSectionBottomHeight = UIUtils.dimensionToPixel(29.5F)

    // 中间温度区域的高度
    private val mSectionMiddleHeight = UIUtils.dimensionToPixel(32F)

    // 底部时间坐标的高度
    private val mAbscissaTextSectionHeight = UIUtils.dimensionToPixel(20F)

    // 左侧纵坐标文字区域的宽度
    private val mOrdinateTextSectionWidth: Float = UIUtils.dimensionToPixel(30F)

    /**
     * Finger position at ACTION_DOWN, compared against later moves to tell a horizontal drag from
     * a vertical one.
     */
    private var mStartPositionX: Float = 0F
    private var mStartPositionY: Float = 0F

    // 滑动距离阈值
    private var mSlop: Float = 0F

    /**
     * Called near the end of every dealWithFortyWeatherData run that gets past its empty check,
     * after slots and paths are rebuilt and just before invalidate.
     */
    private var mDataReadyListener: OnDataReadyListener? = null

    /**
     * Reflects only days of the last processed list that fell inside the 40-day window; reset at
     * the start of each run, so it is false before any data arrives.
     */
    fun hasRainDay(): Boolean {
        return mHasRainDay
    }

    fun hasSnowDay(): Boolean {
        return mHasSnowDay
    }

    /**
     * True if either flag is set, meaning at least one slot in the window is counted as rain or
     * snow.
     */
    fun hasRainOrSnowDay(): Boolean {
        return mHasRainDay || mHasSnowDay
    }

    /**
     * Label drawn below the lowest temperature row. With neither flag set, it keeps its initial
     * value, which is the same text used when both flags are set.
     */
    private val rainSnowText: String
        get() {
            var result = "雨雪"
            if (mHasRainDay && mHasSnowDay) {
                result = "雨雪"
            } else if (mHasRainDay) {
                result = "雨天"
            } else if (mHasSnowDay) {
                result = "雪天"
            }
            return result
        }

    /**
     * Sum of the top, two middle and bottom sections, the date row and an extra 5dp. onMeasure
     * uses it as the height and calculateAllYPosition uses it for the date baseline, so changing
     * any section height moves both.
     */
    private val viewHeight: Int
        get() {
            val height = mSectionTopHeight + mSectionBottomHeight +
                    mSectionMiddleHeight * 2 + mAbscissaTextSectionHeight + UIUtils.dp2px(5F)
            return height.toInt()
        }

    // 当前选中的元素值位置
    private var mCurrentTouchIndex: Int = 0

    /**
     * Returns null only while no slots exist, before any data is processed. A selected day without
     * data still returns its placeholder date.
     */
    val currentSelectTime: Long?
        get() {
            val findItem = getTrendCureViewData(mCurrentTouchIndex)
            return findItem?.timeMillis
        }

    // 温度圆点
    private var mTemperatureDotRectF: RectF = RectF()

    // 40天的数据
    private val mFortyDataCount: Int = 40

    // 一次增加的距离
    private var mIncreaseDistance: Float = 0F

    // 左侧纵坐标文字的绘制位置
    private var mOrdinateTextStartY: Float = 0F
    /**
     * Horizontal centre of the left label column; the ordinate paint uses centred alignment, so
     * labels are centred on this x.
     */
    private var mOrdinateTextStartX: Float = 0F
    // 底部时间坐标的绘制位置
    private var mAbscissaTextYPosition: Float = 0F

    // 高温趋势线和点
    private var mHighTempTrendPaint: Paint
    /**
     * One path per run of consecutive days with data; a day without data ends a run, so the curve
     * breaks there instead of bridging the gap.
     */
    private var mHighTemperaturePaths: MutableList<Path> = mutableListOf()
    /**
     * Holds one point per slot, indexed like mFortyTrendData. Only slots with data receive
     * coordinates; the others stay at their default position and are never used for the dot,
     * because onDraw checks valid first.
     */
    private var mHighTrendPoints: MutableList<PointF> = mutableListOf()

    // 低温趋势线
    private var mLowTemperaturePaths: MutableList<Path> = mutableListOf()
    /**
     * Stroke paint for the low-temperature curve paths.
     */
    private var mLowTempTrendPaint: Paint
    /**
     * Top of the plotted range, taken from the highest daily high. It starts at a sentinel and is
     * replaced on every processing run.
     */
    private var mHighTemperature: Int = Int.MIN_VALUE
    /**
     * Bottom of the plotted range, taken from the lowest daily low and widened during processing
     * if needed.
     */
    private var mLowTemperature: Int = Int.MAX_VALUE

    // Bitmap绘制区域
    private val mBitmapRect = RectF()
    /**
     * Half the side of the square rain icon centred on each column's bottom end; the snow icon is
     * inset slightly from it.
     */
    private val mBitmapHalfSize = UIUtils.dimensionToPixel(4F)

    // 40天详细信息
    private val mFortyTrendData: MutableList<FortyDrawItem> = mutableListOf()

    // 时间坐标(底部)
    private val mAbscissaText: MutableList<String> = mutableListOf()

    // 竖线画笔
    private var mVerticalLineSelectColor = Color.parseColor("#FFFFFF")
    /**
     * Colour of unselected column lines; the line at mCurrentTouchIndex uses
     * mVerticalLineSelectColor instead.
     */
    private var mVerticalLineNormalColor = Color.parseColor("#1aFFFFFF")
    /**
     * Its colour is rewritten for every column in onDraw, and the same paint is passed when
     * drawing the selected-day dot bitmap.
     */
    private var mVerticalLinePaint: Paint

    // 横线画笔
    private var mHorizontalLinePaint: Paint
    /**
     * A single path reused for each dashed guide line and reset before each use.
     */
    private var mVirtualLinePath: Path = Path()

    //点和图表
    private var mAbscissaCirclePaint: Paint

    //指示器（日期/天气/温度）
    private var mIndicatorPaint: Paint

    // 左侧的文字
    private var mOrdinateTextPaint: Paint

    // 底部的文字
    private var mAbscissaTextPaint: Paint

    /**
     * Set in dealWithFortyWeatherData from FortyDrawItem.isRainDay for in-window days.
     */
    private var mHasRainDay: Boolean = false
    private var mHasSnowDay: Boolean = false

    /**
     * Loaded in initializeView. Each draw site checks for null and falls back to a circle, or
     * skips the dot, when a bitmap is missing.
     */
    private var mTemperatureDotBitmap: Bitmap? = null
    private var mRainBitmap: Bitmap? = null
    private var mSnowBitmap: Bitmap? = null
    /**
     * Holds a list given to setFortyWeatherData before the column width was known, until
     * onSizeChanged processes it.
     */
    private var mFortyWeatherDataCache: List<DailyWeather>? = null

    /**
     * The paints must exist before calculateAllYPosition runs, because it reads text metrics from
     * the ordinate and abscissa paints.
     */
    init {

        // Its colour is switched in onDraw: the indicator colour fills the box, then white draws
        // the text.
        mIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = UIUtils.sp2px(13F)
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        // onDraw switches this size between 14sp and 12sp. calculateAllYPosition reads its metrics
        // at the 14sp set here, so the label baselines fit 14sp text.
        mOrdinateTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = UIUtils.sp2px(14F)
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        // Paint for the bottom date labels. Its metrics also fix the date baseline in
        // calculateAllYPosition.
        mAbscissaTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = UIUtils.sp2px(12F)
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        // Stroke paint for the high-temperature curve paths.
        mHighTempTrendPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = UIUtils.sp2px(1F)
            color = Color.parseColor("#FFB233")
            style = Paint.Style.STROKE
        }

        mLowTempTrendPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = UIUtils.sp2px(1F)
            color = Color.parseColor("#5AACFF")
            style = Paint.Style.STROKE
        }

        // FILL style has no effect on drawLine; line thickness comes from strokeWidth.
        mVerticalLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = UIUtils.sp2px(1F)
            color = Color.parseColor("#1affffff")
            style = Paint.Style.FILL
        }

        // Draws the bottom dots and is also the paint used for the rain and snow bitmaps.
        mAbscissaCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1affffff")
            style = Paint.Style.FILL
        }

        // Dashes are two units long with two-unit gaps.
        mHorizontalLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = UIUtils.sp2px(1F)
            color = Color.parseColor("#1affffff")
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(mOneDimenSize * 2, mOneDimenSize * 2), 0f)
        }

        // Both calls come after the paints are built; calculateAllYPosition needs their font
        // metrics.
        initializeView(context)
        calculateAllYPosition()
    }

    // 计算所有纵轴的一些点
    private fun calculateAllYPosition() {
        // Places the baseline so the text's vertical centre sits at mSectionTopMargin +
        // mSectionTopHeight. Centre = baseline + (ascent + descent) / 2, which reduces to that
        // sum. That y is also where the highest temperature is plotted, so the labels line up with
        // the curve scale.
        mOrdinateTextStartY = abs(mOrdinateTextPaint.ascent() - mOrdinateTextPaint.descent()) / 2F -
                abs(mOrdinateTextPaint.descent()) + mSectionTopHeight + mSectionTopMargin
        // 文字的中心位置
        mOrdinateTextStartX = mOrdinateTextSectionWidth / 2F + mViewPaddingLeftRight

        // 底部时间坐标的Y值
        mAbscissaTextYPosition =
            viewHeight - abs(mAbscissaTextPaint.descent()) - UIUtils.dp2px(2F)
    }

    // 根据当前触摸的X值计算出所在的位置
    private fun calculateIndexByTouchXPosition(touchX: Float) {
        // Offset from the chart's left edge, floored to a slot. For example, 2.4 columns in
        // selects 2 and 2.6 selects 2 as well. Results are clamped to 0..size-1, and with no data this can
        // give -1, which getTrendCureViewData turns into null.
        val seed =
            touchX - (mViewPaddingLeftRight + mOrdinateTextSectionWidth)
        // Example: with the chart starting at 40 px and a 20 px column, touch x 95 gives seed 55
        // and 55 / 20 = 2.75, so index 2. Before layout the column width is 0, and the division
        // gives an infinity or NaN that toInt turns into an extreme value or 0, which the clamp
        // below then handles.
        val index = floor(seed / mIncreaseDistance).toInt()
        // Clamping keeps the first or last column selected while the finger is dragged past either
        // end of the chart.
        if (index < 0) {
            mCurrentTouchIndex = 0
        } else if (index >= mFortyTrendData.size) {
            mCurrentTouchIndex = mFortyTrendData.size - 1
        } else {
            mCurrentTouchIndex = index
        }

    }

    /**
     * Callers only reach this once mIncreaseDistance is set, since point x positions depend on it.
     * An empty or null list returns at once and leaves the previous chart intact.
     */
    private fun dealWithFortyWeatherData(dailyData: List<DailyWeather>?) {
        if (dailyData == null || dailyData.isEmpty()) {
            return
        }
        mFortyTrendData.clear()
        mHighTrendPoints.clear()
        mHasSnowDay = false
        mHasRainDay = false

        // 生成还未刷新数据前的默认值
        val today = Calendar.getInstance()
        val itemCalendar = Calendar.getInstance()
        var item: FortyDrawItem
        // Starts with 40 placeholder slots marked invalid, each showing only its date with a
        // no-data suffix.
        for (i in 0 until mFortyDataCount) {
            item = FortyDrawItem()
            item.valid = false
            item.timeMillis = itemCalendar.timeInMillis
            item.indicatorDesc = getIndicatorDescription(itemCalendar.timeInMillis)

            mFortyTrendData.add(item)
            // Adds one point per slot so mHighTrendPoints stays index-aligned with
            // mFortyTrendData.
            mHighTrendPoints.add(PointF())
            itemCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // 遍历更新每一天的指示器信息
        var maxTempHigh = Int.MIN_VALUE
        var minTempLow = Int.MAX_VALUE

        for (dailyItem in dailyData) {
            // Days before today or 40 or more days ahead fall outside the range check and are
            // ignored. If two entries map to the same day, the later one overwrites the slot, but
            // both still count toward the max and min.
            val dayDiff = DateManager.getDiffDaysCount(
                today.timeInMillis, dailyItem.getTimeMillis()
            )
            if (dayDiff in 0 until mFortyTrendData.size) {
                item = mFortyTrendData[dayDiff.toInt()].apply {
                    valid = true
                    indicatorDesc = getIndicatorDescription(timeMillis, dailyItem)

                    tempHigh = NumberUtils.parseIntNumber(dailyItem.tempDay)
                    tempLow = NumberUtils.parseIntNumber(dailyItem.tempNight)
                    sleetType = dailyItem.rainSnow

                    if (!mHasRainDay && isRainDay()) {
                        mHasRainDay = true
                    }
                    if (!mHasSnowDay && isSnowDay()) {
                        mHasSnowDay = true
                    }

                }
                // The range top comes from the highs and the bottom from the lows, so one scale
                // covers both curves.
                maxTempHigh = Math.max(maxTempHigh, item.tempHigh)
                minTempLow = Math.min(minTempLow, item.tempLow)
            }
        }
        // Both sentinels remain only when no input day fell inside the window. The range then
        // defaults to 0..20 and every slot stays invalid.
        if (maxTempHigh == Int.MIN_VALUE && minTempLow == Int.MAX_VALUE) {
            maxTempHigh = 20
            minTempLow = 0
        }

        // Widens narrow ranges: a high of 12 and a low of 10 make the low 7, giving a 5-degree
        // span.
        if (maxTempHigh - minTempLow < 5) {
            minTempLow = maxTempHigh - 5
        }

        this.mHighTemperature = maxTempHigh
        this.mLowTemperature = minTempLow

        // 计算底部时间坐标的值
        val timeCalendar = Calendar.getInstance()
        mAbscissaText.clear()
        for (time in 0..5) {
            mAbscissaText.add(
                DateManager.getFormatTimeString(
                    timeCalendar.timeInMillis,
                    "M/d"
                ) ?: ""
            )
            if (time == 4) {
                timeCalendar.add(Calendar.DAY_OF_YEAR, 7)
            } else {
                timeCalendar.add(Calendar.DAY_OF_YEAR, 8)
            }
        }

        // After the widening above, a normal range difference is at least 5.
        val temDValue = maxTempHigh - minTempLow
        if (temDValue > 0) {
            // Column centres lie half a column right of the chart's left edge.
            val leftStartX =
                mViewPaddingLeftRight + mOrdinateTextSectionWidth + mIncreaseDistance / 2
            val topStartY = mSectionTopMargin + mSectionTopHeight

            // 每个高度温度之间的差距
            val dValue: Float = mSectionMiddleHeight * 2 / temDValue
            val highTemperatureList: MutableList<PointF> = mutableListOf()
            val lowTemperatureList: MutableList<PointF> = mutableListOf()
            mHighTemperaturePaths.clear()
            mLowTemperaturePaths.clear()
            for (i in mFortyTrendData.indices) {
                val drawItem = mFortyTrendData[i]
                // A day without data closes any open high and low runs into paths. A null path
                // from generateCurvePath is dropped.
                if (!drawItem.valid) {
                    if (highTemperatureList.isNotEmpty()) {
                        val highPath = DrawViewHelper.generateCurvePath(highTemperatureList)
                        if (highPath != null) {
                            mHighTemperaturePaths.add(highPath)
                        }
                        highTemperatureList.clear()
                    }
                    if (lowTemperatureList.isNotEmpty()) {
                        val lowPath = DrawViewHelper.generateCurvePath(lowTemperatureList)
                        if (lowPath != null) {
                            mLowTemperaturePaths.add(lowPath)
                        }
                        lowTemperatureList.clear()
                    }
                    continue
                }
                val tempHigh = drawItem.tempHigh

                // Only valid slots update their shared point, which onDraw later uses as the
                // selected-day dot centre.
                mHighTrendPoints[i].x =
                    leftStartX + i * mIncreaseDistance
                mHighTrendPoints[i].y =
                    topStartY + (maxTempHigh - tempHigh) * dValue
                highTemperatureList.add(
                    PointF(
                        mHighTrendPoints[i].x,
                        mHighTrendPoints[i].y
                    )
                )

                val tempLow = drawItem.tempLow
                // Lows are also measured down from maxTempHigh, so both curves share one vertical
                // scale.
                lowTemperatureList.add(
                    PointF(
                        leftStartX + i * mIncreaseDistance,
                        topStartY + (maxTempHigh - tempLow) * dValue
                    )
                )
            }
            // Closes the runs still open after the final slot.
            if (highTemperatureList.isNotEmpty()) {
                val highPath = DrawViewHelper.generateCurvePath(highTemperatureList)
                if (highPath != null) {
                    mHighTemperaturePaths.add(highPath)
                }
                highTemperatureList.clear()
            }
            if (lowTemperatureList.isNotEmpty()) {
                val lowPath = DrawViewHelper.generateCurvePath(lowTemperatureList)
                if (lowPath != null) {
                    mLowTemperaturePaths.add(lowPath)
                }
                lowTemperatureList.clear()
            }
        }

        // The listener fires before invalidate.
        mDataReadyListener?.onDateReady()
        invalidate()
    }

    /**
     * Without data, the text shows the date plus a no-data marker. With data, it shows the date,
     * the conditions and the temperature text with a degree suffix.
     */
    private fun getIndicatorDescription(time: Long, data: DailyWeather? = null): String {
        val timeDesc = DateManager.getFormatTimeString(time, "M月d日")
        if (data == null) {
            return "$timeDesc - 暂无"
        }
        return "$timeDesc ${data.wholeConditions} ${data.getWholeTemperature("°")}"
    }

    /**
     * Returns null for any index outside the slot list, including every index while the list is
     * empty.
     */
    private fun getTrendCureViewData(index: Int): FortyDrawItem? {
        if (index >= 0 && index < mFortyTrendData.size) {
            return mFortyTrendData[index]
        }
        return null
    }

    /**
     * A null context returns before loading bitmaps or reading the touch slop, which then stays 0.
     */
    private fun initializeView(context: Context?) {
        context ?: return
        mTemperatureDotBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_curve_temperature_dot)
        mRainBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_curve_rain_icon)
        mSnowBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_curve_snow_icon)
        mSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until the first successful processing run creates slots.
        canvas ?: return
        if(mFortyTrendData.isEmpty()){
            return
        }

        // 绘制左侧温度
        mOrdinateTextPaint.textSize = UIUtils.sp2px(14F)
        // 最高温度
        canvas.drawText(
            "${mHighTemperature}°", mOrdinateTextStartX, mOrdinateTextStartY, mOrdinateTextPaint
        )
        // 中间值温度
        val midTempOfTwo = (mHighTemperature + mLowTemperature) / 2

        val midTempOfOne: String = "${midTempOfTwo}°"
        canvas.drawText(
            midTempOfOne,
            mOrdinateTextStartX,
            mOrdinateTextStartY + mSectionMiddleHeight,
            mOrdinateTextPaint
        )

        // 最低温度
        canvas.drawText(
            "${mLowTemperature}°",
            mOrdinateTextStartX,
            mOrdinateTextStartY + 2 * mSectionMiddleHeight,
            mOrdinateTextPaint
        )

        // 是否有雨雪
        mOrdinateTextPaint.textSize = UIUtils.sp2px(12F)
        canvas.drawText(
            rainSnowText,
            mOrdinateTextStartX,
            mOrdinateTextStartY + 2 * mSectionMiddleHeight + mSectionBottomHeight,
            mOrdinateTextPaint
        )

        // Date labels sit 8 columns apart, starting at the chart's left edge; the sixth lands on
        // the right edge, 40 columns in.
        var abscissaDrawPositionX = mViewPaddingLeftRight + mOrdinateTextSectionWidth

        // 绘制底部时间坐标
        for (i in mAbscissaText.indices) {
            // The first label's left edge aligns with the chart start, the last label's right edge
            // aligns with the chart end, and the others are centred on their position.
            when (i) {
                0 -> {
                    val width = DrawViewHelper.getFontWidth(mAbscissaText[i], mAbscissaTextPaint)
                    canvas.drawText(
                        mAbscissaText[i],
                        abscissaDrawPositionX + width / 2F,
                        mAbscissaTextYPosition,
                        mAbscissaTextPaint
                    )
                }
                mAbscissaText.size - 1 -> {
                    val width = DrawViewHelper.getFontWidth(mAbscissaText[i], mAbscissaTextPaint)
                    canvas.drawText(
                        mAbscissaText[i],
                        abscissaDrawPositionX - width / 2F,
                        mAbscissaTextYPosition,
                        mAbscissaTextPaint
                    )
                }
                else -> {
                    canvas.drawText(
                        mAbscissaText[i],
                        abscissaDrawPositionX,
                        mAbscissaTextYPosition,
                        mAbscissaTextPaint
                    )
                }
            }
            abscissaDrawPositionX += 8 * mIncreaseDistance
        }

        // 绘制竖线以及底部圆点
        abscissaDrawPositionX =
            mViewPaddingLeftRight + mOrdinateTextSectionWidth + mIncreaseDistance / 2
        val startY = mSectionTopMargin + mSectionTopHeight
        // Bottom of the low section; each day's marker is centred on this y.
        val endY = startY + 2 * mSectionMiddleHeight + mSectionBottomHeight
        for (i in mFortyTrendData.indices) {
            // 切换竖线的颜色
            if (i == mCurrentTouchIndex) {
                mVerticalLinePaint.color = mVerticalLineSelectColor
            } else {
                mVerticalLinePaint.color = mVerticalLineNormalColor
            }
            canvas.drawLine(abscissaDrawPositionX, mSectionTopMargin, abscissaDrawPositionX, endY, mVerticalLinePaint)
            // 绘制底部天气图标
            val curItem = mFortyTrendData[i]
            val rainBitmap = mRainBitmap
            val snowBitmap = mSnowBitmap

            // Rain is checked first, so a slot that counts as both rain and snow shows the rain
            // icon.
            if (curItem.isRainDay() && rainBitmap != null) {
                // 绘制下雨图标
                mBitmapRect.left = abscissaDrawPositionX - mBitmapHalfSize
                mBitmapRect.right = abscissaDrawPositionX + mBitmapHalfSize
                mBitmapRect.top = endY - mBitmapHalfSize
                mBitmapRect.bottom = endY + mBitmapHalfSize
                canvas.drawBitmap(rainBitmap, null, mBitmapRect, mAbscissaCirclePaint)
            } else if (curItem.isSnowDay() && snowBitmap != null) {
                // 绘制下雪图标
                mBitmapRect.left =
                    abscissaDrawPositionX - (mBitmapHalfSize - mOneDimenSize / 2)
                mBitmapRect.right =
                    abscissaDrawPositionX + (mBitmapHalfSize - mOneDimenSize / 2)
                mBitmapRect.top = endY - (mBitmapHalfSize - mOneDimenSize / 2)
                mBitmapRect.bottom = endY + (mBitmapHalfSize - mOneDimenSize / 2)
                canvas.drawBitmap(snowBitmap, null, mBitmapRect, mAbscissaCirclePaint)
            } else {
                // 无雨雪图标时绘制圆点
                canvas.drawCircle(
                    abscissaDrawPositionX,
                    endY,
                    mOneDimenSize * 2.5F,
                    mAbscissaCirclePaint
                )
            }
            abscissaDrawPositionX += mIncreaseDistance
        }

        // 绘制横线
        var hStartX = mViewPaddingLeftRight + mOrdinateTextSectionWidth
        // Three dashed guides, one middle-section height apart, starting 2.5dp below the top
        // section. They run from the first column centre to the last, since the chart spans
        // exactly 40 columns.
        var hStartY = mSectionTopHeight + UIUtils.dp2px(2.5F)
        var hEndX = measuredWidth - mViewPaddingLeftRight - mIncreaseDistance / 2
        hStartX += mIncreaseDistance / 2
        for (i in 0..2) {
            mVirtualLinePath.reset()
            mVirtualLinePath.moveTo(hStartX, hStartY)
            mVirtualLinePath.lineTo(hEndX, hStartY)
            canvas.drawPath(mVirtualLinePath, mHorizontalLinePaint)
            hStartY += mSectionMiddleHeight
        }

        // 绘制高低温的曲线
        for (i in mHighTemperaturePaths.indices) {
            canvas.drawPath(mHighTemperaturePaths[i], mHighTempTrendPaint)
        }
        for (i in mLowTemperaturePaths.indices) {
            canvas.drawPath(mLowTemperaturePaths[i], mLowTempTrendPaint)
        }

        // 绘制高温度的点
        val curItemData: FortyDrawItem? = getTrendCureViewData(mCurrentTouchIndex)
        val dotBitmap = mTemperatureDotBitmap
        if (curItemData != null && curItemData.valid && dotBitmap != null) {
            if (mCurrentTouchIndex >= 0 && mCurrentTouchIndex < mHighTrendPoints.size) {
                val centerX = mHighTrendPoints[mCurrentTouchIndex].x
                val centerY = mHighTrendPoints[mCurrentTouchIndex].y
                mTemperatureDotRectF.left = centerX - mTemperatureDotSize / 2
                mTemperatureDotRectF.top = centerY - mTemperatureDotSize / 2
                mTemperatureDotRectF.right = centerX + mTemperatureDotSize / 2
                mTemperatureDotRectF.bottom = centerY + mTemperatureDotSize / 2

                canvas.drawBitmap(dotBitmap, null, mTemperatureDotRectF, mVerticalLinePaint)
            }
        }

        // 绘制指示器
        val indicatorDescription: String? = curItemData?.indicatorDesc
        if (indicatorDescription != null) {
            // Height of the actual text, used to centre the baseline inside the fixed box height:
            // (box height - text height) / 2 + |ascent|.
            val indicatorHeight = abs(
                mIndicatorPaint.descent() - mIndicatorPaint.ascent()
            )
            val indicatorWidth =
                DrawViewHelper.getFontWidth(indicatorDescription, mIndicatorPaint) + 2 * mIndicatorPadding
            val indicatorTextPosition =
                (mIndicatorHeight - indicatorHeight) / 2F + abs(mIndicatorPaint.ascent())

            var indicatorPositionX =
                mIncreaseDistance / 2 + mViewPaddingLeftRight + mOrdinateTextSectionWidth + mCurrentTouchIndex * mIncreaseDistance + mIncreaseDistance / 2

            // 左右不能越界
            mIndicatorRect.top = 0F
            mIndicatorRect.bottom = mIndicatorHeight
            // The box centre is kept at least half a box width inside the first and last column
            // centres. If the box is wider than that span, the left limit wins because it is
            // checked first.
            val leftBoundaryX =
                mViewPaddingLeftRight + mOrdinateTextSectionWidth + mIncreaseDistance / 2 + indicatorWidth / 2
            val rightBoundaryX = measuredWidth - mViewPaddingLeftRight - indicatorWidth / 2 - mIncreaseDistance / 2

            if (indicatorPositionX < leftBoundaryX) {
                indicatorPositionX = leftBoundaryX
            } else if (indicatorPositionX > rightBoundaryX) {
                indicatorPositionX = rightBoundaryX
            }

            // 赋值
            mIndicatorRect.left = indicatorPositionX - indicatorWidth / 2
            mIndicatorRect.right = indicatorPositionX + indicatorWidth / 2
            // One paint draws the box in the indicator colour and then the text in white.
            mIndicatorPaint.color = mIndicatorColor
            canvas.drawRoundRect(mIndicatorRect, 4 * mOneDimenSize, 4 * mOneDimenSize, mIndicatorPaint)
            mIndicatorPaint.color = Color.WHITE
            canvas.drawText(
                indicatorDescription, indicatorPositionX, indicatorTextPosition, mIndicatorPaint
            )
        }
    }

    /**
     * Column width is the chart width split into 40 equal columns. For example, w = 1080 with 30
     * px padding and a 90 px label column gives (1080 - 60 - 90) / 40 = 23.25 px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mIncreaseDistance = (
                w - 2 * mViewPaddingLeftRight - mOrdinateTextSectionWidth
                ) / mFortyDataCount

        // Processes a list that arrived before the width was known, then drops the cache so it is
        // not processed again.
        if (!mFortyWeatherDataCache.isNullOrEmpty()) {
            dealWithFortyWeatherData(mFortyWeatherDataCache)
            mFortyWeatherDataCache = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Selection updates immediately on touch down, even before any drag.
            MotionEvent.ACTION_DOWN -> {
                mStartPositionX = event.x
                mStartPositionY = event.y
                calculateIndexByTouchXPosition(event.x)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // 向父类申请不拦截事件
                // 水平滑动距离大于竖直方向滑动距离，且水平滑动距离不小于mSlop时
                val endX = event.x - mStartPositionX
                val endY = event.y - mStartPositionY

                // Stops the parent from intercepting only when horizontal movement exceeds both
                // vertical movement and the touch slop. The block then holds until ACTION_UP.
                if (abs(endX) > abs(endY) && abs(endX) >= mSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                calculateIndexByTouchXPosition(event.x)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // 手抬起时, 允许父类拦截事件
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // 消费该事件
        return true
    }

    /**
     * Empty input is ignored and the current chart stays. Before layout, the list is held in the
     * cache, and a newer call replaces any earlier cached list.
     */
    fun setFortyWeatherData(dailyData: List<DailyWeather>?) {
        if (dailyData.isNullOrEmpty()) {
            return
        }

        if (mIncreaseDistance <= 0) {
            mFortyWeatherDataCache = dailyData
            return
        }

        // Clears the cache so onSizeChanged cannot later reprocess an older list over this one.
        mFortyWeatherDataCache = null
        dealWithFortyWeatherData(dailyData)
    }

    /**
     * Keeps the width size from the spec, ignoring its mode, and always uses the computed
     * viewHeight whatever the height spec says.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(widthSize, viewHeight)
    }

    /**
     * Replaces any previous listener; passing null stops notifications.
     */
    fun setDateReadyListener(listener: OnDataReadyListener?) {
        mDataReadyListener = listener
    }


    /**
     * One day slot of the chart. Placeholder slots keep valid false, so the temperatures and
     * weather type keep their defaults.
     */
    inner class FortyDrawItem {
        // 指示器需要显示的描述
        var indicatorDesc: String? = null

        // 是否有数据
        var valid: Boolean = false
        var tempHigh: Int = 0
        var tempLow: Int = 0
        var timeMillis: Long = 0
        var sleetType: Int = 0

        /**
         * A sleetType of 3 makes both isRainDay and isSnowDay true.
         */
        fun isRainDay(): Boolean {
            return sleetType == 1 || sleetType == 3
        }

        fun isSnowDay(): Boolean {
            return sleetType == 2 || sleetType == 3
        }
    }

    /**
     * Callback fired after each successful processing run, before the redraw request.
     */
    interface OnDataReadyListener {
        fun onDateReady()
    }
}

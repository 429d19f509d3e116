/*
 * Draws a 40-day strip for a weather screen: one vertical line per day with a rain icon, a snow
 * icon or a small dot at its midpoint, six date labels along the bottom, and a rounded capsule at
 * the top describing the selected day. Data comes in through setFortyWeatherData; if the view has
 * no width yet, the list is cached and processed in onSizeChanged. Processing fills 40 day slots
 * counted from the current day and then redraws. Touch events map x positions to a slot index, and
 * onDraw reads that index for the highlight and the capsule text.
 */
package com.selbera.antweather.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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

import java.util.ArrayList
import java.util.Calendar

import kotlin.math.abs
import kotlin.math.floor

/**
 * 40天降水趋势图
 */
class FortyRainTrendView : View {

    /**
     * Number of columns. The same value sizes the slot list and divides the usable width into
     * columns.
     */
    private val mFortyDataCount = 40
    /**
     * Inset applied on both sides: columns, labels and the capsule's clamping all start after it.
     */
    private val mViewPaddingLeftRight = UIUtils.dimensionToPixel(10f).toFloat()
    private val mOneDimenSize = UIUtils.dimensionToPixel(1f).toFloat()

    // 圆角胶囊指示器文字信息
    private val mIndicatorHeight = UIUtils.dimensionToPixel(25.5f).toFloat()
    private val mIndicatorPadding = UIUtils.dimensionToPixel(8f).toFloat()
    private val mIndicatorColor = Color.parseColor("#3ABEFF")
    private val mIndicatorRect = RectF()

    // 垂直指示线
    private val mVerticalLineHeight = UIUtils.dimensionToPixel(46f).toFloat()

    // 指示线 区域
    private val mSectionTopMargin = UIUtils.dimensionToPixel(2f).toFloat()

    // 月份 日期 文本区域高度
    private val mAbscissaTextSectionHeight = UIUtils.dimensionToPixel(20f).toFloat()

    // 高温曲线点
    private var mHighTrendPoints = ArrayList<PointF>()
    /**
     * Written by dealWithFortyWeatherData together with mLowTemperature; onDraw does not read
     * either value.
     */
    private var mHighTemperature = Int.MIN_VALUE
    private var mLowTemperature = Int.MAX_VALUE

    // 降雪 降雨 雨水点
    private var mRainBitmap: Bitmap? = null
    private var mSnowBitmap: Bitmap? = null
    private val mBitmapRect = RectF()
    /**
     * Half the side of the square an icon is drawn into; rain icons use it as is, and snow icons
     * shrink it by half of 1dp.
     */
    private val mBitmapHalfSize = UIUtils.dimensionToPixel(4f).toFloat()

    // 默认选中的日期时间
    private var mTargetTime = System.currentTimeMillis()

    // 趋势图数据
    private val mFortyTrendData = ArrayList<FortyDrawItem>()

    // 横坐标日期文字
    private val mAbscissaText = ArrayList<String>()

    // 每日垂直线颜色（选中/普通）
    private val mVerticalLineSelectColor = Color.parseColor("#99ffffff")
    private val mVerticalLineNormalColor = Color.parseColor("#1affffff")

    /****************************************************** 画笔　*******************************************************/
    // 白色圆角胶囊指示器文字画笔
    private val mIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UIUtils.sp2px(13f).toFloat()
        color = Color.parseColor("#ffffff")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    // 纵坐标文字画笔
    private val mOrdinateTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UIUtils.sp2px(14f).toFloat()
        color = Color.parseColor("#ffffff")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    // 横坐标文字画笔
    private val mAbscissaTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UIUtils.sp2px(10f).toFloat()
        color = Color.parseColor("#99ffffff")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    // 垂直线画笔
    private val mVerticalLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = UIUtils.sp2px(1f).toFloat()
        color = Color.parseColor("#1affffff")
        style = Paint.Style.FILL
    }

    // 横坐标圆圈画笔
    private val mAbscissaCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33ffffff")
        style = Paint.Style.FILL
    }

    // Bitmap画笔
    private val mBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Total height used by onMeasure: the lower half of the capsule, the line area, the date-label
     * band and a 5dp margin; the upper half of the capsule overlaps the top margin of the line
     * area.
     */
    private val viewHeight: Int
        get() = (mIndicatorHeight / 2f +
                mVerticalLineHeight + mAbscissaTextSectionHeight + UIUtils.dp2px(5f)).toInt()

    /**
     * Index of the selected slot. Touch handling and dealWithFortyWeatherData set it; onDraw and
     * currentSelectTime read it.
     */
    private var mCurrentTouchIndex = 0

    /**
     * 每日圆点及图标的Y轴位置
     */
    private var mOrdinateTextStartY = 0f

    /**
     * 垂直分割点间隔距离
     */
    private var mIncreaseDistance = 0f

    /**
     * 横坐标日期Y轴位置
     */
    private var mAbscissaTextYPosition = 0f

    /**
     * 纵坐标文字X左边起点
     */
    private var mOrdinateTextStartX = 0f

    /**
     * 40天数据缓存
     */
    private var mFortyWeatherDataCache: List<DailyWeather>? = null

    /**
     * Null when the selected index is outside the slot list, for example before any data has been
     * processed.
     */
    val currentSelectTime: Long?
        get() {
            val item = getTrendCureViewData(mCurrentTouchIndex)
            return item?.timeMillis
        }

    private var mStartPositionX = 0f
    private var mStartPositionY = 0f
    private var mSlop = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The constant Y positions are fixed here because they depend only on dimensions and paints;
     * the X spacing has to wait for onSizeChanged.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeView(context)
        calculateAllYPosition()
    }

    private fun calculateAllYPosition() {
        // Vertical midpoint of the day lines, which run from margin + indicatorHeight/2 down by
        // mVerticalLineHeight; icons and dots are centred here.
        mOrdinateTextStartY = mSectionTopMargin +
                mVerticalLineHeight / 2f + mIndicatorHeight / 2f

        mOrdinateTextStartX = mViewPaddingLeftRight

        // Puts the label baseline so that descenders end at the bottom edge of the measured
        // height.
        mAbscissaTextYPosition = (viewHeight
                - abs(mAbscissaTextPaint.descent()))
    }

    private fun calculateIndexByTouchXPosition(targetXPosition: Float) {
        // Maps a touch x to a column by dividing the offset from the left padding by the column
        // width and flooring, then clamps to the data range. With a 25.5px column and 30px
        // padding, x = 100 gives floor(2.75) = 2.
        val index = floor((targetXPosition - mViewPaddingLeftRight) / mIncreaseDistance).toInt()
        // Clamps drags past either end to the first or last slot.
        mCurrentTouchIndex = when {
            index < 0 -> 0
            index >= mFortyTrendData.size -> mFortyTrendData.size - 1
            else -> index
        }
    }

    /**
     * 处理40天预报数据
     *
     * @param fortyWeatherData 40天预报数据
     */
    private fun dealWithFortyWeatherData(
        fortyWeatherData: List<DailyWeather>?,
        targetTime: Long
    ) {
        // An empty or null list leaves the earlier slots and labels as they were.
        if (fortyWeatherData.isNullOrEmpty()) return

        // Both lists are rebuilt from scratch and stay the same length (40) so that indices match.
        mFortyTrendData.clear()
        mHighTrendPoints.clear()

        // Day offsets are counted from this moment; the slot timestamps come from a separate
        // calendar that starts at the same time of day.
        val todayCalendar = Calendar.getInstance()

        val calendar = Calendar.getInstance()
        // Creates placeholder slots so that every column has a date even without weather data;
        // their description carries a fixed suffix instead of weather text.
        for (t in 0 until mFortyDataCount) {
            val item = FortyDrawItem().apply {
                valid = false
                timeMillis = calendar.timeInMillis
                indicatorDesc = getIndicatorDescription(timeMillis)
            }
            mFortyTrendData.add(item)
            mHighTrendPoints.add(PointF())
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        var maxHighTemperature = Int.MIN_VALUE
        var minLowTemperature = Int.MAX_VALUE

        // Each weather entry is placed into the slot given by its day count from today; several
        // entries for the same day overwrite each other, and the last one wins.
        for (dailyWeather in fortyWeatherData) {
            val timeDiff = DateManager.getDiffDaysCount(
                todayCalendar.timeInMillis,
                dailyWeather.getTimeMillis()
            )
            // Entries in the past or beyond the 40th day are skipped and do not affect the
            // temperature range.
            if (timeDiff !in 0 until mFortyTrendData.size) continue

            // If the entry is on the same day as targetTime, that slot becomes the selection; if
            // the day comparison throws, the selection falls back to the first slot.
            try {
                if (DateManager.getDiffDaysCount(dailyWeather.getTimeMillis(), targetTime) == 0L) {
                    mCurrentTouchIndex = timeDiff.toInt()
                }
            } catch (e: Exception) {
                mCurrentTouchIndex = 0
            }

            // The slot keeps its placeholder timestamp, so the description shows the slot's date
            // and not the entry's own time.
            val item = mFortyTrendData[timeDiff.toInt()]
            item.apply {
                valid = true
                indicatorDesc = getIndicatorDescription(timeMillis, dailyWeather)
                tempHigh = NumberUtils.parseIntNumber(dailyWeather.tempDay)
                tempLow = NumberUtils.parseIntNumber(dailyWeather.tempNight)
                sleetType = dailyWeather.rainSnow
            }

            if (item.tempHigh > maxHighTemperature) {
                maxHighTemperature = item.tempHigh
            }

            if (item.tempLow < minLowTemperature) {
                minLowTemperature = item.tempLow
            }
        }

        // 最高温与最低温相差小于5时，将最低温设为最高温减5
        minLowTemperature = if (maxHighTemperature - minLowTemperature < 5) {
            maxHighTemperature - 5
        } else {
            minLowTemperature
        }

        // Example: highs peak at 30 and lows bottom at 28, so the spread is 2 < 5 and the stored
        // low becomes 25.
        mHighTemperature = maxHighTemperature
        mLowTemperature = minLowTemperature

        //
        // 横坐标时间描述
        //
        val dateCalendar = Calendar.getInstance()
        mAbscissaText.clear()
        // Six labels. Offsets advance by 8 days, except 7 after the fifth, giving days 0, 8, 16,
        // 24, 32 and 39; the last label matches the last slot.
        for (i in 0..5) {
            mAbscissaText.add(
                DateManager.getFormatTimeString(
                    dateCalendar.timeInMillis,
                    "M/d"
                ) ?: ""
            )

            if (i == 4) {
                dateCalendar.add(Calendar.DAY_OF_YEAR, 7)
            } else {
                dateCalendar.add(Calendar.DAY_OF_YEAR, 8)
            }
        }

        // Only schedules a redraw; the X positions are worked out inside onDraw from
        // mIncreaseDistance.
        invalidate()
    }

    private fun getIndicatorDescription(
        millsSeconds: Long,
        dailyWeather: DailyWeather? = null
    ): String? {
        // Uses a month-day pattern. A null result from the formatter would appear as text in the
        // concatenations below.
        val result = DateManager.getFormatTimeString(millsSeconds, "M\u6708d\u65e5")
        // Used for placeholder slots with no weather entry.
        if (dailyWeather == null) return result + " - \u6682\u65e0"

        // Form: date, space, the entry's conditions, space, and its temperature text built with a
        // unit symbol.
        return StringBuilder(result).append(' ')
            .append(dailyWeather.wholeConditions)
            .append(' ')
            .append(dailyWeather.getWholeTemperature("\u00b0"))
            .toString()
    }

    /**
     * Bounds-checked access, so an out-of-range selection yields null instead of an exception.
     */
    private fun getTrendCureViewData(position: Int): FortyDrawItem? {
        return if (position in 0 until mFortyTrendData.size) {
            mFortyTrendData[position]
        } else null
    }

    /**
     * 视图初始化
     */
    private fun initializeView(context: Context?) {
        context ?: return

        // Either bitmap may be null; onDraw then falls back to the dot for that day.
        mRainBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_curve_rain_icon)
        mSnowBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_curve_snow_icon)
        // Minimum horizontal travel before the view asks its parent to stop intercepting a drag.
        mSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        // Nothing is drawn until data has been processed at least once.
        if (mFortyTrendData.isEmpty()) return

        /////////////////////////////////////////////////////////////////
        // 横坐标时间描述
        /////////////////////////////////////////////////////////////////
        run {

            // Label anchor. It starts at the left inset and moves 8 columns per label, so label k
            // is anchored at inset + 8k·columnWidth.
            var startX = mViewPaddingLeftRight
            mAbscissaText.forEachIndexed { position, text ->
                if (position == 0) {
                    // The first label is shifted right by half its width, so its left edge meets
                    // the inset.
                    val fontWidth = DrawViewHelper.getFontWidth(text, mAbscissaTextPaint)
                    canvas.drawText(
                        text,
                        mViewPaddingLeftRight + fontWidth / 2f,
                        mAbscissaTextYPosition,
                        mAbscissaTextPaint
                    )
                } else if (position == mAbscissaText.size - 1) {
                    // By the last label the anchor has moved 40 columns, to the right end of the
                    // content area; shifting left by half the width ends the text there.
                    val fontWidth = DrawViewHelper.getFontWidth(text, mAbscissaTextPaint)
                    canvas.drawText(
                        text,
                        startX - fontWidth / 2f,
                        mAbscissaTextYPosition,
                        mAbscissaTextPaint
                    )
                } else {
                    // Middle labels are centred on their anchor by the paint's CENTER alignment.
                    canvas.drawText(
                        text,
                        startX,
                        mAbscissaTextYPosition,
                        mAbscissaTextPaint
                    )
                }

                startX += mIncreaseDistance * 8
            }
        }

        /////////////////////////////////////////////////////////////////
        // 垂直点和水平圆圈
        /////////////////////////////////////////////////////////////////
        run {
            // Column centres: slot i sits at inset + columnWidth/2 + i·columnWidth.
            var baseX = mViewPaddingLeftRight +
                    mIncreaseDistance / 2f
            val topY = mSectionTopMargin +
                    mIndicatorHeight / 2f
            val bottomY = mSectionTopMargin + mIndicatorHeight / 2f +
                    mVerticalLineHeight
            mFortyTrendData.forEachIndexed { index, item ->

                // 是否选中
                if (index == mCurrentTouchIndex) {
                    // The shared paint is recolored for every line, so the highlight never carries
                    // over to the next column.
                    mVerticalLinePaint.color = mVerticalLineSelectColor
                } else {
                    mVerticalLinePaint.color = mVerticalLineNormalColor
                }

                canvas.drawLine(baseX, topY, baseX, bottomY, mVerticalLinePaint)

                // 雨水 降雪 使用图片
                val bitmap = if (item.isSnowDay()) {
                    mSnowBitmap
                } else {
                    null
                }

                // Only snow can reach this branch, since bitmap is null otherwise; sleet types 1
                // and 3 go to the rain branch, and every other type, including placeholders with
                // 0, gets the dot.
                if (bitmap != null) {
                    // The snow square is inset by half of 1dp on each side, making it 1dp narrower
                    // than the rain square.
                    mBitmapRect.left = baseX -
                            (mBitmapHalfSize - mOneDimenSize / 2f)
                    mBitmapRect.right = baseX +
                            (mBitmapHalfSize - mOneDimenSize / 2f)
                    mBitmapRect.top = mOrdinateTextStartY -
                            (mBitmapHalfSize - mOneDimenSize / 2f)
                    mBitmapRect.bottom = mOrdinateTextStartY +
                            (mBitmapHalfSize - mOneDimenSize / 2f)
                    canvas.drawBitmap(bitmap, null, mBitmapRect, mBitmapPaint)
                } else if (item.isRainDay() && mRainBitmap != null) {
                    mBitmapRect.left = baseX - mBitmapHalfSize
                    mBitmapRect.right = baseX + mBitmapHalfSize
                    mBitmapRect.top = mOrdinateTextStartY - mBitmapHalfSize
                    mBitmapRect.bottom = mOrdinateTextStartY + mBitmapHalfSize
                    canvas.drawBitmap(mRainBitmap!!, null, mBitmapRect, mBitmapPaint)
                } else {
                    // 其余情况显示横坐标圆圈，半径3dp
                    canvas.drawCircle(
                        baseX,
                        mOrdinateTextStartY,
                        3 * mOneDimenSize,
                        mAbscissaCirclePaint
                    )
                }

                // Moves on to the next column centre.
                baseX += mIncreaseDistance
            }
        }

        /////////////////////////////////////////////////////////////////
        // 绘制圆角矩形指示器文字，日期描述以及温度描述
        /////////////////////////////////////////////////////////////////
        run {
            // Draws nothing when the selected index has no slot or the slot has no description.
            val item = getTrendCureViewData(mCurrentTouchIndex)
            if (item?.indicatorDesc != null) {
                // The baseline below centres the glyph box vertically in the capsule: (capsule
                // height − text height)/2 + |ascent|.
                val fontHeight = abs(mIndicatorPaint.descent() - mIndicatorPaint.ascent())
                val fontWidth = DrawViewHelper.getFontWidth(item.indicatorDesc, mIndicatorPaint)
                val fullWidth = fontWidth + 2 * mIndicatorPadding
                val indicatorBaseLine = (mIndicatorHeight - fontHeight) / 2f +
                        abs(mIndicatorPaint.ascent())
                // Starts from inset + (index + 1)·columnWidth and is then clamped so the capsule
                // stays inside the content area, inset by a further half column.
                var indicatorTextCentreX = (mViewPaddingLeftRight +
                        mIncreaseDistance / 2f) + (mCurrentTouchIndex * mIncreaseDistance +
                        mIncreaseDistance / 2f)

                // 绘制指示器
                mIndicatorRect.top = 0f
                mIndicatorRect.bottom = mIndicatorHeight
                val halfFullWidth = fullWidth / 2f
                val leftWidthThreshold = mViewPaddingLeftRight + mIncreaseDistance / 2f +
                        halfFullWidth
                val rightWidthThreshold = measuredWidth - mViewPaddingLeftRight - halfFullWidth -
                        mIncreaseDistance / 2f
                // If the capsule is wider than the space between the two bounds, the left bound is
                // checked first and wins.
                if (indicatorTextCentreX < leftWidthThreshold) {
                    indicatorTextCentreX = leftWidthThreshold
                } else if (indicatorTextCentreX > rightWidthThreshold) {
                    indicatorTextCentreX = rightWidthThreshold
                }

                mIndicatorRect.left = indicatorTextCentreX - halfFullWidth
                mIndicatorRect.right = indicatorTextCentreX + halfFullWidth
                // The same paint fills the capsule and then draws the text, so its color must be
                // set before each of the two calls.
                mIndicatorPaint.color = mIndicatorColor
                canvas.drawRoundRect(
                    mIndicatorRect,
                    4 * mOneDimenSize,
                    4 * mOneDimenSize,
                    mIndicatorPaint
                )

                mIndicatorPaint.color = Color.WHITE
                canvas.drawText(
                    item.indicatorDesc!!,
                    indicatorTextCentreX,
                    indicatorBaseLine,
                    mIndicatorPaint
                )
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Column width. Example: w = 1080 and a 30px inset give (1080 − 60)/40 = 25.5px.
        mIncreaseDistance =
            (w - 2 * mViewPaddingLeftRight) / mFortyDataCount
        val cacheWeatherData = mFortyWeatherDataCache
        // Data that arrived before the view had a size is processed now with the stored target
        // time, and the cache is then dropped.
        if (!cacheWeatherData.isNullOrEmpty()) {
            dealWithFortyWeatherData(cacheWeatherData, mTargetTime)
            mFortyWeatherDataCache = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {

            // A tap selects a column right away and records the start point for the drag test.
            MotionEvent.ACTION_DOWN -> {
                mStartPositionX = event.x
                mStartPositionY = event.y
                calculateIndexByTouchXPosition(event.x)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - mStartPositionX
                val dy = event.y - mStartPositionY

                // Only a mainly horizontal move past the slop stops the parent from intercepting,
                // so vertical scrolling of a parent still works.
                if (abs(dx) > abs(dy) && abs(dx) >= mSlop && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                // The selection follows the finger on every move, even before the slop is passed.
                calculateIndexByTouchXPosition(event.x)
                invalidate()
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Gives the parent back its ability to intercept once the gesture ends.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * 设置40天天气数据
     */
    fun setFortyWeatherData(fortyWeatherData: List<DailyWeather>?, targetTime: Long) {
        // The target time is stored even when the list is empty, so a later size change uses it
        // with any cached data.
        mTargetTime = targetTime
        if (fortyWeatherData.isNullOrEmpty()) return

        // 当宽度为0时缓存,等界面绘制后再进行数据处理
        if (mIncreaseDistance <= 0) {
            // A zero column width means onSizeChanged has not run yet; the list is kept until it
            // does.
            mFortyWeatherDataCache = fortyWeatherData
        } else {
            mFortyWeatherDataCache = null
            dealWithFortyWeatherData(fortyWeatherData, mTargetTime)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Takes the given width and ignores the height spec, so the fixed viewHeight is always
        // used.
        setMeasuredDimension(specWidthSize, viewHeight)
    }

    /**
     * State for one day column. Placeholders keep valid = false and zero temperatures and sleet
     * type.
     */
    inner class FortyDrawItem {
        var valid = false
        var timeMillis = 0L
        var tempHigh = 0  // 日间温度 高温
        var tempLow = 0   // 夜间温度 低温
        var sleetType = 0 // 雨雪类型
        var indicatorDesc: String? = null

        fun isRainDay(): Boolean {
            // Types 1 and 3 both count as rain; onDraw checks snow first, so a day of type 2 never
            // shows the rain icon.
            return sleetType == 1 || sleetType == 3
        }

        fun isSnowDay(): Boolean {
            return sleetType == 2
        }
    }
}

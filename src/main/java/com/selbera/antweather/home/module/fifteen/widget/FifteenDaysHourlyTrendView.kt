/*
 * Draws a horizontally scrolling strip of hourly weather columns, each with a time label, a
 * condition icon and a temperature, on a ScrollableView base. setWeatherData turns each
 * HourWeather into a HourlyViewItem, tracks the highest and lowest temperature, scales that span
 * to pixels per degree, builds a curve path through one point per column and then requests a
 * redraw. Every vertical position is fixed once at construction from the constant 88dp height, and
 * column width comes from the screen width, so six columns span the screen less 20dp. onDraw walks
 * the stored items in input order and places each column at its index times the column width.
 */
package com.selbera.antweather.home.module.fifteen.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewConfiguration

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import com.dordenia.common.CommonManager
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.UIUtils

import java.util.Calendar
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

class FifteenDaysHourlyTrendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ScrollableView(context, attrs, defStyleAttr) {

    /**
     * Vertical baselines and edges, all computed once by calculateAllYPosition and never changed
     * afterwards, so a different height needs a new pass through that method.
     */
    private var mDrawAqiRectTopPosition: Float = 0F
    private var mDrawAqiYPosition: Float = 0F
    private var mDrawCondIconY: Float = 0F
    private var mDrawHourlyTextY: Float = 0F
    private var mDrawWindDirY: Float = 0F
    private var mDrawWindLevelY: Float = 0F
    private var mLineEndY: Float = 0F
    private var mTapTimeout: Long = 0L
    private var mTempBaselineY: Float = 0F
    private var mTrendAreaHeight: Float = 0F
    private var mTrendStartY: Float = 0F

    /**
     * Added to every trend point's x; at 0dp the curve points sit exactly on the column centres
     * used by drawOneItemView.
     */
    private val mViewPaddingLeftRight = UIUtils.dimensionToPixel(0f)
    /**
     * Only a default; initializeView overwrites it from the screen width before any layout values
     * are used.
     */
    private var mOneHourlyItemWidth = UIUtils.dimensionToPixel(60F)
    /**
     * Fixed height reported by getViewHeight; the bottom-up part of calculateAllYPosition measures
     * from it.
     */
    private val mViewHeight = UIUtils.dimensionToPixel(88F)

    private val mHourlyTextColor = Color.parseColor("#99ffffff")
    private val mCondTextColor = Color.parseColor("#ffffff")
    private val mTempTextColor = Color.parseColor("#ffffff")
    private val mWindTextColor = Color.parseColor("#ccffffff")
    private val mWindLevelColor = Color.parseColor("#99ffffff")
    private val mCondImageSize = UIUtils.dimensionToPixel(20F)


    /**
     * initPaint centres text horizontally, so every drawText x passed with these paints is the
     * column centre, not a left edge.
     */
    private val mHourlyPaint = Paint().apply { initPaint(this, UIUtils.sp2px(12F), mHourlyTextColor) }
    private val mCondPaint = Paint().apply { initPaint(this, UIUtils.sp2px(15F), mCondTextColor) }
    private val mTempPaint = Paint().apply {
        initPaint(this, UIUtils.sp2px(16F), mTempTextColor)
        typeface = FontManager.sAllCardTitleFont
    }
    private val mWindDirPaint = Paint().apply { initPaint(this, UIUtils.sp2px(12F), mWindTextColor) }
    private val mWindLevelPaint = Paint().apply { initPaint(this, UIUtils.sp2px(12F), mWindLevelColor) }
    private val mAqiDescPaint = Paint().apply { initPaint(this, UIUtils.sp2px(12F), Color.parseColor("#FFFFFF")) }
    private val mAqiRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mTrendPathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = UIUtils.sp2px(2F)
        color = Color.parseColor("#2488FF")
        style = Paint.Style.STROKE
    }
    private val mTrendPointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2488FF")
        style = Paint.Style.FILL
    }
    /**
     * Dashed stroke of 2sp dashes separated by 2sp gaps.
     */
    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33ffffff")
        strokeWidth = UIUtils.dp2px(.5F)
        style = Paint.Style.FILL
        pathEffect = DashPathEffect(floatArrayOf(UIUtils.sp2px(2F), UIUtils.sp2px(2F)), 0F)
    }

    private val mTrendPointOuterRadius = UIUtils.dimensionToPixel(3.5F)
    private val mTrendPointInnerRadius = UIUtils.dimensionToPixel(2F)
    private val mTrendPointOuterColor = Color.parseColor("#2488FF")
    private val mTrendPointInnerColor = Color.parseColor("#282B3A")

    private val mAqiRectWidth = UIUtils.dimensionToPixel(30F)
    private val mAqiRectHeight = UIUtils.dimensionToPixel(16F)

    /**
     * One point per column, rebuilt by generateControlPoints on each data set.
     */
    private var mTrendPoints: MutableList<PointF>? = null
    private var mTrendDrawPath: Path? = null

    /**
     * Items in the order of the input list, with null entries skipped; its size sets the column
     * count and the content width.
     */
    private val mDrawTrendData = mutableListOf<HourlyViewItem>()
    private var mTrendInterval = UIUtils.dimensionToPixel(10F)

    /**
     * Pixels per degree between the highest and lowest temperature; 0 when all temperatures are
     * equal.
     */
    private var mOneTempHeight: Float = 0F

    /**
     * Shared by every column and rewritten before each icon is drawn, so no Rect is allocated
     * during onDraw.
     */
    private val mConditionDrawableRect = Rect()// 天气图标位置
    private val mAirQualityRect = RectF()

    /**
     * Runs after the property initializers above it, so the paints and mTrendInterval already
     * exist when positions are measured; moving this block above them would measure null paints.
     */
    init {
        initializeView(context)
        calculateAllYPosition()
    }

    private fun initPaint(textPaint: Paint, textSize: Float, textColor: Int) {
        textPaint.isFakeBoldText = false
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Sets the fling range on the base class: the scaled minimum as is, and a quarter of the
     * scaled maximum, e.g. 8000 becomes 2000. Column width is (screen width - 20dp) / 6, e.g.
     * (1080 - 60) / 6 = 170px at 3x density.
     */
    private fun initializeView(context: Context?) {
        context ?: return
        setWillNotDraw(false)
        val configuration = ViewConfiguration.get(CommonManager.getBaseContext())
        mTapTimeout = ViewConfiguration.getTapTimeout().toLong()
        val min = configuration?.scaledMinimumFlingVelocity ?: 0
        val maxFling = ((configuration?.scaledMaximumFlingVelocity ?: 0) / 4.0f).toInt()
        resetMinMaxFlingVelocity(min, maxFling)

        mOneHourlyItemWidth = (UIUtils.getScreenWidth() - UIUtils.dp2px(10F) * 2) / 6.0f
    }

    /**
     * Lays out rows from both ends: time, icon, temperature and trend start stack down from the
     * top, while the AQI box, wind level, wind direction and trend end stack up from mViewHeight;
     * the trend area is the gap between the two stacks less 10dp.
     */
    private fun calculateAllYPosition() {
        // 最上面为时间
        mDrawHourlyTextY = DrawViewHelper.getFontYPositionWithTop(UIUtils.dimensionToPixel(5F), mHourlyPaint)
        // 时间下面为天气图标
        mDrawCondIconY = mDrawHourlyTextY + UIUtils.dimensionToPixel(10F)
        // 天气图标下面是温度
        val tempBottomY = mDrawCondIconY + mCondImageSize + UIUtils.dimensionToPixel(12F) + DrawViewHelper.getFontHeight(mTempPaint)
        mTempBaselineY = tempBottomY
        // 温度下面是折线图
        mTrendStartY = tempBottomY + mTrendInterval
        // aqi
        mDrawAqiRectTopPosition = (mViewHeight - UIUtils.dimensionToPixel(20f)) - mAqiRectHeight
        // Centres the AQI text vertically inside the AQI box.
        mDrawAqiYPosition = DrawViewHelper.getFontYPositionWithCenter(mDrawAqiRectTopPosition + mAqiRectHeight / 2f, mAqiDescPaint)
        // 风向
        mDrawWindLevelY = DrawViewHelper.getFontYPositionWithBottom(mDrawAqiRectTopPosition - UIUtils.dimensionToPixel(10F), mWindLevelPaint)
        // Bottom of the wind direction row: 10dp above the AQI box, then one wind level line and
        // 1dp more.
        val windDirBottomY = mDrawAqiRectTopPosition - UIUtils.dimensionToPixel(10F) - DrawViewHelper.getFontHeight(mWindLevelPaint) - UIUtils.dp2px(1f)
        mDrawWindDirY = DrawViewHelper.getFontYPositionWithBottom(windDirBottomY, mWindDirPaint)
        // 趋势线
        mLineEndY = windDirBottomY - DrawViewHelper.getFontHeight(mWindDirPaint) - UIUtils.dp2px(5f)
        // 绘制区域高度
        mTrendAreaHeight = mLineEndY - mTrendStartY - UIUtils.dp2px(10f)
    }

    /**
     * Builds one column's display values; a null entry returns null and is skipped by the caller.
     * Hours 6 to 18 inclusive pick the day icon and 19 onward the night icon, and an unparsable
     * temperature becomes 0.
     */
    private fun analyseOneTrendData(weather: HourWeather?): HourlyViewItem? {
        weather ?: return null

        val viewItem = HourlyViewItem()

        val timeMillis = weather.getTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val condition: String? = weather.condition
        val dayTemperature: Int = NumberUtils.parseIntNumber(weather.temperature, 0)
        val diffHoursCount = DateManager.getDiffHoursCount(System.currentTimeMillis(), timeMillis)
        // An hour whose difference from the current time is 0 gets the fixed label; any other hour
        // gets zero-padded "HH:00", e.g. hour 7 gives "07:00".
        if (diffHoursCount == 0L) {
            viewItem.drawHourlyString = "现在"
        } else {
            viewItem.drawHourlyString = String.format(Locale.getDefault(), "%02d:00", hour)
        }
        viewItem.drawDayCondition = condition
        val daytime = 6 <= hour && hour < 19
        val conditionDrawableResId = MgrConditions.getWeatherIconResourceId(weather.conditionId, false, true, daytime)
        viewItem.drawCondDrawable = ResourceManager.getDrawable(conditionDrawableResId)
        viewItem.drawTemperature = dayTemperature
        viewItem.drawWindDir = weather.windDirection
        viewItem.drawWindLevel = weather.windLevelDesc
        val aqi = NumberUtils.parseIntNumber(weather.aqi)
        viewItem.drawAqiString = MgrAirQuality.getAirQualityDesc(aqi, true)
        viewItem.drawAqiColor = MgrAirQuality.getAirQualityColor(aqi)
        return viewItem
    }

    private fun drawTrendPath(canvas: Canvas) {
        mTrendDrawPath?.let {
            canvas.drawPath(it, mTrendPathPaint)
        }
    }

    private fun drawEachDailyItemView(canvas: Canvas) {
        val trendViewDataSize = getTrendViewDataSize()
        for (i in 0 until trendViewDataSize) {
            val startX = i * mOneHourlyItemWidth
            val item = mDrawTrendData[i]
            drawOneItemView(canvas, startX, item, i)
        }
    }

    /**
     * The icon is a mCondImageSize square centred on the column, its top at mDrawCondIconY; the
     * temperature text sits 2dp right of the column centre on mTempBaselineY.
     */
    private fun drawOneItemView(canvas: Canvas, startX: Float, item: HourlyViewItem, position: Int) {
        val viewCenterX = startX + mOneHourlyItemWidth / 2f
        item.drawHourlyString?.let {
            canvas.drawText(it, viewCenterX, mDrawHourlyTextY, mHourlyPaint)
        }
        item.drawCondDrawable?.let {
            mConditionDrawableRect.top = mDrawCondIconY.toInt()
            mConditionDrawableRect.bottom = (mDrawCondIconY + mCondImageSize).toInt()
            mConditionDrawableRect.left = (viewCenterX - mCondImageSize / 2f).toInt()
            mConditionDrawableRect.right = (viewCenterX + mCondImageSize / 2f).toInt()
            it.bounds = mConditionDrawableRect
            it.draw(canvas)
        }
        item.drawTemperature.apply {
            canvas.drawText("${item.drawTemperature}°", viewCenterX + UIUtils.dp2px(2f), mTempBaselineY, mTempPaint)
        }
    }

    private fun getTrendViewDataSize(): Int {
        return mDrawTrendData.size
    }

    /**
     * Maps each temperature to y = mTrendStartY + mOneTempHeight * (max - temp), so the warmest
     * hour sits at mTrendStartY and lower temperatures fall. For example, temperatures 20..26
     * across 60px give 10px per degree, and 20 lands 60px lower.
     */
    private fun generateControlPoints(maxTemperature: Int) {
        val trendViewDataSize = getTrendViewDataSize()
        val controlPoints = ArrayList<PointF>()
        mTrendPoints = controlPoints
        for (i in 0 until trendViewDataSize) {
            val startX = i * mOneHourlyItemWidth
            val item = mDrawTrendData.getItem(i)
            val temp = item?.drawTemperature ?: 0
            val pointF = PointF()
            pointF.x = mViewPaddingLeftRight + startX + mOneHourlyItemWidth / 2
            pointF.y = mTrendStartY + mOneTempHeight * (maxTemperature - temp)
            controlPoints.add(pointF)
        }
        mTrendDrawPath = DrawViewHelper.generateCurvePath(controlPoints)
    }

    /**
     * Null or empty input returns early and keeps the previously drawn data; otherwise the old
     * items are cleared before the new list is read.
     */
    fun setWeatherData(weatherData: List<HourWeather>?) {
        weatherData ?: return
        if (weatherData.isEmpty()) return
        clearTrendViewData()
        var maxTemperature = Int.MIN_VALUE
        var minTemperature = Int.MAX_VALUE
        for (oneDailyData in weatherData) {
            val trendData = analyseOneTrendData(oneDailyData) ?: continue
            minTemperature = min(trendData.drawTemperature, minTemperature)
            maxTemperature = max(trendData.drawTemperature, maxTemperature)
            appendToTrendViewData(trendData)
        }
        val diffValue = maxTemperature - minTemperature
        // With a zero span, e.g. every hour at 22, the height per degree is 0 and all points share
        // mTrendStartY instead of dividing by zero.
        mOneTempHeight = if (diffValue > 0) mTrendAreaHeight / diffValue else 0F
        generateControlPoints(maxTemperature)
        invalidate()
    }

    private fun appendToTrendViewData(trendData: HourlyViewItem?) {
        trendData ?: return
        mDrawTrendData.add(trendData)
    }

    private fun clearTrendViewData() {
        mDrawTrendData.clear()
    }

    /**
     * Column count times width, truncated, e.g. 24 items at 170px give 4080px of scrollable
     * content.
     */
    override fun getContentWidth(): Int {
        return (mDrawTrendData.size * mOneHourlyItemWidth).toInt()
    }

    override fun getViewHeight(): Int {
        return mViewHeight.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        drawEachDailyItemView(canvas)
    }

    // 重置趋势图位置
    fun resetTrendView() {
        // Returns the scroll offset to the first column.
        scrollTo(0, 0)
    }

    /**
     * Precomputed text, icon and colour for one column, so onDraw does no parsing or resource
     * lookups; an AQI colour that is never set stays transparent.
     */
    inner class HourlyViewItem {
        var drawHourlyString: String? = null
        // 天气状况
        var drawDayCondition: String? = null
        var drawCondDrawable: Drawable? = null
        // 温度
        var drawTemperature: Int = 0
        // 风向
        var drawWindDir: String? = null
        // 风力等级
        var drawWindLevel: String? = null
        // 空气质量
        var drawAqiString: String? = null
        var drawAqiColor: Int = Color.TRANSPARENT
    }

}

/*
 * Draws a scrollable hourly forecast strip: a temperature curve over condition bands with icons,
 * an air-quality bar per hour, wind-level blocks, hour labels, and a floating bubble for the hour
 * under a moving pointer. setHourlyData turns the HourWeather list into per-hour items, merged
 * condition and wind runs, a temperature scale, the curve Path with its PathMeasure and a clip
 * path under the curve, then invalidates. onDraw maps the scroll offset to a point on the curve
 * and highlights whatever contains that point's x. Horizontal geometry shares one cell pitch (item
 * width plus divider) from the left padding; vertical bands are fixed at construction.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet


import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.HourWeather
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.UIUtils

import java.util.Calendar

import kotlin.math.max
import kotlin.math.min

class HourlyCurveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollableView(context, attrs, defStyleAttr) {

    // 天气状况分割色块的渐变, 普通/选中
    private var mConditionSectionShaderNormal: LinearGradient? = null
    /**
     * onDraw picks one of these two gradients per section, depending on whether the pointer lies
     * inside that section.
     */
    private var mConditionSectionShaderSelect: LinearGradient? = null

    // 天气状况色块的裁剪Path
    private var mFillCutPath: Path? = null

    // 最高温/最低气温
    private var mMaxTemperature: Int = 0
    /**
     * Scale bounds for the curve; set by setHourlyData, where the minimum may be pushed below the
     * real minimum so the range is at least 5 degrees.
     */
    private var mMinTemperature: Int = 0

    // 温度绘制轨道
    private var mTemperatureDotDrawable: Drawable? = null
    private var mTemperaturePath: Path? = null
    /**
     * Built from mTemperaturePath; getCurrentPoint uses it to find the curve point at a fraction
     * of the path's length.
     */
    private var mTemperaturePathMeasure: PathMeasure? = null

    // 每个Y轴的位置
    private var mTemperatureTrendStartY = 0.0f
    private var mConditionImageYPosition = 0.0f
    private var mAirQualityYPosition = 0.0f
    private var mWindSectionYPosition = 0.0f
    private var mWindTextYPosition = 0.0f
    private var mTimeSectionYPosition = 0.0f

    private val mForecastDrawData = ArrayList<ForecastDrawItem>() // 绘制的数据信息
    private val mForecastConditionSections = ArrayList<ForecastConditionSection>() // 天气状况分割色块
    private val mForecastWindSections = ArrayList<ForecastWindSection>() // 风力

    private var mPaddingLeft = UIUtils.dimensionToPixel(5.0f)
    private var mPaddingRight = UIUtils.dimensionToPixel(9.0f)
    private val mTopFloatIndicatorHeight: Float = UIUtils.dimensionToPixel(23.5f)
    private val mTemperatureTrendHeight: Float = UIUtils.dimensionToPixel(50.0f)
    private val mConditionImageSize = UIUtils.dimensionToPixel(20.0f)
    private val mAirQualitySectionHeight = UIUtils.dimensionToPixel(7.0f)
    private val mWindLevelSectionHeight: Float = UIUtils.dimensionToPixel(16.0f)
    /**
     * Item width plus divider width is the cell pitch used everywhere: cell i starts at
     * mPaddingLeft + i * pitch. With converted values of 26 and 1, cell 3 starts at 5 + 3 * 27 =
     * 86.
     */
    private val mOneItemWidth: Float = UIUtils.dimensionToPixel(26.0f)
    private val mOneDividerWidth: Float = UIUtils.dimensionToPixel(1.0f)

    /**
     * Reused for the temperature dot bounds on every frame.
     */
    private var mTemperatureDotRectF = Rect()
    private val mTemperatureDotSize = UIUtils.dimensionToPixel(18.0f)

    // 画笔
    private val mTemperatureTrendPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4791FF")
        strokeWidth = UIUtils.dimensionToPixel(1.5f)
        style = Paint.Style.STROKE
    }
    private val mConditionSectionPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#55FF00FF")
        style = Paint.Style.FILL
        // Still null here because initializeExtra runs later; onDraw assigns a shader before each
        // section is drawn.
        shader = mConditionSectionShaderNormal
    }
    private val mTimePaint = Paint().apply {
        color = Color.parseColor("#666666")
        textSize = UIUtils.spToPixel(12.0f)
        style = Paint.Style.FILL
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.LEFT
    }
    private val mWindTextPaint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = UIUtils.spToPixel(12.0f)
        style = Paint.Style.FILL
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
    }
    private val mIndicatorPaint = Paint().apply {
        color = Color.parseColor("#FFFFFF")
        textSize = UIUtils.spToPixel(13.0f)
        style = Paint.Style.FILL
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
    }
    private val mIndicatorBgColor = Color.parseColor("#4791FF")
    private val mIndicatorBgRectF = RectF()
    private val mWindSectionNormalColor = Color.parseColor("#EEF0F4")
    private val mWindSectionSelectColor = Color.parseColor("#E6E6E7")
    private val mWindSectionPaint = Paint().apply {
        isAntiAlias = true
        color = mWindSectionNormalColor
        style = Paint.Style.FILL
    }
    private val mAirQualityPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7ACC7A")
        style = Paint.Style.FILL
    }

    /**
     * Scratch geometry overwritten on every onDraw pass, so no objects are allocated while
     * drawing.
     */
    private val mConditionImageRect = Rect()
    private val mConditionSectionRect = RectF()
    private val mAirQualitySectionRect = RectF()
    private val mAirQualitySectionPath = Path()
    private val mWindSectionRect = RectF()

    /**
     * Order matters: the Y positions need the dimension fields above and getViewHeight, and
     * initializeExtra needs the computed Y positions for its gradient bounds.
     */
    init {
        initializeView(context)
        calculateAllYPosition()
        initializeExtra()
    }

    /**
     * Lays out the bands top to bottom: the curve starts at 28, condition icons sit 2.5 below the
     * curve's bottom, and the air-quality bar is placed up from the bottom of getViewHeight,
     * leaving room for the wind band and 25 extra units. Wind and time bands follow below it.
     */
    private fun calculateAllYPosition() {
        mTemperatureTrendStartY = UIUtils.dimensionToPixel(28.0f)
        mConditionImageYPosition =
            mTemperatureTrendStartY + mTemperatureTrendHeight + UIUtils.dimensionToPixel(2.5f)
        mAirQualityYPosition =
            getViewHeight() - mAirQualitySectionHeight - mWindLevelSectionHeight - (UIUtils.dp2px(
                25.0f
            ))
        mWindSectionYPosition =
            mAirQualityYPosition + mAirQualitySectionHeight + UIUtils.dp2px(6.0f)
        // Baseline that centers the text vertically in the wind band: half the leftover space
        // above the text height, plus the band top, plus the ascent, which puts the glyph top at
        // the centered line.
        mWindTextYPosition =
            (mWindLevelSectionHeight - Math.abs(mWindTextPaint.ascent() - mWindTextPaint.descent())) / 2.0f + mWindSectionYPosition + Math.abs(
                mWindTextPaint.ascent()
            )
        // Baseline for hour labels, 4 units under the wind band; adding the ascent makes that gap
        // measure to the glyph tops.
        mTimeSectionYPosition =
            mWindSectionYPosition + mWindLevelSectionHeight + UIUtils.dp2px(4.0f) + Math.abs(
                mTimePaint.ascent()
            )
    }

    private fun getTrendViewDataSize(): Int =
        mForecastDrawData.size

    /**
     * Builds size + 1 points: one at the left edge of each cell, with y going down by extremLimit
     * pixels per degree below maxTemperature, plus one repeating the last temperature at the right
     * edge of the last cell. For 3 items, the extra x is mPaddingLeft + 3 * 27 - 1 = mPaddingLeft
     * + 80, which is the end of cell 2 (54 + 26). The points are handed to
     * DrawViewHelper.generateCurvePath.
     */
    private fun generateTemperaturePath(maxTemperature: Int, extremLimit: Float): Path? {
        val size = getTrendViewDataSize()
        val points: Array<FloatArray> = Array(size + 1) { FloatArray(2) }
        for (i in 0 until size) {
            mForecastDrawData[i].let { data ->
                points[i]?.let { point ->
                    point[0] = mPaddingLeft + i * (mOneItemWidth + mOneDividerWidth)
                    point[1] =
                        mTemperatureTrendStartY + (maxTemperature - data.temperatureNumber) * extremLimit
                }
            }
        }

        mForecastDrawData[size - 1].let { data ->
            points[size]?.let { point ->
                point[0] = mPaddingLeft + size * (mOneItemWidth + mOneDividerWidth) - mOneDividerWidth
                point[1] =
                    mTemperatureTrendStartY + (maxTemperature - data.temperatureNumber) * extremLimit
            }
        }

        return DrawViewHelper.generateCurvePath(points)
    }

    /**
     * Bounds-checked lookup; any index outside the list gives null.
     */
    private fun getCurrentDataWithIndex(index: Int): ForecastDrawItem? {
        if (index < 0 || index >= mForecastDrawData.size) {
            return null
        }
        return mForecastDrawData[index]
    }

    /**
     * Converts an x position to a cell index by flooring (x - mPaddingLeft) / pitch, so x = 86
     * gives floor(81 / 27) = 3. Builds the hour of day followed by "时", then the condition,
     * temperature and wind direction, each preceded by a space and skipped when null. Returns null
     * when the index falls outside the data.
     */
    private fun getCurrentIndicatorContent(positionX: Float): String? {
        val index = Math.floor(((positionX - mPaddingLeft) / (mOneItemWidth + mOneDividerWidth))
            .toDouble()).toInt()
        val data = getCurrentDataWithIndex(index) ?: return null
        val calendar = Calendar.getInstance().apply { timeInMillis = data.timeMillis }
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val content = StringBuilder()
        content.append(hour).append("时")
        data.condition?.let {
            content.append(" ").append(it)
        }
        data.temperature?.let {
            content.append(" ").append(it)
        }
        data.windDirection?.let {
            content.append(" ").append(it)
        }
        return content.toString()
    }

    /**
     * Maps a position to a distance along the curve in proportion to the padded content width, not
     * by x. With no path it returns null. Because the distance is arc length, the returned point's
     * x can differ from the input position where the curve is steep.
     */
    private fun getCurrentPoint(position: Float) : PointF? {
        mTemperaturePathMeasure?.let {
            val dis = mPaddingLeft + mPaddingRight
            val bitmapWidth = getContentWidth() - dis
            val mCurrentPosition = FloatArray(2)
            val mCurrentTan = FloatArray(2)
            it.getPosTan((position - mPaddingLeft) * it.length / bitmapWidth, mCurrentPosition, mCurrentTan)
            return PointF(mCurrentPosition[0], mCurrentPosition[1])
        }
        return null
    }

    private fun getFontWidth(text: String?, paint: Paint?): Float {
        if (paint == null || text == null || text.isEmpty()) {
            return 0.0f
        }
        return paint.measureText(text)
    }

    /**
     * Maps the pointer from the span [mPaddingLeft, contentWidth - mPaddingRight] onto
     * [mPaddingLeft, that end minus indicatorWidth], so the bubble never runs past the right edge.
     * With content 1000, paddings 5 and 9, width 100 and pointer 500: 5 + 886 * 495 / 986 ≈ 449.7.
     */
    private fun getFloatIndicatorXPosition(indicatorWidth: Float, scrollDistance: Float): Float {
        return mPaddingLeft + (getContentWidth() - mPaddingLeft - mPaddingRight - indicatorWidth) * (scrollDistance - mPaddingLeft) / (getContentWidth() - mPaddingLeft - mPaddingRight)
    }

    /**
     * Stretches scrollX, whose range is 0 to contentWidth - measuredWidth, over the whole content
     * width so the pointer sweeps every hour as the user scrolls. With content 1000 and view 400,
     * scrollX 300 gives 300 * 1000 / 600 = 500, and the maximum scroll of 600 gives 1000. When
     * content is narrower than the view, scrollX is returned unchanged.
     */
    private fun getScrollDistance(): Float {
        val scrollX = scrollX
        val contentWidth = getContentWidth()
        return if (contentWidth < measuredWidth) {
            scrollX.toFloat()
        } else (scrollX * contentWidth).toFloat() / (contentWidth - measuredWidth)
    }

    /**
     * Both gradients run vertically from the top of the curve area down to the air-quality bar, so
     * they depend on calculateAllYPosition having run first.
     */
    private fun initializeExtra() {
        mConditionSectionShaderNormal = LinearGradient(
            0.0f, mTemperatureTrendStartY, 0.0f, mAirQualityYPosition,
            intArrayOf(Color.parseColor("#DCE7FD"), Color.parseColor("#FFFFFF")),
            null,
            Shader.TileMode.REPEAT
        )
        mConditionSectionShaderSelect = LinearGradient(
            0.0f, mTemperatureTrendStartY, 0.0f, mAirQualityYPosition,
            intArrayOf(Color.parseColor("#C7DCFA"), Color.parseColor("#F6F9FF")),
            null,
            Shader.TileMode.REPEAT
        )
    }

    private fun initializeView(context: Context) {
        // Lets onDraw be called for this view.
        setWillNotDraw(false)
        mTemperatureDotDrawable = ResourceManager.getDrawable(R.mipmap.hourly_curve_temperature_dot)
    }

    /**
     * Left and right padding, plus one width per item and one divider between each pair. For 24
     * items: 5 + 9 + 24 * 26 + 23 * 1 = 661. An empty list gives 0.
     */
    override fun getContentWidth(): Int {
        if (mForecastDrawData.isEmpty()) {
            return 0
        }
        return (mPaddingLeft + mPaddingRight +
                mOneItemWidth * mForecastDrawData.size +
                mOneDividerWidth * (mForecastDrawData.size - 1)).toInt()
    }

    /**
     * Fixed height: the indicator, curve, icon, air-quality and wind bands plus 45 units for gaps
     * and the time labels; it does not depend on the data.
     */
    override fun getViewHeight(): Int {
        return (mTopFloatIndicatorHeight + mTemperatureTrendHeight + mConditionImageSize
                + mAirQualitySectionHeight + mWindLevelSectionHeight + UIUtils.dimensionToPixel(45.0f)).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }

        // drawPointer is the curve point's x when a curve exists, otherwise the raw scroll
        // distance; every highlight below tests against it, so the highlights follow the dot.
        val scrollDistance = getScrollDistance()
        val currentPoint = getCurrentPoint(scrollDistance)
        val drawPointer = currentPoint?.x ?: scrollDistance

        mConditionImageRect.top = mConditionImageYPosition.toInt()
        mConditionImageRect.bottom = mConditionImageRect.top + mConditionImageSize.toInt()
        mConditionSectionRect.top = mTemperatureTrendStartY
        mConditionSectionRect.bottom = mAirQualityYPosition

        // Each band is drawn inside a save/restore so the clip to the area under the curve applies
        // only to the band fill; the icon is drawn after the restore and is not clipped.
        mForecastConditionSections.forEach { section ->
            val isSectionActive = section.isInSection(drawPointer)
            val saveCount = canvas.save()
            mFillCutPath?.let {
                canvas.clipPath(it)
            }

            // draw condition section
            mConditionSectionRect.left = section.getSectionStartX()
            mConditionSectionRect.right = mConditionSectionRect.left + section.getSectionWidth()
            mConditionSectionPaint.shader =
                if (isSectionActive) mConditionSectionShaderSelect else mConditionSectionShaderNormal
            canvas.drawRect(mConditionSectionRect, mConditionSectionPaint)

            canvas.restoreToCount(saveCount)
            // draw condition drawable icon
            section.drawIcon?.let { drawableIcon ->
                val centerX = section.getImageMiddlePositionX(scrollX.toFloat())
                val startX: Int = (centerX - mConditionImageSize / 2).toInt()
                val endX: Int = (centerX + mConditionImageSize / 2).toInt()
                mConditionImageRect.left = startX
                mConditionImageRect.right = endX
                drawableIcon.bounds = mConditionImageRect
                drawableIcon.draw(canvas)
            }
        }

        mTemperaturePath?.let {
            canvas.drawPath(it, mTemperatureTrendPaint)
        }

        // The dot is an mTemperatureDotSize square centered on the current curve point and is
        // skipped when there is no curve.
        mTemperatureDotDrawable?.let { drawableIcon ->
            mTemperatureDotRectF.let { rect ->
                currentPoint?.let {
                    rect.top = (it.y - mTemperatureDotSize / 2).toInt()
                    rect.bottom = (it.y + mTemperatureDotSize / 2).toInt()
                    rect.left = (it.x - mTemperatureDotSize / 2).toInt()
                    rect.right = (it.x + mTemperatureDotSize / 2).toInt()
                    drawableIcon.setBounds(rect)
                    drawableIcon.draw(canvas)
                }
            }
        }

        mAirQualitySectionRect.top = mAirQualityYPosition
        mAirQualitySectionRect.bottom = mAirQualitySectionRect.top + mAirQualitySectionHeight
        // The radii array gives the top-left and top-right corners a 4-unit radius and leaves the
        // bottom corners square.
        val radius = UIUtils.dimensionToPixel(4.0f)
        mForecastDrawData.forEach { data ->
            val centerX = data.getSectionMiddlePositionX()
            mAirQualitySectionRect.left = centerX - mOneItemWidth / 2
            mAirQualitySectionRect.right = centerX + mOneItemWidth / 2
            mAirQualityPaint.color = data.aqiSectionColor
            val active = data.isInSection(drawPointer)
            mAirQualitySectionPath.reset()
            mAirQualitySectionPath.addRoundRect(
                mAirQualitySectionRect, floatArrayOf(
                    radius, radius, radius, radius,
                    0.0f, 0.0f, 0.0f, 0.0f
                ), Path.Direction.CW
            )
            // The hour under the pointer is drawn opaque; the others use alpha 77 of 255.
            mAirQualityPaint.alpha = if (active) 255 else 77
            canvas.drawPath(mAirQualitySectionPath, mAirQualityPaint)
        }

        mWindSectionRect.top = mWindSectionYPosition
        mWindSectionRect.bottom = mWindSectionRect.top + mWindLevelSectionHeight
        mForecastWindSections.forEach { section ->
            val isSectionActive: Boolean = section.isInSection(drawPointer)
            val centerX = section.getSectionMiddlePositionX()
            mWindSectionRect.left = centerX - section.getSectionWidth() / 2
            mWindSectionRect.right = centerX + section.getSectionWidth() / 2
            mWindSectionPaint.color = if (isSectionActive) mWindSectionSelectColor else mWindSectionNormalColor
            canvas.drawRect(mWindSectionRect, mWindSectionPaint)
            section.windDesc?.let {
                canvas.drawText(it, centerX, mWindTextYPosition, mWindTextPaint)
            }
        }

        // Labels go on every second hour only (indices 0, 2, 4 ...), left-aligned at the cell
        // start.
        var i = 0
        while (i < mForecastDrawData.size) {
            mForecastDrawData[i].drawTime?.let { time ->
                val drawX = mPaddingLeft + i * (mOneItemWidth + mOneDividerWidth)
                canvas.drawText(time, drawX, mTimeSectionYPosition, mTimePaint)
            }
            i += 2
        }

        // Drawn last so it sits on top of everything; the early return leaves onDraw, which is
        // harmless here because nothing is drawn after the bubble.
        getCurrentIndicatorContent(drawPointer)?.let { indicatorContent ->
            if (indicatorContent.isEmpty()) {
                return
            }

            currentPoint?.let {
                // Puts the bubble above the dot with a 14.5-unit gap, clamped to the top of the
                // view; without a curve point it sits at the top.
                var realHeight = (it.y - mTopFloatIndicatorHeight - UIUtils.dp2px(14.5f))
                if (realHeight > 0) {
                    mIndicatorBgRectF.top = realHeight
                } else {
                    mIndicatorBgRectF.top = 0f
                }
                mIndicatorBgRectF.bottom = mIndicatorBgRectF.top + mTopFloatIndicatorHeight
            } ?: run {
                mIndicatorBgRectF.top = 0F
                mIndicatorBgRectF.bottom = mIndicatorBgRectF.top + mTopFloatIndicatorHeight
            }

            val indicatorContentWidth = getFontWidth(indicatorContent, mIndicatorPaint)
            // 8 units of horizontal padding on each side of the text.
            val bgWidth = indicatorContentWidth + UIUtils.dp2px(16.0f)

            val floatIndicatorXPosition = getFloatIndicatorXPosition(bgWidth, drawPointer)
            mIndicatorBgRectF.left = floatIndicatorXPosition
            mIndicatorBgRectF.right = floatIndicatorXPosition + bgWidth
            // The same paint is used twice: first in the background color for the rounded
            // rectangle, then reset to white for the text.
            mIndicatorPaint.color = mIndicatorBgColor
            canvas.drawRoundRect(
                mIndicatorBgRectF,
                UIUtils.dp2px(4.0f),
                UIUtils.dp2px(4.0f),
                mIndicatorPaint
            )
            mIndicatorPaint.color = Color.parseColor("#FFFFFF")
            canvas.drawText(
                indicatorContent,
                floatIndicatorXPosition + bgWidth / 2,
                mIndicatorBgRectF.top + (Math.abs(mIndicatorPaint.ascent()) + (mTopFloatIndicatorHeight - Math.abs(
                    mIndicatorPaint.ascent() - mIndicatorPaint.descent()
                )) / 2),
                mIndicatorPaint
            )
        }
    }


    /**
     * Rebuilds all derived state from the list and then invalidates; a null or empty list returns
     * early and leaves the previous data on screen. Consecutive hours are merged into condition
     * runs and wind-level runs. A run is closed at index i when a change is detected, and a new
     * one opens at i in the same iteration. Conditions A, A, B therefore give runs (start 0, size
     * 2) and (start 2, size 1), the last closed after the loop.
     */
    fun setHourlyData(hourlyData: List<HourWeather>?) {
        if (hourlyData.isNullOrEmpty()) {
            return
        }

        val firstHourlyData = hourlyData.first()
        var firstConditionId = firstHourlyData.conditionId
        var firstWindLevelValue = firstHourlyData.windLevel
        var maxTemperature = Int.MIN_VALUE
        var minTemperature = Int.MAX_VALUE

        mForecastDrawData.clear()
        mForecastConditionSections.clear()
        mForecastWindSections.clear()

        var lastValidSection: ForecastConditionSection? = null
        var isPrevDay: Boolean = false
        var windSection: ForecastWindSection? = null
        for (i in 0 until hourlyData.size) {
            val hourlyItem = hourlyData[i]
            val curCalendar = hourlyItem.getCalendar()
            val hour = curCalendar[Calendar.HOUR_OF_DAY]
            // Hours 6 to 18 inclusive count as day; the flag selects the day or night icon and can
            // split condition runs.
            val isDay = (hour in 6..18)
            val conditionIntId = NumberUtils.parseIntNumber(hourlyItem.conditionId)

            // A condition run ends when the condition id differs from the one that opened it, or
            // when the id parses to 0 or 1 and the day/night flag differs from the run's opening
            // hour; Integer.compare of the two flags is nonzero exactly when they differ.
            if (lastValidSection != null) {
                if (hourlyItem.conditionId != firstConditionId
                    || ((conditionIntId == 0 || conditionIntId == 1) && Integer.compare(
                        if (isDay) 1 else 0, if (isPrevDay) 1 else 0
                    ) != 0)
                ) {
                    lastValidSection.sectionSize = i - lastValidSection.startIndex
                    mForecastConditionSections.add(lastValidSection)
                    lastValidSection = null
                }
            }

            // Wind runs end on any change of the raw wind level value compared with the value that
            // opened the run.
            if (hourlyItem.windLevel != firstWindLevelValue) {
                windSection?.let {
                    it.sectionSize = i - it.startIndex
                    mForecastWindSections.add(it)
                    windSection = null
                }
            }

            val temperature = NumberUtils.parseIntNumber(hourlyItem.temperature)
            maxTemperature = max(maxTemperature, temperature)
            minTemperature = min(minTemperature, temperature)

            ForecastDrawItem().let {
                it.index = i
                it.timeMillis = hourlyItem.getTimeMillis()
                // Hour text for the bottom labels; the numeric temperature is kept separately for
                // scaling, and the display string gets a degree sign.
                it.drawTime = DateManager.getFormatTimeString(it.timeMillis, "HH:00")
                it.airQuality = NumberUtils.parseIntNumber(hourlyItem.aqi)
                it.aqiSectionColor =
                    MgrAirQuality.getAirQualityColor(it.airQuality)
                it.condition = hourlyItem.condition
                it.windDirection = hourlyItem.windDirection
                it.temperature = hourlyItem.temperature + "°"
                it.temperatureNumber = temperature
                mForecastDrawData.add(it)
            }

            if (lastValidSection == null) {
                lastValidSection = ForecastConditionSection()
                lastValidSection.let {
                    it.startIndex = i
                    it.conditionId = hourlyItem.conditionId
                    it.condition = hourlyItem.condition
                    it.drawIcon = ResourceManager.getDrawable(
                        MgrConditions.getWeatherIconResourceId(
                            hourlyItem.conditionId,
                            false,
                            true,
                            isDay
                        )
                    )

                    // Records the opener's id and day flag, which the comparison at the top of the
                    // loop checks against on later iterations.
                    firstConditionId = hourlyItem.conditionId
                    isPrevDay = isDay
                }
            }

            if (windSection == null) {
                windSection = ForecastWindSection()
                windSection?.let {
                    it.startIndex = i
                    it.windLevel = NumberUtils.parseIntNumber(hourlyItem.windLevel)
                    it.windDesc = hourlyItem.windLevelDesc

                    firstWindLevelValue = hourlyItem.windLevel
                }
            }
        }

        // The run still open after the loop always reaches the final hour, so its size is measured
        // to the end of the list.
        lastValidSection?.let {
            it.sectionSize = hourlyData.size - it.startIndex
            mForecastConditionSections.add(it)
        }

        windSection?.let {
            it.sectionSize = hourlyData.size - it.startIndex
            mForecastWindSections.add(it)
        }

        // Forces a span of at least 5 degrees so a flat day does not fill the whole curve height,
        // and the division below is never by zero. Max 25 and min 23 become 25 and 20, giving 50 /
        // 5 = 10 pixels per degree (with a converted height of 50), so 23 lands 20 below the curve
        // top.
        if ((maxTemperature - minTemperature) < 5) {
            mMaxTemperature = maxTemperature
            mMinTemperature = maxTemperature - 5
        } else {
            mMaxTemperature = maxTemperature
            mMinTemperature = minTemperature
        }

        val extremLimit = mTemperatureTrendHeight / (mMaxTemperature - mMinTemperature)
        mTemperaturePath = generateTemperaturePath(mMaxTemperature, extremLimit)
        mTemperaturePath?.let {
            mTemperaturePathMeasure = PathMeasure(it, false)
            // The curve ends at contentWidth - mPaddingRight, so these two lines drop to the
            // bottom of the air-quality bar at the right edge, run back to the left padding, and
            // close the outline of the area under the curve.
            mFillCutPath = Path(it).apply {
                lineTo(getContentWidth() - mPaddingRight, mAirQualityYPosition + mAirQualitySectionHeight)
                lineTo(mPaddingLeft, mAirQualityYPosition + mAirQualitySectionHeight)
                close()
            }
        }

        invalidate()
    }

    /**
     * Upper bound of the drawing scale, which equals the real maximum of the last data set.
     */
    val maxTemperature: Int
        get() = mMaxTemperature

    /**
     * Lower bound of the drawing scale, which can lie below the real minimum when the data spans
     * fewer than 5 degrees.
     */
    val minTemperature: Int
        get() = mMinTemperature

    /**
     * One hour cell: its display strings, air-quality color and numeric temperature. The start x
     * and middle x are computed lazily from index and then cached, so index must be set before
     * either getter is first called.
     */
    inner class ForecastDrawItem {
        var index: Int = 0

        var timeMillis = 0L
        var drawTime: String? = null

        var airQuality = 0
        var aqiSectionColor = Color.parseColor("#7ACC7A")
        var condition: String? = null
        var windDirection: String? = null
        var temperature: String? = null
        var temperatureNumber: Int = 0

        private var mSectionStartX = -1f
        private var mSectionMiddlePositionX = -1f

        fun getSectionStartX(): Float {
            if (mSectionStartX < 0) {
                mSectionStartX = mPaddingLeft + index * (mOneItemWidth + mOneDividerWidth)
            }
            return mSectionStartX
        }

        fun getSectionWidth(): Float = mOneItemWidth

        /**
         * Both ends are inclusive, but the divider between cells belongs to no cell: with cell 3
         * at 86 to 112 and cell 4 starting at 113, a pointer at 112.5 matches neither.
         */
        fun isInSection(scrollDistance: Float): Boolean {
            val startX = getSectionStartX()
            val endX = startX + getSectionWidth()
            return (scrollDistance >= startX) && (scrollDistance <= endX)
        }

        fun getSectionMiddlePositionX(): Float {
            if (mSectionMiddlePositionX < 0) {
                val startX = mPaddingLeft + index * (mOneItemWidth + mOneDividerWidth)
                mSectionMiddlePositionX = startX + mOneItemWidth / 2
            }
            return mSectionMiddlePositionX
        }
    }

    /**
     * A run of hours with the same condition, starting at startIndex. Start and width are cached
     * on first use and never recomputed, so startIndex and sectionSize must be final before
     * drawing; setHourlyData sets both before it invalidates.
     */
    inner class ForecastConditionSection {
        var startIndex: Int = 0
        var sectionSize: Int = 0

        var conditionId: String? = null
        var condition: String? = null
        var drawIcon: Drawable? = null

        private var mSectionStartX = -1f
        private var mSectionWidth = -1f

        fun getSectionStartX(): Float {
            if (mSectionStartX < 0) {
                mSectionStartX = mPaddingLeft + startIndex * (mOneItemWidth + mOneDividerWidth)
            }
            return mSectionStartX
        }

        fun getSectionWidth(): Float {
            if (mSectionWidth < 0) {
                // Width of sectionSize cells plus the dividers between them; a run of 3 is 3 * 26
                // + 2 * 1 = 80.
                mSectionWidth = mOneItemWidth * sectionSize + mOneDividerWidth * (sectionSize - 1)
            }
            return mSectionWidth
        }

        fun isInSection(scrollDistance: Float): Boolean {
            val startX = getSectionStartX()
            val endX = startX + getSectionWidth()
            return (scrollDistance >= startX) && (scrollDistance <= endX)
        }

        /**
         * Places the icon of a run in the visible part of that run, given the viewport's left
         * edge. Runs of one hour use the cell center. For longer runs, the icon is pinned to the
         * last cell center once that cell has scrolled off the left, or to the first cell center
         * while that cell is past the right edge. Otherwise it uses the midpoint of the visible
         * span: a run from 100 to 400 with scroll 200 and a view width of 1000 gives left min(374,
         * 200) = 200, right 400, and middle 300.
         */
        fun getImageMiddlePositionX(scrollDis: Float): Float {
            return if (sectionSize <= 1) {
                val startX = mPaddingLeft + startIndex * (mOneItemWidth + mOneDividerWidth)
                val contentWidth =
                    mOneItemWidth * sectionSize +
                            mOneDividerWidth * (sectionSize - 1)
                return startX + contentWidth / 2
            } else {
                val startX = getSectionStartX()
                val endX = startX + getSectionWidth()
                var middleX: Float
                if (endX - mOneItemWidth < scrollDis) {
                    middleX = (endX - mOneItemWidth / 2)
                } else if (startX + mOneItemWidth > scrollDis + measuredWidth) {
                    middleX = startX + mOneItemWidth / 2
                } else {
                    val left = if (startX < scrollDis) min(
                        endX - mOneItemWidth,
                        scrollDis
                    ) else startX
                    val right = if (endX > scrollDis + measuredWidth) max(
                        startX + mOneItemWidth,
                        scrollDis + measuredWidth
                    ) else endX
                    middleX = (left + right) / 2
                }
                return middleX
            }
        }
    }

    /**
     * A run of hours with the same wind level, drawn as one block with its description centered.
     * Start, width and middle are cached on first use, so startIndex and sectionSize must be set
     * before drawing.
     */
    inner class ForecastWindSection {
        var windLevel = 0
        var windDesc: String? = null // 风力等级

        var startIndex: Int = 0
        var sectionSize: Int = 0

        private var mSectionStartX = -1f
        private var mSectionWidth = -1f
        private var mSectionMiddlePositionX = -1f

        fun getSectionStartX(): Float {
            if (mSectionStartX < 0) {
                mSectionStartX = mPaddingLeft + startIndex * (mOneItemWidth + mOneDividerWidth)
            }
            return mSectionStartX
        }

        fun getSectionWidth(): Float {
            if (mSectionWidth < 0) {
                mSectionWidth = mOneItemWidth * sectionSize + mOneDividerWidth * (sectionSize - 1)
            }
            return mSectionWidth
        }

        /**
         * Center of the block: start plus half of the run width. With pitch 27 and padding 5, a
         * run starting at index 2 with size 3 gives 59 + 80 / 2 = 99.
         */
        fun getSectionMiddlePositionX(): Float {
            if (mSectionMiddlePositionX < 0) {
                val startX = mPaddingLeft + startIndex * (mOneItemWidth + mOneDividerWidth)
                val contentWidth = mOneItemWidth * sectionSize +
                        (sectionSize - 1) * mOneDividerWidth
                mSectionMiddlePositionX = startX + contentWidth / 2
            }
            return mSectionMiddlePositionX
        }

        fun isInSection(scrollDistance: Float): Boolean {
            val startX = getSectionStartX()
            val endX = startX + getSectionWidth()
            return (scrollDistance >= startX) && (scrollDistance <= endX)
        }
    }
}

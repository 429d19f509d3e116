/*
 * Draws a horizontally scrollable strip of daily forecast columns, each showing a weekday label,
 * date, day and night conditions with icons, high and low temperatures, wind, and an air-quality
 * badge, with high and low temperature curves drawn across all the columns. The constructor calls
 * calculateAllYPosition once to fix every row's y coordinate. setWeatherData depends on those
 * rows, because it turns a DailyWeather list into CurveViewItem entries and turns their
 * temperatures into curve points and paths. onDraw paints in layers: touch highlight, columns and
 * dividers, curves, then points. dispatchTouchEvent tracks a tap on one column, highlights it
 * after the tap timeout, and reports the click to OnItemClickListener unless that day has already
 * passed.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.extension.getItem
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.common.widget.ScrollableView
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.CommonManager
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NumberUtils
import com.dordenia.common.utils.UIUtils

import java.util.Calendar

import kotlin.math.abs

class DailyCurveView : ScrollableView {

    /**
     * 可见的绘制基准配置
     */
    private val mViewPaddingLeftRight = UIUtils.dimensionToPixel(0f)
    private val mViewMarginLeftRight = UIUtils.dimensionToPixel(10f)
    /**
     * Replaced in initializeView by the screen width minus both margins, divided by 6, so six
     * columns fill the screen; e.g. 1080 px screen and 30 px margins give 170 px per column.
     */
    private var mOneCurveItemWidth = UIUtils.dimensionToPixel(60f)
    private val mViewHeight = UIUtils.dimensionToPixel(437.5f)
    private val mCondImageSize = UIUtils.dimensionToPixel(20f)
    /**
     * Overwritten in calculateAllYPosition with the distance between the trend start and end rows;
     * setWeatherData divides it by the temperature range to get pixels per degree.
     */
    private var mTrendAreaHeight = UIUtils.dimensionToPixel(60f)

    /**
     * The row coordinates below are set only by calculateAllYPosition; the text rows are passed as
     * the y argument of drawText, so they act as baselines, while the image and rect rows are top
     * edges.
     */
    private var mDrawLineStartY: Float = 0f
    private var mDrawWeekYPosition: Float = 0f
    private var mDrawDateYPosition: Float = 0f
    private var mDrawCondDayYPosition: Float = 0f
    private var mDrawCondDayImageYPosition: Float = 0f
    private var mDrawHighTempYPosition: Float = 0f
    private var mDrawTrendStartYPosition: Float = 0f
    private var mDrawTrendEndYPosition: Float = 0f
    private var mDrawLowTempYPosition: Float = 0f
    private var mDrawCondNightImageYPosition: Float = 0f
    private var mDrawCondNightYPosition: Float = 0f
    private var mDrawWindDirDayY: Float = 0f
    private var mDrawWindLevelDayDescY: Float = 0f
    private var mDrawAqiRectTopPosition: Float = 0f
    private var mDrawAqiYPosition: Float = 0f
    private var mDrawLineEndY: Float = 0f

    /**
     * 公用颜色配置
     */
    private val mWeekNormalColor = Color.parseColor("#FFFFFF")
    private val mWeekEndColor = Color.parseColor("#3ABEFF")
    private val mDateNormalColor = Color.parseColor("#99ffffff")
    private val mDateWeekEndColor = Color.parseColor("#993ABEFF")
    private val mTrendHighColor = Color.parseColor("#EDB906")
    private val mTrendLowColor = Color.parseColor("#3ABEFF")
    private val mPointInnerColor = Color.parseColor("#506485")

    /**
     * 周
     */
    private val mWeekPaint = Paint().also {
        // Every text paint goes through initPaint, which centres text horizontally, so each
        // drawText call passes the column's centre x.
        initPaint(it, UIUtils.sp2px(14f), mWeekNormalColor)
    }

    /**
     * 日期
     */
    private val mDatePaint = Paint().also {
        initPaint(it, UIUtils.sp2px(10f), mDateNormalColor)
    }

    /**
     * 天气状况
     */
    private val mCondNormalSize = UIUtils.sp2px(14f)
    private val mCondSmallSize = UIUtils.sp2px(13f)
    /**
     * Shared by the day and night condition rows; drawOneItemView resets its text size per string
     * before drawing.
     */
    private val mCondPaint = Paint().also {
        initPaint(it, mCondNormalSize, mDateNormalColor)
    }

    /**
     * 最高/低气温
     */
    private val mTempPaint = Paint().also {
        initPaint(it, UIUtils.sp2px(16f), Color.parseColor("#FFFFFF"))
        it.typeface = FontManager.sAllCardTitleFont
    }

    /**
     * 空气质量文字
     */
    private val mAqiDescPaint = Paint().also {
        initPaint(it, UIUtils.sp2px(12f), Color.parseColor("#FFFFFF"))
    }

    /**
     * 空气质量背景，可根据等级变化颜色
     */
    private val mAqiRectPaint = Paint().also {
        // Only anti-aliasing is set here; drawOneItemView assigns the colour and alpha per item
        // from its air-quality colour.
        it.isAntiAlias = true
    }

    /**
     * 最高气温路径
     */
    private val mHighTrendPathPaint = Paint().also {
        it.isAntiAlias = true
        it.strokeWidth = UIUtils.sp2px(2f)
        it.color = mTrendHighColor
        it.style = Paint.Style.STROKE
    }

    /**
     * 最低气温路径
     */
    private val mLowTrendPathPaint = Paint().also {
        it.isAntiAlias = true
        it.strokeWidth = UIUtils.sp2px(2f)
        it.color = mTrendLowColor
        it.style = Paint.Style.STROKE
    }

    /**
     * 最高气温、最低气温点
     */
    private val mTrendPointPaint = Paint().also {
        // Its colour is switched for every point: first the trend colour for the outer disc, then
        // mPointInnerColor for the smaller inner disc.
        it.isAntiAlias = true
        it.color = mTrendHighColor
        it.style = Paint.Style.FILL
    }
    /**
     * The outer radius (3.5) is larger than the inner (2), so each point shows as a coloured ring
     * around a darker centre.
     */
    private val mTrendPointOuterRadius = UIUtils.dimensionToPixel(3.5f)
    private val mTrendPointInnerRadius = UIUtils.dimensionToPixel(2f)

    /**
     * 用于触摸时背景高亮的渐变色
     */
    private val shaderColors = intArrayOf(
            Color.parseColor("#00FFFFFF"), //透明
            Color.parseColor("#1AFFFFFF"), //半透
            Color.parseColor("#00FFFFFF") //透明
    )
    /**
     * The gradient runs vertically from 0 to mViewHeight with evenly spaced stops, so the
     * highlight is clear at top and bottom and brightest at half the view height.
     */
    private val mTouchEffectPaint = Paint().also {
        it.isAntiAlias = true
        it.style = Paint.Style.FILL
        it.shader = LinearGradient(0f,0f,0f,mViewHeight, shaderColors, null, Shader.TileMode.REPEAT)
    }

    /**
     * 用于绘制竖线
     */
    private val mLinePaint = Paint().also {
        it.isAntiAlias = true
        it.color = 0x00000000
        it.style = Paint.Style.FILL
        it.strokeWidth = UIUtils.dp2px(0.5f)
    }

    /**
     * 风向
     */
    private val mWindDirDayPaint = Paint().also {
        initPaint(it, UIUtils.sp2px(12f), Color.parseColor("#CCFFFFFF"))
    }

    /**
     * 风力
     */
    private val mWindLevelDayDescPaint = Paint().also {
        initPaint(it, UIUtils.sp2px(12f), Color.parseColor("#99FFFFFF"))
    }

    /**
     * 虚线效果
     */
    private val mPathDashEffect = DashPathEffect(floatArrayOf(
            UIUtils.dp2px(4f),
            UIUtils.dp2px(4f)
    ), 0f)

    /**
     * 空气质量矩形框大小
     */
    private val mAqiRectWidth = UIUtils.dimensionToPixel(30f)
    /**
     * The badge is centred on the column; calculateAllYPosition uses the height to place the badge
     * above the bottom inset.
     */
    private val mAqiRectHeight = UIUtils.dimensionToPixel(16f)

    /**
     * 绘制时使用的数据模型
     */
    private val mDrawTrendData = ArrayList<CurveViewItem>()

    /**
     * 趋势路径
     */
    private var mHighTempVirtualPath: Path? = null
    /**
     * The "virtual" paths cover the days up to and including today and are drawn at reduced alpha;
     * the plain paths cover today onwards at full alpha.
     */
    private var mHighTempPath: Path? = null
    private var mLowTempVirtualPath: Path? = null
    private var mLowTempPath: Path? = null

    /**
     * 缓存的天气状况图标区域
     */
    private val mConditionDrawableRect = Rect()

    /**
     * 缓存的空气质量矩形框
     */
    private val mAirQualityRect = RectF()

    /**
     * 触摸高亮区域
     */
    private val mTouchEffectRect = RectF()

    /**
     * 单次点击事件检测
     */
    private var mTouchDownX: Float = 0.0f
    private var mTouchDownY: Float = 0.0f
    /**
     * Index of the column under the current press, or -1 when no column is pressed;
     * drawTouchEffectBackground draws only when it is not -1.
     */
    private var mCurrentTouchPosition = -1
    private var mTapTimeout: Long = 0
    /**
     * Posted on ACTION_DOWN with the tap timeout delay, so the highlight only shows once the press
     * has lasted that long; ACTION_MOVE, ACTION_CANCEL and a failed ACTION_UP remove it.
     */
    private val mTouchDownRunnable = Runnable { invalidate() }

    /**
     * 点击项监听
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * 计算各项值Y轴坐标值
     */
    private fun calculateAllYPosition() {
        // Rows from the top to the high-temperature text are stacked downwards by accumulating
        // text heights and gaps; rows from the AQI badge up to the low-temperature text are
        // stacked upwards from the view bottom, so the trend area gets whatever height remains
        // between them.
        mDrawLineStartY = 0f

        /**
         * 顶部距离元素的Y坐标
         */
        var topMargin = UIUtils.dimensionToPixel(10f)
        // topMargin holds the top edge of the next row; each step adds the previous row's font
        // height plus a gap before converting to a baseline.
        mDrawWeekYPosition = DrawViewHelper.getFontYPositionWithTop(topMargin,mWeekPaint)

        topMargin += DrawViewHelper.getFontHeight(mWeekPaint)+UIUtils.dp2px(1f)
        mDrawDateYPosition = DrawViewHelper.getFontYPositionWithTop(topMargin,mDatePaint)

        topMargin += DrawViewHelper.getFontHeight(mDatePaint)+UIUtils.dp2px(10f)
        mDrawCondDayYPosition = DrawViewHelper.getFontYPositionWithTop(topMargin,mCondPaint)

        topMargin += DrawViewHelper.getFontHeight(mCondPaint)+UIUtils.dp2px(6f)
        // The day icon's top edge is used as it is, with no baseline conversion, because it
        // positions a Drawable rather than text.
        mDrawCondDayImageYPosition = topMargin.toFloat()

        // Skips the icon height and a 15 gap to reach the top of the high-temperature text.
        topMargin = mDrawCondDayImageYPosition + mCondImageSize + UIUtils.dimensionToPixel(15f)
        mDrawHighTempYPosition = DrawViewHelper.getFontYPositionWithTop(topMargin, mTempPaint)
        // The curve area starts 20 dp below the high-temperature text, so the highest
        // temperature's point sits just beneath its label.
        mDrawTrendStartYPosition = topMargin + DrawViewHelper.getFontHeight(mTempPaint) + UIUtils.dp2px(20f)

        // 这部分是往上反算的
        topMargin = UIUtils.dimensionToPixel(25f)
        // The badge bottom is 25 above the view's bottom edge; subtracting the badge height gives
        // its top.
        topMargin = mViewHeight - topMargin
        topMargin -= mAqiRectHeight
        mDrawAqiRectTopPosition = topMargin
        // The AQI text baseline is derived from the badge's vertical centre so the text sits in
        // the middle of the rounded rect.
        mDrawAqiYPosition = DrawViewHelper.getFontYPositionWithCenter(
                mDrawAqiRectTopPosition + mAqiRectHeight / 2f,
                mAqiDescPaint
        )
        // Column dividers stop 10 above the badge, and the wind rows are stacked upwards from this
        // point.
        mDrawLineEndY = mDrawAqiRectTopPosition - UIUtils.dimensionToPixel(10f)

        // 风力
        topMargin = mDrawLineEndY - DrawViewHelper.getFontHeight(mWindLevelDayDescPaint)
        mDrawWindLevelDayDescY = DrawViewHelper.getFontYPositionWithTop(topMargin, mWindLevelDayDescPaint)

        // 风向
        topMargin -= UIUtils.dimensionToPixel(2f) + DrawViewHelper.getFontHeight(mWindDirDayPaint)
        // Moves up by a 2 gap plus the wind-direction font height, so that row sits directly above
        // the wind level.
        mDrawWindDirDayY = DrawViewHelper.getFontYPositionWithTop(topMargin, mWindDirDayPaint)

        // 夜间天气状况
        topMargin -= UIUtils.dimensionToPixel(10f) + DrawViewHelper.getFontHeight(mCondPaint)
        // Moves up by a 10 gap plus the condition font height for the night condition text.
        mDrawCondNightYPosition = DrawViewHelper.getFontYPositionWithTop(topMargin, mCondPaint)

        // 夜间天气状况图示
        mDrawCondNightImageYPosition = topMargin - (mCondImageSize + UIUtils.dimensionToPixel(6f))

        // 最低气温
        topMargin = mDrawCondNightImageYPosition - (UIUtils.dp2px(15f) + DrawViewHelper.getFontHeight(mTempPaint))
        // topMargin now holds the low-temperature text's top: it sits 15 dp plus one temperature
        // font height above the night icon.
        mDrawLowTempYPosition = DrawViewHelper.getFontYPositionWithTop(topMargin, mTempPaint)

        // 气温路径结束的Y坐标
        mDrawTrendEndYPosition = topMargin - UIUtils.dimensionToPixel(20f)

        // 气温路径的Y轴高度
        mTrendAreaHeight = mDrawTrendEndYPosition - mDrawTrendStartYPosition
    }

    /**
     * 计算点击函数对应的点击index
     */
    private fun calculateTouchPosition(x: Float, y: Float): Int {
        // Adds scrollX to map the touch from view coordinates to content coordinates, then
        // integer-divides by the column width; e.g. x=100, scrollX=250 and width 170 give 350/170
        // = column 2.
        val leftBorderInView = x + scrollX - mViewPaddingLeftRight
        return (leftBorderInView / mOneCurveItemWidth).toInt()
    }

    /**
     * 处理点击事件，并提供点击回调
     */
    private fun dealWithClickAction(targetIndex: Int) {
        // getItem returns null for an index with no item, and days already passed are ignored, so
        // the listener only hears about today or later.
        val targetItem = mDrawTrendData.getItem(targetIndex)
        if (targetItem == null || targetItem.isPassedDay) return

        // The listener receives the column index in mDrawTrendData and that day's timestamp in
        // milliseconds.
        mOnItemClickListener?.run {
            onItemClick(targetIndex, targetItem.timeMillis)
        }
    }

    /**
     * 绘制所有item,以及每两个element之间的间隔线
     */
    private fun drawEachDailyItemView(canvas: Canvas) {
        for (index in mDrawTrendData.indices) {
            // Columns are laid out left to right at fixed width; a divider is drawn on the left
            // edge of every column except the first, so none appears at the content's outer edge.
            val startX = mViewPaddingLeftRight + index * mOneCurveItemWidth
            drawOneItemView(canvas, startX, mDrawTrendData[index])
            if (index > 0) {
                canvas.drawLine(
                        startX, mDrawLineStartY,
                        startX, mDrawLineEndY, mLinePaint
                )
            }
        }
    }

    /**
     * 绘制某个具体的item，及其所有字段
     * @param startX 起始X坐标值（View边界）
     * @param item 关联的数据模型
     */
    private fun drawOneItemView(canvas: Canvas, startX: Float, item: CurveViewItem) {
        // 中心X坐标
        val centerX = startX + mOneCurveItemWidth / 2

        // 已过去的日期使用半透明
        val alpha = if (item.isPassedDay) 0x66 else 0xFF

        // 周
        item.drawWeekString?.let {
            // Paint.color also sets the paint's alpha, so the colour must be assigned before
            // alpha; the reverse order would lose the faded look for past days.
            mWeekPaint.color = if (item.isWeekEnd) mWeekEndColor else mWeekNormalColor
            mWeekPaint.alpha = alpha
            canvas.drawText(it, centerX, mDrawWeekYPosition, mWeekPaint)
        }

        // 日期
        item.drawDateString?.let {
            mDatePaint.color = if (item.isWeekEnd) mDateWeekEndColor else mDateNormalColor
            mDatePaint.alpha = alpha
            canvas.drawText(it, centerX, mDrawDateYPosition, mDatePaint)
        }

        // 白天天气状况
        item.drawDayCondition?.let {
            mCondPaint.alpha = alpha
            // Condition strings of four or more characters switch to the 13 sp size; the size
            // stays on the shared paint until the next string resets it.
            mCondPaint.textSize = if (it.length >= 4) mCondSmallSize else mCondNormalSize
            canvas.drawText(it, centerX, mDrawCondDayYPosition, mCondPaint)
        }

        // 白天天气状况图标
        val dayCondDrawable = item.dayCondDrawable
        if (dayCondDrawable != null) {
            // The same Rect is refilled for every icon instead of allocating one per draw; the
            // icon is a square of mCondImageSize centred on the column.
            mConditionDrawableRect.apply {
                top = mDrawCondDayImageYPosition.toInt()
                bottom = (mDrawCondDayImageYPosition + mCondImageSize).toInt()
                left = (centerX - mCondImageSize / 2f).toInt()
                right = (centerX + mCondImageSize / 2f).toInt()
            }
            dayCondDrawable.bounds = mConditionDrawableRect
            dayCondDrawable.alpha = alpha
            dayCondDrawable.draw(canvas)
        }

        // 一天的气温（最高/最底）
        mTempPaint.alpha = alpha
        // Both temperatures are always drawn, even when the item has no other text; their y rows
        // are fixed and do not follow the curve points.
        canvas.drawText("${item.highTemperature}°", centerX, mDrawHighTempYPosition, mTempPaint)
        canvas.drawText("${item.lowTemperature}°", centerX, mDrawLowTempYPosition, mTempPaint)

        // 夜间天气状况图标
        val nightCondDrawable = item.nightCondDrawable
        if (nightCondDrawable != null) {
            // Reuses the rect filled for the day icon, with only its top edge moved to the
            // night-icon row.
            mConditionDrawableRect.apply {
                top = mDrawCondNightImageYPosition.toInt()
                bottom = (mDrawCondNightImageYPosition + mCondImageSize).toInt()
                left = (centerX - mCondImageSize / 2f).toInt()
                right = (centerX + mCondImageSize / 2f).toInt()
            }
            nightCondDrawable.bounds = mConditionDrawableRect
            nightCondDrawable.alpha = alpha
            nightCondDrawable.draw(canvas)
        }

        // 夜间天气状况
        item.drawNightCondition?.let {
            mCondPaint.alpha = alpha
            mCondPaint.textSize = if (it.length >= 4) mCondSmallSize else mCondNormalSize
            canvas.drawText(it, centerX, mDrawCondNightYPosition, mCondPaint)
        }

        // 风向
        item.windDirDay?.let {
            mWindDirDayPaint.alpha = alpha
            canvas.drawText(it, centerX, mDrawWindDirDayY, mWindDirDayPaint)
        }

        // 风力
        item.windLevelDayDesc?.let {
            mWindLevelDayDescPaint.alpha = alpha
            canvas.drawText(it, centerX, mDrawWindLevelDayDescY, mWindLevelDayDescPaint)
        }

        // 最后绘制空气质量
        item.drawAqiString?.let {
            mAirQualityRect.apply {
                top = mDrawAqiRectTopPosition
                bottom = top + mAqiRectHeight
                left = centerX - mAqiRectWidth / 2f
                right = centerX + mAqiRectWidth / 2f
            }
            // Assigning the AQI colour first and then the alpha makes past days' badges fade in
            // the same way as their text.
            mAqiRectPaint.color = item.drawAqiColor
            mAqiRectPaint.alpha = alpha
            // Rounded corners of 4 dp on both axes.
            canvas.drawRoundRect(mAirQualityRect, UIUtils.dp2px(4f), UIUtils.dp2px(4f), mAqiRectPaint)

            mAqiDescPaint.alpha = alpha
            canvas.drawText(it, centerX, mDrawAqiYPosition, mAqiDescPaint)
        }

    }

    /**
     * 绘制触摸背景
     */
    private fun drawTouchEffectBackground(canvas: Canvas) {
        // Draws only while a column is pressed; a full-height band one column wide at the pressed
        // index.
        if (mCurrentTouchPosition != -1) {
            // 避免点击已经过去的天气元素
            val potentialTouchItem = mDrawTrendData.getItem(mCurrentTouchPosition)
            // A past day is never highlighted, matching dealWithClickAction, which never reports a
            // past day.
            if (potentialTouchItem == null || potentialTouchItem.isPassedDay) return

            mTouchEffectRect.apply {
                left = mViewPaddingLeftRight + mCurrentTouchPosition * mOneCurveItemWidth
                right = left + mOneCurveItemWidth
                top = 0f
                bottom = getViewHeight().toFloat()
            }
            canvas.drawRect(mTouchEffectRect, mTouchEffectPaint)
        }
    }

    /**
     * 绘制最高气温/最低气温的趋势路径以及曲线
     */
    private fun drawTrendTemperaturePath(canvas: Canvas) {
        // Both paints are reused for their virtual and real paths, so alpha and pathEffect are set
        // on every draw; the virtual part uses 0x66, the same faded alpha as past-day text.
        mHighTempVirtualPath?.let {
            mHighTrendPathPaint.pathEffect = null
            mHighTrendPathPaint.alpha = 0x66
            canvas.drawPath(it, mHighTrendPathPaint)
        }

        mHighTempPath?.let {
            mHighTrendPathPaint.alpha = 0xFF
            mHighTrendPathPaint.pathEffect = null
            canvas.drawPath(it, mHighTrendPathPaint)
        }

        mLowTempVirtualPath?.let {
            mLowTrendPathPaint.pathEffect = null
            mLowTrendPathPaint.alpha = 0x66
            canvas.drawPath(it, mLowTrendPathPaint)
        }

        mLowTempPath?.let {
            mLowTrendPathPaint.pathEffect = null
            mLowTrendPathPaint.alpha = 0xFF
            canvas.drawPath(it, mLowTrendPathPaint)
        }
    }

    /**
     * 绘制最高气温/最低气温的趋势文字以及圆点
     */
    private fun drawTrendTextAndPoint(canvas: Canvas) {
        // Runs after the curves have been drawn, so the points sit on top of the lines.
        mDrawTrendData.forEach {
            val alpha = if (it.isPassedDay) 0x66 else 0xFF
            it.highTempPoint?.let { point ->
                mTrendPointPaint.color = mTrendHighColor
                mTrendPointPaint.alpha = alpha
                canvas.drawCircle(point.x, point.y, mTrendPointOuterRadius, mTrendPointPaint)
                // Assigning the inner colour overwrites the alpha set above, so the inner disc
                // takes its alpha from mPointInnerColor on past days as well.
                mTrendPointPaint.color = mPointInnerColor
                canvas.drawCircle(point.x, point.y, mTrendPointInnerRadius, mTrendPointPaint)
            }

            it.lowTempPoint?.let { point ->
                mTrendPointPaint.color = mTrendLowColor
                mTrendPointPaint.alpha = alpha
                canvas.drawCircle(point.x, point.y, mTrendPointOuterRadius, mTrendPointPaint)
                mTrendPointPaint.color = mPointInnerColor
                canvas.drawCircle(point.x, point.y, mTrendPointInnerRadius, mTrendPointPaint)
            }
        }
    }

    /**
     * 初始化绘制相关内容
     */
    private fun initPaint(paint: Paint, textSize: Float, paintColor: Int) {
        // Uses only its parameters and no view state, so it can be called from the paint property
        // initialisers while the object is still being built.
        paint.isFakeBoldText = false
        paint.isAntiAlias = true
        paint.textSize = textSize
        paint.color = paintColor
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
    }

    override fun getContentWidth(): Int {
        // Width of all columns plus padding on both sides; e.g. 15 items at 170 px report 2550 px
        // to ScrollableView.
        return (mViewPaddingLeftRight * 2 + mDrawTrendData.size * mOneCurveItemWidth).toInt()
    }

    override fun getViewHeight(): Int {
        return mViewHeight.toInt()
    }

    /**
     * 初始化数据
     */
    private fun initializeView(context: Context?) {
        // With a null context the fling limits are not set and the column width keeps its 60
        // default.
        context ?: return
        setWillNotDraw(false)
        // 1. 触摸阀值配置
        val scaledBaseContext = CommonManager.getBaseContext()
        val viewConfiguration = ViewConfiguration.get(scaledBaseContext)
        // getTapTimeout is static, so this value does not depend on the context used above.
        mTapTimeout = ViewConfiguration.getTapTimeout().toLong()
        val minFlingVelocity = viewConfiguration?.scaledMinimumFlingVelocity ?: 0
        var maxFlingVelocity = viewConfiguration?.scaledMaximumFlingVelocity ?: 0
        // Quartering the maximum fling velocity caps how far a fling can travel.
        maxFlingVelocity /= 4
        resetMinMaxFlingVelocity(minFlingVelocity, maxFlingVelocity)

        // 2. 其他配置
        mOneCurveItemWidth = (UIUtils.getScreenWidth() - mViewMarginLeftRight*2)/6f
    }

    fun isEmpty(): Boolean {
        return mDrawTrendData.isEmpty()
    }

    /**
     * Scrolls back to the first column; the data is not changed.
     */
    fun resetTrendView() {
        scrollTo(0, 0)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Tracks taps on columns here, but always passes the event on to super, so ScrollableView
     * still gets every event for scrolling.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action) {
            // 第一次点击
            MotionEvent.ACTION_DOWN -> {
                // Remembers where the press began and which column it hit, and schedules the
                // delayed highlight redraw.
                mTouchDownX = ev.x
                mTouchDownY = ev.y
                mCurrentTouchPosition = calculateTouchPosition(ev.x, ev.y)
                postDelayed(mTouchDownRunnable, mTapTimeout)
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the finger moves by the touch slop or more on either axis, the gesture
                // counts as a scroll: the pending highlight is removed and the press is cleared.
                if (mCurrentTouchPosition != -1) {
                    val offsetX = abs(ev.x - mTouchDownX).toInt()
                    val offsetY = abs(ev.y - mTouchDownY).toInt()
                    // 超过一定阀值，则代表非点击事件
                    if (offsetX >= getMTouchSlop() || offsetY >= getMTouchSlop()) {
                        removeCallbacks(mTouchDownRunnable)
                        mCurrentTouchPosition = -1
                        invalidate()
                    }
                }
            }

            // 应该发生点击行为
            MotionEvent.ACTION_UP -> {
                // Measures the distance from the down point before that point is reset.
                val offsetX = abs(ev.x - mTouchDownX).toInt()
                val offsetY = abs(ev.y - mTouchDownY).toInt()

                mTouchDownX = 0f
                mTouchDownY = 0f

                // A click needs a small movement and the same column at down and up; e.g. pressing
                // on column 2 and releasing on column 3 cancels it.
                val currentUpPosition = calculateTouchPosition(ev.x, ev.y)
                // 若上下点击位置小于阀值
                // 且ActionDown与ActionUp的index一致
                if (offsetX < getMTouchSlop() && offsetY < getMTouchSlop()
                        && currentUpPosition != -1
                        && currentUpPosition == mCurrentTouchPosition) {
                    // The click is delivered one tap timeout later, so the highlight posted on
                    // down has time to appear before this runnable clears it and redraws.
                    postDelayed({
                        mCurrentTouchPosition = -1
                        dealWithClickAction(currentUpPosition)
                        invalidate()
                    }, mTapTimeout)
                } else {
                    removeCallbacks(mTouchDownRunnable)
                    mCurrentTouchPosition = -1
                    invalidate()
                }
            }

            // 当有父级View拦截点击事件时，会调用
            MotionEvent.ACTION_CANCEL -> {
                // Resets every piece of tap state, just like a failed ACTION_UP, and removes the
                // pending highlight.
                mTouchDownX = 0f
                mTouchDownY = 0f
                removeCallbacks(mTouchDownRunnable)
                mCurrentTouchPosition = -1
                invalidate()
            }

            else -> {
                // 保持默认
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Drawing order sets the layers: highlight behind everything, then columns and dividers, then
     * curves, then points on top. A Throwable in any layer ends the frame with no error raised.
     */
    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        try {
            drawTouchEffectBackground(canvas)
            drawEachDailyItemView(canvas)
            drawTrendTemperaturePath(canvas)
            drawTrendTextAndPoint(canvas)
        } catch (e: Throwable) {

        }
    }

    fun setWeatherData(dataModels: List<DailyWeather>?, resetPosition: Boolean = false) {
        // Null or empty input returns before the list is cleared, so the current data and paths
        // stay on screen.
        dataModels ?: return
        if (dataModels.isEmpty()) return

        val currentCalendar = Calendar.getInstance()
        mDrawTrendData.clear()

        // Start at the extreme Int values so the first kept item sets both values; max follows the
        // daily highs and min the daily lows.
        var maxTemperature = Int.MIN_VALUE
        var minTemperature = Int.MAX_VALUE
        var todayPosition = -1
        dataModels.forEach {
            val targetCalendar = it.getCalendar()
            // Only days with a difference of -1 or more are kept, so yesterday is the only past
            // day and the only one marked isPassedDay.
            val dateCompare = DateManager.getDiffDaysCount(currentCalendar, targetCalendar)
            // 只展示昨天及之后的数据
            if (dateCompare >= -1) {
                val curveItem = CurveViewItem().apply {
                    this.timeMillis = targetCalendar.timeInMillis
                    this.isPassedDay = dateCompare < 0
                    this.drawWeekString = when (dateCompare) {
                        -1L -> "昨天"
                         0L ->  {
                            // Read before add, so this is the index today's item will get in
                            // mDrawTrendData; it stays -1 if today is not in the data.
                            todayPosition = mDrawTrendData.size
                            "今天"
                         }
                         1L -> "明天"
                        else -> DateManager.getWeekString(targetCalendar.get(Calendar.DAY_OF_WEEK), 2)
                    }

                    // The date label is month-day only, e.g. "03-07".
                    this.drawDateString = DateManager.getFormatTimeString(targetCalendar.timeInMillis, "MM-dd")
                    this.isWeekEnd = DateManager.isWeekEndDay(targetCalendar.get(Calendar.DAY_OF_WEEK))
                    this.dayCondDrawable = ResourceManager.getDrawable(MgrConditions.getWeatherIconResourceId(it.conditionIdDay))
                    this.nightCondDrawable = ResourceManager.getDrawable(MgrConditions.getWeatherIconResourceId(it.conditionIdNight, isDay = false))

                    this.drawDayCondition = it.conditionDay
                    this.drawNightCondition = it.conditionNight

                    // Temperatures and AQI arrive as values parsed with
                    // NumberUtils.parseIntNumber; the parsed high and low feed both the labels and
                    // the curve range.
                    this.highTemperature = NumberUtils.parseIntNumber(it.tempDay)
                    this.lowTemperature = NumberUtils.parseIntNumber(it.tempNight)

                    val aqi = NumberUtils.parseIntNumber(it.aqi)

                    this.drawAqiString = MgrAirQuality.getAirQualityDesc(aqi,true)
                    this.drawAqiColor = MgrAirQuality.getAirQualityColor(aqi)

                    maxTemperature = Math.max(maxTemperature,this.highTemperature)
                    minTemperature = Math.min(minTemperature,this.lowTemperature)

                    // 天气增加风向/风力数据显示
                    windDirDay = it.windDirDay
                    windLevelDayDesc = it.windLevelDayDesc

                }

                mDrawTrendData.add(curveItem)
            }
        }

        // 最高与最低差值小于5℃时，按5℃计算
        if ((maxTemperature - minTemperature) < 5) {
            // Enforces a minimum 5-degree range so small spreads don't turn into steep curves;
            // e.g. max 20 and min 17 become max 20 and min 15.
            minTemperature = maxTemperature - 5
        }

        // singlePixel is pixels per degree; e.g. a 200 px trend area and a 10-degree range give 20
        // px per degree, so a high of 25 under a max of 28 lands 60 px below
        // mDrawTrendStartYPosition.
        val tempDiff = maxTemperature - minTemperature
        // 每一个摄氏度的高度
        val singlePixel = if (tempDiff > 0) mTrendAreaHeight / tempDiff else 0f

        // 构建virtualPath的数据集合
        val highTodayPointList = ArrayList<PointF>()
        // Points are split at today's index, and today is added to both lists, so the faded curve
        // and the full curve meet at today's point; with todayPosition -1 the "today" lists stay
        // empty and every point goes into the future lists.
        val highFuturePointList = ArrayList<PointF>()
        val lowTodayList = ArrayList<PointF>()
        val lowFutureList = ArrayList<PointF>()

        // 最高、最低气温路径
        for (i in mDrawTrendData.indices) {
            // 最高气温
            val highTemp = mDrawTrendData[i].highTemperature
            // x is the column centre, the same centre used for that column's text.
            val highTempPoint = PointF().apply {
                x = mViewPaddingLeftRight + mOneCurveItemWidth * i + mOneCurveItemWidth / 2f
                // 以最高气温为基准向下偏移，(最高温度 - 当前气温) * 每一摄氏度的高度
                y = singlePixel * (maxTemperature - highTemp) + mDrawTrendStartYPosition
            }

            // 辅助路径的两个points（且判断今天包含在内）
            if (i <= todayPosition) highTodayPointList.add(highTempPoint)
            if (i >= todayPosition) highFuturePointList.add(highTempPoint)

            // 存入实际的数据源中
            mDrawTrendData[i].highTempPoint = highTempPoint

            // 最低气温
            val lowTemp = mDrawTrendData[i].lowTemperature
            // Low points use the same max-based scale as the highs, so both curves share one
            // vertical axis and the low curve always lies on or below the high curve for the same
            // day.
            val lowTempPoint = PointF().apply {
                x = mViewPaddingLeftRight + mOneCurveItemWidth * i + mOneCurveItemWidth / 2f
                // 以最高气温为基准向下偏移，(最高温度 - 当前气温) * 每一摄氏度的高度
                y = singlePixel * (maxTemperature - lowTemp) + mDrawTrendStartYPosition
            }

            // 辅助路径的两个points（且判断今天包含在内）
            if (i <= todayPosition) lowTodayList.add(lowTempPoint)
            if (i >= todayPosition) lowFutureList.add(lowTempPoint)

            // 存入实际的数据源中
            mDrawTrendData[i].lowTempPoint = lowTempPoint
        }

        // 今天及之前的辅助路径
        mHighTempVirtualPath = if (highTodayPointList.size <= 2) {
            // With two or fewer points (yesterday and today),
            // DrawViewHelper.generatePathWithTwoPoint is used instead of the curve builder; it
            // gets the first point shifted right by the outer point radius, today's point, and
            // tomorrow's point, which is index 1 of the future list.
            DrawViewHelper.generatePathWithTwoPoint(
                    highTodayPointList.getItem(0)?.let {
                        PointF(it.x+mTrendPointOuterRadius,it.y)
                    },
                    highTodayPointList.getItem(1),
                    highFuturePointList.getItem(1)
            )
        } else DrawViewHelper.generateCurvePath(highTodayPointList)


        // The same choice as for the high curve, applied to the low-temperature lists.
        if (lowTodayList.size <= 2) {
            mLowTempVirtualPath = DrawViewHelper.generatePathWithTwoPoint(
                    lowTodayList.getItem(0)?.let {
                        PointF(it.x+mTrendPointOuterRadius,it.y)
                    },
                    lowTodayList.getItem(1),
                    lowFutureList.getItem(1)
            )
        } else {
            mLowTempVirtualPath = DrawViewHelper.generateCurvePath(lowTodayList)
        }

        // The full-alpha curves are built from today onwards, or from every kept day when today is
        // absent.
        mHighTempPath = DrawViewHelper.generateCurvePath(highFuturePointList)
        mLowTempPath = DrawViewHelper.generateCurvePath(lowFutureList)
        // 判断是否需要滚动至开始位置
        if (resetPosition) {
            // Scroll resets only when asked, so refreshing the data can keep the current scroll
            // position.
            scrollTo(0,0)
        }
        // The new items and paths appear on the next onDraw.
        invalidate()
    }

    /**
     * One entry per displayed day, filled by setWeatherData in two passes: labels, drawables and
     * temperatures first, then the curve points once the range is known.
     */
    inner class CurveViewItem {
            var timeMillis: Long = 0L              // 当前item对应的时间戳
            var isPassedDay: Boolean = false       // 当前item对应的时间是否已经过去

            var drawWeekString: String? = null
            var drawDateString: String? = null
            var isWeekEnd: Boolean = false

            var drawDayCondition: String? = null
            var drawNightCondition: String? = null

            var drawAqiString: String? = null
            var drawAqiColor: Int = 0

            var highTemperature: Int = 0
            var lowTemperature:Int = 0

            var dayCondDrawable: Drawable? = null
            var nightCondDrawable: Drawable? = null

            var windDirDay: String? = null // 风向
            var windLevelDayDesc: String? = null // 风力

            var highTempPoint: PointF? = null
            var lowTempPoint: PointF? = null
    }

    /**
     * The index is the item's position in mDrawTrendData, which starts at yesterday when yesterday
     * is present.
     */
    interface OnItemClickListener {
        fun onItemClick(index: Int, timestamp: Long)
    }

    /**
     * Both short constructors chain to the three-argument one, so every instance runs the same
     * setup.
     */
    constructor(context: Context?): this(context,null)

    constructor(context: Context?, attrs: AttributeSet?): this(context,attrs,0)

    /**
     * initializeView must run first because it sets the column width; calculateAllYPosition then
     * fixes every row once, before any setWeatherData call uses mDrawTrendStartYPosition and
     * mTrendAreaHeight.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initializeView(context)
        // 重要，计算需要绘制的各个Y轴坐标值
        calculateAllYPosition()
    }
}

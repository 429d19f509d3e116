/*
 * Draws a fixed-height chart of minute-by-minute rainfall. Four horizontal grid lines split the
 * plot into three labelled bands, five time labels run along the bottom, and the data appears as a
 * smoothed trend line over a gradient fill. Vertical geometry is computed once in the field
 * initializers and the init block, while horizontal geometry depends on the measured width.
 * onMeasure and refreshCurveView both rebuild the cached trend and fill paths through
 * calculateMinuteRainfallData, and onDraw only paints those cached paths, so new data must go
 * through refreshCurveView to appear.
 */
package com.selbera.antweather.module.cloud.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.selbera.antweather.common.utils.DrawViewHelper
import com.dordenia.common.utils.UIUtils

import java.util.ArrayList

class MinutelyRainfallCurveView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Width the cached paths were last built for; it stays 0 until the first measure.
     */
    private var mViewMeasuredWidth = 0
    /**
     * Fixed view height, which onMeasure forces whatever the parent's height spec is.
     */
    private val sViewHeight = UIUtils.dimensionToPixel(108f)
    private val sPaddingLeftRight = UIUtils.dimensionToPixel(15f)

    private val mLeftTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).let { paint ->
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = UIUtils.sp2px(12f)
        paint.color = Color.parseColor("#666666")
        return@let paint
    }

    private val mBottomTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).let { paint ->
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = UIUtils.sp2px(12f)
        paint.color = Color.parseColor("#999999")
        return@let paint
    }

    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).let { paint ->
        paint.color = Color.parseColor("#F6F7F8")
        paint.strokeWidth = UIUtils.dp2px(1f)
        return@let paint
    }

    private val mTrendPaint = Paint(Paint.ANTI_ALIAS_FLAG).let { paint ->
        paint.color = Color.parseColor("#43A0FD")
        paint.strokeWidth = UIUtils.dp2px(1.5f)
        paint.style = Paint.Style.STROKE
        return@let paint
    }

    private val mFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).let { paint ->
        paint.style = Paint.Style.FILL
        return@let paint
    }

    private val mBottomTexts = arrayOf("现在", "30分钟", "1小时", "90分钟", "2小时")
    /**
     * Values are plotted left to right at equal spacing; null or fewer than two values gives a
     * flat line on the bottom grid line.
     */
    private var mMinutelyRainfallData: List<Float>? = null

    /**
     * Cached paths that calculateMinuteRainfallData rebuilds and onDraw only reads; mFillPath
     * stays null when there is no curve to fill under.
     */
    private var mTrendPath: Path? = null
    private var mFillPath: Path? = null

    private var mSectionTopY = UIUtils.dp2px(2f)
    /**
     * Plot height is the view height minus the bottom label row, a 5dp gap and the 2dp top inset;
     * mLineY0 to mLineY3 divide it into three equal bands.
     */
    private var mSectionHeight = sViewHeight - DrawViewHelper.getFontHeight(mBottomTextPaint) - UIUtils.dp2px(5f) - mSectionTopY

    private var mLeftTextX = sPaddingLeftRight + UIUtils.dp2px(6f)
    /**
     * The grid lines and the curve start here, to the right of the band labels centered at
     * mLeftTextX.
     */
    private var mLineStartX = sPaddingLeftRight + UIUtils.dp2px(12f) + UIUtils.dp2px(10f)
    private var mLineY0 = mSectionTopY
    private var mLineY1 = 0f
    private var mLineY2 = 0f
    private var mLineY3 = 0f

    private var mLeftTextTopY = 0f
    private var mLeftTextMiddleY = 0f
    private var mLeftTextBottomY = 0f

    private var mBottomTextY = 0f

    init {
        // Example: with mSectionTopY 4px and mSectionHeight 90px, the lines sit at y 4, 34, 64 and
        // 94.
        val sectionInnerHeight = mSectionHeight / 3f
        mLineY1 = mLineY0 + sectionInnerHeight
        mLineY2 = mLineY0 + sectionInnerHeight * 2f
        mLineY3 = mLineY0 + sectionInnerHeight * 3f

        // Each band label is placed against the lower line of its band, so the first label falls
        // in the top band and the last in the lowest.
        mLeftTextTopY = DrawViewHelper.getFontYPositionWithBottom(mLineY1, mLeftTextPaint)
        mLeftTextMiddleY = DrawViewHelper.getFontYPositionWithBottom(mLineY2, mLeftTextPaint)
        mLeftTextBottomY = DrawViewHelper.getFontYPositionWithBottom(mLineY3, mLeftTextPaint)

        mBottomTextY = DrawViewHelper.getFontYPositionWithBottom(sViewHeight, mBottomTextPaint)

        // The gradient spans exactly the plot's vertical range, from the section top to its bottom
        // line; CLAMP keeps the end colors outside that range.
        mFillPaint.shader = LinearGradient(0f, mSectionTopY,
                0f, mSectionTopY + mSectionHeight,
                Color.parseColor("#6643A0FD"),
                Color.parseColor("#0043A0FD"),
                Shader.TileMode.CLAMP)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always forced to sViewHeight, because every vertical position was fixed from
        // that value at construction.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(sViewHeight.toInt(), MeasureSpec.EXACTLY))
        // Paths depend on width, so they are rebuilt only when the measured width changes or is
        // still 0.
        if (mViewMeasuredWidth == 0 || mViewMeasuredWidth != measuredWidth) {
            mViewMeasuredWidth = measuredWidth
            calculateMinuteRainfallData()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }

        // Right edge shared by the grid lines, the last time label and the curve.
        val endX = measuredWidth - sPaddingLeftRight

        // 绘制横线
        canvas.drawLine(mLineStartX, mLineY0, endX, mLineY0, mLinePaint)
        canvas.drawLine(mLineStartX, mLineY1, endX, mLineY1, mLinePaint)
        canvas.drawLine(mLineStartX, mLineY2, endX, mLineY2, mLinePaint)
        canvas.drawLine(mLineStartX, mLineY3, endX, mLineY3, mLinePaint)

        // 绘制左侧文字
        canvas.drawText("大", mLeftTextX, mLeftTextTopY, mLeftTextPaint)
        canvas.drawText("中", mLeftTextX, mLeftTextMiddleY, mLeftTextPaint)
        canvas.drawText("小", mLeftTextX, mLeftTextBottomY, mLeftTextPaint)

        // 绘制底部时刻文字
        var drawTextX = mLineStartX
        // Five labels give four gaps; for example, a 300px span puts the labels at offsets 0, 75,
        // 150, 225 and 300.
        val textSpaceX = if (mBottomTexts.size <= 1) {
            (endX - mLineStartX)
        } else {
            (endX - mLineStartX) / (mBottomTexts.size - 1)
        }
        for (index in mBottomTexts.indices) {
            val timeText = mBottomTexts[index]
            // With CENTER alignment, the first label is shifted right by half its width so its
            // left edge meets mLineStartX, and the last is shifted left so its right edge meets
            // endX; the others stay centered.
            if (index == 0) {
                canvas.drawText(timeText, drawTextX + DrawViewHelper.getFontWidth(timeText, mBottomTextPaint) / 2f, mBottomTextY, mBottomTextPaint)
            } else if (index == mBottomTexts.size - 1) {
                canvas.drawText(timeText, drawTextX - DrawViewHelper.getFontWidth(timeText, mBottomTextPaint) / 2f, mBottomTextY, mBottomTextPaint)
            } else {
                canvas.drawText(timeText, drawTextX, mBottomTextY, mBottomTextPaint)
            }
            drawTextX += textSpaceX
        }

        // 绘制填充部分
        mFillPath?.let {
            canvas.drawPath(it, mFillPaint)
        }

        // 绘制趋势线
        mTrendPath?.let {
            canvas.drawPath(it, mTrendPaint)
        }
    }

    // 按降水强度分段映射到三个区间内的纵坐标
    private fun getItemYPosition(value: Float, sectionInnerHeight: Float): Float {
        return if (value <= 0.25f) {
            3f * sectionInnerHeight - sectionInnerHeight * value / 0.25f
        } else if (value <= 0.48) {
            2f * sectionInnerHeight - sectionInnerHeight * (value - 0.25f) / 0.23f
        } else {
            1f * sectionInnerHeight - sectionInnerHeight * (value - 0.48f) / 0.52f
        }
    }

    private fun calculateMinuteRainfallData() {
        // Falls back to measuredWidth when this runs before onMeasure has stored a width.
        val finViewMeasuredWidth = if (mViewMeasuredWidth > 0) {
            mViewMeasuredWidth
        } else {
            measuredWidth
        }

        val curveStartX = mLineStartX
        val curveSpaceX = finViewMeasuredWidth - sPaddingLeftRight - mLineStartX
        val curveStartY = mSectionTopY
        val curveHeight = mSectionHeight

        val fillPath: Path?
        val trendPath: Path?
        val minutelyRainfallData = mMinutelyRainfallData
        // No data or a single value leaves nothing to interpolate, so a flat line runs along the
        // bottom grid line and there is no fill.
        if (minutelyRainfallData == null || minutelyRainfallData.isNullOrEmpty() || minutelyRainfallData.size <= 1) {
            fillPath = null

            trendPath = Path()
            trendPath.moveTo(curveStartX, curveStartY + curveHeight)
            trendPath.lineTo(curveStartX + curveSpaceX, curveStartY + curveHeight)
        } else {
            val size = minutelyRainfallData.size
            val floatSize = size.toFloat()

            // Even spacing: for example, 121 values over 240px place a point every 2px, the first
            // at curveStartX and the last at the right edge.
            val xTo = curveSpaceX / (floatSize - 1f)

            val pointList = ArrayList<PointF>()
            val innerHeight = curveHeight / 3f
            minutelyRainfallData.forEachIndexed { index, dataVal ->
                val xPointVal = xTo * index.toFloat() + curveStartX
                val yPointVal = curveStartY + getItemYPosition(dataVal, innerHeight)

                pointList.add(PointF(xPointVal, yPointVal))
            }

            // When generateCurvePath returns null, no fill is built either.
            trendPath = DrawViewHelper.generateCurvePath(pointList)
            if (trendPath != null) {
                val lastPoint = pointList.lastOrNull()
                        ?: PointF(curveStartX + curveSpaceX, curveStartY + curveHeight)

                // Fill outline: the curve, then straight down from its last point to the bottom
                // grid line, back left to curveStartX, then closed so the gradient sits under the
                // curve.
                fillPath = Path()
                fillPath.addPath(trendPath)
                fillPath.lineTo(lastPoint.x, curveStartY + curveHeight)
                fillPath.lineTo(curveStartX, curveStartY + curveHeight)
                fillPath.close()
            } else {
                fillPath = null
            }
        }

        // Both paths are assigned together, so onDraw never pairs a new curve with an old fill.
        mFillPath = fillPath
        mTrendPath = trendPath
    }

    /**
     * Rebuilds the paths at once for the current width and requests a redraw.
     */
    fun refreshCurveView(startTime: Long, minutelyRainfallData: List<Float>?) {
        mMinutelyRainfallData = minutelyRainfallData
        calculateMinuteRainfallData()
        invalidate()
    }
}

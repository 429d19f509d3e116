/*
 * Draws an air-quality gauge: a faint 270° ring, a coloured arc whose length follows the AQI, a
 * white dot at the arc's end, the AQI number with its description in the middle, seven value/label
 * pairs around the outside and a rounded detail pill at the bottom. setAirQuality stores the
 * value, maps it to a 0..100 progress, fetches the description and invalidates. onSizeChanged must
 * run before drawing, because it fixes the centre and the outer label anchors that onDraw reads.
 * The arc drawers translate to the centre and rotate by -225°, so an arc angle of 0 begins at the
 * lower left and a 270° sweep ends at the lower right.
 */
package com.selbera.antweather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getMode
import android.view.View.MeasureSpec.getSize
import com.selbera.antweather.common.utils.DrawViewHelper
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.dordenia.common.utils.UIUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class AqiDashboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mDashDetailString = "查看AQI详情"
    private val mCircleRadius: Float = UIUtils.dp2px(85F)
    private val mScaleWidth: Float = UIUtils.dp2px(5F)
    /**
     * Gap between the ring and the outer value/label pairs.
     */
    private val mScaleMargin: Float = UIUtils.dp2px(22F)

    private val mCircleStrokeWidth: Float = UIUtils.dimensionToPixel(7F)

    private var mAirQuality = 0
    private var mAirQualityDesc: String? = null
    /**
     * Paired by index with mAqiDesc and with the seven anchors built in onSizeChanged.
     */
    private val mAqiValue = arrayOf("0", "50", "100", "150", "200", "300", "500")
    private val mAqiDesc = arrayOf("健康", "优", "良", "轻度", "中度", "重度", "严重")

    private var mCenterX = 0F
    private var mCenterY = 0F
    private var mHeight = 0
    private var mWidth = 0

    private val mDashCirclePaint = Paint()
    private val mDashScalePaint = Paint()
    private val mDashProgressPaint = Paint()
    private val mDashEndPointPaint = Paint()
    private val mDashOutTextPaint = Paint()
    private val mDashAqiTextPaint = Paint()
    private val mDashAqiDescPaint = Paint()
    private val mDashDetailPaint = Paint()
    private val mDashDetailBgPaint = Paint()

    /**
     * Progress runs 0..100; the arc drawers multiply it by 2.7 to get degrees, so 100 fills the
     * whole 270° ring.
     */
    private var mDashProgress: Float = 0F

    private var mCurProgress = 0F
    private val mCircleRect = RectF()
    private val mDashDetailRect = RectF()
    private var mOutTextX: FloatArray? = null
    private var mOutTextY: FloatArray? = null

    init {
        initializeView(context)
    }

    private fun initializeView(context: Context) {
        mDashCirclePaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#1AFFFFFF")
            strokeWidth = mCircleStrokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        mDashScalePaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#4DFFFFFF")
            strokeWidth = UIUtils.getScreenDensity()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }
        mDashProgressPaint.apply {
            isAntiAlias = true
            strokeWidth = UIUtils.dp2px(10F)
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = MgrAirQuality.getColorByLevel(1)
        }
        mDashEndPointPaint.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        mDashOutTextPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#99FFFFFF")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = UIUtils.sp2px(11F)
        }
        mDashAqiTextPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#FFFFFF")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = UIUtils.sp2px(70F)
        }
        mDashAqiDescPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#FFFFFF")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = UIUtils.spToPixel(16F)
        }
        mDashDetailPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#99FFFFFF")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = UIUtils.spToPixel(10F)
        }
        mDashDetailBgPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#1AFFFFFF")
            style = Paint.Style.STROKE
            strokeWidth = UIUtils.dp2px(1F)
        }
    }


    /**
     * When the mode is not EXACTLY (AT_MOST or UNSPECIFIED), the size is derived from the ring
     * radius and the available size is ignored. mHeight is kept because drawCenterText places the
     * pill against it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = getSize(widthMeasureSpec)
        val widthMode = getMode(widthMeasureSpec)
        val heightSize = getSize(heightMeasureSpec)
        val heightMode = getMode(heightMeasureSpec)

        mWidth = if (widthMode != EXACTLY) {
            ((mCircleRadius + UIUtils.dimensionToPixel(50F)) * 2).toInt()
        } else {
            widthSize
        }

        mHeight = if (heightMode != EXACTLY) {
            ((mCircleRadius * 2) + UIUtils.dimensionToPixel(45F)).toInt()
        } else {
            heightSize
        }

        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mCenterX = w / 2F
        // The centre sits one radius above the bottom edge, so the ring's lowest point touches the
        // view's bottom.
        mCenterY = h - mCircleRadius

        // The rectangle is centred on the origin because every arc is drawn after translating the
        // canvas to the centre.
        mCircleRect.left = -mCircleRadius
        mCircleRect.top = -mCircleRadius
        mCircleRect.right = mCircleRadius
        mCircleRect.bottom = mCircleRadius

        // Offsets of the 45° diagonal points on the ring; offsetW (radius·sin10°) pulls the two
        // upper diagonal labels inward and up.
        val offsetX = mCircleRadius * sin(Math.toRadians(45.0)).toFloat()
        val offsetY = mCircleRadius * cos(Math.toRadians(45.0)).toFloat()
        val offsetW = mCircleRadius * sin(Math.toRadians(10.0)).toFloat()

        // Anchors run clockwise from the lower left: lower-left, left, upper-left, top,
        // upper-right, right, lower-right. This is 45° apart, matching the 0..270° sweep.
        mOutTextX = floatArrayOf(
            mCenterX - offsetX - 6 * mScaleMargin / 5F,
            mCenterX - mCircleRadius - mScaleMargin,
            mCenterX - offsetX - 6 * mScaleMargin / 5F + 2 * offsetW / 3F,
            mCenterX,
            mCenterX + offsetX + 6 * mScaleMargin / 5F - 2 * offsetW / 3F,
            mCenterX + mCircleRadius + mScaleMargin,
            mCenterX + offsetX + 6 * mScaleMargin / 5F
        )

        mOutTextY = floatArrayOf(
            mCenterY + offsetY,
            mCenterY,
            mCenterY - offsetY - offsetW,
            mCenterY - mCircleRadius - mScaleMargin,
            mCenterY - offsetY - offsetW,
            mCenterY,
            mCenterY + offsetY
        )
    }

    fun setAirQuality(airQuality: Int) {
        mAirQuality = airQuality

        // Maps the AQI value piecewise onto the 0..100 dial progress
        mDashProgress = when {
            airQuality <= 200 -> {
                airQuality / 3f
            }
            airQuality <= 300 -> {
                (200 + airQuality) / 6f
            }
            airQuality > 500 -> {
                100f
            }
            else -> {
                (700 + airQuality) / 12f
            }
        }

        // The drawers read mCurProgress, so it is set to match the new target before invalidating.
        mCurProgress = mDashProgress
        mAirQualityDesc = MgrAirQuality.getAirQualityDesc(airQuality, false)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }

        // The ring goes first so the progress arc and end dot paint over it.
        drawDashCircle(canvas)
        drawProgress(canvas)
        drawEndPoint(canvas)

        drawCenterText(canvas)
        drawOutText(canvas)
    }

    /**
     * The 270° ring serves as the background track.
     */
    private fun drawDashCircle(canvas: Canvas) {
        canvas.save()
        canvas.translate(mCenterX, mCenterY)
        canvas.rotate(-225F)
        canvas.drawArc(mCircleRect, 0F, 270F, false, mDashCirclePaint)
        canvas.restore()
    }

    private fun drawDashScale(canvas: Canvas) {
        canvas.save()
        canvas.rotate(-45F, mCenterX, mCenterY)
        for (i in 0 until 7) {
            canvas.drawLine(
                mCenterX - mCircleRadius + mCircleStrokeWidth / 2F,
                mCenterY,
                mCenterX - mCircleRadius + mCircleStrokeWidth / 2F + mScaleWidth,
                mCenterY,
                mDashScalePaint
            )
            canvas.rotate(45F, mCenterX, mCenterY)
        }
        canvas.restore()
    }

    /**
     * Converts the progress sweep back to an angle in the rotated frame. A point at that angle on
     * the ring places the dot on the tip of the progress arc. For example, progress 50 → 135° →
     * top of the ring.
     */
    private fun drawEndPoint(canvas: Canvas) {
        canvas.save()
        canvas.translate(mCenterX, mCenterY)
        canvas.rotate(-225F)

        val endAngle = Math.toRadians(mCurProgress * 2.7)
        val endX = mCircleRadius * cos(endAngle)
        val endY = mCircleRadius * sin(endAngle)
        canvas.drawCircle(endX.toFloat(), endY.toFloat(), UIUtils.dp2px(3.5F), mDashEndPointPaint)
        canvas.restore()
    }

    private fun drawProgress(canvas: Canvas) {
        canvas.save()
        // The colour is re-read from the current AQI on every draw, replacing the level-based
        // colour set in initializeView.
        mDashProgressPaint.color = MgrAirQuality.getAirQualityColor(mAirQuality)
        canvas.translate(mCenterX, mCenterY)
        canvas.rotate(-225F)
        canvas.drawArc(mCircleRect, 0F, mCurProgress * 2.7F, false, mDashProgressPaint)
        canvas.restore()
    }

    private fun drawCenterText(canvas: Canvas) {
        val aqi = mAirQuality.toString()
        // The top of the number is placed at the height of the ring's 45° diagonal points. Adding
        // the ascent magnitude turns that top edge into a text baseline.
        val aqiOffsetY = mCenterY - mCircleRadius * cos(Math.toRadians(45.0)).toFloat()
        val asY = aqiOffsetY + abs(mDashAqiTextPaint.ascent())
        canvas.drawText(aqi, mCenterX, asY, mDashAqiTextPaint)

        val desc = mAirQualityDesc
        if (desc != null) {
            // The description's top edge is set at the number's descent, so the description sits
            // directly under the number.
            val descOffsetY = asY + abs(mDashAqiTextPaint.descent())
            val descY = descOffsetY + abs(mDashAqiDescPaint.ascent())
            canvas.drawText(desc, mCenterX, descY, mDashAqiDescPaint)
        }

        // The pill is the text width plus 10dp of padding on each side and 22dp tall, with its
        // bottom 1dp above the measured height.
        val detailTextX = DrawViewHelper.getFontWidth(mDashDetailString, mDashDetailPaint)
        mDashDetailRect.left = mCenterX - detailTextX / 2F - UIUtils.dp2px(10F)
        mDashDetailRect.right = mCenterX + detailTextX / 2F + UIUtils.dp2px(10F)
        mDashDetailRect.bottom = mHeight - UIUtils.dp2px(1F)
        mDashDetailRect.top = mDashDetailRect.bottom - UIUtils.dp2px(22F)

        canvas.drawRoundRect(
            mDashDetailRect, UIUtils.dp2px(16F), UIUtils.dp2px(16F), mDashDetailBgPaint
        )

        // The baseline is computed from the pill's vertical centre so the text looks vertically
        // centred inside the outline.
        val detailTextY = DrawViewHelper.getFontYPositionWithCenter(
            mDashDetailRect.centerY(), mDashDetailPaint
        )
        canvas.drawText(mDashDetailString, mDashDetailRect.centerX(), detailTextY, mDashDetailPaint)
    }

    /**
     * At each anchor the value's baseline is lifted by the descent, so it ends just above the
     * point. The description's baseline drops by the ascent, so it starts just below it. The
     * anchor therefore sits between the two lines.
     */
    private fun drawOutText(canvas: Canvas) {
        val x = mOutTextX
        val y = mOutTextY
        if (x != null && y != null) {
            // The anchor arrays are built with seven entries, matching the lengths of mAqiValue
            // and mAqiDesc.
            for (i in 0 until x.size) {
                val top = mAqiValue[i]
                val bottom = mAqiDesc[i]

                val topX = x[i]
                val topY = y[i] - abs(mDashOutTextPaint.descent())
                canvas.drawText(top, topX, topY, mDashOutTextPaint)

                val bottomX = x[i]
                val bottomY = y[i] + abs(mDashOutTextPaint.ascent())
                canvas.drawText(bottom, bottomX, bottomY, mDashOutTextPaint)
            }
        }
    }

}

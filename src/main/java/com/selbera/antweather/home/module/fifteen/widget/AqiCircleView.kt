/*
 * Draws an air-quality gauge: a faint background arc, a coloured progress arc over it, the index
 * number at the centre and a text description below it. setAirQuality turns an index into a
 * progress value and takes colours and text from MgrAirQuality. It then calls invalidate, so
 * onDraw paints the four layers with paints set up once in initializeView. onSizeChanged fixes the
 * centre and a radius-sized rectangle at the origin, so each arc draw first moves the canvas to
 * the centre. When the view is not given exact dimensions, onMeasure sizes it to fit the ring.
 */
package com.selbera.antweather.home.module.fifteen.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.dordenia.common.utils.UIUtils

class AqiCircleView : View {

    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mCenterX: Float = 0.0f
    private var mCenterY: Float = 0.0f
    /**
     * Bounds of the ring's stroke centre-line, centred on the origin rather than the view, so they
     * only work after the canvas is translated to the centre.
     */
    private var mRectF: RectF = RectF()

    private val mDashCirclePaint: Paint = Paint()
    private val stokeWidth = UIUtils.dp2px(3.5f)

    private val mProgressPaint: Paint = Paint()
    /**
     * Progress on a 0 to 100 scale, set by setAirQuality and multiplied by 1.75 when drawn, so 100
     * sweeps 175 degrees.
     */
    private var mDashProgress: Float = 0.0f
    private var mProgressColor: Int = Color.parseColor("#6EC46E")

    private val mNumTextPaint: Paint = Paint()
    private val mNumTextSize: Float = UIUtils.dp2px(24f)
    private var mNumFontHeight: Float = mNumTextSize
    private var mNumTextColor: Int = Color.parseColor("#6EC46E")

    private var mAirQuality: Int = 0
    private var mAirQualityDesc: String? = null

    private val mDescTextPaint: Paint = Paint()
    private val mDescTextSize: Float = UIUtils.dp2px(13f)
    /**
     * Starts at the text size and is replaced in initializeView by the measured line height, which
     * places the description below the centre.
     */
    private var mDescFontHeight: Float = mDescTextSize
    private var mDescTextColor: Int = Color.parseColor("#6EC46E")

    /**
     * Radius of the stroke's centre-line; the stroke reaches half its width beyond it on either
     * side.
     */
    private val mCircleRadius: Float = UIUtils.dp2px(30f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        this.initializeView(context)
    }

    private fun initializeView(context: Context?) {
        if(context == null) return

        val dashCirclePaint = mDashCirclePaint
        dashCirclePaint.isAntiAlias = true
        dashCirclePaint.color = Color.parseColor("#33EFF0F1")
        dashCirclePaint.strokeWidth = stokeWidth
        dashCirclePaint.style = Paint.Style.STROKE
        dashCirclePaint.strokeCap = Paint.Cap.ROUND

        val progressPaint = mProgressPaint
        progressPaint.isAntiAlias = true
        progressPaint.color = mProgressColor
        progressPaint.strokeWidth = stokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE

        val numTextPaint = mNumTextPaint
        numTextPaint.isAntiAlias = true
        numTextPaint.color = mNumTextColor
        numTextPaint.textSize = mNumTextSize
        numTextPaint.textAlign = Paint.Align.CENTER
        val numFontMetrics = numTextPaint.fontMetrics
        // Bottom minus top of the font metrics gives the full line height, including room above
        // ascent and below descent.
        mNumFontHeight = numFontMetrics.bottom - numFontMetrics.top

        val descTextPaint = mDescTextPaint
        descTextPaint.isAntiAlias = true
        descTextPaint.color = mDescTextColor
        descTextPaint.textSize = mDescTextSize
        descTextPaint.textAlign = Paint.Align.CENTER
        val descFontMetrics = descTextPaint.fontMetrics
        mDescFontHeight = descFontMetrics.bottom - descFontMetrics.top
    }

    /**
     * The order matters: the background arc goes first so the progress arc covers it, and the text
     * is drawn last so it stays on top.
     */
    override fun onDraw(canvas: Canvas) {
        if(canvas == null) return

        this.drawDashCircle(canvas)
        this.drawDashProgress(canvas)
        this.drawAqiNumText(canvas)
        this.drawAqiDescText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val strokeWidth = this.stokeWidth.toInt()
        val circleSize = this.mCircleRadius.toInt() * 2

        // Only EXACTLY specs keep their size; AT_MOST and UNSPECIFIED become the diameter plus two
        // stroke widths. A 30 dp radius and 3.5 dp stroke give about 67 dp, after each is
        // truncated to whole pixels.
        if (widthMode != MeasureSpec.EXACTLY) { //如果宽度不是精确的值
            widthSize = circleSize + strokeWidth * 2 //设置宽度为圆环直径
        }

        if (heightMode != MeasureSpec.EXACTLY) { //如果高度设置不是精确地值
            heightSize = circleSize + strokeWidth * 2 //设置高度为圆环直径
        }
        this.mWidth = widthSize
        this.mHeight = heightSize
        setMeasuredDimension(this.mWidth, this.mHeight)
    }

    /**
     * The centre follows the real size, but the rectangle does not, so a larger exact size still
     * draws a 30 dp ring centred in the view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        this.mCenterX = w / 2.0f
        this.mCenterY = h / 2.0f

        mRectF.apply {
            left = -mCircleRadius
            top = -mCircleRadius
            right = mCircleRadius
            bottom = mCircleRadius
        }
    }

    private fun drawDashCircle(canvas: Canvas) {
        canvas.save()

        canvas.translate(mCenterX, mCenterY)
        // On Android, angles run clockwise with y pointing down. After rotating 175 degrees, the
        // 190 degree sweep starts just below the left horizontal, passes over the top and ends
        // just below the right horizontal.
        canvas.rotate(175.0f)
        canvas.drawArc(mRectF, 0.0f, 190f, false, mDashCirclePaint)

        canvas.restore()
    }

    private fun drawDashProgress(canvas: Canvas) {
        mProgressPaint.color = mProgressColor

        canvas.save()
        canvas.translate(mCenterX, mCenterY)
        canvas.rotate(175.0f)
        // Same start angle as the background arc, so progress grows from the left end; progress 50
        // sweeps 87.5 degrees.
        canvas.drawArc(mRectF, 0.0f, mDashProgress * 1.75f, false, mProgressPaint)
        canvas.restore()
    }

    private fun drawAqiNumText(canvas: Canvas) {
        mNumTextPaint.color = mNumTextColor
        // With centre alignment, x is the middle of the text, and y is the baseline, so the number
        // sits just above the centre line.
        canvas.drawText(mAirQuality.toString(), mCenterX, mCenterY, mNumTextPaint)
    }

    private fun drawAqiDescText(canvas: Canvas) {
        mDescTextPaint.color = mDescTextColor
        mAirQualityDesc?.let {
            // The description's baseline sits 7 dp plus one full line height below the centre,
            // leaving room under the number.
            canvas.drawText(it, mCenterX, mCenterY + UIUtils.dp2px(7f) + mDescFontHeight, mDescTextPaint)
        }
    }

    fun setAirQuality(aqi: Int) {
        this.mAirQuality = aqi

        // The mapping is piecewise and meets at each boundary: 150 gives 50, 200 gives 66.7 by
        // either formula, 250 gives 75, 300 gives 83.3, and 500 gives 100. Anything above 500 is
        // held at 100.
        mDashProgress = when {
            aqi <= 200 -> {
                aqi / 3.0f
            }
            aqi <= 300 -> {
                (aqi + 200f) / 6.0f
            }
            aqi <= 500 -> {
                (aqi + 700f) / 12.0f
            }
            else -> {
                100.0f
            }
        }
        mAirQualityDesc = MgrAirQuality.getAirQualityDesc(mAirQuality, false)
        // The progress arc, number and description all get the same colour for this index. The
        // draw methods copy these fields into their paints at draw time.
        mProgressColor = MgrAirQuality.getAirQualityColor(mAirQuality)
        mNumTextColor = MgrAirQuality.getAirQualityColor(mAirQuality)
        mDescTextColor = MgrAirQuality.getAirQualityColor(mAirQuality)

        invalidate()
    }
}

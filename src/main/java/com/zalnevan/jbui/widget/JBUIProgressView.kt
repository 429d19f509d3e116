/*
 * Draws a progress indicator, either as a filled rounded bar or as a circular arc, with percentage
 * text in the centre. Progress is stored as an integer out of 1000. setCurrentPercent clamps a
 * 0..1 fraction and then either sets mVirtualProgress directly or animates it with a
 * ValueAnimator, whose update listener redraws on each frame. onSizeChanged builds the rects, clip
 * path, gradient shader and text baseline that both draw routines read, so size must be known
 * before anything meaningful is drawn. Both shapes share the same two paints, and each pass resets
 * the style, colour and width it needs.
 */
package com.zalnevan.jbui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import com.zalnevan.jbui.R
import com.zalnevan.jbui.extension.dp
import com.zalnevan.jbui.extension.sp
import com.zalnevan.jbui.helper.JBUIDrawHelper
import java.text.DecimalFormat
import kotlin.math.min

class JBUIProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The integer values read from jbui_progress_shape; any other value makes onDraw draw nothing
     * and leaves onSizeChanged without geometry.
     */
    companion object {
        const val SHAPE_RECTANGLE = 0
        const val SHAPE_CIRCLE = 1
    }

    /**
     * Only set from XML attributes in initializeAttributes, so the shape is fixed for the view's
     * lifetime.
     */
    private var mProgressShape = 0
    private var mBackgroundColor = Color.parseColor("#F3F4F5")
    private var mProgressColor = Color.BLACK
    /**
     * In circle mode this is the stroke width of both rings, and it is subtracted from the
     * diameter so the stroke stays inside the view.
     */
    private var mProgressWidth = 6.dp().toFloat()
    private var mTextColor = Color.BLACK
    private var mTextSize = 16.sp().toFloat()
    /**
     * Rotation applied before drawing the arc; canvas angle 0 points right and angles grow
     * clockwise, so -90 starts the arc at the top.
     */
    private var mStartDegree = -90f

    // Rectangle Shape
    private var mBorderColor = 0
    /**
     * Pixel width of the rectangle border; the background rect is inset by half of it, so the
     * centred stroke fits inside the bounds, and the fill rect is inset by all of it.
     */
    private var mBorderWidth = 0
    private var mRadius = 0
    /**
     * In rectangle mode these are view-space rects; in circle mode both are centred on the origin
     * because the arc is drawn on a canvas translated to the view centre.
     */
    private val mBackgroundRect = RectF()
    private val mProgressRect = RectF()
    /**
     * Rounded outline of the background rect, used to clip the bar fill so its corners follow
     * mRadius.
     */
    private val mClipPath = Path()
    private var mShaderPositions: FloatArray? = null
    private var mShaderColors: IntArray? = null
    /**
     * The gradient is used only when this is true and refreshShaderValue has built a shader;
     * otherwise the solid progress colour is used.
     */
    private var mProgressShaderEnable = false
    private var mProgressShader: Shader? = null

    // 动画效果
    private val mProgressInterpolator: DecelerateInterpolator = DecelerateInterpolator()

    // 动画时长
    private val mProgressAnimDuration = 600L
    /**
     * Resolution of stored progress. For example, 0.4567 becomes 456 because toInt truncates.
     */
    private val mProgressMax = 1000
    /**
     * mVirtualProgress is the value currently drawn and moves during animation; mProgressValue is
     * the target it animates toward.
     */
    private var mVirtualProgress = 0
    private var mProgressValue = 0
    private var mLastAnimator: ValueAnimator? = null
    private var mDecimalFormat = DecimalFormat("0.00%")
    private var mCurPercent = 0f
    private var mShowText = true
    private var mCoverShowText: String? = null
    /**
     * Text baseline derived from mCenterY and the text paint's metrics; it must be recomputed
     * whenever the height or text size changes.
     */
    private var mDrawPercentYPosition: Float = 0f
    private var mDrawPercentString: String? = null
    private var mCenterX = 0f
    private var mCenterY = 0f
    private val mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = mProgressWidth
        color = mBackgroundColor
    }
    private val mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = mProgressWidth
        color = mProgressColor
    }
    private val mPercentPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        color = mTextColor
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        textSize = mTextSize
    }

    /**
     * Shared by every animator; it ignores non-Int values, copies the frame's value into the drawn
     * progress and requests a redraw.
     */
    private val mProgressUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val value = animation.animatedValue
        if (value != null && value is Int) {
            mVirtualProgress = value.toInt()
            invalidate()
        }
    }

    /**
     * Property initialisers have already built the paints with default values, so they are
     * refreshed here from the values read from attributes.
     */
    init {
        initializeAttributes(context, attrs, defStyleAttr)
        mBackgroundPaint.color = mBackgroundColor
        mBackgroundPaint.strokeWidth = mProgressWidth

        mProgressPaint.color = mProgressColor
        mProgressPaint.strokeWidth = mProgressWidth

        mPercentPaint.color = mTextColor
        mPercentPaint.textSize = mTextSize
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return
        when (mProgressShape) {
            SHAPE_RECTANGLE -> drawRectangleProgressView(canvas)
            SHAPE_CIRCLE -> drawCircleProgressView(canvas)
        }
    }

    /**
     * All geometry is cached here. For example, a 200x100 view with a 6px progress width gets a
     * circle radius of (100 - 6) / 2 = 47.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mCenterX = w / 2f
        mCenterY = h / 2f
        when (mProgressShape) {
            SHAPE_RECTANGLE -> {
                val offsetLen = mBorderWidth / 2f
                mBackgroundRect.set(
                    paddingLeft + offsetLen, offsetLen, w - paddingRight - offsetLen, h - offsetLen
                )
                mClipPath.apply {
                    reset()
                    addRoundRect(mBackgroundRect, mRadius.toFloat(), mRadius.toFloat(), Path.Direction.CCW)
                }
                mProgressRect.set(
                    paddingLeft + mBorderWidth.toFloat(), mBorderWidth.toFloat(),
                    w - paddingRight - mBorderWidth.toFloat(), h - mBorderWidth.toFloat()
                )
            }
            SHAPE_CIRCLE -> {
                val radius = (min(w, h) - mProgressWidth) / 2f
                mBackgroundRect.set(-radius, -radius, radius, radius)
                mProgressRect.set(-radius, -radius, radius, radius)
            }
        }
        // Runs after the rects are set because gradient endpoints read them; the baseline is
        // recomputed because the centre has moved.
        refreshShaderValue()
        mDrawPercentYPosition = JBUIDrawHelper.getFontYWithCenter(mCenterY, mPercentPaint)
    }

    /**
     * Maps the stroke-cap attribute index to a cap; unknown indices fall back to ROUND.
     */
    private fun getProgressStrokeCap(index: Int): Paint.Cap {
        return when (index) {
            0 -> Paint.Cap.BUTT
            1 -> Paint.Cap.ROUND
            2 -> Paint.Cap.SQUARE
            else -> Paint.Cap.ROUND
        }
    }

    /**
     * Non-empty cover text takes priority. Otherwise the drawn progress is formatted, so with
     * "0.00%" a value of 456 shows "45.60%", and the text counts along with the animation.
     */
    private fun drawPercentText(canvas: Canvas) {
        if (mShowText) {
            if (mCoverShowText == null || mCoverShowText?.isEmpty() == true) {
                val text = mDecimalFormat.format(mVirtualProgress * 1.0f / mProgressMax)
                if (text != null) {
                    canvas.drawText(text, mCenterX, mDrawPercentYPosition, mPercentPaint)
                }
            } else {
                mCoverShowText?.run {
                    canvas.drawText(this, mCenterX, mDrawPercentYPosition, mPercentPaint)
                }
            }
        }
    }

    private fun drawCircleProgressView(canvas: Canvas) {
        // draw background
        mBackgroundPaint.style = Paint.Style.STROKE
        mBackgroundPaint.color = mBackgroundColor
        mBackgroundPaint.strokeWidth = mProgressWidth
        // The background ring's radius is half the rect width, the same radius the arc uses.
        canvas.drawCircle(mCenterX, mCenterY, mBackgroundRect.width() / 2f, mBackgroundPaint)

        // draw foreground
        canvas.save()
        mProgressPaint.style = Paint.Style.STROKE
        mProgressPaint.strokeWidth = mProgressWidth
        val progressShader = mProgressShader
        when {
            (mProgressShaderEnable && progressShader != null) -> {
                mProgressPaint.shader = progressShader
            }
            else -> {
                mProgressPaint.shader = null
                mProgressPaint.color = mProgressColor
            }
        }
        // The arc rect is centred on the origin, so the canvas is moved to the centre and rotated
        // to the start angle; restore undoes this before the text is drawn in view coordinates.
        canvas.translate(mCenterX, mCenterY)
        canvas.rotate(mStartDegree)
        // The sweep scales progress to degrees; 456 gives 0.456 * 360 = 164.16°.
        canvas.drawArc(
            mProgressRect, 0f, mVirtualProgress * 1.0f / mProgressMax * 360, false, mProgressPaint
        )
        canvas.restore()

        // draw text
        drawPercentText(canvas)
    }

    private fun drawRectangleProgressView(canvas: Canvas) {
        // draw background
        mBackgroundPaint.style = Paint.Style.FILL
        mBackgroundPaint.color = mBackgroundColor
        canvas.drawRoundRect(
            mBackgroundRect, mRadius.toFloat(), mRadius.toFloat(), mBackgroundPaint
        )

        // draw foreground
        canvas.save()
        mProgressPaint.style = Paint.Style.FILL
        val progressShader = mProgressShader
        when {
            (mProgressShaderEnable && progressShader != null) -> {
                mProgressPaint.shader = progressShader
            }
            else -> {
                mProgressPaint.shader = null
                mProgressPaint.color = mProgressColor
            }
        }
        // The right edge is recomputed on every frame from the left edge and the track width
        // (background width minus border). With width 200, border 4 and progress 500, right = left
        // + 98.
        mProgressRect.right =
            mProgressRect.left + mVirtualProgress * 1.0f / mProgressMax * (mBackgroundRect.width() - mBorderWidth.toFloat())
        // Clipping to the rounded outline keeps the square fill inside the rounded corners.
        canvas.clipPath(mClipPath)
        canvas.drawRect(mProgressRect, mProgressPaint)
        canvas.restore()

        // draw border
        mBackgroundPaint.style = Paint.Style.STROKE
        mBackgroundPaint.color = mBorderColor
        mBackgroundPaint.strokeWidth = mBorderWidth.toFloat()
        canvas.drawRoundRect(
            mBackgroundRect, mRadius.toFloat(), mRadius.toFloat(), mBackgroundPaint
        )

        // draw text
        drawPercentText(canvas)
    }

    private fun initializeAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Without attributes every field keeps its default.
        attrs ?: return
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.JBUIProgressView, defStyleAttr, 0)
        mShowText = typedArray.getBoolean(R.styleable.JBUIProgressView_jbui_show_text, mShowText)
        mProgressShape =
            typedArray.getInt(R.styleable.JBUIProgressView_jbui_progress_shape, mProgressShape)
        // background
        mBackgroundColor =
            typedArray.getColor(R.styleable.JBUIProgressView_jbui_backgroundColor, mBackgroundColor)
        mBorderColor =
            typedArray.getColor(R.styleable.JBUIProgressView_jbui_borderColor, mBorderColor)
        mBorderWidth =
            typedArray.getDimensionPixelSize(R.styleable.JBUIProgressView_jbui_borderWidth, mBorderWidth)
        mRadius =
            typedArray.getDimensionPixelSize(R.styleable.JBUIProgressView_jbui_radius, mRadius)

        // progress
        mProgressColor =
            typedArray.getColor(R.styleable.JBUIProgressView_jbui_progress_color, mProgressColor)
        mProgressWidth =
            typedArray.getDimension(R.styleable.JBUIProgressView_jbui_progress_width, mProgressWidth)

        // text
        mTextSize = typedArray.getDimension(R.styleable.JBUIProgressView_jbui_text_size, mTextSize)
        mTextColor = typedArray.getColor(R.styleable.JBUIProgressView_jbui_text_color, mTextColor)
        // Applied without animation; values outside 0..100 are ignored and progress stays at 0.
        val percent = typedArray.getInt(R.styleable.JBUIProgressView_jbui_percent, 0)
        if (percent in 0..100) {
            setCurrentPercent(percent * 1.0f / 100, false)
        }
        mStartDegree = typedArray.getFloat(R.styleable.JBUIProgressView_jbui_start_degree, mStartDegree)

        // shader
        mProgressShaderEnable = typedArray.getBoolean(
            R.styleable.JBUIProgressView_jbui_gradient_enable, mProgressShaderEnable
        )
        // Gradient colours are read only when the gradient is enabled; a missing colour attribute
        // yields 0.
        if (mProgressShaderEnable) {
            val colors = intArrayOf(
                typedArray.getColor(R.styleable.JBUIProgressView_jbui_gradient_startColor, 0),
                typedArray.getColor(R.styleable.JBUIProgressView_jbui_gradient_centerColor, 0),
                typedArray.getColor(R.styleable.JBUIProgressView_jbui_gradient_endColor, 0)
            )
            mShaderColors = colors
        }
        // Index 1 selects ROUND, the same cap the paint starts with.
        val strokeCapIndex =
            typedArray.getInt(R.styleable.JBUIProgressView_jbui_progress_stroke_cap, 1)
        val strokeCap = getProgressStrokeCap(strokeCapIndex)
        mProgressPaint.strokeCap = strokeCap
        typedArray.recycle()
    }

    /**
     * Set the background color.
     */
    fun setProgressBackgroundColor(@ColorInt color: Int) {
        mBackgroundColor = color
        invalidate()
    }

    /**
     * Set the border color.
     */
    fun setBorderColor(@ColorInt color: Int) {
        mBorderColor = color
        this.invalidate()
    }

    /**
     * Set the progress color.
     */
    fun setProgressColor(@ColorInt color: Int) {
        mProgressColor = color
        invalidate()
    }

    /**
     * Set the progress gradient color.
     */
    fun setProgressShader(colors: IntArray, shaderPositions: FloatArray? = null) {
        mShaderColors = colors
        mShaderPositions = shaderPositions
        // Before the first onSizeChanged the view has no size, so only the colors are stored and
        // the shader is built at layout.
        if (width > 0 && height > 0) {
            refreshShaderValue()
        }
        invalidate()
    }

    /**
     * Set progress gradient enabled.
     */
    fun setProgressShaderEnable(enable: Boolean) {
        // Enabling this without colours still draws the solid colour, because no shader exists.
        mProgressShaderEnable = enable
        invalidate()
    }

    /**
     * Set the font color.
     */
    fun setShowTextColor(@ColorInt color: Int) {
        mTextColor = color
        mPercentPaint.color = color
        invalidate()
    }

    /**
     * Set the font Size.
     */
    fun setShowTextSize(size: Float) {
        mTextSize = size
        mPercentPaint.textSize = size
        // The baseline depends on text metrics, so changing the size moves it.
        mDrawPercentYPosition = JBUIDrawHelper.getFontYWithCenter(mCenterY, mPercentPaint)
        invalidate()
    }

    /**
     * Set the text shown instead of the progress percentage.
     */
    fun setCoverShowText(coverShowText: String?) {
        mCoverShowText = coverShowText
        invalidate()
    }

    /**
     * Set the decimal formatting format.
     */
    fun setDecimalFormat(format: DecimalFormat) {
        mDecimalFormat = format
        invalidate()
    }

    /**
     * Set the current progress percentage value
     *
     * @param currentPercent progress percent.
     */
    fun setCurrentPercent(currentPercent: Float, animated: Boolean = true) {
        var tmpPercent = currentPercent
        when {
            tmpPercent < 0 -> {
                tmpPercent = 0f
            }
            tmpPercent > 1 -> {
                tmpPercent = 1f
            }
        }
        mCurPercent = tmpPercent
        mDrawPercentString = mDecimalFormat.format(tmpPercent)
        mProgressValue = (mProgressMax * mCurPercent).toInt()

        if (animated) {
            // The running animation is cancelled, and the new one starts from the currently drawn
            // value, so an interruption continues from where the bar is.
            mLastAnimator?.cancel()

            val animator = ValueAnimator.ofInt(mVirtualProgress, mProgressValue).apply {
                setDuration(mProgressAnimDuration)
                interpolator = mProgressInterpolator
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The cancel and end callbacks clear the reference; the old animator's
                    // callbacks run during cancel, before the new animator is stored.
                    override fun onAnimationCancel(animation: Animator) { mLastAnimator = null }
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) { mLastAnimator = null }
                })
                addUpdateListener(mProgressUpdateListener)
                start()
            }
            mLastAnimator = animator
        } else {
            // A running animation is stopped so its later frames cannot overwrite the immediate
            // jump.
            mLastAnimator?.cancel()
            mLastAnimator = null
            mVirtualProgress = mProgressValue
            invalidate()
        }
    }

    /**
     * Builds the shader in the same coordinates the fill is drawn in; the circle's sweep centre is
     * the origin, matching the translated canvas.
     */
    private fun refreshShaderValue() {
        when (mProgressShape) {
            SHAPE_RECTANGLE -> {
                if (mShaderColors == null) return
                // The end is taken from the full track width, so the gradient spans the whole
                // track rather than the current fill.
                mProgressShader = LinearGradient(
                    mProgressRect.left, 0f,
                    mProgressRect.left + mBackgroundRect.width() - mBorderWidth.toFloat(), 0f,
                    mShaderColors!!, mShaderPositions,
                    Shader.TileMode.REPEAT
                )
            }
            SHAPE_CIRCLE -> {
                if (mShaderColors == null) return
                mProgressShader = SweepGradient(
                    mBackgroundRect.centerX(), mBackgroundRect.centerY(), mShaderColors!!, mShaderPositions
                )
            }
        }
    }
}

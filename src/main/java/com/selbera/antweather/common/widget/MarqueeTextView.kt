/*
 * Draws one line of text that sits centred when it fits and scrolls left in a loop when it is
 * wider than the space between the paddings. The constructor and all three setters go through
 * refreshProperties. It stops any running scroll, updates both paints, measures the text, sets the
 * animator's duration and then posts a delayed start. Each animator frame moves mCurrentPosition,
 * and onDraw paints the text there plus a trailing copy one gap later. Window visibility changes
 * start or stop the animator, and detaching stops it.
 */
package com.selbera.antweather.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.selbera.antweather.R
import com.selbera.antweather.common.utils.DrawViewHelper
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.UIUtils

import kotlin.math.abs

/**
 * Desc:实现跑马灯效果：在宽度不足的时候展示跑马灯效果
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    // 在显示不全的时候显示跑马灯效果

    private var mText: String? = null  // 显示文本
    private var mTextColor = Color.parseColor("#333333") // 字体颜色
    private var mTextSize = UIUtils.sp2px(14f) // 字体大小
    /**
     * Set by refreshProperties and compared with the content width to choose between centred and
     * scrolling drawing.
     */
    private var mTextWidth = 0f // 文本本身的宽
    /**
     * Length of one scroll cycle: the text width plus mMarqueeInterval, so a trailing copy follows
     * after a fixed gap.
     */
    private var mCalculateWidth = 0f // 绘制计算用宽
    /**
     * Left x of the first copy, going from 0 down to -mCalculateWidth; set back to 0 on every
     * refresh.
     */
    private var mCurrentPosition = 0f // 跑马灯当前起始位置
    /**
     * Upper limit on the measured width in pixels; 0 or less means no limit.
     */
    private var mMaxWidth = 0

    private val mTextLeftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.LEFT
        this.color = mTextColor
        this.textSize = mTextSize
    }
    /**
     * Used only when the text fits, so the x passed to drawText is the view's horizontal centre.
     */
    private val mTextCenterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
        this.color = mTextColor
        this.textSize = mTextSize
    }
    /**
     * Runs past 1 to 1.2 because onAnimationUpdate clamps anything above 1, so the text holds
     * still for the last sixth of each cycle before restarting.
     */
    private val mValueAnimator = ValueAnimator.ofFloat(0f, 1.2f).apply {
        this.repeatMode = ValueAnimator.RESTART
        this.repeatCount = ValueAnimator.INFINITE
        this.interpolator = LinearInterpolator()
    }
    /**
     * Scroll speed in pixels per second; the duration set in refreshProperties is derived from it.
     */
    private val mMarqueeSpeed = UIUtils.dp2px(32f) // 每秒移动距离
    private val mMarqueeInterval = UIUtils.dp2px(20f)

    init {
        initializeAttrs(context, attrs)
        initFadingEdge() // 设置渐变效果
        refreshProperties() // 刷新属性
    }

    /**
     * XML values override the field defaults one by one; a failure is logged and keeps the values
     * read before it.
     */
    private fun initializeAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            try {
                context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView).apply {
                    mText = getString(R.styleable.MarqueeTextView_mtvText)
                    mTextColor = getColor(R.styleable.MarqueeTextView_mtvTextColor, mTextColor)
                    mTextSize = getDimension(R.styleable.MarqueeTextView_mtvTextSize, mTextSize)
                    mMaxWidth = getDimensionPixelOffset(R.styleable.MarqueeTextView_mtvMaxWidth, mMaxWidth)
                    recycle()
                }
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    /**
     * Before the first measure, measuredWidth is 0, so any text at least one pixel wide counts as
     * too wide here.
     */
    private fun isMarqueeAnimEnable(): Boolean {
        return measuredWidth - paddingLeft - paddingRight < mTextWidth.toInt()
    }

    private fun refreshProperties() {
        stopMarqueeAnimation()
        mTextLeftPaint.apply {
            this.color = mTextColor
            this.textSize = mTextSize
        }
        mTextCenterPaint.apply {
            this.color = mTextColor
            this.textSize = mTextSize
        }
        // Both paints have the same size, so measuring with the left-aligned one is valid for
        // both.
        mTextWidth = DrawViewHelper.getFontWidth(mText, mTextLeftPaint)
        mCalculateWidth = mTextWidth + mMarqueeInterval

        // Example: with mCalculateWidth 400px and speed 100px/s the duration is 4800ms; the value
        // reaches 1 after 4000ms (400px at 100px/s) and then holds for 800ms.
        mValueAnimator.duration = (mCalculateWidth * 1200 / mMarqueeSpeed).toLong()
        mCurrentPosition = 0f

        // 在宽度确定前先不启动动画，额外为了确保动画在View的宽度确定以后再启动
        requestLayout()
        // The delay gives the requested layout time to set the new measured width before
        // isMarqueeAnimEnable checks it; if no scrolling is needed the view is only redrawn.
        postDelayed({ startMarqueeAnimation() }, 50)
    }

    private fun startMarqueeAnimation() {
        // Starts only when the text overflows and the animator is idle, so repeated calls from
        // refreshes and visibility changes do not restart a running scroll.
        if (isMarqueeAnimEnable() && !mValueAnimator.isRunning) {
            mValueAnimator.addUpdateListener(this)
            mValueAnimator.start()
        } else {
            invalidate()
        }
    }

    /**
     * Only a running animator is touched; cancelling leaves mCurrentPosition where it was until a
     * refresh resets it.
     */
    private fun stopMarqueeAnimation() {
        if (mValueAnimator.isRunning) {
            mValueAnimator.removeAllListeners()
            mValueAnimator.removeAllUpdateListeners()
            mValueAnimator.cancel()
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 更新文本位置
        val progressFraction = animation.animatedValue as Float
        // 动画完成时可能值大于1
        val fixProgressFraction = if (progressFraction > 1) {
            1f
        } else {
            progressFraction
        }
        // At fraction 1 the first copy sits at -mCalculateWidth and the trailing copy at 0, the
        // same place the next cycle starts from, so the loop has no jump.
        mCurrentPosition = -mCalculateWidth * fixProgressFraction
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopMarqueeAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }

        val centerY = measuredHeight / 2f
        // Baseline that centres the glyphs vertically; it is the same for both paints since they
        // share one size.
        val fontY = DrawViewHelper.getFontYPositionWithCenter(centerY, mTextLeftPaint)
        mText?.apply {
            if (!isMarqueeAnimEnable()) {
                val centerX = measuredWidth / 2f
                canvas.drawText(this, centerX, fontY, mTextCenterPaint)
            } else {
                // While scrolling, the text starts at mCurrentPosition with no left padding added.
                canvas.drawText(this, mCurrentPosition, fontY, mTextLeftPaint)
                // Start of the trailing copy: for example, position -250 with a cycle of 400 draws
                // it at 150. It is skipped while it still lies past the right edge.
                val remainWidth = mCurrentPosition + mCalculateWidth
                if (remainWidth < measuredWidth) {
                    canvas.drawText(this, remainWidth, fontY, mTextLeftPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthDefineSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightDefineSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // An exact width is still capped by a positive mMaxWidth. Otherwise the width wraps the
        // text plus padding, with the same cap and within the parent's limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            // 如果是精确模式则使用用户定义值
            if (mMaxWidth > 0) {
                widthDefineSize = Math.min(mMaxWidth, widthDefineSize)
            }
        } else {
            // 计算经文本渲染后的长度
            val textWidth = DrawViewHelper.getFontWidth(mText, mTextLeftPaint)
            widthDefineSize = paddingLeft + textWidth.toInt() + paddingRight
            if (mMaxWidth > 0) {
                widthDefineSize = Math.min(mMaxWidth, widthDefineSize)
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                widthDefineSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), widthDefineSize)
            }
        }

        // Only an exact height is kept; AT_MOST and UNSPECIFIED both take padding plus one line of
        // text, with no clamp to the parent's limit.
        if (heightMode != MeasureSpec.EXACTLY) {
            // 计算在文字渲染后的高度
            val textHeight = DrawViewHelper.getFontHeight(mTextLeftPaint)
            heightDefineSize = paddingTop + textHeight.toInt() + paddingBottom
        }

        setMeasuredDimension(widthDefineSize, heightDefineSize)
    }

    /**
     * Restarting runs the animator from its first value, so after the window is shown again the
     * scroll begins at x 0.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (View.VISIBLE == visibility) {
            startMarqueeAnimation()
        } else {
            stopMarqueeAnimation()
        }
    }

    /**
     * Each setter triggers a full refresh: the scroll stops, width and duration are recomputed,
     * and a new start is posted.
     */
    fun setText(text: String?) {
        this.mText = text
        refreshProperties()
    }

    fun setTextColor(textColor: Int) {
        this.mTextColor = textColor
        refreshProperties()
    }

    fun setTextSize(textSize: Float) {
        this.mTextSize = textSize
        refreshProperties()
    }

    /********************************* 设置边缘渐进  *********************************/
    private fun initFadingEdge() {
        // Turns on the horizontal fades whose strengths come from the two overrides below.
        setHorizontalFadingEdgeEnabled(true)
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return when {
            !isMarqueeAnimEnable() -> 0f
            // The left fade stays on while part of the first copy still crosses the left edge, and
            // turns off once only the gap and the trailing copy remain.
            abs(mCurrentPosition) < mTextWidth -> 1f
            else -> 0f
        }
    }

    override fun getRightFadingEdgeStrength(): Float {
        return when {
            // The right edge fades for the whole time the text scrolls.
            !isMarqueeAnimEnable() -> 0f
            else -> 1f
        }
    }

}

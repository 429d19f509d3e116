/*
 * Draws a row or column of dots, one per actual page, plus one highlighted dot that slides with
 * the pager's scroll offset. The dot count comes from mVPIndicateSize, which the pager feeds
 * through setVPIndicateSize. onMeasure sizes the long side from that count and the short side from
 * the dot diameter. onPageScrolled stores position and offset and redraws;
 * onPageScrollStateChanged records the state that onPageSelected checks before applying. When
 * scrolling past the last dot, the highlight fades out there and fades in on the first dot.
 */
package com.zalnevan.jbui.vpager.impl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.jbui.extension.dp
import com.zalnevan.jbui.vpager.JBUIVPIndicate
import kotlin.math.min

/**
 * 点状指示器
 */
class JBUICircleIndicate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JBUIVPIndicate(context, attrs) {

    /**
     * Limits orientation arguments, for lint checks, to the two LinearLayout constants below.
     */
    @IntDef(HORIZONTAL, VERTICAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class JBUIPGIOMode

    companion object {
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL
    }

    /**
     * Page index and fraction toward the next page from the latest onPageScrolled; onDraw places
     * the highlight from their sum.
     */
    private var mCurrentPosition: Int = 0
    private var mCurrentOffset: Float = 0f
    private var mScrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    private val mIndicatorPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    @JBUIPGIOMode
    private var mOrientation: Int = HORIZONTAL

    /**
     * Sizes converted from dp to pixels; the radius and gap drive both measurement and drawing.
     */
    private var mRadius: Float = 3.dp()
    private var mSpace: Float = 4.dp()
    @ColorInt
    private var mNormalColor: Int = Color.parseColor("#99FFFFFF")
    @ColorInt
    private var mSelectColor: Int = Color.parseColor("#FFFFFFFF")

    /**
     * EXACTLY returns the given size. Otherwise the size is padding plus n diameters plus n−1
     * gaps, plus 1 to cover truncation. For example, 5 dots with radius 6px, gap 8px and no
     * padding give 60 + 32 = 92, so 93. AT_MOST then caps this at the spec size.
     */
    private fun measureLong(measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        if (specMode == View.MeasureSpec.EXACTLY) {
            return specSize
        }
        val indicatorSize = mVPIndicateSize
        val result = (paddingLeft.toFloat() + paddingRight.toFloat() +
                indicatorSize * 2 * mRadius + (indicatorSize - 1) * mSpace).toInt() + 1
        return if (specMode == View.MeasureSpec.AT_MOST) {
            min(result, specSize)
        } else {
            result
        }
    }

    /**
     * The short side is one diameter plus top and bottom padding, plus 1: a radius of 6px with no
     * padding gives 13.
     */
    private fun measureShort(measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        if (specMode == View.MeasureSpec.EXACTLY)
            return specSize

        val result = (2 * mRadius + paddingTop + paddingBottom).toInt() + 1

        return if (specMode == View.MeasureSpec.AT_MOST) {
            min(result, specSize)
        } else {
            result
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        val indicateSize = mVPIndicateSize
        // Zero or one dot draws nothing at all, not even the normal-colour dots.
        if (indicateSize <= 1) return
        var startX: Float
        var startY: Float
        // 绘制普通色
        if (mOrientation == HORIZONTAL) {
            // Each dot's centre sits one radius past the start of its slot, and slots step by one
            // diameter plus one gap.
            startX = paddingStart.toFloat()
            startY = height / 2f
            mIndicatorPaint.alpha = 255
            mIndicatorPaint.color = mNormalColor
            repeat(indicateSize) {
                canvas.drawCircle(startX + mRadius, startY, mRadius, mIndicatorPaint)
                startX += 2 * mRadius + mSpace
            }
        } else {
            startX = width / 2f
            startY = paddingTop.toFloat()
            mIndicatorPaint.alpha = 255
            mIndicatorPaint.color = mNormalColor
            repeat(indicateSize) {
                canvas.drawCircle(startX, startY + mRadius, mRadius, mIndicatorPaint)
                startY += 2 * mRadius + mSpace
            }
        }
        // 绘制高亮色
        mIndicatorPaint.color = mSelectColor
        if (mOrientation == HORIZONTAL) {
            // Before the last dot the highlight slides linearly. With radius 6px, gap 8px and no
            // start padding, position 1 at offset 0.5 centres it at 6 + 20 × 1.5 = 36.
            if (mCurrentPosition < indicateSize - 1) {
                startX = paddingStart.toFloat()
                startY = height / 2f
                mIndicatorPaint.alpha = 255
                val xPos = startX + mRadius + (mRadius * 2 + mSpace) * (mCurrentPosition + mCurrentOffset)
                canvas.drawCircle(xPos, startY, mRadius, mIndicatorPaint)
                return
            }
            // On the last dot there is no next slot, so the move toward wrap-around is shown as a
            // cross-fade. Offset 0.25 gives alpha (1 − 0.5) × 255 = 127 on the last dot, offset
            // 0.75 gives 0.5 × 255 = 127 on the first, and exactly 0.5 gives alpha 0.
            if (mCurrentOffset <= 0.5f) {
                startX = paddingStart.toFloat()
                startY = height / 2f
                val xPos = startX + mRadius + (mRadius * 2 + mSpace) * mCurrentPosition
                mIndicatorPaint.alpha = ((1.0f - mCurrentOffset / 0.5f) * 255).toInt()
                canvas.drawCircle(xPos, startY, mRadius, mIndicatorPaint)
            } else {
                startX = paddingStart.toFloat()
                startY = height / 2f
                val xPos = startX + mRadius
                mIndicatorPaint.alpha = (((mCurrentOffset - 0.5f) / 0.5f) * 255).toInt()
                canvas.drawCircle(xPos, startY, mRadius, mIndicatorPaint)
            }
        } else {
            // Vertical mode repeats the horizontal logic along y, starting from top padding
            // instead of start padding.
            if (mCurrentPosition < indicateSize - 1) {
                startX = width / 2f
                startY = paddingTop.toFloat()
                mIndicatorPaint.alpha = 255
                val yPos = startY + mRadius + (mRadius * 2 + mSpace) * (mCurrentPosition + mCurrentOffset)
                canvas.drawCircle(startX, yPos, mRadius, mIndicatorPaint)
                return
            }
            if (mCurrentOffset <= 0.5f) {
                startX = width / 2f
                startY = paddingTop.toFloat()
                val yPos = startY + mRadius + (mRadius * 2 + mSpace) * mCurrentPosition
                mIndicatorPaint.alpha = ((1.0f - mCurrentOffset / 0.5f) * 255).toInt()
                canvas.drawCircle(startX, yPos, mRadius, mIndicatorPaint)
            } else {
                startX = width / 2f
                startY = paddingTop.toFloat()
                val yPos = startY + mRadius
                mIndicatorPaint.alpha = (((mCurrentOffset - 0.5f) / 0.5f) * 255).toInt()
                canvas.drawCircle(startX, yPos, mRadius, mIndicatorPaint)
            }
        }
    }

    /**
     * The long side follows orientation: width for HORIZONTAL, height for VERTICAL.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mOrientation == HORIZONTAL) {
            val widthResult = measureLong(widthMeasureSpec)
            val heightResult = measureShort(heightMeasureSpec)
            setMeasuredDimension(widthResult, heightResult)
        } else {
            val widthResult = measureShort(widthMeasureSpec)
            val heightResult = measureLong(heightMeasureSpec)
            setMeasuredDimension(widthResult, heightResult)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mCurrentPosition = position
        mCurrentOffset = positionOffset
        invalidate()
    }

    /**
     * Ignored while dragging or settling, so the position set by onPageScrolled is not overwritten
     * mid-scroll; when idle it moves the highlight directly.
     */
    override fun onPageSelected(position: Int) {
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mCurrentPosition = position
            invalidate()
        }
    }

    /**
     * Recorded only for onPageSelected's idle check; drawing does not read it.
     */
    override fun onPageScrollStateChanged(state: Int) {
        mScrollState = state
    }

    fun setIndicatorColor(@ColorInt normalColor: Int, @ColorInt selectColor: Int) {
        mNormalColor = normalColor
        mSelectColor = selectColor
        invalidate()
    }

    /**
     * Orientation swaps which axis measureLong sizes, so a layout pass is requested as well as a
     * redraw.
     */
    fun setIndicatorOrientation(@JBUIPGIOMode orientation: Int) {
        mOrientation = orientation
        requestLayout()
        invalidate()
    }

    /**
     * Radius and gap feed onMeasure, so a layout pass is requested before the redraw.
     */
    fun setIndicatorSize(radius: Float, space: Float) {
        mRadius = radius
        mSpace = space
        requestLayout()
        invalidate()
    }
}

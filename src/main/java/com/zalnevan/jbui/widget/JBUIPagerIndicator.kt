/*
 * Draws a row or column of dots for a ViewPager2 and moves one filled dot to show the current
 * page. setViewPager registers a page-change callback, and its events update currentPage,
 * snapPage, pageOffset and scrollState, then redraw, except for scroll-state changes. onDraw lays
 * out the page and stroke dots along the long axis and places the fill dot using
 * getFillCircleXOffset. onMeasure sizes the long axis from the adapter's item count, radius and
 * space, and the short axis from the dot diameter. When maxCircle is positive, at most that many
 * dots are drawn, and the fill position wraps or stays pinned near the end.
 */
package com.zalnevan.jbui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.jbui.R
import kotlin.math.abs
import kotlin.math.min

class JBUIPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        /**
         * Used in onDraw to tell whether a positive stroke width has shrunk the page-dot radius,
         * which decides whether the stroke ring is drawn.
         */
        private const val FLOAT_TOLERANCE = 1e-5f
    }

    private val paintPage = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val paintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val paintFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var viewPager: ViewPager2? = null
    var isCentered: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    // Written directly from the attributes, without the setter's validation
    private var orientationValue = HORIZONTAL
    var orientation: Int
        get() = orientationValue
        set(value) {
            // Changing orientation swaps which axis measureLong and measureShort size, so a new
            // layout pass is requested, not just a redraw.
            if (value != HORIZONTAL && value != VERTICAL) {
                throw IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.")
            }
            orientationValue = value
            requestLayout()
        }
    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Gap between neighbouring dots along the long axis; it is set only from attributes and has no
     * public setter.
     */
    private var space: Float = 0f

    /**
     * When true, the fill dot jumps to the selected page instead of sliding with the scroll
     * offset.
     */
    var isSnap: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var fillColor: Int
        get() = paintFill.color
        set(@ColorInt value) {
            paintFill.color = value
            invalidate()
        }

    var pageColor: Int
        get() = paintPage.color
        set(@ColorInt value) {
            paintPage.color = value
            invalidate()
        }

    var strokeColor: Int
        get() = paintStroke.color
        set(@ColorInt value) {
            paintStroke.color = value
            invalidate()
        }

    var strokeWidth: Float
        get() = paintStroke.strokeWidth
        set(value) {
            paintStroke.strokeWidth = value
            invalidate()
        }

    /**
     * Last ViewPager2 scroll state; onPageSelected reads it to decide whether to accept a
     * selection while snap is off.
     */
    private var scrollState = 0
    /**
     * Updated on every scroll frame, so during a drag it holds the page to the left of or above
     * the visible offset.
     */
    private var currentPage = 0
    /**
     * Changed only in onPageSelected; onDraw uses it instead of currentPage when snap is on.
     */
    private var snapPage = 0
    /**
     * Fraction from 0 to 1 of the way from currentPage toward the next page.
     */
    private var pageOffset = 0f
    /**
     * Cap on the number of drawn dots; 0 or less means one dot per item.
     */
    private var maxCircle = 0
    /**
     * Kept in a field so the same instance can be unregistered when a different pager is bound.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            this@JBUIPagerIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@JBUIPagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@JBUIPagerIndicator.onPageSelected(position)
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.JBUIPagerIndicator, defStyleAttr, 0)
        isCentered = array.getBoolean(R.styleable.JBUIPagerIndicator_jbui_pi_circle_centered, true)
        orientationValue = array.getInt(R.styleable.JBUIPagerIndicator_jbui_pi_orientation, HORIZONTAL)
        // Colors default to 0, which is fully transparent; a transparent page color makes onDraw
        // skip the page dots.
        pageColor = array.getColor(R.styleable.JBUIPagerIndicator_jbui_pi_page_color, 0)
        strokeColor = array.getColor(R.styleable.JBUIPagerIndicator_jbui_pi_stroke_color, 0)
        fillColor = array.getColor(R.styleable.JBUIPagerIndicator_jbui_pi_fill_color, 0)
        radius = array.getDimension(R.styleable.JBUIPagerIndicator_jbui_pi_circle_radius, 0f)
        space = array.getDimension(R.styleable.JBUIPagerIndicator_jbui_pi_circle_space, 0f)
        isSnap = array.getBoolean(R.styleable.JBUIPagerIndicator_jbui_pi_circle_snap, false)
        maxCircle = array.getInt(R.styleable.JBUIPagerIndicator_jbui_pi_max_show_num, 0)
        array.recycle()
    }

    private fun measureLong(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize
        }
        val currentViewPager = viewPager ?: return specSize

        val adapter = currentViewPager.adapter
        val itemCount = adapter?.itemCount ?: 0
        val paddings = (paddingLeft + paddingRight).toFloat()
        val diameter = 2 * radius
        // The +1 makes up for toInt truncating the fraction: radius 4, space 6, 5 items and no
        // padding give 40 + 24 = 64, then 65.
        val width = (diameter * itemCount + paddings + (itemCount - 1) * space).toInt() + 1

        return when (specMode) {
            MeasureSpec.AT_MOST -> {
                min(width, specSize)
            }
            else -> {
                width
            }
        }
    }

    private fun measureShort(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize
        }
        // Example: radius 4 with top and bottom padding of 2 each gives 8 + 4 = 12, then 13.
        val width = (2 * radius + paddingTop + paddingBottom).toInt() + 1
        return when (specMode) {
            MeasureSpec.AT_MOST -> {
                min(width, specSize)
            }
            else -> {
                width
            }
        }
    }

    private fun onPageScrolled(position: Int, @FloatRange(from = 0.0, to = 1.0) positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        pageOffset = positionOffset
        invalidate()
    }

    private fun onPageSelected(position: Int) {
        // With snap off, selections that arrive during a drag or settle are ignored, because
        // onPageScrolled already tracks the position.
        if (isSnap || scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            currentPage = position
            snapPage = position
            invalidate()
        }
    }

    private fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    private fun getExactlyCircleNumber(itemCount: Int): Int {
        return if (maxCircle > 0) min(itemCount, maxCircle) else itemCount
    }

    private fun getExactlyDrawNumber(index: Int): Int {
        return if (maxCircle > 0) (index % maxCircle) else index
    }

    private fun setCurrentItem(item: Int) {
        // Throws if no pager is bound; currentPage is set at once rather than waiting for the
        // callbacks.
        viewPager?: throw IllegalStateException("ViewPager2 has not been bound.")
        viewPager?.setCurrentItem(item)
        currentPage = item
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        val itemCount = viewPager?.adapter?.itemCount
        itemCount ?: return
        if (itemCount == 0) {
            return
        }
        // If the data shrank below currentPage, the pager is moved to the last item and this frame
        // is skipped; setCurrentItem invalidates, so a later draw follows.
        if (currentPage >= itemCount) {
            setCurrentItem(itemCount - 1)
            return
        }

        val calculateItemCount = getExactlyCircleNumber(itemCount)

        // The long axis is the one the dots are laid along: width when horizontal, height when
        // vertical.
        val longSize = if (orientation == HORIZONTAL) width else height
        val longPaddingBefore = if (orientation == HORIZONTAL) paddingLeft else paddingTop
        val longPaddingAfter = if (orientation == HORIZONTAL) paddingRight else paddingBottom
        val shortPaddingBefore = if (orientation == HORIZONTAL) paddingTop else paddingLeft

        val diameter = 2 * radius

        val shortOffset = shortPaddingBefore + radius
        var longOffset = longPaddingBefore + radius
        if (isCentered) {
            // Centering example: longSize 100, no padding, radius 4, space 6, 5 dots gives (100 -
            // 40 - 24) / 2 = 18, so the first center is at 22.
            longOffset += (longSize - longPaddingBefore - longPaddingAfter - diameter * calculateItemCount - (calculateItemCount - 1) * space) / 2f
        }

        // cx holds the short-axis coordinate and cy the long-axis one; they are swapped into
        // screen x and y according to orientation.
        val cx = shortOffset
        var cy = longOffset

        // The page dot shrinks by half the stroke width so it sits inside the stroke ring: radius
        // 4 with stroke 2 gives 3.
        var radiusOffset = radius
        if (paintStroke.strokeWidth > 0) {
            radiusOffset -= paintStroke.strokeWidth / 2.0f
        }

        // stroke
        val strokeCircleOffset = getStrokeCircleXOffset(if (isSnap) snapPage else currentPage, space)

        for (i in 0 until calculateItemCount) {
            // Dot i is centered at longOffset + i * (diameter + space); with the centering
            // example, dot 2 lands at 22 + 28 = 50.
            cy = longOffset + i * (diameter + space) + strokeCircleOffset

            val cX = if (orientation == HORIZONTAL) cy else cx
            val cY = if (orientation == HORIZONTAL) cx else cy

            if (paintPage.alpha > 0) {
                canvas.drawCircle(cX, cY, radiusOffset, paintPage)
            }
            // True only when strokeWidth is positive, since radiusOffset otherwise equals radius.
            if (abs(radiusOffset - radius) >= FLOAT_TOLERANCE) {
                canvas.drawCircle(cX, cY, radius, paintStroke)
            }
        }

        // fill
        val currIndex = if (isSnap) snapPage else currentPage

        // The step is one dot plus one gap, the same spacing the loop above uses.
        val fillCircleOffset = getFillCircleXOffset(currIndex, diameter + space)

        val cX: Float
        val cY: Float
        if (orientation == HORIZONTAL) {
            cX = longOffset + fillCircleOffset
            cY = cx
        } else {
            cX = cx
            cY = longOffset + fillCircleOffset
        }
        canvas.drawCircle(cX, cY, radius, paintFill)
    }

    /**
     * Starts from the wrapped slot. default() slides toward the next slot by pageOffset, except in
     * the last slot of a wrap group, where it slides back toward slot 0. Example: maxCircle 5,
     * index 4, width 14, pageOffset 0.5 gives 56 - 28 = 28.
     */
    private fun getFillCircleXOffset(index: Int, width: Float): Float {
        var offset = getExactlyDrawNumber(index) * width

        fun default(): Float {
            if (maxCircle > 0 && index != 0 && (index + 1) % maxCircle == 0) {
                offset += pageOffset * (1 - maxCircle) * width
            } else {
                offset += pageOffset * width
            }
            return offset
        }

        // Covers the unlimited case (maxCircle 0) and caps below 3, which only wrap; with snap on,
        // the dot does not slide.
        if (maxCircle < 3 || viewPager?.adapter == null) {
            if (!isSnap) {
                return default()
            }
            return offset
        }

        val itemCount = viewPager?.adapter?.itemCount ?: 0
        // All items fit in the drawn dots, so plain sliding applies.
        if (itemCount <= maxCircle) {
            return if (isSnap) offset else default()
        }

        // With more items than dots, the last items pin to the final slots. For maxCircle 5 and 10
        // items: indexes 3 to 7 sit in slot 3, index 8 slides from slot 3 toward slot 4, and index
        // 9 is in slot 4.
        if (index == itemCount - 1) {
            return (maxCircle - 1) * width
        }
        if (index == itemCount - 2) {
            return (maxCircle - 2) * width + if (isSnap) 0f else pageOffset * width
        }
        if (index >= maxCircle - 2 && index < (itemCount - 2)) {
            return (maxCircle - 2) * width
        }
        return if (isSnap) offset else default()
    }

    private fun getStrokeCircleXOffset(index: Int, width: Float): Float {
        // 描边指示点暂时不做处理
        return 0.0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The long measurement goes to width when horizontal and to height when vertical.
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec))
        } else {
            setMeasuredDimension(measureShort(widthMeasureSpec), measureLong(heightMeasureSpec))
        }
    }

    fun setViewPager(viewPager: ViewPager2?, currentItem: Int? = null) {
        // Rebinding the same pager returns here, so currentItem is ignored in that case.
        if (this.viewPager == viewPager) {
            return
        }
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)

        // The adapter must be set before binding; a null pager or one without an adapter throws
        // after the old callback has been removed.
        viewPager?.adapter ?: throw IllegalStateException("ViewPager2 does not have adapter instance.")
        this.viewPager = viewPager

        this.viewPager?.registerOnPageChangeCallback(pageChangeCallback)

        invalidate()

        if (currentItem != null) {
            setCurrentItem(currentItem)
        }
    }

    fun notifyDataSetChanged() {
        // requestLayout lets measureLong pick up the new item count; invalidate redraws the dots.
        requestLayout()
        invalidate()
    }
}

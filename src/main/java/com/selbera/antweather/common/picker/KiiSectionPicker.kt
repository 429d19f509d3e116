/*
 * A five-row wheel drawn on the canvas, with a hidden TextView that supplies the row height and
 * text size and mirrors the selected entry's name. Its state is mIndex, the selected value, plus
 * mOffset. Every motion source (drag, fling, settle and tap) goes through scrollWheel, which turns
 * an offset of more than half a row into steps that move mIndex and notify the listener. A fling
 * or settle runs an OverScroller that computeScroll drains frame by frame. minValue, maxValue and
 * displayedValues may be set in any order, since each setter re-clamps the index.
 */
package com.selbera.antweather.common.picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import android.widget.TextView
import com.selbera.antweather.databinding.KiiSectionPickerBinding
import com.dordenia.common.utils.UIUtils
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical wheel that picks one of displayedValues, like NumberPicker: value v in
 * minValue..maxValue shows displayedValues[v - minValue]. It is dragged, flung or tapped a row up
 * or down, settles on a row, and reports each change of the selected entry to the
 * OnValueChangeListener. With wrapSelectorWheel (and at least five entries) it turns round past
 * the ends. Setting value selects the entry it names and reports nothing.
 */
class KiiSectionPicker<T : KiiSectionValue> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Holds the selected entry's text; the wheel itself, selected row included, is drawn in onDraw.
    private val mInput: TextView =
        KiiSectionPickerBinding.inflate(LayoutInflater.from(context), this).kiiSectionPickerInput
    /**
     * The text is centred on x, and init copies its size from mInput so drawn rows match the
     * measured row height.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * This paints a 1 dp translucent line above and below the selected row.
     */
    private val mDividerPaint = Paint().apply {
        color = Color.parseColor("#1A000000")
        strokeWidth = UIUtils.dp2px(1f)
    }
    private val mScroller = OverScroller(context)
    private var mVelocityTracker: VelocityTracker? = null
    private val mTouchSlop: Int
    private val mMinFlingVelocity: Int
    /**
     * In init, this is capped at a quarter of the platform's maximum fling velocity.
     */
    private val mMaxFlingVelocity: Int
    /**
     * Set in onMeasure from mInput. While it is 0, scrolling, drawing and touch handling do
     * nothing.
     */
    private var mRowHeight = 0
    // How far the wheel is moved down from the rest position of the selected row, in pixels.
    private var mOffset = 0
    /**
     * This is the last scroller currY already consumed, so computeScroll feeds only the delta; it
     * is reset to 0 because each scroll starts at 0.
     */
    private var mScrollerLastY = 0
    private var mDownY = 0f
    private var mLastY = 0f
    private var mTouching = false
    private var mDragging = false
    /**
     * This is a value in minValue..maxValue, not a list index; currentValue subtracts minValue.
     */
    private var mIndex = 0
    private var mValueChangeListener: OnValueChangeListener<T>? = null

    var minValue = 0
        set(value) {
            field = value
            onRangeChanged()
        }

    var maxValue = 0
        set(value) {
            field = value
            onRangeChanged()
        }

    var displayedValues: List<T>? = null
        set(value) {
            field = value
            onRangeChanged()
        }

    var wrapSelectorWheel = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * currentValue is null when displayedValues is null or shorter than the range.
     */
    val currentValue: T?
        get() = displayedValues?.getOrNull(mIndex - minValue)

    /**
     * Name of the selected entry; setting it selects the entry with that name, or the first whose
     * name goes on after it and a space (a day's "13日" names "13日 星期日"), if any.
     */
    var value: String?
        get() = currentValue?.name
        set(name) {
            val list = displayedValues ?: return
            // Values are scanned in order, so the first exact or prefix match wins, and no match
            // leaves the selection unchanged.
            for (i in minValue..maxValue) {
                val entry = list.getOrNull(i - minValue)?.name
                if (entry == name || entry?.startsWith("$name ") == true) {
                    // When the entry is already settled in place, nothing happens. Otherwise a
                    // running scroll is stopped so it cannot move the wheel off the new value. The
                    // listener is not called either way.
                    if (i != mIndex || mOffset != 0) {
                        mScroller.forceFinished(true)
                        mIndex = i
                        mOffset = 0
                        onRangeChanged()
                    }
                    return
                }
            }
        }

    init {
        setWillNotDraw(false)
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        mMinFlingVelocity = configuration.scaledMinimumFlingVelocity
        mMaxFlingVelocity = configuration.scaledMaximumFlingVelocity / 4
        // mInput is invisible rather than gone, so it still measures and keeps its place in the
        // layout.
        mInput.visibility = View.INVISIBLE
        mInput.gravity = Gravity.CENTER
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        val padding = UIUtils.dp2px(10f).toInt()
        mInput.setPadding(0, padding, 0, padding)
        (mInput.layoutParams as LayoutParams).gravity = Gravity.CENTER_VERTICAL
        // This must follow setTextSize; textSize is in px.
        mPaint.textSize = mInput.textSize
    }

    fun setOnValueChangedListener(listener: OnValueChangeListener<T>?) {
        mValueChangeListener = listener
    }

    private fun onRangeChanged() {
        // maxOf keeps coerceIn from throwing when maxValue is below minValue; the range then
        // collapses to minValue.
        mIndex = mIndex.coerceIn(minValue, maxOf(minValue, maxValue))
        mInput.text = currentValue?.name ?: ""
        invalidate()
    }

    /** The value shown at v, wrapped round when the wheel wraps; null past an end otherwise. */
    private fun valueAt(v: Int): Int? {
        // Example: with min 1 and max 12, v = 0 gives 1 + floorMod(-1, 12) = 12, and v = 13 gives
        // 1.
        val count = maxValue - minValue + 1
        return when {
            v in minValue..maxValue -> v
            wrapSelectorWheel && count >= VISIBLE_ROWS -> minValue + Math.floorMod(v - minValue, count)
            else -> null
        }
    }

    private fun step(delta: Int): Boolean {
        // Returns false at an end of a non-wrapping wheel, which ends scrollWheel's loops.
        val next = valueAt(mIndex + delta) ?: return false
        val oldValue = currentValue
        mIndex = next
        mInput.text = currentValue?.name ?: ""
        val newValue = currentValue
        // The listener gets one call per row crossed during drags and flings. The call is skipped
        // when either side has no entry.
        if (oldValue != null && newValue != null) {
            mValueChangeListener?.onValueChange(this, oldValue, newValue)
        }
        return true
    }

    private fun scrollWheel(dy: Int) {
        if (mRowHeight == 0) return
        mOffset += dy
        // Example: with 60 px rows, offset 0 and dy +100, the offset 100 > 30 steps up to 40, and
        // 40 > 30 steps up again to -20, so the wheel moves two values up and rests 20 px above.
        while (mOffset > mRowHeight / 2 && step(-1)) mOffset -= mRowHeight
        while (mOffset < -mRowHeight / 2 && step(1)) mOffset += mRowHeight
        // Without wrapping, the wheel stops at its first and last entries.
        if ((mOffset > 0 && valueAt(mIndex - 1) == null) || (mOffset < 0 && valueAt(mIndex + 1) == null)) {
            // Clamping at an end also stops any fling or settle that is still running.
            mOffset = 0
            mScroller.forceFinished(true)
        }
        invalidate()
    }

    /**
     * The scroll starts at 0 and covers dy, so the deltas computeScroll feeds sum to exactly dy.
     */
    private fun startScroll(dy: Int) {
        mScrollerLastY = 0
        mScroller.startScroll(0, 0, 0, dy, SETTLE_DURATION)
        postInvalidateOnAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The row height is mInput's natural height: 18 sp text plus 10 dp of padding above and
        // below.
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        mInput.measure(unspecified, unspecified)
        mRowHeight = mInput.measuredHeight
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec
        } else {
            // A non-exact height becomes five rows, limited by an at-most bound. An exact height
            // is kept, with the rows centred in it.
            MeasureSpec.makeMeasureSpec(resolveSize(mRowHeight * VISIBLE_ROWS, heightMeasureSpec), MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun onDraw(canvas: Canvas) {
        val list = displayedValues
        if (list == null || mRowHeight == 0) return
        val centerY = height / 2f
        // This shifts the baseline so the text's vertical middle lands on y.
        val textOffset = -(mPaint.ascent() + mPaint.descent()) / 2
        // Three rows are drawn on each side, one more than five rows show, so a row sliding in at
        // an edge is already painted.
        val rows = VISIBLE_ROWS / 2 + 1
        for (i in -rows..rows) {
            val entry = valueAt(mIndex + i)?.let { list.getOrNull(it - minValue) } ?: continue
            val y = centerY + i * mRowHeight + mOffset
            // Rows fade out towards the top and bottom edges.
            val distance = abs(y - centerY) / mRowHeight
            // The alpha is set after the colour because setting the colour replaces it. Example:
            // with rows 3, a row 2 rows away gets 255 * (1 - 2 / 3.5) = 109.
            mPaint.color = if (distance < 0.5f) SELECTED_COLOR else NORMAL_COLOR
            mPaint.alpha = (255 * (1 - distance / (rows + 0.5f))).toInt().coerceIn(0, 255)
            canvas.drawText(entry.name, width / 2f, y + textOffset, mPaint)
        }
        val half = mRowHeight / 2f
        canvas.drawLine(0f, centerY - half, width.toFloat(), centerY - half, mDividerPaint)
        canvas.drawLine(0f, centerY + half, width.toFloat(), centerY + half, mDividerPaint)
    }

    /**
     * Always intercepting keeps touches from the children, so all input reaches onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || mRowHeight == 0) return false
        // One tracker is used per gesture; it is obtained lazily and recycled on up or cancel.
        val tracker = mVelocityTracker ?: VelocityTracker.obtain().also { mVelocityTracker = it }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) tracker.clear()
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mScroller.forceFinished(true)
                mTouching = true
                mDragging = false
                mDownY = event.y
                mLastY = event.y
                // This stops scrolling parents from taking over the gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging starts only beyond touch slop, and mLastY is reset then so the slop
                // distance does not jump the wheel.
                if (!mDragging && abs(event.y - mDownY) > mTouchSlop) {
                    mDragging = true
                    mLastY = event.y
                }
                if (mDragging) {
                    // Only whole pixels are consumed, and mLastY advances by that amount, so
                    // fractions carry into the next move.
                    val dy = (event.y - mLastY).toInt()
                    mLastY += dy
                    scrollWheel(dy)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mTouching = false
                // Velocity is in px per second and is capped at mMaxFlingVelocity.
                tracker.computeCurrentVelocity(1000, mMaxFlingVelocity.toFloat())
                val velocity = tracker.yVelocity.toInt()
                if (mDragging && event.actionMasked == MotionEvent.ACTION_UP && abs(velocity) > mMinFlingVelocity) {
                    mScrollerLastY = 0
                    // The wide bounds leave the fling unclamped; scrollWheel stops it at the ends.
                    mScroller.fling(0, 0, 0, velocity, 0, 0, -FLING_RANGE, FLING_RANGE)
                    postInvalidateOnAnimation()
                } else if (!mDragging && event.actionMasked == MotionEvent.ACTION_UP) {
                    // A tap on a row above or below the middle turns the wheel to it.
                    val rows = ((event.y - height / 2f) / mRowHeight).roundToInt()
                    // Example: with 60 px rows and a 300 px height, a tap at y 230 gives (230 -
                    // 150) / 60 = 1.33, which rounds to 1, so the row below scrolls into the
                    // middle. A tap near the middle only settles.
                    startScroll(-rows * mRowHeight - mOffset)
                } else {
                    // A slow drag or a cancel settles back onto the current row, since the offset
                    // is already within half a row.
                    startScroll(-mOffset)
                }
                mDragging = false
                tracker.recycle()
                mVelocityTracker = null
            }
        }
        return true
    }

    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // This feeds the scroller's progress since the previous frame, and the posted frame
            // keeps it running.
            val y = mScroller.currY
            scrollWheel(y - mScrollerLastY)
            mScrollerLastY = y
            postInvalidateOnAnimation()
        } else if (mOffset != 0 && !mTouching) {
            // A fling ended between two rows: settle on the nearer one.
            startScroll(-mOffset)
        }
    }

    interface OnValueChangeListener<T : KiiSectionValue> {
        fun onValueChange(picker: KiiSectionPicker<T>, oldVal: T, newVal: T)
    }

    private companion object {
        /**
         * VISIBLE_ROWS sets the measured height, the drawn rows and the minimum count for
         * wrapping.
         */
        const val VISIBLE_ROWS = 5
        const val SETTLE_DURATION = 300
        const val FLING_RANGE = 1_000_000
        val NORMAL_COLOR = Color.parseColor("#999999")
        val SELECTED_COLOR = Color.parseColor("#222222")
    }
}

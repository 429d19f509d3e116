/*
 * Touch events drive a three-state machine. A down stops any running fling. A mostly horizontal
 * move past the touch slop starts dragging, and the view then scrolls by the finger's movement. A
 * release fast enough hands off to an OverScroller fling, which computeScroll steps each frame
 * until it ends and the state returns to idle. scrollTo clamps every scroll, whether from a drag
 * or a fling, into 0..getContentWidth()-width and keeps y at 0. setScrollState tells the listener
 * only about real changes.
 */
package com.selbera.antweather.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A view whose drawn content is getContentWidth() wide and scrolls horizontally by drag and fling.
 * Scroll state changes go to the OnScrollListener: 0 idle, 1 dragging, 2 settling after a fling.
 */
abstract class ScrollableView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    private val mScroller = OverScroller(context)
    private var mVelocityTracker: VelocityTracker? = null
    private var mTouchSlop: Int
    /**
     * Both fling limits start from ViewConfiguration and can be replaced through
     * resetMinMaxFlingVelocity.
     */
    private var mMinFlingVelocity: Int
    private var mMaxFlingVelocity: Int
    private var mLastX = 0f
    private var mDownX = 0f
    private var mDownY = 0f
    private var mScrollState = SCROLL_STATE_IDLE
    private var mScrollListener: OnScrollListener? = null

    init {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        mMinFlingVelocity = configuration.scaledMinimumFlingVelocity
        mMaxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    /** Full width of the drawn content, in pixels. */
    abstract fun getContentWidth(): Int

    /** Height the view wants for its content, in pixels. */
    abstract fun getViewHeight(): Int

    protected fun getMTouchSlop(): Int = mTouchSlop

    fun resetMinMaxFlingVelocity(minVelocity: Int, maxVelocity: Int) {
        mMinFlingVelocity = minVelocity
        mMaxFlingVelocity = maxVelocity
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        mScrollListener = listener
    }

    /**
     * Content narrower than the view gives 0, so the view cannot scroll. For example, content of
     * 1500 in a view 1080 wide gives 420.
     */
    private fun getMaxScrollX(): Int = maxOf(0, getContentWidth() - width)

    private fun setScrollState(state: Int) {
        if (state != mScrollState) {
            mScrollState = state
            mScrollListener?.onScrollStateChange(this, state)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an open width, such as inside a horizontally scrolling parent, the view takes its
        // whole content width; otherwise it takes the size the parent gives.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            getContentWidth()
        } else MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(getViewHeight(), heightMeasureSpec))
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x.coerceIn(0, getMaxScrollX()), 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The tracker is obtained lazily and recycled on up or cancel, so each gesture gets a
        // fresh one.
        val tracker = mVelocityTracker ?: VelocityTracker.obtain().also { mVelocityTracker = it }
        // Clearing on down drops movements left over from a gesture that never ended with up or
        // cancel.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) tracker.clear()
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch during a fling stops the content where it is.
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                    setScrollState(SCROLL_STATE_IDLE)
                }
                mDownX = event.x
                mDownY = event.y
                mLastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    val dx = abs(event.x - mDownX)
                    // A mostly horizontal move past the slop starts a drag; the parent may not
                    // take the gesture from then on.
                    if (dx > mTouchSlop && dx > abs(event.y - mDownY)) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        setScrollState(SCROLL_STATE_DRAGGING)
                        // Resetting mLastX here keeps the slop distance from being applied as a
                        // sudden jump.
                        mLastX = event.x
                    }
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    // A finger moving left raises scrollX. For example, a last x of 300 and a new
                    // x of 280 scroll by +20. The toInt drops fractions of a pixel.
                    scrollTo(scrollX + (mLastX - event.x).toInt(), 0)
                    mLastX = event.x
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    // Units of 1000 give pixels per second, and the result is capped at
                    // mMaxFlingVelocity.
                    tracker.computeCurrentVelocity(1000, mMaxFlingVelocity.toFloat())
                    val velocity = tracker.xVelocity.toInt()
                    // A cancelled gesture never flings; it goes straight to idle.
                    if (event.actionMasked == MotionEvent.ACTION_UP && abs(velocity) > mMinFlingVelocity) {
                        // The velocity is negated because a finger moving right (positive) must
                        // lower scrollX. Both fling bounds sit inside 0..getMaxScrollX(), so there
                        // is no overscroll.
                        mScroller.fling(scrollX, 0, -velocity, 0, 0, getMaxScrollX(), 0, 0)
                        setScrollState(SCROLL_STATE_SETTLING)
                        postInvalidateOnAnimation()
                    } else {
                        setScrollState(SCROLL_STATE_IDLE)
                    }
                }
                tracker.recycle()
                mVelocityTracker = null
            }
        }
        // Returning true keeps the view receiving the rest of each gesture, even before a drag
        // starts.
        return true
    }

    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, 0)
            postInvalidateOnAnimation()
        } else if (mScrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE)
        }
    }

    interface OnScrollListener {
        fun onScrollStateChange(view: ScrollableView?, state: Int)
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SETTLING = 2
    }
}

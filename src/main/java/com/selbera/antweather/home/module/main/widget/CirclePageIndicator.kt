/*
 * Tracks a ViewPager and draws a dot for each of its pages. setViewPager subscribes to page
 * changes and to the adapter's data changes, and each notice updates mCurrentPage and redraws.
 * Measuring and drawing both read the page count from the adapter at that moment.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page of the bound ViewPager, centred; the current page's dot is filled,
 * the others are drawn faint. Nothing is drawn for fewer than two pages.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * Both sizes are in dp and are converted with the screen density. At density 2, each dot is
     * 6px across and there are 12px between dots.
     */
    private val mRadius = 3f * resources.displayMetrics.density
    private val mSpace = 6f * resources.displayMetrics.density
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mViewPager: ViewPager? = null
    private var mCurrentPage = 0

    /**
     * This runs on the adapter's notifyDataSetChanged. The page count may have changed, so it asks
     * for both a new layout and a redraw.
     */
    private val mDataObserver = object : DataSetObserver() {
        override fun onChanged() {
            mCurrentPage = mViewPager?.currentItem ?: 0
            requestLayout()
            invalidate()
        }
    }

    fun setViewPager(viewPager: ViewPager?) {
        if (mViewPager === viewPager) return
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager = viewPager
        viewPager?.addOnPageChangeListener(this)
        viewPager?.adapter?.registerDataSetObserver(mDataObserver)
        mCurrentPage = viewPager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    private fun getPageCount(): Int = mViewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = getPageCount()
        // Example at density 2 with no padding: 3 pages give 3*12 + 2*12 = 60px. With 0 pages the
        // gap count is held at zero rather than going negative.
        val wantWidth = (paddingLeft + paddingRight + count * 2 * mRadius + (count - 1).coerceAtLeast(0) * mSpace).toInt()
        val wantHeight = (paddingTop + paddingBottom + 2 * mRadius).toInt() + 1
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = getPageCount()
        if (count < 2) return
        val rowWidth = count * 2 * mRadius + (count - 1) * mSpace
        // The first dot's centre is half the spare width in from the left, plus one radius.
        var cx = (width - rowWidth) / 2f + mRadius
        val cy = height / 2f
        for (i in 0 until count) {
            mPaint.color = if (i == mCurrentPage) Color.WHITE else Color.parseColor("#66FFFFFF")
            canvas.drawCircle(cx, cy, mRadius, mPaint)
            cx += 2 * mRadius + mSpace
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        mCurrentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}

/*
 * Horizontal RecyclerView that snaps one item at a time and reports which page is showing once
 * scrolling stops. It sums horizontal scroll deltas and divides the sum by the screen width, so
 * each page is assumed to be one screen wide.
 */
package com.selbera.antweather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.utils.UIUtils

open class FortyHorizontalRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : RecyclerView(context, attrs, defStyleAttr) {
    
    private val mOnePageWidth = UIUtils.getScreenWidth()
    private var mScrolledPixel = 0
    private var mOnPageScrollListener: OnPageScrollListener? = null
    
    private val mOnScrollListener = object : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Integer division of the summed offset by the page width: after 2160 px on a 1080
                // px screen, page 2 is reported.
                val page: Int = mScrolledPixel / mOnePageWidth
                mOnPageScrollListener?.onPageSelected(page)
            }
        }
        
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dx is negative when scrolling back, so the sum tracks the current offset rather than
            // total travel.
            mScrolledPixel += dx
        }
    }
    
    init {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = linearLayoutManager
        val pageSnapHelper = PagerSnapHelper()
        // PagerSnapHelper settles each fling on a single item, so idle states land on an item
        // boundary.
        pageSnapHelper.attachToRecyclerView(this)
        addOnScrollListener(mOnScrollListener)
    }
    
    fun setCurrentPosition(position: Int) {
        smoothScrollToPosition(position)
    }
    
    fun setOnPageScrollListener(listener: OnPageScrollListener?) {
        mOnPageScrollListener = listener
    }
    
    /**
     * 监听页面滑到某一页的事件
     */
    interface OnPageScrollListener {
        fun onPageSelected(position: Int)
    }
    
}

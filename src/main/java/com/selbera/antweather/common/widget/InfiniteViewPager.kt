package com.selbera.antweather.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager over an [InfinitePagerAdapter]. Item numbers given to setCurrentItem are relative to
 * the start page, which sits at offsetAmount in the middle of the repeated pages.
 */
open class InfiniteViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var offsetAmount = 0
        private set

    /** Height forced on the pager when above 0; otherwise the normal measure applies. */
    var pageRealHeight = 0

    fun setAdapter(adapter: InfinitePagerAdapter, virtualPosition: Int) {
        // A multiple of realCount, so virtual 0 shows real page 0. Example: 4 pages give 4 * 1000
        // = 4000.
        offsetAmount = adapter.realCount * (InfinitePagerAdapter.LOOPS / 2)
        super.setAdapter(adapter)
        // Calls super directly so the offset is not added twice.
        super.setCurrentItem(offsetAmount + virtualPosition, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(offsetAmount + item, smoothScroll)
    }

    /** The real page shown at a virtual position. */
    fun getActualPosition(virtualPosition: Int): Int {
        val count = (adapter as? InfinitePagerAdapter)?.realCount ?: 0
        // floorMod keeps the result in 0 until count: -1 with 4 pages gives 3. With no
        // InfinitePagerAdapter or no pages, the input is returned unchanged.
        return if (count > 0) Math.floorMod(virtualPosition, count) else virtualPosition
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (pageRealHeight > 0) {
            MeasureSpec.makeMeasureSpec(pageRealHeight, MeasureSpec.EXACTLY)
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}

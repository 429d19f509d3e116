/*
 * Pages a held list of prebuilt Views in a ViewPager but exposes only a leading slice of them.
 * setData replaces the list, setShowCount sets how many pages are visible, and both call
 * notifyDataSetChanged.
 */
package com.selbera.antweather.home.module.forty.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class FortyViewPagerAdapter : PagerAdapter() {

    private val mViewList = arrayListOf<View>()

    private var mShowViewCount: Int = 0

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun getCount(): Int {
        // A show count outside 0..size gives zero pages; for example, a count of 5 with 3 views
        // shows none rather than indexing past the list.
        return if (mShowViewCount in 0..this.mViewList.size) mShowViewCount else 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) container.removeView(`object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes the pager rebuild all pages after each
        // notifyDataSetChanged, since the held views may have been replaced.
        return POSITION_NONE
    }

    fun setData(list: List<View>?) {
        if (list != null) {
            mViewList.clear()
            mViewList.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun setShowCount(showCount: Int) {
        this.mShowViewCount = showCount
        notifyDataSetChanged()
    }

}

/*
 * Pages a caller-supplied list of views inside a ViewPager. Each page object is the view itself,
 * added to and removed from the container as pages come and go.
 */
package com.selbera.antweather.home.module.main.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class WeatherLiveIndexPagerAdapter : PagerAdapter() {

    private val mViewList = ArrayList<View>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        if (any is View) {
            container.removeView(any)
        }
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    /**
     * POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so views given to setData
     * replace the old ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun setData(views: List<View>?) {
        // Null leaves the current pages untouched; an empty list clears them.
        if (views != null) {
            mViewList.clear()
            mViewList.addAll(views)
            notifyDataSetChanged()
        }
    }


}

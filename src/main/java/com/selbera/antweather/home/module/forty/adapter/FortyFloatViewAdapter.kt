/*
 * ViewPager adapter that builds one FortyWeatherWeekView page per DrawWeekItem up front in
 * setAdapterData and keeps them in mViewList. Each page reports day taps back to this adapter,
 * which passes them on to the listener set through setSelectedListener. notifySelectedChanged
 * pushes the selected calendar into every existing page and remembers it for pages built later.
 * Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager remove
 * and re-add all of its pages.
 */
package com.selbera.antweather.home.module.forty.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.selbera.antweather.R
import com.selbera.antweather.home.module.forty.listener.OnItemSelectedListener
import com.selbera.antweather.home.module.forty.objects.DrawDayItem
import com.selbera.antweather.home.module.forty.objects.DrawWeekItem
import com.selbera.antweather.home.module.forty.widget.FortyWeatherWeekView
import com.dordenia.common.resource.ResourceManager
import java.util.Calendar

class FortyFloatViewAdapter(private val mContext: Context) : PagerAdapter(), OnItemSelectedListener {

    private val mViewList: MutableList<FortyWeatherWeekView> = mutableListOf()
    private var mSelectedCalendar: Calendar? = null

    private var mRainBitmap: Bitmap? = null
    private var mSnowBitmap: Bitmap? = null

    private var mSelectedListener: OnItemSelectedListener? = null

    /**
     * The rain and snow flag bitmaps are loaded once here and shared by every page.
     */
    init {
        mRainBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_rain_flag_icon)
        mSnowBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_snow_flag_icon)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    /**
     * Returns null for any position outside the built pages.
     */
    fun getItem(position: Int): DrawWeekItem? {
        return if (position in mViewList.indices) mViewList[position].getDrawWeekItem() else null
    }

    /**
     * No inflation happens here: the page already built for this position is attached, so position
     * must be within mViewList.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    fun notifySelectedChanged(calendar: Calendar?) {
        mSelectedCalendar = calendar
        mViewList.forEach {
            it.updateSelectedDay(mSelectedCalendar)
        }
        notifyDataSetChanged()
    }

    /**
     * A null or empty list is ignored and the previous pages stay in place; otherwise every page
     * is rebuilt with the current selection and the shared bitmaps.
     */
    fun setAdapterData(list: List<DrawWeekItem>?) {
        if (list.isNullOrEmpty()) {
            return
        }

        mViewList.clear()
        list.forEach {
            val view = FortyWeatherWeekView(mContext).apply {
                setSelectListener(this@FortyFloatViewAdapter)
                setDrawWeekItem(it, mSelectedCalendar)
                setRainSnowFlagBitmap(mRainBitmap, mSnowBitmap)
            }
            mViewList.add(view)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    /**
     * Taps are forwarded only when a listener has been set.
     */
    override fun onSelected(item: DrawDayItem?) {
        mSelectedListener?.onSelected(item)
    }

    /**
     * Returns the first day of the first page, or null when there are no pages.
     */
    fun getFirstData(): DrawDayItem? {
        return mViewList.firstOrNull()?.getDrawWeekItem()?.getFirstData()
    }

    fun setSelectedListener(mSelectedListener: OnItemSelectedListener?) {
        this.mSelectedListener = mSelectedListener
    }

}

/*
 * RecyclerView alternative to the pager adapter, in which each DrawWeekItem is bound into a
 * recycled FortyWeatherWeekView. The selection listener and the rain and snow bitmaps are attached
 * once per view in onCreateViewHolder, while onBindViewHolder only swaps in the week data and the
 * selected calendar. notifySelectedChanged stores the calendar and rebinds every row, and day taps
 * are forwarded to the listener set through setSelectedListener.
 */
package com.selbera.antweather.home.module.forty.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.home.module.forty.listener.OnItemSelectedListener
import com.selbera.antweather.home.module.forty.objects.DrawDayItem
import com.selbera.antweather.home.module.forty.objects.DrawWeekItem
import com.selbera.antweather.home.module.forty.widget.FortyWeatherWeekView
import com.dordenia.common.resource.ResourceManager
import java.util.Calendar

class FortyOnePageAdapter(
    context: Context, list: MutableList<DrawWeekItem>?
) : BaseRecyclerAdapter<DrawWeekItem, FortyOnePageAdapter.FortyOnePageHolder>(context, list), OnItemSelectedListener {

    private var mSelectedListener: OnItemSelectedListener? = null
    private var mSelectedCalendar: Calendar? = null
    private var mRainBitmap: Bitmap? = null
    private var mSnowBitmap: Bitmap? = null

    init {
        mRainBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_rain_flag_icon)
        mSnowBitmap = ResourceManager.getResourceBitmap(R.mipmap.forty_snow_flag_icon)
    }

    override fun onBindViewHolder(viewHolder: FortyOnePageHolder, i: Int) {
        super.onBindViewHolder(viewHolder, i)
        val item = getItem(i)
        viewHolder.weekView.setDrawWeekItem(item, mSelectedCalendar)
    }

    /**
     * Rows pick up the new calendar only when they are rebound, which is why the whole data set is
     * refreshed here.
     */
    fun notifySelectedChanged(calendar: Calendar?) {
        mSelectedCalendar = calendar
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FortyOnePageHolder {
        val weekView = FortyWeatherWeekView(mContext)
        weekView.setSelectListener(this)
        weekView.setRainSnowFlagBitmap(mRainBitmap, mSnowBitmap)
        return FortyOnePageHolder(weekView)
    }

    /**
     * Reads the first day of the week at index 0.
     */
    fun getFirstData(): DrawDayItem? {
        return getItem(0)?.getFirstData()
    }

    /**
     * Scans the weeks in order and returns the first non-null getFirstValidData. For example, if
     * week 0 returns null and week 1 returns a day, that day is returned; if no week has one, the
     * result is null.
     */
    fun getFirstValidData(): DrawDayItem? {
        for (i in 0 until itemCount) {
            val dataList = getItem(i)?.getFirstValidData()
            if (dataList != null) {
                return dataList
            }
        }
        return null
    }

    /**
     * Taps from any week view are forwarded only when a listener has been set.
     */
    override fun onSelected(item: DrawDayItem?) {
        mSelectedListener?.onSelected(item)
    }

    fun setSelectedListener(mSelectedListener: OnItemSelectedListener?) {
        this.mSelectedListener = mSelectedListener
    }

    /**
     * The week view is the whole item view, and it is kept so that binding can reach it directly.
     */
    class FortyOnePageHolder(val weekView: FortyWeatherWeekView) : RecyclerView.ViewHolder(weekView)

}

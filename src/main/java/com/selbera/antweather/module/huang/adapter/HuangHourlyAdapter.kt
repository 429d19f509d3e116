/*
 * Shows the twelve two-hour periods of a day, each with its name, clock range and a good or bad
 * icon. setShowCalendar builds the rows from the lunar cyclical day and HuangCalculate's per-hour
 * luck, picks the row to highlight and notifies the view. getView reuses the ViewHolder kept in
 * each view's tag and binds it through refreshOneViewHolder. Until setShowCalendar runs, data is
 * null and the count is zero.
 */
package com.selbera.antweather.module.huang.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.common.lunar.HuangCalculate
import com.selbera.antweather.common.lunar.LunarCalculate
import com.dordenia.common.log.Trace
import java.util.Calendar

class HuangHourlyAdapter(private val context: Context) : BaseAdapter() {

    companion object {
        private const val JI = '吉'

        /**
         * Index i here and in HOUR_NAMES describe the same period, so both arrays must keep the
         * same order.
         */
        private val HOUR_SECTIONS = arrayOf(
            "23:00~00:59",
            "01:00~02:59",
            "03:00~04:59",
            "05:00~06:59",
            "07:00~08:59",
            "09:00~10:59",
            "11:00~12:59",
            "13:00~14:59",
            "15:00~16:59",
            "17:00~18:59",
            "19:00~20:59",
            "21:00~22:59")
        private val HOUR_NAMES = arrayOf("子时",
            "丑时",
            "寅时",
            "卯时",
            "辰时",
            "巳时",
            "午时",
            "未时",
            "申时",
            "酉时",
            "戌时",
            "亥时")

        /**
         * Returns null for any index outside 0..11 instead of throwing.
         */
        fun getHourSection(hourIndex: Int): String? {
            return if (hourIndex in 0 until HOUR_SECTIONS.size) HOUR_SECTIONS[hourIndex] else null
        }
    }

    class HourlyData {
        var hourOfDay: Int = 0
        var hourName: String? = null
        var opposite: Boolean = true
        var hourTime: String? = null
    }

    class ViewHolder {
        var hourNameView: TextView? = null
        var hourTimeView: TextView? = null
        var oppositeView: ImageView? = null
        var bottomDivider: View? = null
        var rightDivider: View? = null
        /**
         * Holds the inflated root view, so the selection color fills the whole cell.
         */
        var hourBgView: View? = null
    }

    private var mCurrentSelected = 0
    private var data: MutableList<HourlyData>? = null

    private fun refreshOneViewHolder(holder: ViewHolder, data: HourlyData?, index: Int) {
        if (data != null) {
            holder.hourNameView?.text = data.hourName
            holder.hourTimeView?.text = data.hourTime
            holder.oppositeView?.setImageResource(if (data.opposite)
                R.mipmap.huangli_icon_good else
                R.mipmap.huangli_icon_bad)

            // Color 0 is transparent, which clears a highlight left on a recycled view.
            holder.hourBgView?.setBackgroundColor(
                if (mCurrentSelected == index) Color.parseColor("#FAE2D2") else 0)

            // Hides the right divider at indices 3, 7 and 11, where (index + 1) % 4 == 0.
            holder.rightDivider?.visibility =
                if ((index + 1) % 4 == 0) View.GONE else View.VISIBLE
            Trace.e("dordenia", "(position + 1) % 4 = ${(index + 1) % 4}  rightDivider.visibility=" +
                    (if (holder.rightDivider?.visibility == View.VISIBLE) "VISIBLE" else "GONE"))

            // Items 8 to 11 drop the bottom divider.
            holder.bottomDivider?.visibility = if (index >= 8) View.GONE else View.VISIBLE
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView

        val holder: ViewHolder
        if (view != null) {
            holder = view.tag as ViewHolder
        } else {
            holder = ViewHolder()

            view = View.inflate(context, R.layout.huang_hourly_item_view, null)
            holder.hourNameView = view.findViewById(R.id.huang_hourly_item_name)
            holder.hourNameView?.typeface = FontManager.sHuangOtherFont
            holder.hourTimeView = view.findViewById(R.id.huang_hourly_item_time)
            holder.oppositeView = view.findViewById(R.id.huang_hourly_item_flag)
            holder.bottomDivider = view.findViewById(R.id.huang_hourly_bottom_divider)
            holder.rightDivider = view.findViewById(R.id.huang_hourly_right_divider)
            holder.hourBgView = view

            view.tag = holder
        }

        // Runs for fresh and recycled views alike, so refreshOneViewHolder must reset every field
        // or stale values stay.
        refreshOneViewHolder(holder, getItem(position), position)

        return view
    }

    /**
     * No range check; an index outside 0..11 highlights no row.
     */
    fun setCurrentSelectPosition(index: Int) {
        mCurrentSelected = index
        notifyDataSetChanged()
    }

    fun setShowCalendar(calendar: Calendar) {
        val now = Calendar.getInstance()

        // Days other than today highlight the first period.
        mCurrentSelected = 0
        if (DateManager.isSameDay(calendar, now)) {
            // Periods start at odd hours: hour 23 gives 24 / 2 % 12 = 0, hour 0 gives 0, and hour
            // 14 gives 15 / 2 = 7.
            mCurrentSelected = (now.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12
        }

        val cyclicalDay = LunarCalculate.getCyclicalDay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))

        val lucks = HuangCalculate.getHourGoodOrIllLuck(cyclicalDay)
        this.data = mutableListOf()
        (0 until 12).forEach {
            val hourlyData = HourlyData()

            // Stores the even hours 0, 2, ..., 22 for indices 0 to 11.
            hourlyData.hourOfDay = it * 2
            hourlyData.hourName = HOUR_NAMES[it]
            hourlyData.hourTime = HOUR_SECTIONS[it]
            // Any value other than JI marks the period bad.
            hourlyData.opposite = lucks[it] == JI

            this.data?.add(hourlyData)
        }

        notifyDataSetChanged()
    }

    override fun getItem(position: Int): HourlyData? {
        // The !! cannot fail here: with null data the count is 0 and the range is empty.
        return if (position in 0 until count) data!![position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return data?.size ?: 0
    }
}

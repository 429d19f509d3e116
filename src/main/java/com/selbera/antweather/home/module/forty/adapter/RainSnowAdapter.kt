/*
 * Binds a RecyclerView of daily rain and snow forecast rows showing date, weekday, an optional
 * festival or solar-term badge, a weather icon, condition text and temperature. onCreateViewHolder
 * inflates the row and caches its views in RainSnowHolder. onBindViewHolder runs the base binding,
 * then refreshViewHolder derives the calendar fields from the item's time and looks up lunar data
 * in LunarManager's cache. Badge content comes only from that cache lookup, so a day with no
 * cached entry shows no badge.
 */
package com.selbera.antweather.home.module.forty.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.module.lunar.LunarManager
import com.selbera.antweather.module.lunar.objects.LunarRequestResult
import com.selbera.antweather.module.weather.constant.MgrConditions

import java.util.Calendar

class RainSnowAdapter(context: Context, list: MutableList<RainSnowItem>?) :
    BaseRecyclerAdapter<RainSnowAdapter.RainSnowItem, RainSnowAdapter.RainSnowHolder>(context, list) {

    class RainSnowHolder constructor(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        var dateView: TextView? = viewItem.findViewById(R.id.rain_snow_date_view)
        var weekView: TextView? = viewItem.findViewById(R.id.rain_snow_week_view)
        var festView: TextView? = viewItem.findViewById(R.id.rain_snow_festival_view)
        var iconView: ImageView? = viewItem.findViewById(R.id.rain_snow_icon_view)
        var condView: TextView? = viewItem.findViewById(R.id.rain_snow_cond_view)
        var tempView: TextView? = viewItem.findViewById(R.id.rain_snow_temp_view)
    }

    class RainSnowItem {
        /**
         * Epoch milliseconds used both for the date text and for the lunar cache lookup; the -1
         * default is formatted like any other instant.
         */
        var time: Long = -1
        /**
         * A condition key that MgrConditions resolves to an icon resource, not a resource id
         * itself.
         */
        var icon: String? = null
        var cond: String? = null
        var temp: String? = null
    }

    private fun refreshViewHolder(holder: RainSnowHolder, item: RainSnowItem?) {
        // A null item returns before any view is set, leaving a recycled row with its previous
        // content.
        item ?: return

        // Calendar.getInstance uses the default time zone, so the weekday, and whether it counts
        // as weekend, follow local time.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = item.time

        val day = calendar.get(Calendar.DAY_OF_WEEK)
        val isWeekEnd = DateManager.isWeekEndDay(day)

        val date = DateManager.getFormatTimeString(item.time, "MM/dd")
        holder.dateView?.text = date
        // Weekend rows share one highlight color for date and weekday; on other days the date is
        // opaque white and the weekday a translucent white.
        holder.dateView?.setTextColor(if (isWeekEnd) Color.parseColor("#3ABEFF") else Color.parseColor("#ffffff"))

        val week = DateManager.getWeekString(day, 2)
        holder.weekView?.text = week
        holder.weekView?.setTextColor(if (isWeekEnd) Color.parseColor("#3ABEFF") else Color.parseColor("#99ffffff"))

        // festivals and solar terms
        val lunarEntry: LunarRequestResult.LunarInfo? = LunarManager.getLunarInfoFromCache(item.time)
        // Only the first festival of the day is used, and an empty festivals list yields null
        // here.
        val firstFest = lunarEntry?.festivals?.firstOrNull()
        val solarTerm: String? = lunarEntry?.solarTerm
        // The badge is hidden only when both values are null or empty. Otherwise a festival takes
        // priority: if a day has both, only the festival is shown. Each visible branch sets
        // background, text color and text together, so a recycled badge never mixes the two
        // styles.
        when {
            firstFest.isNullOrEmpty() && solarTerm.isNullOrEmpty() -> {
                holder.festView?.visibility = View.GONE
            }
            else -> {
                holder.festView?.visibility = View.VISIBLE
                if (!firstFest.isNullOrEmpty()) {
                    holder.festView?.setBackgroundResource(R.drawable.common_festival_background)
                    holder.festView?.setTextColor(Color.parseColor("#FFB03C"))
                    holder.festView?.text = firstFest
                } else {
                    holder.festView?.setBackgroundResource(R.drawable.common_solar_terms_background)
                    holder.festView?.setTextColor(Color.parseColor("#3ABEFF"))
                    holder.festView?.text = solarTerm
                }
            }
        }

        val iconId = MgrConditions.getWeatherIconResourceId(item.icon)
        holder.iconView?.setImageResource(iconId)

        holder.condView?.text = item.cond
        holder.tempView?.text = item.temp
    }

    override fun onBindViewHolder(viewHolder: RainSnowHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val item = getItem(position)
        refreshViewHolder(viewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RainSnowHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.rain_snow_item, parent, false)
        return RainSnowHolder(itemView)
    }


}

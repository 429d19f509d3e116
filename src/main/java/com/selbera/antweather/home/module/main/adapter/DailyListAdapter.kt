/*
 * Shows one row per day of a forecast, with BaseRecyclerAdapter holding the DailyWeather list.
 * Each holder is inflated with the card title font set on its temperature view, and each bind
 * passes the item to refreshViewHolder. That method measures the day's distance from today through
 * DateManager. It uses that distance to dim past days, pick weekday labels and choose between the
 * day and night icon, and fills the air quality badge and text from the item and the Mgr lookup
 * classes.
 */
package com.selbera.antweather.home.module.main.adapter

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
import com.selbera.antweather.common.fonts.FontManager
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.selbera.antweather.module.weather.constant.MgrConditions
import com.selbera.antweather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.utils.NumberUtils
import java.util.Calendar

class DailyListAdapter(context: Context): BaseRecyclerAdapter<DailyWeather, DailyListAdapter.ListViewHolder>(context) {
    override fun onBindViewHolder(viewHolder: ListViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        refreshViewHolder(viewHolder, getItem(position))
    }

    /**
     * The second parameter is the view type RecyclerView passes in; it is ignored because every
     * row uses one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ListViewHolder {
        return ListViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.daily_list_item_view, parent, false)).apply {
            tempRangeView?.typeface = FontManager.sAllCardTitleFont
        }
    }

    private fun refreshViewHolder(holder: ListViewHolder, weather: DailyWeather?) {
        // A null item returns before any view is touched, so a reused holder keeps its previous
        // row's content.
        weather ?: return
        val nowCalendar = Calendar.getInstance()
        val dayCalendar = weather.getCalendar()
        // Compared below as a Long: negative for past days, 0 for today, 1 for tomorrow.
        val timeOffset = DateManager.getDiffDaysCount(nowCalendar, dayCalendar)
        val isWeekendDay = DateManager.isWeekEndDay(dayCalendar.get(Calendar.DAY_OF_WEEK))
        // Past days are drawn dimmed
        if(timeOffset < 0) {
            // Both branches set every color and the icon alpha because holders are reused, so a
            // row drawn dimmed would otherwise stay dimmed when rebound to a later day. The 66
            // prefix in the eight-digit #AARRGGBB strings lowers the opacity of the weekend blue
            // and the white used below.
            if (isWeekendDay) {
                holder.dateView?.setTextColor(Color.parseColor("#663ABEFF"))
                holder.weekView?.setTextColor(Color.parseColor("#663ABEFF"))
            } else {
                holder.dateView?.setTextColor(Color.parseColor("#66ffffff"))
                holder.weekView?.setTextColor(Color.parseColor("#66ffffff"))
            }
            holder.conditionView?.setTextColor(Color.parseColor("#66ffffff"))
            holder.tempRangeView?.setTextColor(Color.parseColor("#66ffffff"))
            holder.imageView?.alpha = 0.5f
        } else {
            if (isWeekendDay) {
                holder.dateView?.setTextColor(Color.parseColor("#3ABEFF"))
                holder.weekView?.setTextColor(Color.parseColor("#3ABEFF"))
            } else {
                holder.dateView?.setTextColor(Color.parseColor("#99ffffff"))
                holder.weekView?.setTextColor(Color.parseColor("#ffffff"))
            }
            holder.conditionView?.setTextColor(Color.parseColor("#ffffff"))
            holder.tempRangeView?.setTextColor(Color.parseColor("#ffffff"))
            holder.imageView?.alpha = 1.0f
        }

        holder.dateView?.text =
                DateManager.getFormatTimeString(weather.getTimeMillis(), "MM/dd")
        // Offsets -1, 0 and 1 get fixed relative labels; any other day shows a weekday name from
        // DateManager.
        holder.weekView?.text = when(timeOffset) {
            -1L -> "昨天"
            0L -> "今天"
            1L -> "明天"
            else -> DateManager.getWeekString(dayCalendar.get(Calendar.DAY_OF_WEEK), 2)
        }
        // -1 is the fallback given to the parser, and any negative result hides the badge.
        // INVISIBLE keeps its space in the layout, and VISIBLE is set again in the other branch
        // for reused holders.
        val airQuality = NumberUtils.parseIntNumber(weather.aqi, -1)
        if (airQuality < 0) {
            holder.aqiView?.visibility = View.INVISIBLE
        } else {
            holder.aqiView?.visibility = View.VISIBLE
            holder.aqiView?.text = MgrAirQuality.getAirQualityDesc(airQuality, true)
            holder.aqiView?.setBackgroundResource(MgrAirQuality.getListAqiBackground(airQuality))
        }
        // Only today's row can be drawn as night, and every other day uses the day condition with
        // a day icon. For example, at night offset 0 picks conditionIdNight with isDayTime
        // following isCurrentInDayTime, while offset 2 picks conditionIdDay with isDayTime true.
        val isDayTime : Boolean = (timeOffset != 0L) || DateManager.isCurrentInDayTime()
        val conditionId = if(timeOffset == 0L && DateManager.isCurrentInNightTime()) {
            weather.conditionIdNight
        } else {
            weather.conditionIdDay
        }
        holder.imageView?.setImageResource(MgrConditions.getWeatherIconResourceId(
            conditionId, false, false, isDayTime
        ))
        holder.conditionView?.text = weather.wholeConditions
        holder.tempRangeView?.text = weather.getWholeTemperature()
    }

    /**
     * Views are looked up once per holder; they are nullable because findViewById returns null
     * when the layout lacks an id.
     */
    class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dateView: TextView? = view.findViewById(R.id.daily_list_item_date_view)
        var weekView: TextView? = view.findViewById(R.id.daily_list_item_week_view)
        var aqiView: TextView? = view.findViewById(R.id.daily_list_item_weather_tv_aqi)
        var imageView: ImageView? = view.findViewById(R.id.daily_list_item_weather_image_view)
        var conditionView: TextView? = view.findViewById(R.id.daily_list_item_condition_view)
        var tempRangeView: TextView? = view.findViewById(R.id.daily_list_item_temp_range_view)
    }
}

/*
 * Binds a RecyclerView of daily temperature-trend rows showing date, weekday, an optional festival
 * or solar-term badge, a weather icon, condition text and temperature. onCreateViewHolder inflates
 * the row into RainWeatherViewHolder. onBindViewHolder runs the base binding, then
 * refreshViewHolder reads the RainWeatherBean at that position, derives calendar fields from its
 * time and looks up lunar data in LunarManager's cache. Unlike RainSnowAdapter, a missing item is
 * bound as a blank bean rather than skipped, and a solar term wins over a festival.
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
import com.selbera.antweather.module.weather.constant.MgrConditions

import java.io.Serializable
import java.util.Calendar

class TempTrendAdapter(context: Context, list: MutableList<RainWeatherBean>?) : BaseRecyclerAdapter<TempTrendAdapter.RainWeatherBean, TempTrendAdapter.RainWeatherViewHolder>(context, list) {

    private fun refreshViewHolder(holder: RainWeatherViewHolder, i: Int) {
        // A null item is replaced by a default bean, so the row is still rebound. Its time of 0 is
        // formatted like any other instant, and its null strings fall back to empty text below,
        // which clears old content from a recycled row.
        val entity = getItem(i) ?: RainWeatherBean()

        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = entity.time
        // DAY_OF_WEEK comes from a Calendar in the default time zone, so the weekend check follows
        // local time.
        val day = mCalendar.get(Calendar.DAY_OF_WEEK)
        val weekEndDay = DateManager.isWeekEndDay(day)
        holder.tvDate?.text = DateManager.getFormatTimeString(entity.time, "MM/dd") ?: ""
        // Weekend rows share one highlight color for date and weekday; on other days the date is
        // opaque white and the weekday a translucent white.
        holder.tvDate?.setTextColor(if (weekEndDay) Color.parseColor("#3ABEFF") else Color.parseColor("#ffffff"))
        holder.tvWeek?.text = DateManager.getWeekString(day, 2)
        holder.tvWeek?.setTextColor(if (weekEndDay) Color.parseColor("#3ABEFF") else Color.parseColor("#99ffffff"))

        // festivals and solar terms; a solar term overrides a festival
        val lunarEntry = LunarManager.getLunarInfoFromCache(entity.time)
        // Only the first festival is considered, and an empty list yields null.
        val firstFest = lunarEntry?.festivals?.firstOrNull()
        val solarTerm = lunarEntry?.solarTerm
        when {
            firstFest.isNullOrEmpty() && solarTerm.isNullOrEmpty() -> {
                holder.tvFestival?.visibility = View.GONE
            }
            else -> {
                // Both ifs can run for the same day. The solar-term block runs last and overwrites
                // text, color and background together, so the badge never ends up with one style's
                // text and the other's background.
                holder.tvFestival?.visibility = View.VISIBLE
                if (!firstFest.isNullOrEmpty()) {
                    holder.tvFestival?.text = firstFest
                    holder.tvFestival?.setTextColor(Color.parseColor("#FFB03C"))
                    holder.tvFestival?.setBackgroundResource(R.drawable.common_festival_background)
                }
                if (!solarTerm.isNullOrEmpty()) {
                    holder.tvFestival?.text = solarTerm
                    holder.tvFestival?.setTextColor(Color.parseColor("#3ABEFF"))
                    holder.tvFestival?.setBackgroundResource(R.drawable.common_solar_terms_background)
                }
            }
        }

        // conditionId is a condition key that MgrConditions maps to a drawable resource, and the
        // resulting id goes straight to the image view.
        val rawResId = MgrConditions.getWeatherIconResourceId(entity.conditionId)
        holder.ivWeather?.setImageResource(rawResId)
        holder.tvWeather?.text = entity.weatherCond ?: ""

        holder.tvTemp?.text = entity.temp ?: ""
    }

    override fun onBindViewHolder(viewHolder: RainWeatherViewHolder, i: Int) {
        super.onBindViewHolder(viewHolder, i)
        refreshViewHolder(viewHolder, i)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RainWeatherViewHolder {
        return RainWeatherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_temp_trend_view, container, false))
    }

    class RainWeatherViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        var tvDate: TextView? = viewItem.findViewById(R.id.rain_weather_item_tv_date)
        var tvWeek: TextView? = viewItem.findViewById(R.id.rain_weather_item_tv_week)
        var tvFestival: TextView? = viewItem.findViewById(R.id.rain_weather_item_tv_festival)
        var ivWeather: ImageView? = viewItem.findViewById(R.id.rain_weather_item_iv_weather)
        var tvWeather: TextView? = viewItem.findViewById(R.id.rain_weather_item_tv_weather)
        var tvTemp: TextView? = viewItem.findViewById(R.id.rain_weather_item_tv_temp)
    }

    class RainWeatherBean : Serializable {
        /**
         * Epoch milliseconds; the 0 default is what the blank bean for a null item carries into
         * the date formatting and the lunar lookup.
         */
        var time: Long = 0
        var conditionId: String? = null
        var temp: String? = null
        var weatherCond: String? = null
    }
}

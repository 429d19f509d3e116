/*
 * Shows air-quality entries, one row per WeatherAirQuality, with its name, its value and a
 * coloured rounded swatch. The caller builds the entries and passes them to the constructor.
 * onCreateViewHolder inflates each row and onBindViewHolder copies the fields into it.
 */
package com.selbera.antweather.home.module.aqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.home.module.aqi.widget.RoundCornerView

class WeatherAqiAdapter : BaseRecyclerAdapter<WeatherAqiAdapter.WeatherAirQuality,
        WeatherAqiAdapter.WeatherAqiHolder> {

    /**
     * Holder for one entry. This adapter reads only name, value and color; color goes to the
     * swatch unchanged and defaults to 0.
     */
    class WeatherAirQuality {
        var name : String ?= null
        var value : String ?= null
        var unit : String ?= null
        var desc : String ?= null
        var color : Int = 0
    }

    class WeatherAqiHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView : TextView ?= null
        var valueView : TextView ?= null
        var colorView : RoundCornerView ?= null
        init {
            nameView = itemView.findViewById<TextView>(R.id.aqi_item_name)
            valueView = itemView.findViewById<TextView>(R.id.aqi_item_value)
            colorView = itemView.findViewById<RoundCornerView>(R.id.aqi_item_color_view)
        }
    }

    constructor(context: Context, list : MutableList<WeatherAirQuality>?) : super(context, list) {}

    override fun onBindViewHolder(viewHolder: WeatherAqiHolder, i: Int) {
        super.onBindViewHolder(viewHolder, i)
        // When the base adapter returns no item for this position, binding stops and the row's
        // views keep whatever they held before.
        val item: WeatherAirQuality = getItem(i)?:return
        viewHolder.nameView?.text = item.name
        viewHolder.valueView?.text = item.value
        viewHolder.colorView?.setRoundCornerColor(item.color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherAqiHolder {
        val view =  LayoutInflater.from(mContext).inflate(R.layout.weather_aqi_item,
                parent, false)
        return WeatherAqiHolder(view)
    }


}

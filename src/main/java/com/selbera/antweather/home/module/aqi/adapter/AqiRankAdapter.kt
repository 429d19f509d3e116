/*
 * Binds a ranked list of cities and their AQI readings into RecyclerView rows. The caller passes
 * the list and a leader name through setAqiAdapterData, which also loads the located city from
 * MenuCityService. Each bind numbers the row from its position, fills the level badge through
 * MgrAirQuality, tints the row matching the leader name and shows the location icon on the row
 * matching the located city.
 */
package com.selbera.antweather.home.module.aqi.adapter

import android.annotation.SuppressLint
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
import com.selbera.antweather.home.module.aqi.objects.AqiRankData
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService

/**
 * Aqi Rank Adapter
 */
class AqiRankAdapter : BaseRecyclerAdapter<AqiRankData.AqiRankItem, AqiRankAdapter.AqiRankViewHolder> {

    /**
     * Name compared against each row's city to choose the highlighted row; replaced on every
     * setAqiAdapterData call.
     */
    private var mCityLeaderName : String? = ""

    /**
     * Looks up the row's views once, when the holder is created, so later binds reuse them.
     */
    class AqiRankViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var tvRankCount : TextView ?= null
        var ivLocation :ImageView?= null
        var tvCityName : TextView ?= null
        var tvProvinceName : TextView ?= null
        var tvAqiLevel : TextView ?= null
        var tvAqiValue : TextView ?= null
        init {
            tvRankCount = itemView.findViewById(R.id.item_aqi_rank_tv_rank_count)
            ivLocation = itemView.findViewById(R.id.item_aqi_rank_iv_location)
            tvCityName = itemView.findViewById(R.id.item_aqi_rank_tv_city_name)
            tvProvinceName = itemView.findViewById(R.id.item_aqi_rank_tv_province_name)
            tvAqiLevel = itemView.findViewById(R.id.item_aqi_rank_tv_level)
            tvAqiValue = itemView.findViewById(R.id.item_aqi_rank_tv_aqi_value)
        }
    }

    constructor(context : Context, list : MutableList<AqiRankData.AqiRankItem>?) : super(context, list) {}

    @SuppressLint("SetTextI18n")
    private fun refreshViewHolder(holder : AqiRankViewHolder, i : Int) {
        val item: AqiRankData.AqiRankItem?  = getItem(i)
        if (item != null) {
            holder.tvRankCount?.text = "" + (i + 1)
            holder.tvCityName?.text = item.cityName?:""
            holder.tvProvinceName?.text = item.provinceName ?: ""
            if (item.aqiValue != null) {
                holder.tvAqiValue?.text = "" + item.aqiValue
                holder.tvAqiLevel?.setTextColor(Color.parseColor("#ffffff"))
                holder.tvAqiLevel?.text = MgrAirQuality.getAirQualityDesc(item!!.aqiValue!!, true)
                val aqiBg: Int = MgrAirQuality.getListAqiBackground(item!!.aqiValue!!)
                holder.tvAqiLevel?.setBackgroundResource(aqiBg)
            } else {
                holder.tvAqiValue?.text = "0"
                holder.tvAqiLevel?.setTextColor(MgrAirQuality.getAirQualityColor(0))
                holder.tvAqiLevel?.text = MgrAirQuality.getAirQualityDesc(0, true)
                val aqiBg: Int = MgrAirQuality.getListAqiBackground(0)
                holder.tvAqiLevel?.setBackgroundResource(aqiBg)
            }
            // Both branches set a background because holders are recycled; without the transparent
            // reset, a reused row would keep an old tint. A city matches when it equals the leader
            // name or appears inside it, so city Hangzhou matches leader Hangzhou City.
            if (!item.cityName.isNullOrEmpty()) {
               if (item.cityName == mCityLeaderName || mCityLeaderName!!.contains(item.cityName!!)) {
                   holder.itemView.setBackgroundColor(Color.parseColor("#1affffff"))
               } else {
                   holder.itemView.setBackgroundColor(0x00000000)
               }
            } else {
               holder.itemView.setBackgroundColor(0x00000000)
            }
            // Same equals-or-contains test against the located city's leader; while no located
            // city is loaded the icon stays hidden.
            if (!item.cityName.isNullOrEmpty() && mLocationCity?.leader != null && (
                            item.cityName == mLocationCity!!.leader
                         || mLocationCity?.leader!!.contains(item.cityName!!))) {
                holder.ivLocation?.visibility = View.VISIBLE
            } else {
                holder.ivLocation?.visibility = View.GONE
            }
        }
    }

    /**
     * Located city read from MenuCityService; null until setAqiAdapterData first runs.
     */
    private var mLocationCity: DBMenuCity? = null

    /**
     * Stores the leader name before handing the list to the base adapter, then reloads the located
     * city.
     */
    fun setAqiAdapterData(list: MutableList<AqiRankData.AqiRankItem>?, cityLeaderName: String?) {
        mCityLeaderName = cityLeaderName
        super.setAdapterData(list)
        mLocationCity =  MenuCityService.queryLocationCity()
    }

    override fun onBindViewHolder(viewHolder: AqiRankViewHolder, i: Int) {
        super.onBindViewHolder(viewHolder, i)
        refreshViewHolder(viewHolder, i)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): AqiRankViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view =  LayoutInflater.from(mContext).inflate(R.layout.item_aqi_rank_city,
            container, false)
        return AqiRankAdapter.AqiRankViewHolder(view)
    }
}

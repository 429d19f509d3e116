/*
 * Binds HotCityBean entries to item_hot_city cells, showing each cityName with the location icon
 * hidden. onCreateViewHolder inflates the cell, and HotCityViewHolder looks up both views once.
 * onBindViewHolder then fills them for each position after the base class binding.
 */
package com.selbera.antweather.module.citys.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.module.citys.objects.HotCityBean

class HotCityAdapter(
    context: Context,
    dataList: MutableList<HotCityBean>
) : BaseRecyclerAdapter<HotCityBean, HotCityAdapter.HotCityViewHolder>(context, dataList) {

    class HotCityViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        var tvCity: TextView? = itemView.findViewById(R.id.tvCity)
        var ivLocation: ImageView? = itemView.findViewById(R.id.ivLocation)

    }

    override fun onBindViewHolder(holder: HotCityViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setData(holder, getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HotCityViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city, parent, false)
        return HotCityViewHolder(itemView)
    }

    private fun setData(
        holder: HotCityViewHolder?,
        item: HotCityBean?,
        position: Int
    ) {
        // Hidden on every bind, so no row shows the icon, whatever state a recycled holder had.
        holder?.ivLocation?.visibility = View.GONE
        // A null item sets null, which clears the text.
        holder?.tvCity?.text = item?.cityName
    }

}

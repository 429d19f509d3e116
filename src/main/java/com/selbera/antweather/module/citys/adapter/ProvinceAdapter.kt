/*
 * Binds plain strings to item_city cells, each string becoming the cell's tvCity text. Creation
 * inflates and looks up the TextView once per holder, and binding only swaps the text.
 */
package com.selbera.antweather.module.citys.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter

class ProvinceAdapter(
    context: Context,
    dataList: MutableList<String>
) : BaseRecyclerAdapter<String, ProvinceAdapter.ProvinceViewHolder>(context, dataList) {

    class ProvinceViewHolder (
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable as findViewById returns null when item_city has no tvCity, and the bind then
         * does nothing.
         */
        var tvCity: TextView? = itemView.findViewById(R.id.tvCity)

    }

    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setData(holder, getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProvinceViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false)
        return ProvinceViewHolder(itemView)
    }

    private fun setData(holder: ProvinceViewHolder?, item: String?) {
        // A null item clears the text rather than keeping a recycled value.
        holder?.tvCity?.text = item
    }

}

/*
 * Shows a list of plain strings, here the leader names, one per item_leader cell with the string
 * as the cell's only text. ChooseLeaderActivity supplies the strings and reads the tapped one back
 * through getItem.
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

class LeaderAdapter(
    context: Context,
    dataList: MutableList<String>
) : BaseRecyclerAdapter<String, LeaderAdapter.ProvinceViewHolder>(context, dataList) {

    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setData(holder, getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProvinceViewHolder {
        // Inflated with the parent for layout params but not attached; RecyclerView adds the row
        // itself.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_leader, parent, false)
        return ProvinceViewHolder(itemView)
    }

    private fun setData(holder: ProvinceViewHolder?, item: String?) {
        // A null string clears the cell.
        holder?.tvCity?.text = item
    }

    class ProvinceViewHolder (
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {

        var tvCity: TextView? = itemView.findViewById(R.id.tvCity)

    }

}

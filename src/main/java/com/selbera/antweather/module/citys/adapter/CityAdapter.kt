/*
 * Binds DBChinaCity rows to one-line cells showing each city's shortName, using the same
 * item_leader layout that LeaderAdapter inflates.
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
import com.dordenia.database.core.model.DBChinaCity

class CityAdapter(context: Context, dataList: MutableList<DBChinaCity>) :
    BaseRecyclerAdapter<DBChinaCity, CityAdapter.ProvinceViewHolder>(context, dataList) {

    class ProvinceViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable because findViewById yields null if the layout lacks tvCity.
         */
        var tvCity: TextView? = itemView.findViewById(R.id.tvCity)

    }

    override fun onBindViewHolder(viewHolder: ProvinceViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        setData(viewHolder, getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProvinceViewHolder {
        // mContext comes from BaseRecyclerAdapter; passing false leaves attaching the row to the
        // RecyclerView.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_leader, parent, false)
        return ProvinceViewHolder(itemView)
    }

    private fun setData(
        holder: ProvinceViewHolder?,
        item: DBChinaCity?
    ) {
        // A null item returns early, so a recycled holder keeps the text it showed before.
        item ?: return
        holder?.tvCity?.text = item.shortName
    }

}

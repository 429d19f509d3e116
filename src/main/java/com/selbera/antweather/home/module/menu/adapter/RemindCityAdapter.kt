/*
 * Renders a list of menu cities, each row showing a select icon and the city's short name, and
 * marks the row whose cityId equals a selection held by the adapter. The selection is kept apart
 * from the list data: setSelectCity replaces it and rebinds every row, and currentSelect reads it
 * back.
 */
package com.selbera.antweather.home.module.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.dordenia.database.core.model.DBMenuCity

class RemindCityAdapter(context: Context, private var mSelectCity: DBMenuCity?) :
    BaseRecyclerAdapter<DBMenuCity, RemindCityAdapter.CityViewHolder>(context) {
    /**
     * Passing null clears the mark from every row. A full refresh is needed because both the
     * previously selected row and the new one change.
     */
    fun setSelectCity(selectCity: DBMenuCity?) {
        mSelectCity = selectCity
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: CityViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        refreshAlertItemViewHolder(viewHolder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        // 这里就是创建的时候加载item布局
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.remind_city_select_item, parent, false)
        return CityViewHolder(view)
    }

    private fun refreshAlertItemViewHolder(
        holder: CityViewHolder,
        city: DBMenuCity?
    ) {
        // For a null item nothing is rebound, so the recycled holder keeps showing whatever it was
        // last bound to.
        if (city == null) {
            return
        }
        // Matching is by cityId, not by object identity, so a separately loaded object for the
        // same city still counts as selected.
        if (mSelectCity != null && mSelectCity!!.cityId == city.cityId) {
            holder.imageView?.setImageResource(R.mipmap.icon_selected)
        } else {
            holder.imageView?.setImageResource(R.mipmap.icon_non_select)
        }
        holder.textView?.text = city.shortName
    }

    val currentSelect: DBMenuCity?
        get() = mSelectCity

    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = itemView.findViewById(R.id.remind_city_select_item_image)
        var textView: TextView? = itemView.findViewById(R.id.remind_city_select_item_text)
    }
}

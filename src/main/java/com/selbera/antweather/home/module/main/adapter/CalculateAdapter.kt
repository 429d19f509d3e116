/*
 * Binds a list of OperatorAdver entries into a RecyclerView, one row per entry showing its name
 * and an icon loaded from a URL. Each row's views are looked up once in CalculateViewHolder, and
 * onBindViewHolder refills them from getItem.
 */
package com.selbera.antweather.home.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.img.load

/**
 * A null list stays null; any other list is copied with toMutableList, so later changes to the
 * caller's list do not reach the adapter.
 */
class CalculateAdapter(context: Context, datas: List<OperatorAdver>?) :
    BaseRecyclerAdapter<OperatorAdver, CalculateAdapter.CalculateViewHolder>(context, datas?.toMutableList()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CalculateViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_calculate, parent, false)
        )

    override fun onBindViewHolder(holder: CalculateViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        refreshViewHolder(holder, getItem(position))
    }

    private fun refreshViewHolder(holder: CalculateViewHolder, adver: OperatorAdver?) {
        // If getItem returns null, binding is skipped, and a recycled holder keeps the previous
        // row's text and icon.
        if (adver == null) return
        holder.tvCalculate?.text = adver.name
        // The placeholder image is shown while the icon loads.
        holder.ivCalculate?.load(adver.iconUrl,R.mipmap.icon_placeholder)
    }

    class CalculateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCalculate: TextView? = itemView.findViewById<TextView>(R.id.tvCalculate)
        var ivCalculate: ImageView? = itemView.findViewById<ImageView>(R.id.ivCalculate)
    }
}

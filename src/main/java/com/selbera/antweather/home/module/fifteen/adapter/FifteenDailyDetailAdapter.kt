/*
 * Shows a list of DetailItem rows, each an icon, a title and a description, in a RecyclerView.
 * onCreateViewHolder inflates item_fifteen_daily_detail_view, lets the holder look up its three
 * views once, and sets the description font. onBindViewHolder takes the row's item from the base
 * adapter's getItem and copies its fields into those cached views.
 */
package com.selbera.antweather.home.module.fifteen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.fonts.FontManager

class FifteenDailyDetailAdapter(context: Context, list: MutableList<DetailItem>?):
        BaseRecyclerAdapter<FifteenDailyDetailAdapter.DetailItem, FifteenDailyDetailAdapter.DailyDetailHolder>(context, list){

    class DetailItem(var desc: String? = null, var icon: Int = 0, var title: String? = null)


    /**
     * Looks the views up once per inflated row, so binding a recycled row does not search the
     * layout again.
     */
    class DailyDetailHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView? = null
        var titleView: TextView? = null
        var descView: TextView? = null

        init {
            iconView = itemView.findViewById(R.id.daily_detail_index_icon_view)
            titleView = itemView.findViewById(R.id.daily_detail_index_title_view)
            descView = itemView.findViewById(R.id.daily_detail_index_desc_view)
        }
    }

    override fun onBindViewHolder(viewHolder: DailyDetailHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val item = getItem(position)
        refreshViewHolder(viewHolder, item)

    }

    private fun refreshViewHolder(holder: DailyDetailHolder, item: DetailItem?) {
        // A null item leaves the row's views as they were, so a recycled row keeps its previous
        // content.
        item ?: return
        holder.titleView?.text = item.title
        holder.iconView?.setImageResource(item.icon)
        holder.descView?.text = item.desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyDetailHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_fifteen_daily_detail_view, parent,false)
        val holder = DailyDetailHolder(itemView)
        // The font is set here rather than in refreshViewHolder because it is the same for every
        // row, so recycled holders keep it without being set again.
        holder.descView?.typeface = FontManager.sAllCardTitleFont
        return holder
    }


}

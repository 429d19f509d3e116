/*
 * RecyclerView adapter for life-index rows. Each LifeIndexItem supplies a title, a description and
 * an optional aqi, and the row shows a label image tinted with the air-quality colour only when
 * aqi is set. Each holder looks up its three views once, and binding only sets text, visibility
 * and tint.
 */
package com.selbera.antweather.home.module.forty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.module.weather.constant.MgrAirQuality

class FortyLifeIndexAdapter(
    context: Context, list: MutableList<LifeIndexItem>?
) : BaseRecyclerAdapter<FortyLifeIndexAdapter.LifeIndexItem, FortyLifeIndexAdapter.LifeIndexHolder>(context, list) {

    /**
     * A null item leaves the recycled row as it was. With aqi -1 the label is hidden; any other
     * value, such as 50, shows the label tinted with MgrAirQuality.getAirQualityColor(50).
     */
    private fun refreshViewHolder(holder: LifeIndexHolder, item: LifeIndexItem?) {
        item ?: return
        holder.titleView?.text = item.title
        holder.descView?.text = item.desc
        if (-1 != item.aqi) {
            holder.ivLabel?.visibility = View.VISIBLE
            holder.ivLabel?.setColorFilter(MgrAirQuality.getAirQualityColor(item.aqi))
        } else {
            holder.ivLabel?.visibility = View.GONE
        }
    }

    /**
     * The base bind runs before this row's own fields are applied.
     */
    override fun onBindViewHolder(viewHolder: LifeIndexHolder, i: Int) {
        super.onBindViewHolder(viewHolder, i)
        val item = getItem(i)
        refreshViewHolder(viewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeIndexHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.forty_life_index_view, parent, false)
        return LifeIndexHolder(view)
    }

    class LifeIndexItem {
        var title: String? = null
        var desc: String? = null
        var icon = 0
        /**
         * -1 means the row has no air-quality value and hides its label.
         */
        var aqi = -1
    }

    class LifeIndexHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivLabel: ImageView? = null
        var titleView: TextView? = null
        var descView: TextView? = null

        /**
         * The fields stay nullable and are reached through safe calls, so a layout without one of
         * these ids leaves that part of the row blank.
         */
        init {
            titleView = itemView.findViewById(R.id.forty_life_index_title_view)
            descView = itemView.findViewById(R.id.forty_life_index_desc_view)
            ivLabel = itemView.findViewById(R.id.forty_life_index_iv_label)
        }
    }
}

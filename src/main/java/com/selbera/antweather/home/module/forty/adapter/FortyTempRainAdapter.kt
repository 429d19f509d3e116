/*
 * Binds a RecyclerView of temperature and rain index rows, each showing an icon, a description and
 * a trailing link cell. onCreateViewHolder inflates the row layout and caches its three views in
 * TempRainIndexHolder. onBindViewHolder runs the base binding first, then refreshViewHolder fills
 * the row from the TempRainIndexItem at that position.
 */
package com.selbera.antweather.home.module.forty.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.dordenia.common.resource.ResourceManager

import java.io.Serializable

class FortyTempRainAdapter(
    context: Context,
    list: MutableList<TempRainIndexItem>?
) : BaseRecyclerAdapter<FortyTempRainAdapter.TempRainIndexItem, FortyTempRainAdapter.TempRainIndexHolder>(context, list) {

    /**
     * Loaded once per adapter and shared by every row whose title is non-empty, where it is set as
     * the right-hand compound drawable of the link text.
     */
    val drawable: Drawable? = ResourceManager.getDrawable(R.mipmap.icon_right_arrow_gray_small)

    class TempRainIndexHolder(
        viewItem: View
    ) : RecyclerView.ViewHolder(viewItem) {
        var moreView: TextView? = viewItem.findViewById(R.id.temp_rain_index_more_view)
        var iconView: ImageView? = viewItem.findViewById(R.id.temp_rain_index_icon_view)
        var descView: TextView? = viewItem.findViewById(R.id.temp_rain_index_desc_view)
    }

    class TempRainIndexItem : Serializable {
        var desc: String? = null
        /**
         * A drawable resource id handed directly to setImageResource for the row icon.
         */
        var icon = 0
        var title: String? = null
        var type = 0

        companion object {
            const val TYPE_TEMP = 1
            const val TYPE_RAIN = 2
        }
    }

    private fun refreshViewHolder(holder: TempRainIndexHolder, item: TempRainIndexItem?) {
        // A null item returns before touching any view, so a recycled row keeps whatever the
        // previous binding set.
        if (item == null) {
            return
        }

        // icon and desc
        holder.iconView?.setImageResource(item.icon)
        holder.descView?.text = item.desc

        // "more" link, shown only when a title exists
        if (item.title.isNullOrEmpty()) {
            holder.moreView?.text = "--"
            holder.moreView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            holder.moreView?.text = "立即查看"
            holder.moreView?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    override fun onBindViewHolder(viewHolder: TempRainIndexHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        refreshViewHolder(viewHolder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TempRainIndexHolder {
        return TempRainIndexHolder(LayoutInflater.from(mContext).inflate(R.layout.forty_temp_rain_index_view, parent, false))
    }
}

/*
 * Shows life-index entries in a RecyclerView, one item per LiveIndex with an icon, a shortened
 * status and the name followed by 指数. Callers load items through setLifeIndexData, which also
 * records a page index that is later passed, along with the item position, to the listener set by
 * setOnItemSelectListener. onBindViewHolder fetches the item from the base adapter, and
 * refreshViewHolder fills the three views and attaches the click handler. Entries named
 * "false_data" are drawn blank and their clicks are dropped.
 */
package com.selbera.antweather.home.module.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.module.weather.constant.MgrLiveIndex
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.assit.OnMultiClickListener

/**
 * The incoming list is copied with toMutableList for the base adapter, while the data property
 * still refers to the caller's list.
 */
class WeatherLivingIndexAdapter(val context: Context, val data: List<LiveIndex>)
    : BaseRecyclerAdapter<LiveIndex, WeatherLivingIndexAdapter.LivingIndexViewHolder>(context, data.toMutableList()) {

    /**
     * Holds the page index from the last accepted setLifeIndexData call and is passed unchanged to
     * every onItemSelect call; it stays 0 until data is first set.
     */
    private var mPageIndex : Int = 0
    private var mOnItemSelectListener: OnItemSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivingIndexViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_living_index, parent, false)
        return LivingIndexViewHolder(view)
    }

    /**
     * A null or empty list returns early, so the adapter keeps its previous items and page index
     * instead of being emptied.
     */
    fun setLifeIndexData(pageIndex: Int, lifeIndexList: List<LiveIndex>?) {
        if (lifeIndexList == null || lifeIndexList.isEmpty()) {
            return
        }
        this.mPageIndex = pageIndex
        setAdapterData(lifeIndexList.toMutableList())
    }

    override fun onBindViewHolder(viewHolder: LivingIndexViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        // Binding stops here if getItem yields null for this position.
        val index : LiveIndex = getItem(position)?: return
        refreshViewHolder(viewHolder, index, position)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshViewHolder(holder: LivingIndexViewHolder, index: LiveIndex?, position: Int) {
        if (null == index) return
        // A new handler is attached on each bind and captures this index and the position at bind
        // time.
        holder.itemView.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                if ("false_data" == index.name) return
                mOnItemSelectListener?.onItemSelect(mPageIndex, position, index, view)
            }

        })

        // A "false_data" entry clears all three views because a recycled holder may still show
        // another item's icon and text.
        if ("false_data" == index.name) {
            holder.imageView?.setImageResource(0)
            holder.descView?.text = ""
            holder.nameView?.text = ""
            return
        }

        holder.imageView?.setImageResource(MgrLiveIndex.getLiveIndexResourceId(index))
        var status: String? = index.status
        // A status longer than four characters is cut to four characters plus an ellipsis, so
        // "abcdef" becomes "abcd..."; a four-character status is kept as is, and a null status
        // shows as empty text.
        if (!status.isNullOrEmpty() && status.length > 4) {
            status = status.substring(0, 4) + "..."
        }
        holder.descView?.text = status
        // For example, the name "穿衣" is shown as "穿衣指数".
        holder.nameView?.text = "${index.name}指数"
    }

    fun setOnItemSelectListener(mOnItemSelectListener: OnItemSelectListener?) {
        this.mOnItemSelectListener = mOnItemSelectListener
    }

    /**
     * Each view is null if the layout lacks its id, so every use goes through a safe call.
     */
    class LivingIndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView? = itemView.findViewById(R.id.live_index_item_name_view)
        var descView: TextView? = itemView.findViewById(R.id.live_index_item_desc_view)
        var imageView: ImageView? = itemView.findViewById(R.id.live_index_item_image_view)
    }

    interface OnItemSelectListener {
        fun onItemSelect(pageIndex: Int, position: Int, data: LiveIndex, view: View?)
    }

}

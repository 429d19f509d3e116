/*
 * Binds a list of CondIndexItem entries into a RecyclerView, each row showing a title, an icon
 * drawn from a drawable resource and a description. CondIndexHolder caches the three views, and
 * onBindViewHolder fills them through refreshViewHolder.
 */
package com.selbera.antweather.home.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import java.io.Serializable

/**
 * The caller's mutable list is passed straight to the base adapter, with no copy made here.
 */
class CondDetailAdapter(
    context: Context, condIndices: MutableList<CondIndexItem>?
) : BaseRecyclerAdapter<CondDetailAdapter.CondIndexItem, CondDetailAdapter.CondIndexHolder>(context, condIndices) {

    /**
     * This is a plain holder for one row. It is Serializable, so it can be stored in a Bundle or
     * Intent as long as its fields stay serializable.
     */
    class CondIndexItem : Serializable {
        /**
         * icon holds a drawable resource id and defaults to 0 until it is set.
         */
        @DrawableRes
        var icon = 0
        var title: String? = null
        var desc: String? = null
    }

    class CondIndexHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var iconView: ImageView? = null
        var descView: TextView? = null

        /**
         * Each lookup may return null if the inflated layout lacks that id, which is why the
         * fields are nullable and used with ?.
         */
        init {
            titleView = itemView.findViewById(R.id.cond_detail_index_title_view)
            iconView = itemView.findViewById(R.id.cond_detail_index_icon_view)
            descView = itemView.findViewById(R.id.cond_detail_index_desc_view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CondIndexHolder = CondIndexHolder(LayoutInflater.from(mContext).inflate(R.layout.cond_detail_index_view, parent, false))

    override fun onBindViewHolder(holder: CondIndexHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        refreshViewHolder(holder, getItem(position))
    }

    private fun refreshViewHolder(holder: CondIndexHolder, condIndex: CondIndexItem?) {
        // A null item leaves the recycled holder showing whatever it last displayed.
        if (condIndex == null) return

        holder.titleView?.text = condIndex.title
        // The id is passed as it is, including the default 0 when no icon was set.
        holder.iconView?.setImageResource(condIndex.icon)
        holder.descView?.text = condIndex.desc
    }

}

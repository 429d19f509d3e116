/*
 * Lists life index entries followed by advertisement entries, each wrapped in a LifeItem whose
 * type decides which payload is drawn. setLifeIndexData and setAdvertiseData each rebuild their
 * own cache, then give the base adapter a new list with all live items before all ads, so they may
 * be called in either order. The layout for new holders depends on the home mode flag, so
 * setHomeMode has to run before holders are created to affect them.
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
import com.selbera.antweather.module.weather.constant.MgrLiveIndex
import com.selbera.antweather.module.weather.objects.weather.LiveIndex
import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.img.load

class LifeIndexAdapter(context: Context, list: List<LifeItem>?)
    : BaseRecyclerAdapter<LifeIndexAdapter.LifeItem, LifeIndexAdapter.LivingIndexViewHolder>(context, list?.toMutableList()) {
    companion object {
        const val LIFE_ITEM_TYPE_LIVE = 0
        const val LIFE_ITEM_TYPE_ADVER = 1
    }

    // One list entry: either a live index or an advertisement, selected by type
    class LifeItem {
        var type: Int = LIFE_ITEM_TYPE_LIVE
        var liveIndex: LiveIndex? = null
        var advertise: OperatorAdver? = null
    }

    /**
     * Separate caches let one kind be replaced without losing the other. The merged list is built
     * only from these, so entries given to the constructor are not carried into it.
     */
    private val mLifeIndexData: MutableList<LifeItem> = mutableListOf()
    private val mAdvertiseData: MutableList<LifeItem> = mutableListOf()
    private var mHomeMode = true

    override fun onBindViewHolder(viewHolder: LivingIndexViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        refreshViewHolder(viewHolder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): LivingIndexViewHolder {
        // Mode alone picks the layout, whatever the view type; holders created earlier keep their
        // layout after the flag changes.
        return if(mHomeMode) {
            LivingIndexViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_living_index, parent, false))
        } else {
            LivingIndexViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_living_index_other, parent, false))
        }

    }

    private fun refreshViewHolder(holder: LivingIndexViewHolder, item: LifeItem?) {
        item ?: return
        if (item.type == LIFE_ITEM_TYPE_LIVE) {
            // An item missing the payload for its type returns early and leaves the holder as it
            // was.
            val liveIndex = item.liveIndex ?: return
            holder.imageView?.setImageResource(MgrLiveIndex.getLiveIndexResourceId(liveIndex))
            holder.titleView?.text = liveIndex.title
        } else {
            val advertise = item.advertise ?: return
            // Ads load a remote icon through the load extension with a placeholder resource, while
            // live indexes use a local resource from MgrLiveIndex.
            holder.imageView?.load(advertise.iconUrl, R.mipmap.icon_placeholder)
            holder.titleView?.text = advertise.name
        }
    }

    fun setAdvertiseData(advertiseList: List<OperatorAdver>?) {
        // Null or empty input returns without clearing, so the ads shown before stay in the list.
        if (advertiseList.isNullOrEmpty()) return
        mAdvertiseData.clear()
        advertiseList.forEach {
            mAdvertiseData.add(LifeItem().apply {
                this.type = LIFE_ITEM_TYPE_ADVER
                this.advertise = it
            })
        }
        val allArray = mutableListOf<LifeItem>().apply {
            addAll(mLifeIndexData)
            addAll(mAdvertiseData)
        }
        setAdapterData(allArray)
    }

    fun setLifeIndexData(liveIndexList: List<LiveIndex>?) {
        if (liveIndexList.isNullOrEmpty()) return
        mLifeIndexData.clear()
        liveIndexList.forEach {
            mLifeIndexData.add(LifeItem().apply {
                this.type = LIFE_ITEM_TYPE_LIVE
                this.liveIndex = it
            })
        }
        val allArray = mutableListOf<LifeItem>().apply {
            addAll(mLifeIndexData)
            addAll(mAdvertiseData)
        }
        setAdapterData(allArray)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the entry's type, so live and ad rows are pooled separately; a null item counts
        // as live.
        return getItem(position)?.type ?: LIFE_ITEM_TYPE_LIVE
    }

    fun setHomeMode(mode: Boolean) {
        this.mHomeMode = mode
    }

    class LivingIndexViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = itemView.findViewById(R.id.live_index_item_title_view)
        var imageView: ImageView? = itemView.findViewById(R.id.live_index_item_image_view)
    }
}

/*
 * Base RecyclerView adapter that holds a nullable mutable list, an optional limit on how many
 * items are shown, and item click and long-click listeners. Subclasses create and fill the view
 * holders; onBindViewHolder here only attaches the listeners. The data methods replace or append
 * to the list and refresh the whole adapter, and removeDataAt removes an item without refreshing.
 */
package com.selbera.antweather.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.assit.OnMultiClickListener

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    var mContext: Context,
    var mDataList: MutableList<T>? = null,
) : RecyclerView.Adapter<VH>() {

    /**
     * Any value of 0 or less means no limit. Example: with 10 items and a limit of 3, 3 are shown;
     * with 2 items and a limit of 3, 2 are shown.
     */
    var mMaxShowCount: Int = -1

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    override fun getItemCount(): Int {
        try {
            var dataCount = mDataList?.size ?: 0

            if (mMaxShowCount > 0) {
                dataCount = if (dataCount >= mMaxShowCount) mMaxShowCount else dataCount
            }
            return dataCount
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        // Listeners are attached only if they are set at bind time, so a listener set later
        // reaches only holders bound after that.
        if (mOnItemClickListener != null) {
            // The listener reads the holder's current adapter position at click time.
            viewHolder.itemView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    val currentPosition = viewHolder.adapterPosition
                    if (!internalClickActionDisabled() && view != null && currentPosition != RecyclerView.NO_POSITION) {
                        mOnItemClickListener?.onItemClick(view, currentPosition)
                    }
                }
            })
        }

        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener { view ->
                val currentPosition = viewHolder.adapterPosition
                if (!internalClickActionDisabled() && view != null && currentPosition != RecyclerView.NO_POSITION) {
                    mOnItemLongClickListener?.onItemLongClick(view, currentPosition)
                }
                // Returning true consumes the long press, so the click listener does not
                // fire on release.
                true
            }
        }
    }

    /**
     * Returning true stops both the click and long-click callbacks from being delivered.
     */
    open fun internalClickActionDisabled(): Boolean {
        return false
    }

    fun addAdapterData(newData: List<T>?) {
        if (newData != null) {
            // When mDataList is null, a new list is created to hold the data.
            (mDataList ?: mutableListOf<T>().also { mDataList = it }).addAll(newData)
        }

        notifyDataSetChanged()
    }

    fun setAdapterData(newData: MutableList<T>?) {
        this.mDataList = newData
        notifyDataSetChanged()
    }

    /**
     * The bound is itemCount, not the list size, so items past mMaxShowCount return null even
     * though they are in the list.
     */
    fun getItem(position: Int): T? {
        if (position >= 0 && position < itemCount) {
            return mDataList?.get(position)
        }
        return null
    }

    /**
     * Uses the same capped bound. The adapter is not notified here, so the caller has to notify
     * it.
     */
    fun removeDataAt(position: Int): T? {
        if (position >= 0 && position < itemCount) {
            return mDataList?.removeAt(position)
        }
        return null
    }

    /**
     * Looks at the whole list and ignores mMaxShowCount, so a limit of 0 can still report a
     * non-empty adapter.
     */
    fun isAdapterEmpty(): Boolean {
        return mDataList.isNullOrEmpty()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.mOnItemClickListener = listener
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        this.mOnItemLongClickListener = listener
    }

    /**
     * Only stores the value; the displayed count changes once the adapter is next notified.
     */
    fun setMaxShowCount(maxShowCount: Int) {
        this.mMaxShowCount = maxShowCount
    }
}

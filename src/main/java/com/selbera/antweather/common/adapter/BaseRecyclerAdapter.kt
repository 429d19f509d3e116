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
     * Any value of zero or less means no limit.
     */
    var mMaxShowCount: Int = -1

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    override fun getItemCount(): Int {
        try {
            var dataCount = mDataList?.size ?: 0

            if (mMaxShowCount > 0) {
                // With 10 items and a maximum of 3 the count is 3; with 2 items it stays 2.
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
        if (mOnItemClickListener != null) {
            // The listener captures the position from bind time, which is not updated until the
            // item is bound again.
            viewHolder.itemView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    if (!internalClickActionDisabled() && view != null) {
                        mOnItemClickListener?.onItemClick(view, position)
                    }
                }
            })
        }

        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener { view ->
                if (!internalClickActionDisabled() && view != null) {
                    mOnItemLongClickListener?.onItemLongClick(view, position)
                }
                // Returning false leaves the long press unconsumed, so the click listener can
                // still fire on release.
                false
            }
        }
    }

    /**
     * Subclasses override this to suppress both the click and long-click callbacks.
     */
    open fun internalClickActionDisabled(): Boolean {
        return false
    }

    fun addAdapterData(newData: List<T>?) {
        if (newData != null) {
            // When mDataList is null, the new data is dropped.
            mDataList?.addAll(newData)
        }

        notifyDataSetChanged()
    }

    fun setAdapterData(newData: MutableList<T>?) {
        // The list is kept by reference, not copied.
        this.mDataList = newData
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? {
        // The bound is itemCount, so items past the maximum show count return null even though the
        // list holds them.
        if (position >= 0 && position < itemCount) {
            return mDataList?.get(position)
        }
        return null
    }

    fun removeDataAt(position: Int): T? {
        if (position >= 0 && position < itemCount) {
            // This does not notify the adapter; the caller must issue the change notification.
            return mDataList?.removeAt(position)
        }
        return null
    }

    fun isAdapterEmpty(): Boolean {
        // This checks the whole list and ignores the maximum show count.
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

    fun setMaxShowCount(maxShowCount: Int) {
        this.mMaxShowCount = maxShowCount
    }
}

/*
 * Backs a RecyclerView with a nullable, mutable list and leaves view holder creation and layout
 * binding to subclasses; a subclass that overrides onBindViewHolder keeps the click handling here
 * only by calling super. The item count is the list size, capped by mMaxShowCount when that value
 * is positive, and getItem and removeDataAt check positions against this capped count.
 * onBindViewHolder attaches click and long-click handlers only when the matching listener is set
 * at bind time. Those handlers read the listener fields, internalClickActionDisabled and the
 * holder's adapter position when the event fires, not when the row is bound.
 */
package com.zalnevan.uc.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.assit.OnMultiClickListener

/**
 * 用户中心通用Adapter实现[RecyclerView.Adapter]
 */
abstract class JBUCBaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context, dataList: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var mContext: Context = context

    /**
     * Null until data is given; getItemCount, getItem and isAdapterEmpty all treat null as an
     * empty list.
     */
    var mDataList: MutableList<T>? = dataList

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    /**
     * 在overrides[getItemCount]时最多返回的数据量，默认无限制
     */
    var mMaxShowCount = -1

    /**
     * 添加多条数据对象到Adapter中
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAdapterData(list: List<T>?) {
        // With no list set, a new list is created to hold the items.
        list?.let { (mDataList ?: mutableListOf<T>().also { l -> mDataList = l }).addAll(it) }
        // The whole list is refreshed, even when list is null and nothing was added.
        notifyDataSetChanged()
    }

    /**
     * 获取指定索引位置的数据对象，若参数为非法则返回null
     */
    fun getItem(position: Int): T? {
        // Bounds come from itemCount, not the list size, so with mMaxShowCount = 3 and five items,
        // getItem(4) returns null.
        return if (0 <= position && position < itemCount && mDataList != null) {
            mDataList!![position]
        } else {
            null
        }
    }

    /**
     * 获取Adapter里数据个数，供RecyclerView使用
     */
    override fun getItemCount(): Int {
        val size = mDataList?.size ?: 0
        // Zero or a negative value means no cap. For example, a cap of 10 with 4 items gives 4,
        // and a cap of 10 with 25 items gives 10.
        return if (mMaxShowCount <= 0) {
            size
        } else {
            if (size >= mMaxShowCount) {
                mMaxShowCount
            } else {
                size
            }
        }
    }

    /**
     * 绑定数据到界面上
     */
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        // The handler is attached only if a listener exists when the row is bound, so a listener
        // set later reaches only rows that are bound afterwards.
        mOnItemClickListener?.let {
            viewHolder.itemView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    val pos = viewHolder.adapterPosition
                    if (!internalClickActionDisabled() && v != null && pos != RecyclerView.NO_POSITION) {
                        // The position is read from the holder at click time. The listener field is
                        // read at click time, so clearing it later stops the callback.
                        mOnItemClickListener?.onItemClick(v, pos)
                    }
                }
            })
        }

        mOnItemLongClickListener?.let {
            viewHolder.itemView.setOnLongClickListener { view ->
                val pos = viewHolder.adapterPosition
                // Returning true consumes the handled long press, so no click follows on release.
                if (!internalClickActionDisabled() && view != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemLongClickListener?.onItemLongClick(view, pos)
                    true
                } else {
                    // Returning false leaves the long press unconsumed when actions are disabled
                    // or the holder has no position.
                    false
                }
            }
        }
    }

    /**
     * 删除指定位置的Adapter数据
     */
    fun removeDataAt(position: Int): T? = if (0 <= position && position < itemCount) {
        // Removes from the backing list only and sends no change notification here. It returns the
        // removed item, or null when the list is null or the position is outside the capped count.
        mDataList?.removeAt(position)
    } else {
        null
    }

    /**
     * 设置整个Adapter的数据，覆盖原有所有数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAdapterData(list: MutableList<T>?) {
        // The list is kept by reference, so later changes the caller makes to it appear after the
        // next notification.
        mDataList = list
        notifyDataSetChanged()
    }

    /**
     * 调用接口禁止点击事件的处理，子类可Override对点击+长按事件进行控制
     */
    open fun internalClickActionDisabled(): Boolean {
        // Checked when each event fires, not at bind time, so a subclass can switch it without
        // rebinding rows.
        return false
    }

    /**
     * Adapter使用的数据源是否为空或长度为0
     */
    fun isAdapterEmpty(): Boolean = mDataList.isNullOrEmpty()

    /**
     * 设置最多显示的条目，在[getItemCount]里生效
     */
    fun setMaxShowCount(count: Int) {
        // Read on each getItemCount call; no notification is sent here, so visible rows change
        // only after the adapter is next notified.
        mMaxShowCount = count
    }

    /**
     * 设置每个条目的点击事件
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    /**
     * 设置每个条目的长按事件
     */
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    interface OnItemClickListener {
        /**
         * position is the holder's adapter position at the moment of the click.
         */
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }
}

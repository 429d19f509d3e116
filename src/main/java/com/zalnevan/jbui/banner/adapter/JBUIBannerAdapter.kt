/*
 * Gives a banner an endless scroll by mapping a large virtual position range onto a real item
 * list. setAdapterData fixes the virtual and real sizes, and getItemCount reports the virtual size
 * to RecyclerView. getRealPosition folds any virtual position back into the list with modulo, for
 * getItem and for both click callbacks. Subclasses build holders through onCreateYourViewHolder,
 * while this class wraps that call to attach the listeners.
 */
package com.zalnevan.jbui.banner.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.assit.OnMultiClickListener

abstract class JBUIBannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val mAdapterData = mutableListOf<T>()
    private var mVirtualDataSize = 0
    private var mRealAdapterSize = 0
    private var mInfinite: Boolean = true

    fun setInfinite(infinite: Boolean) {
        mInfinite = infinite
    }

    fun getInitializePos(): Int {
        if (mVirtualDataSize <= 0) return 0
        // 从虚拟中间位置开始，使两侧都可滑动
        return if (mVirtualDataSize == mRealAdapterSize) 0 else mStartVirtualPos - (mStartVirtualPos % mRealAdapterSize)
    }

    fun getRealPosition(position: Int): Int {
        if (mRealAdapterSize <= 0) return 0
        // For example, position 100001 with 3 real items gives 2; an empty list gives 0 so nothing
        // divides by zero.
        return position % mRealAdapterSize
    }

    /**
     * In infinite mode this is half the virtual count, which leaves about this many pages on each
     * side of the start page.
     */
    private val mStartVirtualPos: Int = 100000

    abstract fun onCreateYourViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Subclasses return true to stop the click and long-click handlers from being attached to new
     * holders.
     */
    open fun internalClickActionDisabled(): Boolean {
        return false
    }

    // 监听事件

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }


    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {

        val viewHolder = onCreateYourViewHolder(parent, viewType)
        // The listener is checked only when a holder is created, so a listener set later does not
        // reach holders that already exist.
        if (mOnItemClickListener != null && !internalClickActionDisabled()) {
            viewHolder.itemView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    // The position is read at click time because RecyclerView reuses a holder for
                    // other positions.
                    val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION && view != null) {
                        mOnItemClickListener?.onItemClick(view, getRealPosition(bindingAdapterPosition))
                    }
                }
            })
        }

        if (mOnItemLongClickListener != null && !internalClickActionDisabled()) {
            viewHolder.itemView.setOnLongClickListener { view ->
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && view != null) {
                    mOnItemLongClickListener?.onItemLongClick(view, getRealPosition(bindingAdapterPosition))
                    // Returning true consumes the handled long press, so no click follows on release.
                    return@setOnLongClickListener true
                }
                false
            }
        }
        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapterData(list: MutableList<T>?) {
        // A null or empty list sets both sizes to 0, so getItemCount returns 0 and getRealPosition
        // returns 0.
        if (list.isNullOrEmpty()) {
            mVirtualDataSize = 0
            mAdapterData.clear()
            mRealAdapterSize = 0
        } else {
            if (mInfinite) {
                // In infinite mode the count stays at 200000 whatever the list size is.
                mVirtualDataSize = mStartVirtualPos * 2
            } else {
                mVirtualDataSize = list.size
            }
            mRealAdapterSize = list.size
            mAdapterData.clear()
            mAdapterData.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? = mAdapterData.getOrNull(getRealPosition(position))

    override fun getItemCount(): Int = mVirtualDataSize

    fun getRealItemCount() = mRealAdapterSize
}

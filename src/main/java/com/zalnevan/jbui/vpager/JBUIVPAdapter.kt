/*
 * RecyclerView adapter base for a pager that can fake endless scrolling. In infinite mode it
 * reports 200000 items while holding only the real list, and folds each adapter position back onto
 * a real index with a modulo. setAdapterData and addAdapterData recompute both counts from the
 * mode flag at that moment, so setInfinite must be called first. Subclasses build holders in
 * onCreateYourViewHolder, and this class attaches click handlers that report the real index.
 */
package com.zalnevan.jbui.vpager

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.assit.OnMultiClickListener

abstract class JBUIVPAdapter<T, VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    // 是否需要支持无限轮播
    private var mInfinite: Boolean = false
    // 真实的页面展示数量
    private var mRealAdapterSize: Int = 0
    // 因为是假滚动，所以需要虚拟出足够多的项数
    private var mVirtualDataSize: Int = 0
    // 定义起始点: 默认从 100000 虚拟位置开始
    private val mStartVirtualPos = 100000
    // 页面数据集: 真实数据篇幅
    private val mAdapterData = mutableListOf<T>()

    // 条目点击监听
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Receives the real data index, not the virtual adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    // 条目长按监听
    private var mOnItemLongClickListener: OnItemLongClickListener? = null

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }


    /**
     * 获取页面起始位置
     */
    fun getInitializePos(): Int {
        // Returns 0 when there is no data or in finite mode, which also avoids a modulo by zero.
        if(mVirtualDataSize <= 0 || !mInfinite) {
            return 0
        }
        // With 3 real items: 100000 - 100000 % 3 = 99999, which maps to real index 0.
        return mStartVirtualPos - mStartVirtualPos % mRealAdapterSize
    }

    /**
     * 内部点击事件是否需要禁用，默认不禁用
     */
    open fun internalClickActionDisabled(): Boolean{
        return false
    }

    /**
     * Appends to the held list; null or empty input returns without notifying. Example: 3 held
     * plus 2 new gives a count of 5 in finite mode or 200000 in infinite mode, with real size 5
     * either way.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAdapterData(data: List<T>?) {
        if(null == data || data.isEmpty()) {
            return
        }
        mVirtualDataSize = if(mInfinite) {
            mStartVirtualPos * 2
        }else{
            mAdapterData.size + data.size
        }
        mRealAdapterSize = mAdapterData.size + data.size
        mAdapterData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole list; null or empty input clears all state and still notifies, so nothing
     * is shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAdapterData(data: List<T>?) {
        if(null == data || data.isEmpty()) {
            mVirtualDataSize = 0
            mAdapterData.clear()
            mRealAdapterSize = 0
        }else{
            mVirtualDataSize = if(mInfinite) {
                mStartVirtualPos * 2
            }else{
                data.size
            }
            mRealAdapterSize = data.size
            mAdapterData.clear()
            mAdapterData.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns null instead of throwing when no item exists at the folded index, such as with an
     * empty list.
     */
    fun getItem(position: Int): T?{
        return mAdapterData.getOrNull(getItemActualPosition(position))
    }

    fun getItemActualCount(): Int{
        return mRealAdapterSize
    }

    /**
     * With 3 items, position 100001 gives 100001 % 3 = 2; with no data it returns 0, avoiding a
     * division by zero.
     */
    fun getItemActualPosition(position: Int): Int{
        return if(mRealAdapterSize > 0) {
            position % mRealAdapterSize
        }else {
            0
        }
    }

    fun setInfinite(infinite: Boolean) {
        mInfinite = infinite
    }

    abstract fun onCreateYourViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Handlers are attached only while a listener is set at holder creation, so one set later
     * reaches only holders created afterwards; the listener field itself is read at click time.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val vh = onCreateYourViewHolder(parent, viewType)
        // 如果禁用了内部的点击操作，该部分就不需要增加了
        if(null != mOnItemClickListener && !internalClickActionDisabled()) {
            vh.itemView.setOnClickListener(object : OnMultiClickListener(){
                override fun onMultiClick(view: View?) {
                    // The position is read at click time because the holder may have been rebound;
                    // NO_POSITION clicks are ignored.
                    val position = vh.bindingAdapterPosition
                    if(position != RecyclerView.NO_POSITION) {
                        view?.let {
                            mOnItemClickListener?.onItemClick(it, getItemActualPosition(position))
                        }
                    }
                }
            })
        }
        if(null != mOnItemLongClickListener && !internalClickActionDisabled()) {
            vh.itemView.setOnLongClickListener { view ->
                val position = vh.bindingAdapterPosition
                if(position != RecyclerView.NO_POSITION && view != null) {
                    mOnItemLongClickListener?.onItemLongClick(view, getItemActualPosition(position))
                    // Returning true consumes the handled long press, so no click follows on release.
                    return@setOnLongClickListener true
                }
                false
            }
        }
        return vh
    }

    /**
     * Returns the virtual count, so in infinite mode the RecyclerView sees 200000 items.
     */
    final override fun getItemCount(): Int {
        return mVirtualDataSize
    }

    fun setOnItemClickListener(l: OnItemClickListener?){
        mOnItemClickListener = l
    }

    fun setOnItemLongClickListener(l: OnItemLongClickListener?){
        mOnItemLongClickListener = l
    }

}

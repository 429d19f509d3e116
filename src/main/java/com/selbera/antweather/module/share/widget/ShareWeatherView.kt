/*
 * Shows a share panel: a cancel control above a three-column grid with one cell per ShareType.
 * Both the cancel click and the grid item click are forwarded to the OnShareViewClickListener set
 * through setOnShareViewClickListener. The inner adapter binds each enum value's display name and
 * icon into a holder inflated from item_share_view.
 */
package com.selbera.antweather.module.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.databinding.ViewShareWeatherBinding
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager

class ShareWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Fixed list of three entries; with the grid's span of 3 they fill exactly one row, in this
     * order.
     */
    private val mAdapterData: ArrayList<ShareType> = arrayListOf(ShareType.WECHAT, ShareType.WECHAT_MOMENTS, ShareType.SAVE_IMAGE)
    private var mShareViewAdapter: ShareViewAdapter? = null
    /**
     * Read when a click happens, not when the handler is created, so a listener set after
     * construction still receives clicks.
     */
    private var mOnShareViewClickListener: OnShareViewClickListener? = null
    /**
     * Assigned in initView, which runs from init, so it is set before any other member uses it.
     */
    private lateinit var binding: ViewShareWeatherBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes this LinearLayout's content.
        binding = ViewShareWeatherBinding.inflate(LayoutInflater.from(context), this, true)
        binding.viewShareCancelView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mOnShareViewClickListener?.onShareViewCancel()
            }
        })
        mShareViewAdapter = ShareViewAdapter(context, mAdapterData)
        binding.viewShareRv.layoutManager = GridLayoutManager(context, 3)
        binding.viewShareRv.adapter = mShareViewAdapter
        mShareViewAdapter?.let { it ->
            it.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The value from getItem is forwarded as is, which is why onShareViewConfirm
                    // accepts a nullable ShareType.
                    mOnShareViewClickListener?.let { listener ->
                        listener.onShareViewConfirm(mShareViewAdapter?.getItem(position))
                    }
                }
            })
        }
    }

    inner class ShareViewAdapter(
        context: Context,
        list: MutableList<ShareType>
    ) : BaseRecyclerAdapter<ShareType, ShareViewAdapter.ShareViewHolder>(context, list) {

        /**
         * Lets the base adapter do its own binding first, then fills in this item's text and icon.
         */
        override fun onBindViewHolder(viewHolder: ShareViewHolder, position: Int) {
            super.onBindViewHolder(viewHolder, position)
            refreshViewHolder(viewHolder, position)
        }

        /**
         * Looks up the icon's mipmap id by its resource name at run time. Any exception is logged
         * and swallowed, so a holder can end up with its name set but its previous icon still
         * showing.
         */
        private fun refreshViewHolder(viewHolder: ShareViewHolder, position: Int) {
            val shareType = getItem(position)
            shareType?.let { st ->
                try {
                    viewHolder.tvShareName?.let { it ->
                        it.text = st.shareName
                    }
                    viewHolder.ivShareIcon?.let { it ->
                        it.setImageResource(ResourceManager.getIdentifyMipmapId(st.iconRes))
                    }
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_share_view, parent, false)
            return ShareViewHolder(view)
        }

        inner class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Nullable because findViewById returns null when the layout lacks the id; binding
             * then skips that part.
             */
            var tvShareName: TextView? = null
            var ivShareIcon: ImageView? = null

            init {
                tvShareName = itemView.findViewById(R.id.item_tv_share_name)
                ivShareIcon = itemView.findViewById(R.id.item_iv_share_icon)
            }
        }

    }

    fun setOnShareViewClickListener(listener: OnShareViewClickListener?) {
        mOnShareViewClickListener = listener
    }

    /**
     * iconRes is a mipmap resource name resolved through ResourceManager, and shareName is the
     * label shown under the icon.
     */
    enum class ShareType(val iconRes: String, val shareName: String) {
        WECHAT("icon_share_wetchat", "微信"),
        WECHAT_MOMENTS("icon_share_pyq", "朋友圈"),
        SAVE_IMAGE("icon_share_save", "保存图片")
    }

    interface OnShareViewClickListener {
        fun onShareViewCancel()
        /**
         * shareType is null when the adapter returns no item for the clicked position.
         */
        fun onShareViewConfirm(shareType: ShareType?)
    }
}

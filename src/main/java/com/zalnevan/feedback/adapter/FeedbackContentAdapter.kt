/*
 * Lists feedback entries in a RecyclerView, with an optional header view at position 0 and an
 * optional footer view at the last position around the data rows. Item count, view type and data
 * lookup all shift positions by whether the header and footer are set. Binding skips any position
 * that has no data, so the header and footer views are shown as given and never filled in. Each
 * data row shows the comment text, time, up to four images and an optional reply.
 */
package com.zalnevan.feedback.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.feedback.R
import com.zalnevan.feedback.helper.FeedbackUtils
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.dordenia.common.img.load

class FeedbackContentAdapter(private val mContext: Context) :
    RecyclerView.Adapter<FeedbackContentAdapter.FeedbackContentViewHolder>() {

    private companion object {
        const val TYPE_NORMAL: Int = 0
        const val TYPE_HEADER: Int = 1
        const val TYPE_FOOTER: Int = 2
    }

    private var mFeedbackHeaderView: View? = null
    private var mFeedbackFooterView: View? = null
    /**
     * The list the caller passes in is held by reference, not copied; it stays null until
     * setAdapterData is called.
     */
    private var mFeedbackData: MutableList<FeedbackContentEntity>? = null


    /**
     * Data rows plus one for each set header or footer. For example, 3 entries with only a footer
     * give 4 rows.
     */
    override fun getItemCount(): Int {
        var count = 0
        count += mFeedbackData?.size ?: 0
        if(mFeedbackHeaderView != null){
            count++
        }
        if(mFeedbackFooterView != null){
            count++
        }
        return count
    }

    /**
     * Returns null for the header, for the footer and for any out-of-range position. With 3
     * entries and no header, the footer at position 3 maps to data index 3, which is past the end.
     */
    fun getItemData(position: Int): FeedbackContentEntity? {
        if(mFeedbackHeaderView != null && position == 0){
            return null
        }
        val dataPosition = convertToDataPosition(position)
        if(dataPosition < 0 ||
            dataPosition >= (mFeedbackData?.size ?: 0)){
            return null
        }
        return mFeedbackData?.get(dataPosition)
    }

    /**
     * The header check comes first, so with a header, a footer and no data, position 0 is the
     * header and position 1 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == 0 && mFeedbackHeaderView != null){
            return TYPE_HEADER
        }
        if(position == itemCount - 1 && mFeedbackFooterView != null){
            return TYPE_FOOTER
        }
        return TYPE_NORMAL
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapterData(feedbackData: MutableList<FeedbackContentEntity>?) {
        mFeedbackData = feedbackData
        notifyDataSetChanged()
    }

    fun setFooterView(view: View?){
        // The footer is assigned before the count is read, so itemCount - 1 is the footer's own
        // position.
        mFeedbackFooterView = view
        notifyItemInserted(itemCount - 1)
    }

    fun setHeaderView(view: View?){
        mFeedbackHeaderView = view
        notifyItemInserted(0)
    }

    override fun onBindViewHolder(holder: FeedbackContentViewHolder, position: Int) {
        // Header and footer positions return here, leaving those views untouched.
        val itemData = getItemData(position) ?: return
        holder.commentContentView?.text = itemData.content
        holder.commentTimeView?.text = itemData.commentTimeString

        if (itemData.images.isNullOrEmpty()) {
            holder.commentImageContainer?.visibility = View.GONE
        } else {
            holder.commentImageContainer?.visibility = View.VISIBLE

            // Each of the holder's image views takes the entry's image at the same index. Slots
            // with no image become INVISIBLE rather than GONE, so they keep their layout space.
            val listCount = holder.commentImageList.size
            for (index in 0 until listCount) {
                val item = FeedbackUtils.getItem(index, itemData.images)
                if(item == null){
                    holder.commentImageList[index].visibility = View.INVISIBLE
                    continue
                }
                holder.commentImageList[index].visibility = View.VISIBLE
                holder.commentImageList[index].load(
                    item.imageUrl,
                    error = R.mipmap.feedback_picture_error,
                )
            }
        }

        val itemReply = itemData.replyContent
        if (itemReply == null) {
            holder.replyContainer?.visibility = View.GONE
        } else {
            holder.replyContainer?.visibility = View.VISIBLE
            holder.replyNameView?.text = itemReply.replier
            holder.replyTimeView?.text = itemReply.replyTimeString
            holder.replyContentView?.text = itemReply.content
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedbackContentViewHolder {
        // The header and footer View instances are wrapped directly. getItemViewType returns these
        // types only when the matching view is set, so the non-null assertions hold.
        if(viewType == TYPE_HEADER){
            return FeedbackContentViewHolder(mFeedbackHeaderView!!)
        }else if(viewType == TYPE_FOOTER){
            return FeedbackContentViewHolder(mFeedbackFooterView!!)
        }
        return FeedbackContentViewHolder(LayoutInflater.from(mContext)
            .inflate(R.layout.feedback_content_list_item, parent, false))
    }

    /**
     * Subtracts one when a header occupies position 0. Positions at or below 0 map to 0, and
     * getItemData has already handled the header case before calling this.
     */
    private fun convertToDataPosition(position:Int):Int{
        if(position <= 0){
            return 0
        }
        if(mFeedbackHeaderView != null){
            return position - 1
        }
        return position
    }

    /**
     * Every field is nullable and the image list skips missing ids, so the same holder class can
     * wrap header and footer views that lack these child views.
     */
    class FeedbackContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commentContentView: TextView? = itemView.findViewById(R.id.feedback_list_item_comment_content)
        val commentTimeView: TextView? = itemView.findViewById(R.id.feedback_list_item_comment_time)
        val commentImageContainer: View? = itemView.findViewById(R.id.feedback_list_item_image_container)
        val commentImageList = mutableListOf<ImageView>().apply {
            itemView.findViewById<ImageView>(R.id.feedback_list_item_image_view1)?.let { add(it) }
            itemView.findViewById<ImageView>(R.id.feedback_list_item_image_view2)?.let { add(it) }
            itemView.findViewById<ImageView>(R.id.feedback_list_item_image_view3)?.let { add(it) }
            itemView.findViewById<ImageView>(R.id.feedback_list_item_image_view4)?.let { add(it) }
        }


        val replyContainer: View? = itemView.findViewById(R.id.feedback_list_item_reply_container)
        val replyNameView: TextView? = itemView.findViewById(R.id.feedback_list_item_reply_name)
        val replyTimeView: TextView? = itemView.findViewById(R.id.feedback_list_item_reply_time)
        val replyContentView:TextView? = itemView.findViewById(R.id.feedback_list_item_reply_content)

    }
}

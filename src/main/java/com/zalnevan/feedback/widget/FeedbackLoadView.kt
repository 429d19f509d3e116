package com.zalnevan.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalnevan.feedback.databinding.FeedbackLoadMoreViewLayoutBinding
import com.zalnevan.feedback.helper.FeedbackLoadMoreAction

/**
 * Footer of the feedback lists: shows loading, "load more" (a tap asks the action for the next
 * page) or "no more data".
 */
class FeedbackLoadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0
) : LinearLayout(context, attrs, defAttrs) {

    /**
     * Inflating with this as parent attaches the layout's views to this LinearLayout.
     */
    private val binding = FeedbackLoadMoreViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var mLoadMoreAction: FeedbackLoadMoreAction? = null

    /**
     * False until showLoadMoreView, so taps before any state is shown do nothing.
     */
    private var mCanLoadMore = false

    init {
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.feedbackLoadMoreTextView.gravity = Gravity.CENTER
        setOnClickListener {
            // Only the load-more state asks for a page; taps while loading or at the end do nothing.
            if (mCanLoadMore) mLoadMoreAction?.loadMoreFeedback()
        }
    }

    /**
     * Null removes the action; taps then do nothing, even in the load-more state.
     */
    fun setLoadMoreAction(action: FeedbackLoadMoreAction?) {
        mLoadMoreAction = action
    }

    fun showLoadingView() = showState("正在加载…", false)

    fun showLoadMoreView() = showState("点击加载更多", true)

    fun showNoMoreDataView() = showState("没有更多数据了", false)

    private fun showState(text: String, canLoadMore: Boolean) {
        // The flag and the text change together, so the tap rule always matches the text on
        // screen.
        mCanLoadMore = canLoadMore
        binding.feedbackLoadMoreTextView.text = text
    }
}

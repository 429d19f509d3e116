package com.selbera.antweather.home.news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.selbera.antweather.databinding.NewsFlowLoadingViewBinding

/**
 * The news list's loading state: the bouncing balls of news_flow_loading_view, added by
 * showLoading and removed by hideLoading (the balls animate for as long as they are attached).
 */
class NewsLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating into this view attaches the balls, so removeAllViews takes them out again; they
     * are absent until showLoading. The binding still holds them.
     */
    private val binding = NewsFlowLoadingViewBinding.inflate(LayoutInflater.from(context), this).also { removeAllViews() }

    fun showLoading() {
        visibility = View.VISIBLE
        // addView throws for a child that already has a parent, so repeated calls add the balls
        // only once.
        if (binding.newsFlowToastLoadingView.parent == null) addView(binding.newsFlowToastLoadingView)
    }

    fun hideLoading() {
        visibility = View.GONE
        removeView(binding.newsFlowToastLoadingView)
    }
}

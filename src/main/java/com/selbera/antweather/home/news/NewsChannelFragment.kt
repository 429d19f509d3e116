/*
 * Shows a paged list of content items for one channel, loaded through NativeCPUManager into a
 * pull-to-refresh list. The channel code and label travel in the fragment arguments and are read
 * in onHandleArguments, which picks the app id and configures the request. onViewInitialized then
 * wires the list, the refresh and load-more gestures and the retry button, and starts the first
 * load. Every load passes through startRequestAdvertise, which sets mRequesting. The
 * SimpleAdListener callbacks clear that flag and hand off to the success or failure handler, which
 * update the list, the empty view, the refresh layout and the tips.
 */
package com.selbera.antweather.home.news

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.databinding.FragmentLayoutNewsChannelBinding
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class NewsChannelFragment : KiiBaseFragment<FragmentLayoutNewsChannelBinding>() {
    companion object {
        private const val CHANNEL_CODE_KEY = "CHANNEL_CODE"
        private const val LABEL_NEWS_KEY = "label_news_key"

        @JvmStatic
        fun newInstance(code: Int, label: String?): NewsChannelFragment {
            return NewsChannelFragment().apply {
                val bundle = Bundle()
                bundle.putInt(CHANNEL_CODE_KEY, code)
                label?.let {
                    bundle.putString(LABEL_NEWS_KEY, it)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Routes manager results into this fragment. On success, items whose type is "ad" are dropped
     * before display, so a page of 3 items with 1 "ad" shows 2.
     */
    private val mNewsAdListener: SimpleAdListener = object : SimpleAdListener() {
        override fun onLoadAdvertiseFailed(showTips: Boolean) {
            dealWithAdvertiseRequestFailed(showTips)
        }

        override fun onLoadAdvertiseSuccess(data: List<IBasicCPUData>) {
            dealWithAdvertiseRequestSuccess(filtrationAdvertiseData(data))
        }

        override fun onLpCustomEventCallBack(map: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
        }

        override fun onExitLp() {
        }
    }

    /**
     * True from loadAd until a listener callback arrives. While it is set, every new refresh,
     * load-more or retry request returns early, so only one request is in flight.
     */
    private var mRequesting = false
    /**
     * Set only by performDataRequest. If the next request fails while it is set, a single retry is
     * posted instead of showing the failure, and both result paths clear it, so there is at most
     * one automatic retry.
     */
    private var mFailedRetry = false
    private var mChannelId = -20201218
    /**
     * Page 1 replaces the list contents on success; any higher page appends to them.
     */
    private var mCurrentPage = 1
    private var mNewsPageLabel: String? = null

    private var mNewsManager: NativeCPUManager? = null
    private var mNewsAdapter: NewsFlowItemAdapter? = null

    override fun onHandleArguments(savedInstanceState: Bundle?) {
        // If arguments exist but lack the key, getInt yields 0; -1 is used only when arguments
        // itself is null.
        mChannelId = arguments?.getInt(CHANNEL_CODE_KEY) ?: -1
        mNewsPageLabel = arguments?.getString(LABEL_NEWS_KEY)
        // "tab_news" and any other label, including null, share one app id; only "desk_news" gets
        // its own.
        when (mNewsPageLabel) {
            "tab_news" -> {
                mNewsManager = NativeCPUManager(context, "YOUR_NEWS_APP_ID",
                    mNewsAdListener)
            }
            "desk_news" -> {
                mNewsManager = NativeCPUManager(context, "YOUR_DESK_NEWS_APP_ID",
                    mNewsAdListener)
            }
            else -> {
                mNewsManager = NativeCPUManager(context, "YOUR_NEWS_APP_ID",
                    mNewsAdListener)
            }
        }
        // Applied once per fragment instance, before any loadAd call, along with a 10000 ms
        // request timeout.
        val cpuRequestBuilder = CPUAdRequest.Builder()
        cpuRequestBuilder.setLpFontSize(CpuLpFontSize.REGULAR)//移动端详情浏览字体模式
        cpuRequestBuilder.setLpDarkMode(false)//详情浏览黑夜模式
        cpuRequestBuilder.setDownloadAppConfirmPolicy(1)
        mNewsManager?.setRequestParameter(cpuRequestBuilder.build())
        mNewsManager?.setRequestTimeoutMillis(10000)
    }

    override fun onViewInitialized(rootView: View) {
        // With no context the whole view setup is skipped and mNewsAdapter stays null, so the
        // later adapter calls do nothing.
        val context = this.context ?: return
        mNewsAdapter = NewsFlowItemAdapter(context, ArrayList<IBasicCPUData>())
        binding.fragmentNewsChannelRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.fragmentNewsChannelRecyclerView.addItemDecoration(generateItemDecoration(context))
        binding.fragmentNewsChannelRecyclerView.adapter = mNewsAdapter
        binding.fragmentNewsChannelRecyclerView.isNestedScrollingEnabled = false
        mNewsAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The click is passed to the tapped item's own handleClick, together with the
                // clicked view.
                mNewsAdapter?.getItem(position)?.handleClick(view)
            }
        })
        // Pulling down reloads page 1; pulling up asks for the next page.
        binding.fragmentNewsChannelRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                moreRequestAdvertise()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                autoRequestAdvertise()
            }
        })

        binding.emptyDataRetryButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                autoRequestAdvertise()
            }
        })
        autoRequestAdvertise()
    }

    private fun generateItemDecoration(context: Context): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
            .color(Color.parseColor("#EAEAEA"))
            .size(UIUtils.dp2px(0.5f).toInt())
            .build();
    }

    /**
     * Public entry point. It does nothing when the fragment is not added, shows a toast while a
     * request is running, and swallows any exception thrown while touching the views.
     */
    fun refreshChannelNews(scrollTop: Boolean = true) {
        try {
            if (!isAdded) {
                return
            }
            if (mRequesting) {
                ToastUtils.showToastShort("正在加载数据，请稍候")
                return
            }
            if (scrollTop) {
                binding.fragmentNewsChannelRecyclerView.scrollToPosition(0)
            }
            autoPullToRefresh()
        } catch (e: Throwable) {
        }
    }

    /**
     * Ends any refresh still in progress first. With a network it posts a SmartRefreshLayout
     * autoRefresh with animationOnly false, so the layout runs its onRefresh listener and that
     * loads page 1. Offline it calls autoRequestAdvertise directly, which shows the network tips.
     */
    private fun autoPullToRefresh() {
        finishPullToRefresh()
        if (NetworkUtils.isNetworkConnected(context)) {
            postRunnable(Runnable {
                binding.fragmentNewsChannelRefreshLayout.autoRefresh(0, 250, 1f, false)
            })
        } else {
            autoRequestAdvertise()
        }
    }

    private fun finishPullToRefresh() {
        if (RefreshState.Refreshing == binding.fragmentNewsChannelRefreshLayout.state) {
            binding.fragmentNewsChannelRefreshLayout.finishRefresh()
        }
    }

    /**
     * Offline, type 1 finishes only the refresh gesture, and the empty view replaces the list even
     * if items are already loaded.
     */
    private fun autoRequestAdvertise(refresh: Boolean = false) {
        if (mRequesting) {
            return
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            // failed
            resetRefreshViewState(1)
            showEmptyView()
            binding.fragmentNewsChannelTipsView.showTips(ResourceManager.getString(R.string.app_string_network_retry_tips))
            return
        }
        resetCurrentRequestPage()
        startRequestAdvertise()
    }

    /**
     * The page counter is raised before the request and is not lowered if the request fails.
     */
    private fun moreRequestAdvertise() {
        if (mRequesting) {
            return
        }
        increaseCurrentRequestPage()
        startRequestAdvertise()
    }

    private fun filtrationAdvertiseData(result: List<IBasicCPUData>): List<IBasicCPUData> {
        val resultList = ArrayList<IBasicCPUData>()
        for (cpuData in result) {
            // drop advertisement items, keep news content only
            if (!"ad".equals(cpuData.type)) {
                resultList.add(cpuData)
            }
        }
        return resultList
    }

    /**
     * With no manager, refresh is false at both callers, so type -1 is passed and only load-more
     * is finished.
     */
    private fun startRequestAdvertise(refresh: Boolean = false) {
        if (null == mNewsManager) {
            // failed
            resetRefreshViewState(if (refresh) 1 else -1)
            binding.fragmentNewsChannelTipsView.showTips("获取数据失败")
            return
        }
        val chanenlId = mChannelId
        mRequesting = true
        mNewsManager?.loadAd(mCurrentPage, chanenlId, true)
    }

    /**
     * When mFailedRetry is set, the retry runs 100 ms later through autoRequestAdvertise, which
     * starts again from page 1.
     */
    private fun dealWithAdvertiseRequestFailed(showTips: Boolean) {
        mRequesting = false
        if (mFailedRetry) {
            mFailedRetry = false
            postRunnable(Runnable {
                autoRequestAdvertise()
            }, 100)
            return
        }
        mFailedRetry = false
        resetRefreshViewState()
        // The empty view is shown only when the adapter holds nothing, so items already on screen
        // stay visible after a failed load-more.
        if (isNewsDataEmpty()) {
            showEmptyView()
        }
        if (showTips) {
            binding.fragmentNewsChannelTipsView.showTips("暂无更新，休息一会儿再来吧")
        }
    }

    /**
     * The shown count is the count after filtering. For example, 10 results with 2 "ad" items give
     * "已为您推荐8条新内容".
     */
    private fun dealWithAdvertiseRequestSuccess(result: List<IBasicCPUData>) {
        mRequesting = false
        mFailedRetry = false
        resetRefreshViewState()

        showContentView()
        if (mCurrentPage <= 1) {
            mNewsAdapter?.setAdapterData(result.toMutableList())
            binding.fragmentNewsChannelTipsView.showTips("已为您推荐${result.size}条新内容")
        } else {
            mNewsAdapter?.addAdapterData(result)
        }
    }

    private fun isNewsDataEmpty(): Boolean {
        return (mNewsAdapter?.itemCount ?: 0) <= 0
    }

    private fun resetCurrentRequestPage() {
        mCurrentPage = 1
    }

    private fun increaseCurrentRequestPage() {
        mCurrentPage += 1
    }

    /**
     * Type 0 finishes both gestures, a positive type finishes only the refresh, and a negative
     * type finishes only the load-more; for example, -1 fails type >= 0 and passes type <= 0.
     * Exceptions are swallowed.
     */
    private fun resetRefreshViewState(type: Int = 0) {
        try {
            if (type >= 0) {
                binding.fragmentNewsChannelRefreshLayout.finishRefresh()
            }
            if (type <= 0) {
                binding.fragmentNewsChannelRefreshLayout.finishLoadMore()
            }
        } catch (e: Throwable) {
        }
    }

    private fun showContentView() {
        binding.fragmentNewsChannelRecyclerView.visibility = View.VISIBLE
        binding.fragmentNewsChannelEmptyView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.fragmentNewsChannelRecyclerView.visibility = View.GONE
        binding.fragmentNewsChannelEmptyView.visibility = View.VISIBLE
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, toAttach: Boolean): FragmentLayoutNewsChannelBinding {
        return FragmentLayoutNewsChannelBinding.inflate(inflater, parent, toAttach)
    }

    /**
     * Arms the one-time retry flag and then starts a pull-to-refresh, so the first failure after
     * this call is retried once.
     */
    override fun performDataRequest() {
        mFailedRetry = true
        autoPullToRefresh()
    }

    /**
     * Reduces the manager callbacks to a success path and a failure path. Null or empty data
     * counts as a failure with tips, and an error counts as a failure without tips through the
     * default argument. The remaining callbacks are final and do nothing.
     */
    abstract class SimpleAdListener : NativeCPUManager.CPUAdListener {
        abstract fun onLoadAdvertiseFailed(showTips: Boolean = false)
        abstract fun onLoadAdvertiseSuccess(data: List<IBasicCPUData>)

        final override fun onAdLoaded(data: List<IBasicCPUData>?) {
            if (data.isNullOrEmpty()) {
                onLoadAdvertiseFailed(true)
            } else {
                onLoadAdvertiseSuccess(data)
            }
        }

        final override fun onAdError(message: String?, errorCode: Int) {
            onLoadAdvertiseFailed()
        }

        final override fun onDisLikeAdClick(position: Int, reason: String?) {}
        final override fun onVideoDownloadSuccess() {}
        final override fun onVideoDownloadFailed() {}
    }
}

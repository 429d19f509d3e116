/*
 * Loads a paged news feed for one channel through the Baidu NativeCPUManager, removes items whose
 * type is "ad", and shows the rest in a RecyclerView inside a refresh/load-more layout. A
 * pull-to-refresh or an external refresh restarts at page 1 and replaces the list; load-more asks
 * for the next page and appends it, up to a page or item limit. mRequesting allows only one
 * request at a time: it is set when loadAd is called and cleared by the success or failure
 * handler. Results arrive through mNewsAdListener, which switches the loading, empty and content
 * views and shows tips.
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.databinding.FragmentNewsChannelBinding
import com.selbera.antweather.home.news.objects.NewsChannel
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class ChannelNewsFragment : KiiBaseFragment<FragmentNewsChannelBinding>() {

    /**
     * Must be set before a request starts; while it is null, startRequestAdvertise sends nothing
     * and shows a failure tip.
     */
    var newsChannel : NewsChannel? = null

    /**
     * Set only by performDataRequest, so only that initial load gets one automatic retry after a
     * failure; any success or failure clears it.
     */
    private var mFailedRetry = false

    private var mNewsAdapter : NewsFlowItemAdapter? = null
    private var mNewsManager : NativeCPUManager? = null
    /**
     * Guards every entry point; a refresh or load-more that arrives while this is true is ignored.
     */
    private var mRequesting = false
    /**
     * Page passed to loadAd: 1 after each refresh, and one higher for each load-more.
     */
    private var mCurrentPage = 1

    override fun onHandleArguments(savedInstanceState: Bundle?) {
        // mNewsAdListener is a property set when the fragment is constructed, so it already exists
        // when this lifecycle callback passes it.
        this.mNewsManager = NativeCPUManager(context, "BAIDU_CPU_APP_ID", mNewsAdListener).apply {
            setPageSize(10) // 每页加载新闻的条数
            var builder = CPUAdRequest.Builder()
            builder.setLpDarkMode(false)
            builder.setLpFontSize(CpuLpFontSize.REGULAR)
            // 下载类内容的二次确认策略
            builder.setDownloadAppConfirmPolicy(1)
            setRequestParameter(builder.build())
            setRequestTimeoutMillis(10000)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNewsChannelBinding {
        return FragmentNewsChannelBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onViewInitialized(view: View) {
        // Without a context no adapter is created, and isNewsDataEmpty then treats the list as
        // empty.
        val ct = this.context ?: return
        this.mNewsAdapter = NewsFlowItemAdapter(ct, ArrayList())
        this.binding.fragmentNewsChannelRecyclerView.apply {
            layoutManager = LinearLayoutManager(ct)
            addItemDecoration(generateItemDecoration(ct))
            adapter = mNewsAdapter
            isNestedScrollingEnabled = false
        }
        this.mNewsAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(itemView: View, position: Int) {
                mNewsAdapter?.getItem(position)?.let { item ->
                    item.handleClick(itemView)
                }
            }
        })
        this.binding.fragmentNewsChannelRefreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                autoRequestAdvertise()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                moreRequestAdvertise()
            }
        })

        this.binding.emptyDataRetryButton.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                autoRequestAdvertise()
            }
        })
    }

    /**
     * Arms the single retry before the first load, so one failure here quietly triggers a second
     * attempt.
     */
    override fun performDataRequest() {
        mFailedRetry = true
        autoRequestAdvertise()
    }

    /********************************
     * 私有方法
     ********************************/
    private fun autoRequestAdvertise(notify : Boolean = false) {
        // Refresh path shared by pull-to-refresh, the retry button, the automatic retry and
        // refreshChannelNews.
        if (mRequesting) {
            return
        }
        // 无可用网络
        if (!NetworkUtils.isNetworkConnected(context)) {
            // Type 1 ends only the refresh animation, because this path never starts a load-more.
            resetRefreshViewState(1)
            showEmptyView()
            binding.fragmentNewsChannelTipsView.showTips(ResourceManager.getString(R.string.app_string_network_retry_tips))
            return
        }
        // 初始化
        if (isNewsDataEmpty()) {
            showLoadingView()
        } else {
            // With data already shown, notify=true only overlays the loading indicator and keeps
            // the list visible; without notify there is no indicator at all.
            if (notify) {
                showLoadingView(true)
            }
        }
        // Resetting to page 1 makes dealWithAdvertiseRequestSuccess replace the list instead of
        // appending to it.
        resetCurrentRequestPage()
        startRequestAdvertise()
    }

    private fun dealWithAdvertiseRequestFailed(notify: Boolean) {
        mRequesting = false
        // 遇到失败的情况，最多重试一次
        if (mFailedRetry) {
            mFailedRetry = false
            postRunnable(Runnable { autoRequestAdvertise() }, 100L)
        } else {
            mFailedRetry = false
            resetRefreshViewState()
            // Existing items stay visible after a failed refresh or load-more; the empty view
            // appears only when nothing is listed.
            if (isNewsDataEmpty()) {
                showEmptyView()
            }
            // 有提示
            if (notify) {
                binding.fragmentNewsChannelTipsView.showTips("暂无更新，休息一会儿再来吧")
            }
        }
    }

    private fun dealWithAdvertiseRequestSuccess(data: List<IBasicCPUData>) {
        // 更新请求状态
        mRequesting = false
        mFailedRetry = false
        resetRefreshViewState()
        showContentView()
        // 首次初始化
        if (mCurrentPage <= 1) {
            mNewsAdapter?.setAdapterData(data.toMutableList())
            binding.fragmentNewsChannelTipsView.showTips("已为您推荐${data.size}条新内容")
        } else {
            // 更新数据
            mNewsAdapter?.addAdapterData(data)
        }
    }

    private fun filtrationAdvertiseData(data: List<IBasicCPUData>): List<IBasicCPUData> {
        val validData = ArrayList<IBasicCPUData>()
        data.forEach { item ->
            // 我们去除广告数据展示
            if (!"ad".equals(item.type, ignoreCase = true)) {
                validData.add(item)
            }
        }
        return validData
    }

    private fun generateItemDecoration(context: Context) : RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
            .color(Color.parseColor("#EAEAEA"))
            .size(UIUtils.dp2px(0.5f).toInt())
            .build()
    }

    private fun increaseCurrentRequestPage() {
        this.mCurrentPage += 1
    }

    private fun isAdvertiseDataTouchLimit() : Boolean {
        // With 10 items per page: after page 5 with 48 items kept, load-more still asks for page
        // 6; once mCurrentPage is 6 or the list holds 50 items, it stops.
        return mCurrentPage > 5 || (mNewsAdapter?.itemCount?: 0) >= 50
    }

    private fun isNewsDataEmpty() : Boolean {
        // A missing adapter counts as empty.
        return null == mNewsAdapter || mNewsAdapter!!.itemCount <= 0
    }

    private fun resetCurrentRequestPage() {
        mCurrentPage = 1
    }

    private fun moreRequestAdvertise() {
        if (mRequesting) {
            return
        }
        if (isAdvertiseDataTouchLimit()) {
            ToastUtils.showToastShort("暂无更多数据")
            resetRefreshViewState()
        } else {
            increaseCurrentRequestPage()
            startRequestAdvertise()
        }
    }

    private fun resetRefreshViewState(type : Int = 0) {
        try {
            // type: 1只结束刷新, -1只结束加载更多, 0两者都结束
            if (type >= 0) {
                binding.fragmentNewsChannelRefreshView.finishRefresh()
            }
            if (type <= 0) {
                binding.fragmentNewsChannelRefreshView.finishLoadMore()
            }
        } catch (exception: Throwable) {

        }
    }

    private fun showContentView() {
        binding.fragmentNewsChannelLoadingView.hideLoading()
        binding.fragmentNewsChannelRecyclerView.visibility = View.VISIBLE
        binding.fragmentNewsChannelEmptyView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.fragmentNewsChannelLoadingView.hideLoading()
        binding.fragmentNewsChannelRecyclerView.visibility = View.GONE
        binding.fragmentNewsChannelEmptyView.visibility = View.VISIBLE
    }

    private fun showLoadingView(notify: Boolean = false) {
        if (notify) {
            binding.fragmentNewsChannelLoadingView.showLoading()
        } else {
            binding.fragmentNewsChannelLoadingView.showLoading()
            binding.fragmentNewsChannelRecyclerView.visibility = View.GONE
            binding.fragmentNewsChannelEmptyView.visibility = View.GONE
        }
    }

    private fun startRequestAdvertise(fromSelector : Boolean = false) {
        val newsManager = this.mNewsManager
        val channel = newsChannel
        // 参数判断
        if (newsManager == null || channel == null) {
            // Only refreshChannelNews-style callers would pass fromSelector; every call here uses
            // the default, so a missing manager or channel ends only the load-more animation.
            resetRefreshViewState(if (fromSelector) 1 else -1)
            binding.fragmentNewsChannelTipsView.showTips("获取数据失败")
        } else {
            val channelId = channel.channelId
            mRequesting = true
            // The third argument is passed as true to the SDK; the result comes back through
            // mNewsAdListener's onAdLoaded or onAdError.
            newsManager.loadAd(mCurrentPage, channelId, true)
        }
    }

    /********************************
     * 暴露方法
     ********************************/
    fun scrollToTopPosition() {
        try {
            if (isAdded) {
                binding.fragmentNewsChannelRecyclerView.scrollToPosition(0)
            }
        } catch (exception: Throwable) {

        }
    }

    fun refreshChannelNews(fromSelector: Boolean = true) {
        try {
            if (isAdded) {
                // A refresh is refused during a running request so the page counter and list are
                // not reset in the middle of it.
                if (mRequesting) {
                    ToastUtils.showToastShort("正在加载数据，请稍候")
                } else {
                    if (fromSelector) {
                        binding.fragmentNewsChannelRecyclerView.scrollToPosition(0)
                    }
                    autoRequestAdvertise(true)
                }
            }
        } catch (exception: Throwable) {

        }
    }

    fun isNewsFlowTouchTop() : Boolean {
        return try {
            if (isAdded) {
                // canScrollVertically(-1) is false when the list cannot scroll up any further,
                // meaning it is at the top.
                !binding.fragmentNewsChannelRecyclerView.canScrollVertically(-1)
            } else {
                false
            }
        } catch (exception: Throwable) {
            // Any exception is turned into null, which the elvis operator maps to false.
            null
        }?: false
    }

    /********************************
     * 私有类
     ********************************/
    private val mNewsAdListener = object : SimpleAdListener() {
        override fun onLoadAdvertiseFailed(notify: Boolean) {
            dealWithAdvertiseRequestFailed(notify)
        }

        override fun onLoadAdvertiseSuccess(data: List<IBasicCPUData>) {
            // Ads are removed before the success handler runs, so the adapter never receives items
            // typed "ad".
            dealWithAdvertiseRequestSuccess(filtrationAdvertiseData(data))
        }

        override fun onLpCustomEventCallBack(map: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {

        }

        override fun onExitLp() {

        }
    }

    /**
     * Turns the SDK's callbacks into two events: success with a non-empty list, or failure with a
     * flag that says whether the failure should show a tip.
     */
    abstract class SimpleAdListener : NativeCPUManager.CPUAdListener {

        abstract fun onLoadAdvertiseFailed(notify: Boolean = false)
        abstract fun onLoadAdvertiseSuccess(data: List<IBasicCPUData>)
        final override fun onAdLoaded(data: MutableList<IBasicCPUData>?) {
            // A null or empty result counts as a failure with notify=true, so the "no updates" tip
            // can show.
            if (data.isNullOrEmpty()) {
                onLoadAdvertiseFailed(true)
            } else {
                onLoadAdvertiseSuccess(data)
            }
        }
        final override fun onAdError(msg: String?, statusCode: Int) {
            // SDK errors report failure with notify=false, so no tip is shown; the message and
            // status code are ignored.
            onLoadAdvertiseFailed(false)
        }
        final override fun onDisLikeAdClick(position: Int, reason: String?) {

        }
        final override fun onVideoDownloadFailed() {

        }
        final override fun onVideoDownloadSuccess() {

        }
    }
}

/*
 * Shows the user's own feedback entries as a paged list. Each request asks the feedback service
 * for the page held in mRequestNextPage, and the result is appended to a list that the adapter
 * reads directly. The first page is fetched from performDataRequest, and later pages from the
 * footer load view through loadMoreFeedback. Both paths go through requestFeedbackContent, and the
 * mRequesting flag lets only one request run at a time. dealWithRequestFeedbackResult then sets
 * the footer state and picks which of the loading, list, empty or no-network views is visible.
 */
package com.zalnevan.feedback.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.feedback.FeedbackConfig
import com.zalnevan.feedback.adapter.FeedbackContentAdapter
import com.zalnevan.feedback.databinding.FeedbackMineActivityBinding
import com.zalnevan.feedback.helper.FeedbackLoadMoreAction
import com.zalnevan.feedback.helper.SpaceItemDecoration
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.service.FeedbackService
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackMineActivity : KiiBaseActivity<FeedbackMineActivityBinding>(), FeedbackLoadMoreAction {
    /**
     * Footer of the list: it shows loading, load-more or no-more-data states and calls back into
     * loadMoreFeedback.
     */
    private var mFeedbackLoadView: FeedbackLoadView? = null
    /**
     * Accumulates every page loaded so far. The adapter is given this same list instance, so
     * clearing or appending here changes what it shows after the next notify.
     */
    private val mFeedbackData: MutableList<FeedbackContentEntity> = ArrayList()
    private var mFeedbackContentAdapter: FeedbackContentAdapter? = null

    /**
     * True while a request is in flight; requestFeedbackContent returns at once while it is set,
     * so repeated load-more triggers do not fetch the same page twice.
     */
    private var mRequesting = false
    /**
     * Page number sent with the next request. It starts at 1 and rises by one only after a page
     * that returned entries.
     */
    private var mRequestNextPage = 1

    override fun provideStatusBarView(): View {
        return binding.feedbackMineStatusHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android applies a theme only to views inflated after setTheme, so it must come before
        // super.onCreate.
        setTheme(FeedbackConfig.sFeedbackTheme)
        super.onCreate(savedInstanceState)
    }

    override fun inflateBinding(inflater: LayoutInflater): FeedbackMineActivityBinding {
        return FeedbackMineActivityBinding.inflate(inflater)
    }

    override fun onViewInitialized() {
        binding.feedbackMineTitleBack.setOnClickListener { ActivityStackManager.finish(this) }
        // Mode 1 selects the complaint title, and any other mode selects the message title. A
        // non-empty sFeedbackMineTitle below overrides either one, so that block must stay after
        // this one.
        if(FeedbackConfig.sMode == 1){
            // 投诉模式
            binding.feedbackMineTitleView.setText("我的投诉")
        }else{
            // 留言模式
            binding.feedbackMineTitleView.setText("我的留言")
        }
        mFeedbackContentAdapter = FeedbackContentAdapter(this)
        mFeedbackLoadView = FeedbackLoadView(this)
        mFeedbackLoadView?.setLoadMoreAction(this)
        // Registering the load view as the footer makes it the last row of the list, after all
        // data rows.
        mFeedbackContentAdapter?.setFooterView(mFeedbackLoadView)
        binding.feedbackMineRecyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        binding.feedbackMineRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.feedbackMineRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                UIUtils.dp2px(8f).toInt(),
                UIUtils.dp2px(8f).toInt()
            )
        )
        binding.feedbackMineRecyclerView.adapter = mFeedbackContentAdapter
        // Tapping the list area issues a request for the current next page, guarded like any other
        // call.
        binding.feedbackMineRecyclerView.setOnClickListener { requestFeedbackContent() }

        try{
            if (!FeedbackConfig.sFeedbackMineTitle.isNullOrEmpty()) {
                binding.feedbackMineTitleView.setText(FeedbackConfig.sFeedbackMineTitle)
            }
            if (!FeedbackConfig.sFeedbackMineEmptyDesc.isNullOrEmpty()) {
                binding.feedbackMineDataEmpty.feedbackEmptyDataTextView.setText(FeedbackConfig.sFeedbackMineEmptyDesc)
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }

    /**
     * First load: the full-screen loading view hides everything else until
     * dealWithRequestFeedbackResult picks a final state.
     */
    override fun performDataRequest() {
        showLoading()
        requestFeedbackContent()
    }

    override fun loadMoreFeedback() {
        requestFeedbackContent()
    }

    /**
     * The flag is cleared in both onNext and onError before the result is handled, so a failed
     * request does not block later ones.
     */
    private fun requestFeedbackContent() {
        if(mRequesting){
            return
        }

        val observer = object : HttpObserver<FeedbackContentResult>(){
            override fun onNext(result: FeedbackContentResult) {
                mRequesting = false
                dealWithRequestFeedbackResult(result)
             }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                mRequesting = false
                dealWithRequestFeedbackResult(null)
            }
        }
        // The flag is set only after the guard passes, and the footer shows its spinner for the
        // page being fetched.
        mRequesting = true
        mFeedbackLoadView?.showLoadingView()

        // The query runs on the io scheduler, and onNext or onError is delivered on the main
        // thread, where views and fields are touched.
        FeedbackService.getService().queryFeedbackMine(getRequestFeedbackParams())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)

    }

    private fun getRequestFeedbackParams(): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["page"] = mRequestNextPage.toString()
        return params
    }

    /**
     * A null result means the request failed. The footer returns to load-more so the user can
     * retry the same page, because the page counter is unchanged. An empty page marks the end with
     * the no-more-data footer.
     */
    private fun dealWithRequestFeedbackResult(result: FeedbackContentResult?) {
        if (result == null) {
            ToastUtils.showToastShort("网络请求失败，请重试")
            mFeedbackLoadView?.showLoadMoreView()
        } else {
            if(result.comments.isNullOrEmpty()) {
                ToastUtils.showToastShort("暂无更多数据")
                mFeedbackLoadView?.showNoMoreDataView()
            } else {
                showSuccess()
                // Page 1 replaces any earlier entries, and later pages append. For example, two
                // pages of 10 entries leave 20 entries and a next page of 3.
                if(mRequestNextPage == 1) {
                    mFeedbackData.clear()
                }
                mFeedbackData.addAll(result.comments!!)
                mFeedbackContentAdapter?.setAdapterData(mFeedbackData)
                mRequestNextPage++
                mFeedbackLoadView?.showLoadMoreView()
            }
        }

        // The final visibility depends only on whether any entries are held, not on this result.
        // If a later page fails, the list stays visible. If the first page fails or is empty, the
        // error view is shown.
        if (mFeedbackData.isNotEmpty()) {
            showSuccess()
        } else {
            showError()
        }
    }

    private fun showLoading() {
        binding.feedbackMineViewLoading.root.visibility = View.VISIBLE
        binding.feedbackMineRecyclerView.visibility = View.GONE
        binding.feedbackMineDataEmpty.root.visibility = View.GONE
        binding.feedbackMineNoNetwork.root.visibility = View.GONE
    }

    /**
     * Hides the loading view and the list. With a connection it shows the empty-data view, and
     * without one it shows the no-network view.
     */
    private fun showError() {
        binding.feedbackMineViewLoading.root.visibility = View.GONE
        binding.feedbackMineRecyclerView.visibility = View.GONE

        if (NetworkUtils.isNetworkConnected(this)) {
            binding.feedbackMineDataEmpty.root.visibility = View.VISIBLE
            binding.feedbackMineNoNetwork.root.visibility = View.GONE
        } else {
            binding.feedbackMineDataEmpty.root.visibility = View.GONE
            binding.feedbackMineNoNetwork.root.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the list and hides the loading, empty and no-network views.
     */
    private fun showSuccess() {
        binding.feedbackMineViewLoading.root.visibility = View.GONE
        binding.feedbackMineRecyclerView.visibility = View.VISIBLE

        binding.feedbackMineDataEmpty.root.visibility = View.GONE
        binding.feedbackMineNoNetwork.root.visibility = View.GONE
    }
}

/*
 * Shows the feedback screen as a RecyclerView with an input view as header, a load-more view as
 * footer, and rows of feedback fetched page by page from FeedbackService. Paging state is held in
 * mRequestNextPage and mRequesting. performDataRequest loads the first page, the footer's callback
 * loads the next one, and a finished submission resets to page 1 and reloads. Each response
 * reaches dealWithRequestFeedbackResult on the main thread, which replaces or extends the list and
 * switches the footer state. Picking an image goes out through startActivityForResult and comes
 * back to the input view.
 */
package com.zalnevan.feedback.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnevan.feedback.FeedbackConfig
import com.zalnevan.feedback.FeedbackManager
import com.zalnevan.feedback.adapter.FeedbackContentAdapter
import com.zalnevan.feedback.databinding.FeedbackMainActivityBinding
import com.zalnevan.feedback.helper.FeedbackEditViewAction
import com.zalnevan.feedback.helper.FeedbackLoadMoreAction
import com.zalnevan.feedback.helper.SpaceItemDecoration
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.service.FeedbackService
import com.zalnevan.feedback.widget.FeedbackEditView
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 反馈页面
 *
 */
internal class FeedbackMainActivity : KiiBaseActivity<FeedbackMainActivityBinding>(),
    FeedbackEditViewAction, FeedbackLoadMoreAction {

    companion object {
        /**
         * Marks results from the image picker when they arrive in onActivityResult.
         */
        private const val MAIN_REQUEST_PICTURE_CODE = 12009
    }

    private var mFeedbackEditView: FeedbackEditView? = null
    private var mFeedbackLoadView: FeedbackLoadView? = null
    private var mFeedbackContentAdapter: FeedbackContentAdapter? = null

    /**
     * Holds every loaded page; the adapter is given this same list after each non-empty page.
     */
    private val mFeedbackData = mutableListOf<FeedbackContentEntity>()
    /**
     * Page number sent with the next query; it starts at 1 and grows by one only after a non-empty
     * page.
     */
    private var mRequestNextPage = 1
    /**
     * Blocks overlapping queries; set just before subscribing and cleared in both observer
     * callbacks.
     */
    private var mRequesting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before views are created, so it comes ahead of super.onCreate.
        setTheme(FeedbackConfig.sFeedbackTheme)
        super.onCreate(savedInstanceState)
    }

    override fun provideStatusBarView(): View {
        return binding.feedbackMainStatusHolder
    }

    override fun inflateBinding(inflater: LayoutInflater): FeedbackMainActivityBinding {
        return FeedbackMainActivityBinding.inflate(inflater)
    }

    override fun onViewInitialized() {
        binding.feedbackMainTitleBack.setOnClickListener {
            ActivityStackManager.finish(this)
        }
        binding.feedbackMainMineView.setOnClickListener {
            val intent = Intent(this, FeedbackMineActivity::class.java)
            AppUtils.startActivitySafety(this, intent)
        }

        // Picks the default title texts by mode; any value other than FEEDBACK_MODE_CP takes the
        // else branch.
        if (FeedbackConfig.sMode == FeedbackManager.FEEDBACK_MODE_CP) {
            binding.feedbackMainTitleView.text = "\u6295\u8bc9"
            binding.feedbackMainMineView.text = "\u6211\u7684\u6295\u8bc9"
        } else {
            binding.feedbackMainTitleView.text = "\u7559\u8a00\u677f"
            binding.feedbackMainMineView.text = "\u6211\u7684\u7559\u8a00"
        }

        // 适配器
        mFeedbackContentAdapter = FeedbackContentAdapter(this)
        // 输入视图
        mFeedbackEditView = FeedbackEditView(this)
            .apply { setSelectPictureAction(this@FeedbackMainActivity) }
        // 加载视图
        mFeedbackLoadView = FeedbackLoadView(this)
            .apply { setLoadMoreAction(this@FeedbackMainActivity) }

        // 配置视图到适配器中
        mFeedbackContentAdapter?.setHeaderView(mFeedbackEditView)
        mFeedbackContentAdapter?.setFooterView(mFeedbackLoadView)

        binding.feedbackMainRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.feedbackMainRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.feedbackMainRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                UIUtils.dp2px(8F).toInt(),
                UIUtils.dp2px(8F).toInt()
            )
        )
        binding.feedbackMainRecyclerView.adapter = mFeedbackContentAdapter

        // 设置我的留言的标题
        FeedbackConfig.sFeedbackMineTitle?.let {
            // Runs after the mode defaults, so a non-empty configured title overrides them; the
            // same holds for the main title below.
            if (it.isNotEmpty()) binding.feedbackMainMineView.text = FeedbackConfig.sFeedbackMineTitle
        }

        // 设置意见反馈的标题
        FeedbackConfig.sFeedbackTitle?.let {
            if (it.isNotEmpty()) binding.feedbackMainTitleView.text = FeedbackConfig.sFeedbackTitle
        }
    }

    override fun performDataRequest() {
        // isFirst=true suppresses the no-more-data toast when the first page comes back empty.
        requestFeedbackContent(true)
    }

    override fun selectPictureAction() {
        val picOpenIntent = Intent(Intent.ACTION_PICK)
        picOpenIntent.type = "image/*"
        startActivityForResult(picOpenIntent, MAIN_REQUEST_PICTURE_CODE)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and missing data are dropped; data.data is the chosen content URI and
        // may itself be null.
        if (requestCode == MAIN_REQUEST_PICTURE_CODE
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            mFeedbackEditView?.onSelectPictureComplete(data.data)
        }
    }

    override fun commitFeedbackComplete() {
        // Going back to page 1 makes the response clear mFeedbackData rather than append; if a
        // query is already running, this reload is skipped.
        resetRequestParams()
        requestFeedbackContent()
    }

    override fun loadMoreFeedback() {
        // Uses the current page counter; after pages 1 and 2 have loaded, this requests page 3.
        requestFeedbackContent()
    }

    /**
     * 重置分页参数
     */
    private fun resetRequestParams() {
        mRequestNextPage = 1
    }

    private fun getRequestFeedbackParams(): MutableMap<String, String> {
        val result = mutableMapOf<String, String>()
        // Only the page number is sent, as a string; a counter of 3 gives page=3.
        result["page"] = "$mRequestNextPage"
        return result
    }

    /**
     * 请求反馈内容
     *
     * @param isFirst 是否是第一次加载
     */
    private fun requestFeedbackContent(isFirst: Boolean = false) {
        // A call made while a query is in flight is dropped, not queued.
        if(mRequesting) return

        val feedbackObserver = object : HttpObserver<FeedbackContentResult>() {
            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                mRequesting = false
                dealWithRequestFeedbackResult(null, isFirst)
            }

            override fun onNext(t: FeedbackContentResult) {
                mRequesting = false
                dealWithRequestFeedbackResult(t, isFirst)
            }
        }

        mRequesting = true
        mFeedbackLoadView?.showLoadingView()
        // The query runs on the io scheduler and its results come back on the main thread, so the
        // callbacks can update views.
        FeedbackService.getService().queryFeedbackAll(getRequestFeedbackParams())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(feedbackObserver)
    }

    private fun dealWithRequestFeedbackResult(
        result: FeedbackContentResult?,
        isFirst: Boolean = false
    ) {
        // onError passes null; the footer goes back to load-more so the user can retry the same
        // page, which was not advanced.
        if (result == null) {
            ToastUtils.showToastShort("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            mFeedbackLoadView?.showLoadMoreView()
        } else {
            val list = result.comments
            // An empty or missing page switches the footer to no-more-data and leaves
            // mRequestNextPage unchanged.
            if (list.isNullOrEmpty()) {
                // 无更多数据
                if(!isFirst) {
                    ToastUtils.showToastShort("\u6682\u65e0\u66f4\u591a\u6570\u636e")
                }
                mFeedbackLoadView?.showNoMoreDataView()
            } else {
                // 有新增数据
                if(mRequestNextPage == 1) {
                    mFeedbackData.clear()
                }
                mFeedbackData.addAll(list)
                mFeedbackContentAdapter?.setAdapterData(mFeedbackData)
                // Advances only on a non-empty page: once page 1 loads, the next request asks for
                // page 2.
                mRequestNextPage += 1
                mFeedbackLoadView?.showLoadMoreView()
            }
        }

    }

}

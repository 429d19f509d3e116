/*
 * Shows a web page in a WebView screen. The page comes from the URL passed in the intent or, when
 * there is no URL, from a raw HTML resource. startWebViewActivity packs the title, URL, raw id and
 * back-behaviour flag into the intent, onHandleArguments reads them back, and onViewInitialized
 * wires the buttons, configures the WebView and starts the first load. The screen switches between
 * a loading view, the page and an error view, driven by network checks and by the WebChromeClient
 * and WebViewClient callbacks. Before each load, cookies describing the app are written for the
 * URL's scheme and host.
 */
package com.selbera.antweather.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RawRes

import com.selbera.antweather.R
import com.selbera.antweather.databinding.ActivityWebviewLayoutBinding
import com.dordenia.common.CommonManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.storage.StorageManger
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.ToastUtils

import java.io.File
import java.net.URL

/**
 * Describe: h5页面
 */
class WebViewActivity : KiiBaseActivity<ActivityWebviewLayoutBinding>() {

    /**
     * Intent extra keys shared by startWebViewActivity, which writes them, and onHandleArguments,
     * which reads them back, so both sides must use the same constants.
     */
    companion object {
        const val WEBVIEW_DATA_TITLE = "webview_data_title"
        const val WEBVIEW_DATA_URL = "webview_data_url"
        const val WEBVIEW_RAW_RESID = "webview_raw_resid"
        const val WEBVIEW_IS_NEED_DIRECT_FINISH = "webview_is_need_direct_finish"

        /***
         * 启动的接口（详细信息参考参数说明）
         *
         * @param context        上下文对象
         * @param url            链接
         * @param title          标题
         * @param rawResId       本地raw文件
         * @param isNeedDoFinish 在调用onBackPressed时是否直接退出activity，而不是点击系统返回按钮时，优先退回上一个界面; true直接退出，false不直接退出
         */
        fun startWebViewActivity(
            context: Context, url: String?,
            title: String? = null, @RawRes rawResId: Int = 0,
            isNeedDoFinish: Boolean = false
        ) {
            // A rawResId of 0 means no raw file; the screen then depends on url alone.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WEBVIEW_DATA_TITLE, title)
            intent.putExtra(WEBVIEW_DATA_URL, url)
            intent.putExtra(WEBVIEW_RAW_RESID, rawResId)
            intent.putExtra(WEBVIEW_IS_NEED_DIRECT_FINISH, isNeedDoFinish)
            AppUtils.startActivitySafety(context, intent)
        }

        // webView加载错误类型：1.暂无网络
        private const val TYPE_NO_NETWORK = 1

        // webView加载错误类型：0.错误
        private const val TYPE_REQ_ERROR = 0
    }

    /**
     * Title from the intent; while it is null or empty, the page's own title is shown instead.
     */
    private var mWebViewTitle: String? = null
    private var mWebViewUrl: String? = null
    @RawRes
    private var mRawResourceId = 0

    // 刷新后在下一次更新浏览历史时清空WebView的浏览历史
    private var mShouldClearHistory = false
    /**
     * When true, back closes the screen at once instead of first stepping back through the WebView
     * history.
     */
    private var isNeedDirectFinish = false

    override fun provideStatusBarView(): View {
        return binding.webviewStatusBar
    }

    override fun onHandleArguments(bundle: Bundle?) {
        // A null bundle leaves title and URL null and the raw id 0, so nothing gets loaded.
        mWebViewTitle = bundle?.getString(WEBVIEW_DATA_TITLE, null)
        mWebViewUrl = bundle?.getString(WEBVIEW_DATA_URL, null)
        mRawResourceId = bundle?.getInt(WEBVIEW_RAW_RESID, 0) ?: 0
        // A missing key reads as false, which keeps the history-first back behaviour.
        isNeedDirectFinish = bundle?.getBoolean(WEBVIEW_IS_NEED_DIRECT_FINISH) ?: false
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWebviewLayoutBinding {
        return ActivityWebviewLayoutBinding.inflate(inflater)
    }

    override fun onViewInitialized() {
        binding.webviewTitleBack.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                dealWithBackAction()
            }
        })
        binding.webviewTitleRefresh.setOnClickListener(object: OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                refreshWebView()
            }
        })

        binding.webviewDataEmpty.emptyDataRetryButton.setOnClickListener(object: OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                refreshWebView()
            }
        })
        binding.webviewCloseView.setOnClickListener(object: OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                dealWithFinishAction()
            }
        })
        // Shows the intent title first; onReceivedTitle may replace it only if this one is null or
        // empty.
        refreshTitleView(mWebViewTitle)
        // Settings and clients must be installed before the first loadUrl so that they apply to
        // the first page.
        initializeWebView()
        // A URL takes priority over the raw resource; if neither is set, no view state is changed
        // and nothing loads.
        if (!mWebViewUrl.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                showError(TYPE_NO_NETWORK)
            } else {
                showLoading()
                syncParamsCookies(mWebViewUrl)
                // Non-null here because of the isNullOrEmpty check above.
                binding.webviewWebview.loadUrl(mWebViewUrl!!)
            }
        } else if (mRawResourceId != 0) {
            // If reading the raw file yields null, the screen stays as inflated and no error view
            // is shown.
            val resourceHtml: String? = ResourceManager.getStringFromRawFile(this, mRawResourceId)
            if (resourceHtml != null) {
                showLoading()
                // mWebViewUrl is null or empty on this branch: null makes getUrlHost return null,
                // and "" makes URL() throw, which is caught, so no host cookies are written.
                syncParamsCookies(mWebViewUrl)
                // A null base URL loads the HTML with no origin of its own.
                binding.webviewWebview.loadDataWithBaseURL(null, resourceHtml, "text/html", "UTF-8", null)
            }
        }
    }

    override fun onBackPressed() {
        dealWithBackAction()
    }

    override fun doThingsWhenDestroy() {
        destroyWebView()
    }

    /**
     * With the direct-finish flag set, history is ignored; otherwise each back press pops one
     * WebView page until none are left, then the screen closes.
     */
    private fun dealWithBackAction() {
        if (isNeedDirectFinish) {
            dealWithFinishAction()
            return
        }
        if (binding.webviewWebview.canGoBack()) {
            binding.webviewWebview.goBack()
        } else {
            dealWithFinishAction()
        }
    }

    private fun dealWithFinishAction() {
        ActivityStackManager.finish(WebViewActivity::class.java)
    }

    private fun dealWithDownloadAction(downloadUrl: String?, mimeType: String?) {
        // The system download request is tried first; only when it returns false is the link
        // handed to any app that can view it.
        if (SystemUtils.requestSystemDownload(this, downloadUrl, mimeType)) {
            ToastUtils.showToastShort(ResourceManager.getString(R.string.app_string_start_download))
            return
        }
        if (downloadUrl != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(downloadUrl)
                AppUtils.startActivitySafety(this@WebViewActivity, intent)
            } catch (e: Throwable) {
                Trace.e("Utils.runSafety", e)
            }
        }
    }

    private fun executeShareAction() {
        SystemUtils.shareWithSystem(this, mWebViewUrl)
    }

    /**
     * destroy() is called last because a WebView must not be used after it; any failure is logged
     * rather than thrown during teardown.
     */
    private fun destroyWebView() {
        val webView = binding.webviewWebview
        try {
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    private fun refreshTitleView(title: String?) {
        binding.webviewTitleView.text = title
    }

    /**
     * Unlike the first load, a URL reload sets mShouldClearHistory, so the reloaded page becomes
     * the only history entry and back then leaves the screen.
     */
    private fun refreshWebView() {
        // Only restores the intent title, so a title taken from the page stays in place when none
        // was given.
        if (!mWebViewTitle.isNullOrEmpty()) {
            refreshTitleView(mWebViewTitle)
        }
        if (!mWebViewUrl.isNullOrEmpty()) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                showError(TYPE_NO_NETWORK)
            } else {
                showLoading()
                mShouldClearHistory = true
                syncParamsCookies(mWebViewUrl)
                binding.webviewWebview.loadUrl(mWebViewUrl!!)
            }
        } else if (mRawResourceId != 0) {
            val resourceHtml = ResourceManager.getStringFromRawFile(this, mRawResourceId)
            if (resourceHtml != null) {
                showLoading()
                syncParamsCookies(mWebViewUrl)
                binding.webviewWebview.loadDataWithBaseURL(null, resourceHtml, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * Loading view on, page and error view hidden; the page only becomes visible later through
     * refreshLoadProgress or onPageFinished.
     */
    private fun showLoading() {
        binding.webviewDataLoading.root.visibility = View.VISIBLE
        binding.webviewWebview.visibility = View.GONE
        binding.webviewDataEmpty.root.visibility = View.GONE
    }

    private fun showSuccess() {
        binding.webviewDataLoading.root.visibility = View.GONE
        binding.webviewWebview.visibility = View.VISIBLE
        binding.webviewDataEmpty.root.visibility = View.GONE
    }

    /**
     * Hides both the page and the loader, then fills in the image and text for the error type.
     */
    private fun showError(errorType: Int) {
        binding.webviewDataLoading.root.visibility = View.GONE
        binding.webviewWebview.visibility = View.GONE
        binding.webviewDataEmpty.root.visibility = View.VISIBLE
        refreshErrorView(errorType)
    }

    /**
     * Both types use the same image and differ only in the message text.
     */
    private fun refreshErrorView(type: Int) {
        if (type == TYPE_NO_NETWORK) {
            binding.webviewDataEmpty.emptyDataImageView.setImageResource(R.mipmap.app_image_nonetwork)
            binding.webviewDataEmpty.emptyDataTextView.text = ResourceManager.getString(R.string.app_string_network_retry)
        } else {
            binding.webviewDataEmpty.emptyDataImageView.setImageResource(R.mipmap.app_image_nonetwork)
            binding.webviewDataEmpty.emptyDataTextView.text = ResourceManager.getString(R.string.app_string_network_failed)
        }
    }

    private fun setLoadProgressBarVisible(isVisible: Boolean) {
        binding.webviewProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * At 10% or more the page is shown early. onPageStarted reports 2, which keeps the loading
     * view; a chrome update of 10 or above switches to the page; onPageFinished reports 100.
     */
    private fun refreshLoadProgress(progress: Float) {
        binding.webviewProgressBar.setProgress(progress)
        if (progress >= 10) {
            showSuccess()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView() {
        val webView = binding.webviewWebview
        val settings = webView.settings
        try {
            settings.javaScriptEnabled = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.useWideViewPort = true
            settings.allowFileAccess = true
            // Applies only to API levels above 21, that is from 22 on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            settings.setAppCacheEnabled(true)
            val cacheFile: File? = StorageManger.getAppCacheDirectory(this)
            // A null cache directory gives a null path.
            settings.setAppCachePath(cacheFile?.absolutePath)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
        // Only the URL and MIME type are passed on; user agent, content disposition and length are
        // dropped.
        webView.setDownloadListener { url: String?, _, _, mimeType: String?, _ -> dealWithDownloadAction(url, mimeType) }
        webView.isHorizontalScrollBarEnabled = false

        // 开启cookie
        CookieManager.getInstance().setAcceptCookie(true)
        // Feeds WebView progress into refreshLoadProgress and the page title into the title bar.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                refreshLoadProgress(newProgress.toFloat())
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                //跟随H5页面进行title刷新
                if (mWebViewTitle.isNullOrEmpty() && !title.isNullOrEmpty()) {
                    refreshTitleView(title)
                }
            }
        }
        webView.webViewClient = mWebViewClient
        // Renders the WebView in software rather than with hardware layers.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Property initializers run when the activity is constructed, before onViewInitialized, so
     * this client already exists when initializeWebView assigns it despite being declared further
     * down.
     */
    private val mWebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Callbacks arriving while the activity finishes are dropped, so views are not updated
            // during teardown.
            if (this@WebViewActivity.isFinishing) {
                return
            }
            refreshLoadProgress(100f)
            showSuccess()
            setLoadProgressBarVisible(false)
            // The close button appears only when there is history, so the user can leave in one
            // tap instead of pressing back through every page.
            binding.webviewCloseContainer.visibility =
                if (binding.webviewWebview.canGoBack()) View.VISIBLE else View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            refreshLoadProgress(2f)
            setLoadProgressBarVisible(true)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Only a failure of the intent URL itself switches to the error view; failing
            // sub-resources or later pages leave the current view as it is.
            if (failingUrl == mWebViewUrl) {
                showError(TYPE_REQ_ERROR)
                setLoadProgressBarVisible(false)
            }
        }

        // Returning true stops the WebView from loading the link. Offline links show the
        // no-network error; deep links are handed to another app if one can handle them and are
        // otherwise dropped; any other link returns false and loads in place.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!NetworkUtils.isNetworkConnected(this@WebViewActivity)) {
                showError(TYPE_NO_NETWORK)
                return true
            }
            if (AppUtils.isDeepLink(url)) {
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(url))
                if (AppUtils.canHandleIntent(CommonManager.baseContext, intent)) {
                    AppUtils.startActivitySafety(CommonManager.baseContext, intent)
                }
                return true
            }
            return false
        }

        override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler?, error: SslError?) {
            // Every certificate error cancels the request, so such pages do not load.
            handler?.cancel()
        }

        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // The flag set by refreshWebView is used once: the first history update after a reload
            // clears the older entries and resets it.
            if (mShouldClearHistory) {
                binding.webviewWebview.clearHistory()
                mShouldClearHistory = false
            }
        }
    }

    /**
     * Host cookies are written before the caller's loadUrl, so they are in the cookie store for
     * the first request.
     */
    private fun syncParamsCookies(originUrl: String?) {
        val webManager = CookieManager.getInstance()
        val host: String? = getUrlHost(originUrl)
        setHostCookies(webManager, host)
        setUrlCookies(webManager, originUrl)
    }

    private fun setUrlCookies(webManager: CookieManager?, originUrl: String?) {

    }

    private fun setHostCookies(cookieManager: CookieManager?, host: String?) {
        // A null manager or an unparsable or missing host skips all cookies.
        if (cookieManager == null || host.isNullOrEmpty()) {
            return
        }
        cookieManager.setCookie(host, "pkg=" + SystemUtils.getPackageName(this))
        cookieManager.setCookie(host, "vn=" + SystemUtils.getVersionName(this))
        cookieManager.setCookie(host, "vc=" + SystemUtils.getVersionCode(this))
        cookieManager.setCookie(host, "channel=" + SystemUtils.getChannel(this))
        cookieManager.setCookie(host, "cid=" + SystemUtils.getAndroidId(this))
    }

    private fun getUrlHost(originUrl: String?): String? {
        if (originUrl == null) {
            return null
        }
        return try {
            val url = URL(originUrl)
            url.protocol + "://" + url.host
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
            null
        }
    }
}

/*
 * Shows a captcha page from the app's assets in a small WebView window and returns the captcha
 * outcome to the caller. The page calls into the app through a JBVerifyBridge registered as a
 * JavaScript interface, which forwards to onCaptchaResult. A non-empty pair of values is put into
 * the result Intent with RESULT_OK; otherwise no result is set. Every exit path, including back,
 * finishes with a fade animation.
 */
package com.zalnevan.uc.verify

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalnevan.jbui.extension.dp
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityVerifyBinding
import com.dordenia.common.app.KiiBaseActivity

class JBVerifyActivity : KiiBaseActivity<JbuserActivityVerifyBinding>(), JBVerifyBridge.OnCaptchaListener {
    companion object {
        const val JBVERIFY_EXTRA_RANDOMSTR = "extra_random_str"
        const val JBVERIFY_EXTRA_TICKETSTR = "extra_ticket_str"

        private const val mJsBridgeName = "JBUserCenter"
        private const val mAssetCaptchaUrl = "file:///android_asset/jbuser_verify_captcha.html"
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityVerifyBinding {
        return JbuserActivityVerifyBinding.inflate(inflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewInitialized() {
        setWindowSize()
        with(binding.jbuserVerifyWebview.settings) {
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
        }
        binding.jbuserVerifyWebview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Any non-empty URL is loaded in this same WebView instead of being handed off,
                // and returning true tells the WebView the load was handled.
                if (view != null && url != null && url.isNotEmpty()) {
                    view.loadUrl(url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        binding.jbuserVerifyWebview.addJavascriptInterface(JBVerifyBridge(this), mJsBridgeName)
        binding.jbuserVerifyWebview.loadUrl(mAssetCaptchaUrl)
    }

    private fun setWindowSize() {
        window?.attributes?.apply {
            // The window is sized to a 260 by 260 dp square, and the attributes are reassigned
            // because changing them alone does not update the window.
            width = 260.dp().toInt()
            height = 260.dp().toInt()
            window?.attributes = this
        }
    }

    /**
     * Back never sets a result, so the caller gets the default cancelled outcome.
     */
    override fun onBackPressed() {
        finishVerifyActivity()
    }

    override fun onCaptchaResult(randomStr: String?, ticket: String?) {
        if (!randomStr.isNullOrEmpty() && !ticket.isNullOrEmpty()) {
            Intent().apply {
                putExtra(JBVERIFY_EXTRA_RANDOMSTR, randomStr)
                putExtra(JBVERIFY_EXTRA_TICKETSTR, ticket)
                setResult(RESULT_OK, this)
            }
        }
        finishVerifyActivity()
    }

    private fun finishVerifyActivity() {
        finish()
        overridePendingTransition(R.anim.jbuser_anim_alpha_fade_in, R.anim.jbuser_anim_alpha_fade_out)
    }

}

/*
 * Shows a slider captcha page from the app's assets in a small window and reports its result back
 * to the login flow. startActivity packs an SmsCaptchaSource into the intent, and
 * onHandleArguments reads it back. onViewInitialized builds the JsBridge before the WebView, so
 * the page can call back into this activity. When the page reports a result, onCaptchaResult
 * parses the JSON into a JBCaptcha and posts a JBLoginCaptchaEvent that carries the source.
 * Pressing back posts the same event with a null captcha, and either path closes the screen with a
 * fade.
 */
package com.zalnevan.usercenter.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import lib.common.base.AppConfig
import lib.common.base.app.stack.ActivityStack
import lib.common.base.event.EventDispatcher
import lib.common.base.utils.ActivityLauncher
import lib.common.base.utils.DensityUtils
import lib.jbuser.core.databinding.ActivityCaptchaBinding
import lib.jbuser.core.bridge.JsBridge

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zalnevan.usercenter.R
import com.zalnevan.usercenter.bean.JBCaptcha
import com.zalnevan.usercenter.bean.SmsCaptchaSource
import com.zalnevan.usercenter.event.JBLoginCaptchaEvent
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.gson.DoubleGsonAdapter
import com.dordenia.common.http.gson.FloatGsonAdapter
import com.dordenia.common.http.gson.IntegerGsonAdapter
import com.dordenia.common.http.gson.LongGsonAdapter

/**
 * 滑动验证
 */
class JBCaptchaActivity : KiiBaseActivity<ActivityCaptchaBinding>(), JsBridge.Callback {

    /**
     * Records where the captcha was requested from. It is echoed back in every event so the
     * listener can tell requests apart, and it is null if the argument was missing.
     */
    private var mSourceFromType: SmsCaptchaSource? = null
    override fun onHandleArguments(inState: Bundle?) {
        mSourceFromType = inState?.getSerializable(TT_CAPTCHA_FROM_INTENT_KEY) as SmsCaptchaSource?
    }

    override fun onViewInitialized() {
        initJsBridge()
        initWebView()

        // Sizes the window to a 260dp square through DensityUtils once the views exist.
        val params = window?.attributes
        params?.width = DensityUtils.dp(260f).toInt()
        params?.height = DensityUtils.dp(260f).toInt()
        window?.attributes = params
    }

    private var mJsBridge: JsBridge? = null
    private fun initJsBridge() {
        mJsBridge = JsBridge().apply {
            this.activity = this@JBCaptchaActivity
        }
    }

    private var mWebSettings: WebSettings? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        mWebSettings = binding.jbuserRegCaptchaWv.settings
        mWebSettings?.useWideViewPort = true
        mWebSettings?.loadWithOverviewMode = true
        // Caching is off, so the captcha page is read from the asset each time it opens.
        mWebSettings?.cacheMode = WebSettings.LOAD_NO_CACHE

        // Set WebView client
        binding.jbuserRegCaptchaWv.webViewClient = object : WebViewClient() {
            // Every navigation the page triggers is loaded inside this same WebView rather than
            // handed to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }

        // Enable JavaScript
        mWebSettings?.javaScriptEnabled = true
        // Covers the case where initWebView runs before initJsBridge, so addJavascriptInterface
        // below is never given null.
        if (mJsBridge == null) {
            mJsBridge = JsBridge().apply {
                this.activity = this@JBCaptchaActivity
            }
        }
        // The page reaches the bridge through the JavaScript object name "zalneVan"; changing it
        // requires changing the HTML asset too.
        binding.jbuserRegCaptchaWv.addJavascriptInterface(mJsBridge!!, "zalneVan")
        val htmlUrl = "file:///android_asset/jbuser_tt_captcha.html"
        binding.jbuserRegCaptchaWv.loadUrl(htmlUrl)
    }

    /**
     * Returns null for null or blank input and for any JSON that Gson fails to parse. Custom
     * adapters are registered for Int, Long, Float and Double fields.
     */
    private fun parseCaptchaFromJsonString(resultJson: String?): JBCaptcha? {
        try {
            if (resultJson.isNullOrBlank()) {
                return null
            }
            val type = object : TypeToken<JBCaptcha>() {}.type
            val gson = GsonBuilder()
                .registerTypeAdapter(Int::class.java, IntegerGsonAdapter())
                .registerTypeAdapter(Long::class.java, LongGsonAdapter())
                .registerTypeAdapter(Float::class.java, FloatGsonAdapter())
                .registerTypeAdapter(Double::class.java, DoubleGsonAdapter())
                .create()
            return gson.fromJson(resultJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onCaptchaResult(resultJson: String?) {
        try {
            // The event is posted even when parsing yields null, so listeners must handle a null
            // captcha. A throw while posting is swallowed, and the screen still closes.
            EventDispatcher.post(JBLoginCaptchaEvent(mSourceFromType, parseCaptchaFromJsonString(resultJson)))
        } catch (t: Throwable) {
            if (AppConfig.isDebug) {
                t.printStackTrace()
            }
        }
        finishAct()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here. It reports a cancelled captcha with a null result and closes,
        // instead of running the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                EventDispatcher.post(JBLoginCaptchaEvent(mSourceFromType, null))
            } catch (t: Throwable) {
                if (AppConfig.isDebug) {
                    t.printStackTrace()
                }
            }
            finishAct()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun finishAct() {
        // Closes through ActivityStack by class rather than calling finish(), then replaces the
        // default transition with the fade animations.
        ActivityStack.finishActivity(JBCaptchaActivity::class.java)
        overridePendingTransition(R.anim.jbuser_anim_alpha_fade_in, R.anim.jbuser_anim_alpha_fade_out)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCaptchaBinding {
        return ActivityCaptchaBinding.inflate(inflater)
    }

    companion object {
        private const val TT_CAPTCHA_FROM_INTENT_KEY = "tt_captcha_from_intent_key"

        @JvmStatic
        fun startActivity(context: Context?, sourceFrom: SmsCaptchaSource) {
            if (context == null) {
                return
            }
            val intent = Intent(context, JBCaptchaActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(TT_CAPTCHA_FROM_INTENT_KEY, sourceFrom)
            intent.putExtras(bundle)
            ActivityLauncher.start(context, intent)
        }
    }
}

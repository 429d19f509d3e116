/*
 * Opens the user agreement or the privacy policy in WebViewActivity, each with a fixed page
 * address and a title from string resources. Both methods start from the shared base context in
 * CommonManager, so callers such as ProtocolClickSpan need not pass a context.
 */
package com.selbera.antweather.entry.protocol

import android.content.Context

import com.selbera.antweather.R
import com.selbera.antweather.module.web.WebViewActivity
import com.dordenia.common.CommonManager
import com.dordenia.common.resource.ResourceManager

object ProtocolUtils {

    private const val URL_USER_AGREEMENT = "http://cdn.weatherapp.example/weather/xieyi/userProtocalAnt.html"
    private const val URL_PRIVACY_POLICY = "http://cdn.weatherapp.example/weather/xieyi/secretProtocalAnt.html"

    fun enterUserAgreementPage() {
        val context: Context = CommonManager.baseContext
        val webTitle = ResourceManager.getString(R.string.web_title_protocol_service_agreement)
        WebViewActivity.startWebViewActivity(context, URL_USER_AGREEMENT, webTitle)
    }

    fun enterPrivacyPolicyPage() {
        val context: Context = CommonManager.baseContext
        val webTitle = ResourceManager.getString(R.string.web_title_protocol_privacy_agreement)
        WebViewActivity.startWebViewActivity(context, URL_PRIVACY_POLICY, webTitle)
    }
}

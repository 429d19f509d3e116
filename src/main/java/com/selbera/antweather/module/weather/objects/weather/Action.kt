/*
 * Describes a server-supplied action and carries it out on a Context. execute takes one route in
 * priority order: a recognized deep link first, then the type field, which opens a web page,
 * launches or views an app for "download", or treats url as a deep link for "native". Any other
 * type does nothing. Any Throwable thrown along the way is logged, not propagated, and a null
 * context returns at once.
 */
package com.selbera.antweather.module.weather.objects.weather

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.selbera.antweather.module.web.WebViewActivity
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils

import java.io.Serializable

class Action : Serializable {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("deep_link")
    var deepLink: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("package")
    var packageName: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("url")
    var url: String? = null

    fun execute(context: Context?) {
        context ?: return
        try {
            // A usable deep link wins over type, so type is only checked when deepLink is empty or
            // AppUtils.isDeepLink rejects it.
            if (!deepLink.isNullOrEmpty() && AppUtils.isDeepLink(deepLink)) {
                AppUtils.startWithDeepLink(context, deepLink)
            } else if (type == "web") {
                WebViewActivity.startWebViewActivity(
                    context = context,
                    url = url,
                    title = title
                )
            } else if (type == "download") {
                // An installed package is launched directly; otherwise url is opened with an
                // ACTION_VIEW intent.
                if (!packageName.isNullOrEmpty() && AppUtils.isAppInstalled(context, packageName)) {
                    AppUtils.launchApplication(context, packageName)
                } else {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    AppUtils.startActivitySafety(context, intent)
                }
            } else if (type == "native") {
                AppUtils.startWithDeepLink(context, url)
            }
        } catch (t: Throwable) {
            Trace.e("Utils.runSafety", t)
        }
    }

}

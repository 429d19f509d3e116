/*
 * Describes a self-served ad and carries out its click action. A click first records a statistics
 * event under code. It then opens the deep link if that link is usable. Otherwise it switches on
 * type to open a web page, send a view intent for url, or follow url as a deep link.
 */
package com.selbera.antweather.advertise.config.objects

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.web.WebViewActivity
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils

import java.io.Serializable

class AdvertiseSelf: Serializable {
    @SerializedName("type") var type: String? = null// web、download、native
    @SerializedName("code") var code: String? = null
    @SerializedName("desc") var desc: String? = null
    @SerializedName("deep_link") var deepLink: String? = null
    @SerializedName("image_url") var imageUrl: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("url") var url: String? = null

    /**
     * Does nothing for a null context, and opens nothing after logging the event when type is null
     * or unrecognized.
     */
    fun executeClickAction(context: Context?) {
        if (context == null) return

        try {
            StatisticsManager.onEvent(code)

            // A non-empty deep link that AppUtils accepts takes priority over type, so url is
            // ignored in that case.
            if (deepLink.isNullOrEmpty().not() && AppUtils.isDeepLink(deepLink)) {
                AppUtils.startWithDeepLink(context, deepLink)
                return
            }

            when(type) {
                "web" -> {
                    WebViewActivity.startWebViewActivity(context, url)
                }
                "download" -> {
                    val intent = Intent().apply {
                        action= Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    AppUtils.startActivitySafety(context, intent)
                }
                "native" -> {
                    AppUtils.startWithDeepLink(context, url)
                }
            }
        } catch (e: Throwable) {
            // Any Throwable from the event call or the navigation is logged and swallowed, so a
            // click does not propagate errors.
            Trace.e("Utils.runSafety", e)
        }
    }

    fun isDownloadAd(): Boolean {
        return "download" == type
    }
}

/*
 * Describes one operator advertisement entry, with fields filled by Gson through the serialized
 * names, and turns a click on it into navigation. A usable deep link is tried first and wins over
 * the entry's type; otherwise the type string picks a feedback screen, a web page, a view intent
 * for the URL, or a deep link built from the URL. Any error during the click is logged and never
 * reaches the caller.
 */
package com.selbera.antweather.operator.model

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.google.gson.annotations.SerializedName
import com.selbera.antweather.module.feedback.FeedbackHelper
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.web.WebViewActivity
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils

import java.io.Serializable

class OperatorAdver : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * 类型
     */
    @SerializedName("type")
    var type: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("deep_link")
    var deepLink: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    @SerializedName("category")
    var category: String? = null

    /**
     * The statistics event for code is sent before any launch, so it is counted even when the
     * launch fails or the type matches no branch. A null context returns before the event is sent.
     */
    fun executeClickAction(context: Context?, extraTitle: String? = null) {
        context ?: return
        try {
            StatisticsManager.onEvent(code)
            // A local copy lets the null and empty check smart-cast, which the mutable property
            // alone would not allow.
            val deepLink = deepLink
            if (!deepLink.isNullOrEmpty() && AppUtils.isDeepLink(deepLink)) {
                AppUtils.startWithDeepLink(context, deepLink)
                return
            }

            if (type == "feedback") {
                FeedbackHelper.enterFeedbackActivity(context)
                return
            }

            if (type == "vip") {
                val isActivity = context is FragmentActivity
                return
            }

            if (type == "web") {
                // The caller's title wins when non-empty: for example, extraTitle "" with name
                // "Radar" opens the page titled "Radar".
                val title = if (extraTitle.isNullOrEmpty()) name else extraTitle
                WebViewActivity.startWebViewActivity(context, url, title)
                return
            }

            if (type == "download") {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                AppUtils.startActivitySafety(context, intent)
                return
            }

            if (type == "native") {
                AppUtils.startWithDeepLink(context, url)
                return
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }
}

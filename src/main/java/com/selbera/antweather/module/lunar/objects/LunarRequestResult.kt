/*
 * Models a lunar-calendar response parsed by Gson: a list of per-day entries, each with lunar date
 * text, festivals, a solar term, yi and ji lists and an optional Action. Action.executeClickAction
 * turns these server-supplied fields into navigation. It tries a deep link first, then branches on
 * type to open a web page, launch or install an app, or follow a native link. All classes are
 * Serializable, so entries can be passed between Android components.
 */
package com.selbera.antweather.module.lunar.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import com.selbera.antweather.common.utils.JbCalendarHelper
import com.selbera.antweather.home.module.main.dialog.CalendarGuideDialog
import com.selbera.antweather.module.web.WebViewActivity
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils
import java.io.File
import java.io.Serializable

/**
 * Top-level response; lunarInfoList stays null when the "infos" key is absent, so callers must
 * null-check before iterating.
 */
class LunarRequestResult : Serializable {
    @SerializedName("infos")
    var lunarInfoList: List<LunarInfo>? = null

    class LunarInfo : Serializable {
        /**
         * 日期 时间戳
         */
        @SerializedName("day")
        var time: Long = 0


        /**
         * 日期 农历显示
         */
        @SerializedName("lunar")
        var lunar: String? = null

        /**
         * 日期 节假日显示
         */
        @SerializedName("jieri")
        var festivals: List<String>? = null

        /**
         * 日期 节气显示
         */
        @SerializedName("jieqi")
        var solarTerm: String? = null

        /**
         * 日期 宜
         */
        @SerializedName("yi")
        var yi: List<String>? = null

        /**
         * 日期 忌
         */
        @SerializedName("ji")
        var ji: List<String>? = null


        /**
         * Null when the day carries no clickable action.
         */
        @SerializedName("action")
        var action: Action? = null

        /**
         * Treats time as seconds and converts it on every read; e.g. time 1700000000 yields
         * 1700000000000 ms.
         */
        val millisecond: Long
            get() {
                return 1000.toLong() * time
            }
    }

    class Action : Serializable {
        @SerializedName("code")
        var code: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("package")
        var packageName: String? = null

        @SerializedName("deep_link")
        var deepLink: String? = null

        /**
         * A null context returns at once. Any Throwable raised along the way is logged and
         * swallowed, so callers never see a failure.
         */
        fun executeClickAction(context: Context?) {
            if (context == null) {
                return
            }
            try {
                // A non-empty deep link that AppUtils.isDeepLink accepts wins and returns early.
                // Otherwise type must be "web", "download" or "native"; any other value does
                // nothing.
                if (!deepLink.isNullOrEmpty() && AppUtils.isDeepLink(deepLink)) {
                    AppUtils.startWithDeepLink(context, deepLink!!)
                    return
                }
                if (type == "web") {
                    WebViewActivity.startWebViewActivity(context, url, title)
                } else if (type == "download") {
                    // Download order: launch the package if it is installed. Otherwise, if
                    // JbCalendarHelper recognizes it and context is a FragmentActivity (needed for
                    // the dialog's fragment manager), install an already downloaded file or show
                    // the guide dialog. Failing both, open url with ACTION_VIEW.
                    if (!packageName.isNullOrEmpty()
                        && AppUtils.isAppInstalled(context, packageName!!)
                    ) {
                        AppUtils.launchApplication(context, packageName!!)
                    } else if (JbCalendarHelper.isJbCalendarPackageName(packageName)
                        && context is FragmentActivity
                    ) {
                        val file: File? =
                            JbCalendarHelper.getJbCalendarDownloadFile(url)
                        if (JbCalendarHelper.isJbCalendarDownloaded(file)) {
                            AppUtils.installApp(context, file)
                        } else {
                            val dialog = CalendarGuideDialog()
                            dialog.setDownloadUrl(url)
                            dialog.setPackageName(packageName)
                            dialog.setCancelOutside(false)
                            dialog.show(
                                context.getSupportFragmentManager(),
                                "calendar_guide_install"
                            )
                        }
                    } else {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        AppUtils.startActivitySafety(context, intent)
                    }
                } else if (type == "native") {
                    // url!! throws on a null url, and the outer catch logs it.
                    AppUtils.startWithDeepLink(context, url!!)
                }
            } catch (throwable: Throwable) {
                Trace.e("Utils.runSafety", throwable)
            }
        }
    }
}

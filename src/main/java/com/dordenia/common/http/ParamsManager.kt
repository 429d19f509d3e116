/*
 * Collects device and app details for request headers and a user-agent string, reading them from
 * the base context anew on each call.
 */
package com.dordenia.common.http

import com.dordenia.common.CommonManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SystemUtils
import com.dordenia.common.utils.UIUtils

object ParamsManager {
    fun getCommonHeaderParameters() : MutableMap<String, String> {
        val context = CommonManager.getBaseContext()
        val map = hashMapOf<String, String>()
        map["brand"] = SystemUtils.getSystemBrand()
        map["model"] = SystemUtils.getSystemModel()

        val androidId = SystemUtils.getAndroidId(context)
        // cid is left out when the Android ID is null or empty, rather than sent blank.
        if(!androidId.isNullOrEmpty()) {
            map["cid"] = androidId
        }

        // String templates turn possibly null values into text, so a null version name becomes the
        // four letters "null".
        map["version-code"] = "${SystemUtils.getVersionCode(context)}"
        map["version-name"] = "${SystemUtils.getVersionName(context)}"
        map["os"] = "Android"
        map["os-version"] = SystemUtils.getSystemVersion()
        map["pkg-name"] = "${SystemUtils.getPackageName(context)}"
        map["channel"] = SystemUtils.getChannel(context)

        // Example: a screen 1080 wide and 1920 high gives "1080*1920".
        map["resolution"] = "${UIUtils.getScreenWidth()}*${UIUtils.getScreenHeight()}"

        return map
    }

    fun getUserAgent() : String {
        val context = CommonManager.getBaseContext()
        // Null package info passes a null package name on to SystemUserAgent.
        val packageInfo = AppUtils.getPackageInfo(context)
        return SystemUserAgent.getUserAgent(
                context,
                packageInfo?.packageName,
                SystemUtils.getVersionName(context),
                SystemUtils.getVersionCode(context))
    }
}

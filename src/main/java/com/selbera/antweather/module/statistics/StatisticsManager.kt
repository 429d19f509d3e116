/*
 * Reports one event to both Baidu Mobstat and Umeng analytics using the shared base context,
 * logging it first in debug mode. A null event does nothing, and any exception is swallowed.
 */
package com.selbera.antweather.module.statistics

import com.baidu.mobstat.StatService
import com.umeng.analytics.MobclickAgent
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace

object StatisticsManager {

    fun onEvent(event: String?, subLabel: String? = null) {
        // The whole body sits in one try, so a throw from the Baidu call also skips the Umeng
        // call.
        try {
            event?.let {
                if (CommonManager.isDebugMode) {
                    Trace.i(
                        "StatisticsManager",
                        "onEvent->$it, sub=$subLabel"
                    )
                }
                val applicationContext =
                    CommonManager.baseContext
                // Baidu receives subLabel exactly as given, even when it is null or empty.
                StatService.onEvent(applicationContext, event, subLabel)
                // Umeng uses its two-argument form for a null or empty label, so an empty string
                // is never sent to it as a label.
                if (subLabel.isNullOrEmpty()) {
                    MobclickAgent.onEvent(applicationContext, it)
                } else {
                    MobclickAgent.onEvent(applicationContext, it, subLabel)
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}

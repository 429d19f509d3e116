/*
 * Holds compile-time string constants for third-party SDK application keys and identifiers. Other
 * code reads them by reference.
 */
package com.selbera.antweather.config

object ConstantManager {

    const val ALIPAY_APP_KEY = "YOUR_ALIPAY_APP_KEY"

    const val BAIDU_STAT_KEY = "YOUR_BAIDU_STAT_KEY"

    const val WX_APP_ID = "YOUR_WX_APP_ID"

    const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"


    const val UMENG_STAT_KEY = "YOUR_UMENG_STAT_KEY"
}

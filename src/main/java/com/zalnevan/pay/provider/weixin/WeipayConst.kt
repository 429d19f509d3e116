/*
 * Holds the app id that WeipayExecutor registers and sends, null until set.
 */
package com.zalnevan.pay.provider.weixin

object WeipayConst {

    private var sWeipayAppId: String? = null

    fun getWeipayAppId(): String? {
        return sWeipayAppId
    }

    fun setWeipayAppId(appId: String?) {
        sWeipayAppId = appId
    }
}

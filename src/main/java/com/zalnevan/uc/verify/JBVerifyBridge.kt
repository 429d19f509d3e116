/*
 * Receives captcha values from page JavaScript and passes them unchanged to the listener, logging
 * them first in debug mode. Either value may be null, and checking them is left to the listener.
 */
package com.zalnevan.uc.verify

import android.webkit.JavascriptInterface
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace

class JBVerifyBridge(private val mCaptchaListener: OnCaptchaListener?) {
    @JavascriptInterface
    fun transferCaptchaData(randomStr: String?, ticket: String?) {
        if (CommonManager.isDebugMode()) {
            Trace.e("JBVerifyBridge", "transferCaptchaData => randomStr: $randomStr, ticket: $ticket")
        }
        mCaptchaListener?.onCaptchaResult(randomStr, ticket)
    }

    interface OnCaptchaListener {
        fun onCaptchaResult(randomStr: String?, ticket: String?)
    }
}

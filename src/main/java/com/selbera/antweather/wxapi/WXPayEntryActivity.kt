/*
 * Receives WeChat SDK callbacks and passes them to a JBPayWeixin handler. onCreate builds the
 * IWXAPI through that handler and dispatches the launching intent, and onNewIntent dispatches
 * later intents through the same IWXAPI, so nothing is dispatched if creation failed. Requests go
 * to onRequest and responses to onResponse, and any Throwable is only printed.
 */
package com.selbera.antweather.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalnevan.pay.JBPayWeixin
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var mWXAPI: IWXAPI? = null
    private val mHandler = JBPayWeixin()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            mWXAPI = mHandler.createWXApi(this)
            mWXAPI?.handleIntent(intent, this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            mWXAPI?.handleIntent(intent, this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onReq(baseReq: BaseReq?) {
        try {
            mHandler.onRequest(baseReq)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        try {
            mHandler.onResponse(baseResp)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Runs even when onResponse threw, so the activity closes after every response.
        finishMySelf()
    }

    private fun finishMySelf() {
        finish()
    }


}

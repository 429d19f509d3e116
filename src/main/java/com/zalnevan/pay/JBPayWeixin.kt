/*
 * Thin bridge to the WeChat open SDK. createWXApi builds the API object from the app id read out
 * of WeipayConst, which JBPayCenter.initialize writes through setWeipayAppId. Both SDK callbacks
 * are passed unchanged, nulls included, to WeipayManger.
 */
package com.zalnevan.pay

import android.content.Context

import com.zalnevan.pay.provider.weixin.WeipayConst
import com.zalnevan.pay.provider.weixin.WeipayManger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class JBPayWeixin {

    /**
     * 使用已配置的微信AppId创建IWXAPI
     */
    fun createWXApi(context: Context): IWXAPI {
        return WXAPIFactory.createWXAPI(context, WeipayConst.getWeipayAppId())
    }

    /**
     * 将微信请求转交给WeipayManger处理
     */
    fun onRequest(req: BaseReq?) {
        WeipayManger.onWeipayRequest(req)
    }

    /**
     * 将微信响应转交给WeipayManger处理
     */
    fun onResponse(resp: BaseResp?) {
        WeipayManger.onWeipayResponse(resp)
    }

}

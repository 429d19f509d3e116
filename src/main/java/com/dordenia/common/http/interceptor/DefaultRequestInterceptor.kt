/*
 * OkHttp interceptor that stops the request when there is no network. Otherwise it rebuilds the
 * request, setting the User-Agent and adding the Content-Type, Accept, common and signature
 * headers, then sends it on.
 */
package com.dordenia.common.http.interceptor

import com.dordenia.common.CommonManager
import com.dordenia.common.http.ParamsManager
import com.dordenia.common.http.exception.NoNetworkException
import com.dordenia.common.http.security.SecurityManager
import com.dordenia.common.utils.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 默认的请求拦截器。
 *
 */
class DefaultRequestInterceptor : Interceptor {

    @Throws(NoNetworkException::class)
    private fun assertRequestWithNoNetwork() {
        // This check comes first, so with no network nothing is built or sent; NoNetworkException
        // is an IOException, as intercept declares.
        if(!NetworkUtils.isNetworkConnected(CommonManager.getBaseContext())) {
            throw NoNetworkException("Network is not available")
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 第一步: 网络判断
        assertRequestWithNoNetwork()

        // 第二步: 请求设置
        val sourceRequest = chain.request()
        val builder = sourceRequest.newBuilder()

        // 通用头处理
        val userAgentValue = ParamsManager.getUserAgent()
        if(userAgentValue != null) {
            // addHeader appends, so the old User-Agent is removed first; if getUserAgent returns
            // null, the original stays.
            builder.removeHeader(KEY_OF_USER_AGENT)
            builder.addHeader(KEY_OF_USER_AGENT, userAgentValue)
        }

        // Neither header is removed first, so a request that already has one ends up with two
        // values.
        builder.addHeader(KEY_OF_CONTENT_TYPE, PROTOCOL_CONTENT_TYPE)
        builder.addHeader(KEY_OF_ACCEPT, PROTOCOL_ACCEPT)

        // 公共头
        for(iterator in ParamsManager.getCommonHeaderParameters().iterator()) {
            builder.addHeader(iterator.component1(), iterator.component2())
        }

        // 自定义签名的header
        for(iterator in SecurityManager.processRequestSigned(sourceRequest).iterator()) {
            builder.addHeader(iterator.component1(), iterator.component2())
        }

        // 继续
        return chain.proceed(builder.build())
    }

    companion object {
        private const val KEY_OF_USER_AGENT = "User-Agent"
        private const val KEY_OF_CONTENT_TYPE = "Content-Type"
        private const val PROTOCOL_CONTENT_TYPE = "application/x-www-form-urlencoded"
        private const val KEY_OF_ACCEPT = "Accept"
        private const val PROTOCOL_ACCEPT = "application/json"
    }

}

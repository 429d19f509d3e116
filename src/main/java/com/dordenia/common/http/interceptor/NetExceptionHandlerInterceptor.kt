package com.dordenia.common.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 网络请求异常拦截器。
 *
 */
class NetExceptionHandlerInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // An IOException from further down passes through unchanged; any other failure is
            // rethrown as an IOException with the same message and cause, the only checked type
            // intercept declares.
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw IOException(e.message, e.cause)
        }
    }

}

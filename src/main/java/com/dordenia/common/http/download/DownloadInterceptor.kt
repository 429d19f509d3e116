/*
 * OkHttp interceptor that replaces each response body with a DownloadResponseBody wrapper and
 * keeps every other response field. A response without a body keeps a null body.
 */
package com.dordenia.common.http.download

import okhttp3.Interceptor
import okhttp3.Response

internal class DownloadInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)

        val responseBody = if (originalResponse.body != null) {
            DownloadResponseBody(originalResponse.body!!)
        } else {
            null
        }

        val newBuilder = originalResponse.newBuilder()
        newBuilder.body(responseBody)
        return newBuilder.build()
    }

}

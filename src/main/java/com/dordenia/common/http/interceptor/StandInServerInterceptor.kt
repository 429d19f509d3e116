package com.dordenia.common.http.interceptor

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points every request at the local stand-in server when the system property "standin.server"
 * holds its URL (e.g. http://127.0.0.1:8080): scheme, host and port are replaced, path and query
 * stay. With the property unset requests pass through unchanged. It runs after signing, so the
 * sign and the server-time check still see the app's own URLs.
 */
class StandInServerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read on every request, so setting or clearing the property takes effect without
        // rebuilding the client. A value that is no URL leaves requests unchanged.
        val target = System.getProperty("standin.server")?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

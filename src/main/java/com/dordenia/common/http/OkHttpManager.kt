/*
 * Builds the OkHttp clients behind RetrofitManager's three Retrofit instances: a standard client,
 * a short-timeout client and an outer client that skips the token and default-request
 * interceptors. Each getter builds a new client, with fresh interceptor instances, on every call;
 * RetrofitManager calls each getter once inside a lazy block. Interceptor order is the same in all
 * three, with the exception handler outermost and the debug-only logger innermost.
 */
package com.dordenia.common.http

import com.dordenia.common.CommonManager
import com.dordenia.common.http.interceptor.DefaultRequestInterceptor
import com.dordenia.common.http.interceptor.NetExceptionHandlerInterceptor
import com.dordenia.common.http.interceptor.StandInServerInterceptor
import com.dordenia.common.http.token.AccountTokenInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object OkHttpManager {
    /**
     * 30 seconds each for connect, read and write, in the standard and outer clients.
     */
    private const val DEFAULT_CONNECT_TIME_OUT_SECOND = 30L
    private const val DEFAULT_READ_TIME_OUT_SECOND = 30L
    private const val DEFAULT_WRITE_TIME_OUT_SECOND = 30L

    /**
     * 4 seconds each, used only by the short-timeout client.
     */
    private const val DEFAULT_CONNECT_TIME_OUT_SECOND_SHORT = 4L
    private const val DEFAULT_READ_TIME_OUT_SECOND_SHORT = 4L
    private const val DEFAULT_WRITE_TIME_OUT_SECOND_SHORT = 4L

    // http日志拦截
    private fun obtainLoggingInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // header | body | none
        loggingInterceptor.level = if (CommonManager.isDebugMode())
            // BODY logs full request and response bodies, which means reading them into memory.
            HttpLoggingInterceptor.Level.BODY
        else
            HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    // Token支持拦截
    private fun obtainAccountTokenInterceptor(): Interceptor {
        return AccountTokenInterceptor()
    }

    // 默认请求参数支持拦截
    private fun obtainDefaultRequestInterceptor(): Interceptor {
        return DefaultRequestInterceptor()
    }

    // 默认异常温和处理拦截
    private fun obtainNetExceptionHandlerInterceptor(): Interceptor {
        return NetExceptionHandlerInterceptor()
    }

    /**
     * Standard client used by RetrofitManager's main instance.
     */
    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(DEFAULT_CONNECT_TIME_OUT_SECOND, TimeUnit.SECONDS)
        builder.readTimeout(DEFAULT_READ_TIME_OUT_SECOND, TimeUnit.SECONDS)
        builder.writeTimeout(DEFAULT_WRITE_TIME_OUT_SECOND, TimeUnit.SECONDS)

        // Added first, NetExceptionHandlerInterceptor wraps all later interceptors; the logger,
        // added last, sees the request after the token, default-parameter and StandInServer
        // changes.
        builder.addInterceptor(obtainNetExceptionHandlerInterceptor())

        builder.addInterceptor(obtainAccountTokenInterceptor())
        builder.addInterceptor(obtainDefaultRequestInterceptor())
        builder.addInterceptor(StandInServerInterceptor())

        if(CommonManager.isDebugMode()) {
            builder.addInterceptor(obtainLoggingInterceptor())
        }
        return builder.build()
    }

    /**
     * Same interceptors as createOkHttpClient and only the timeouts differ, so a change to one
     * chain has to be repeated in the other to keep them alike.
     */
    private fun createOkHttpClientWithShortTimeOut() : OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(DEFAULT_CONNECT_TIME_OUT_SECOND_SHORT, TimeUnit.SECONDS)
        builder.readTimeout(DEFAULT_READ_TIME_OUT_SECOND_SHORT, TimeUnit.SECONDS)
        builder.writeTimeout(DEFAULT_WRITE_TIME_OUT_SECOND_SHORT, TimeUnit.SECONDS)

        builder.addInterceptor(obtainNetExceptionHandlerInterceptor())
        builder.addInterceptor(obtainAccountTokenInterceptor())
        builder.addInterceptor(obtainDefaultRequestInterceptor())
        builder.addInterceptor(StandInServerInterceptor())

        if(CommonManager.isDebugMode()) {
            builder.addInterceptor(obtainLoggingInterceptor())
        }
        return builder.build()
    }

    /**
     * Skips AccountTokenInterceptor and DefaultRequestInterceptor but keeps the exception handler,
     * StandInServerInterceptor and the debug logger.
     */
    private fun createOkHttpWithOuter() : OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(DEFAULT_CONNECT_TIME_OUT_SECOND, TimeUnit.SECONDS)
        builder.readTimeout(DEFAULT_READ_TIME_OUT_SECOND, TimeUnit.SECONDS)
        builder.writeTimeout(DEFAULT_WRITE_TIME_OUT_SECOND, TimeUnit.SECONDS)

        builder.addInterceptor(obtainNetExceptionHandlerInterceptor())
        builder.addInterceptor(StandInServerInterceptor())
        if(CommonManager.isDebugMode()) {
            builder.addInterceptor(obtainLoggingInterceptor())
        }
        return builder.build()
    }

    /**
     * Builds a fresh client on each call, not a cached one.
     */
    fun getOkHttpClient() : OkHttpClient {
        return createOkHttpClient()
    }

    fun getOkHttpClientWithShortTimeOut() : OkHttpClient {
        return createOkHttpClientWithShortTimeOut()
    }

    fun getOkHttpClientWithOuter() : OkHttpClient {
        return createOkHttpWithOuter()
    }

}

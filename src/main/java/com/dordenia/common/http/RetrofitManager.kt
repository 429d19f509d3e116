/*
 * Holds three lazily built Retrofit instances and creates service proxies from them: the main one,
 * one on the short-timeout client and one on the outer client. Each instance is built on first
 * use, so its base URL and OkHttp client are fixed at that moment. Converter factories are tried
 * in the order added, so the string and JSONObject converters get first pick before the result or
 * Gson converter.
 */
package com.dordenia.common.http

import com.dordenia.common.http.converter.RespJSONObjectConverterFactory
import com.dordenia.common.http.converter.RespResultConverterFactory
import com.dordenia.common.http.converter.RespStringConverterFactory
import com.dordenia.common.http.gson.GsonManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    private val mRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(HttpConstants.getBaseUrl())
                .client(OkHttpManager.getOkHttpClient())
                .addConverterFactory(RespStringConverterFactory())
                .addConverterFactory(RespJSONObjectConverterFactory())
                .addConverterFactory(RespResultConverterFactory<ResultBean<Any>>(GsonConverterFactory.create(GsonManager.buildGson())))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private val mRetrofitWithShortTimeOut by lazy {
        Retrofit.Builder()
                .baseUrl(HttpConstants.getBaseUrl())
                .client(OkHttpManager.getOkHttpClientWithShortTimeOut())
                .addConverterFactory(RespStringConverterFactory())
                .addConverterFactory(RespJSONObjectConverterFactory())
                .addConverterFactory(RespResultConverterFactory<ResultBean<Any>>(GsonConverterFactory.create(GsonManager.buildGson())))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private val mOuterRetrofit : Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(HttpConstants.getBaseUrl())
                .client(OkHttpManager.getOkHttpClientWithOuter())
                .addConverterFactory(RespStringConverterFactory())
                .addConverterFactory(RespJSONObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonManager.buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * Each call returns a new proxy over the shared main instance.
     */
    fun<T> create(clazz: Class<out T>) : T {
        return mRetrofit.create(clazz)
    }

    fun<T> createWithShortTimeOut(clazz: Class<out T>) : T {
        return mRetrofitWithShortTimeOut.create(clazz)
    }

    fun<T> createWithOuter(clazz: Class<out T>) : T {
        return mOuterRetrofit.create(clazz)
    }
}

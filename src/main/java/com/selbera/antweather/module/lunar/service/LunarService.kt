/*
 * Declares the Retrofit endpoint that posts form fields and emits the parsed LunarRequestResult.
 * The companion lazily builds one shared instance through RetrofitManager.
 */
package com.selbera.antweather.module.lunar.service

import com.selbera.antweather.module.lunar.objects.LunarRequestResult
import com.dordenia.common.http.RetrofitManager
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LunarService {

    @FormUrlEncoded
    @POST("http://weather.lunarapi.example/api/lunar/info")
    fun requestLunarInfo(@FieldMap params: MutableMap<String, String>): Observable<LunarRequestResult>

    companion object {
        @Volatile
        private var mRequestLunarService: LunarService? = null

        // Double-checked locking. The volatile field makes the first created instance visible to
        // all threads. The second null check inside synchronized stops concurrent first calls from
        // creating two instances.
        val service: LunarService
            get() {
                if (mRequestLunarService == null) {
                    synchronized(this) {
                        if (mRequestLunarService == null) {
                            mRequestLunarService =
                                RetrofitManager.create(LunarService::class.java)
                        }
                    }
                }
                return mRequestLunarService!!
            }
    }
}

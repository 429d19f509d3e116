/*
 * Declares the Retrofit call that posts push settings as form-encoded fields and returns the
 * parsed RegPushResult as an Observable. getService builds the implementation once through
 * RetrofitManager and returns that same instance afterwards.
 */
package com.selbera.antweather.module.push

import com.dordenia.common.http.RetrofitManager
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PushService {

    @POST("/api/notification/weather/setting")
    @FormUrlEncoded
    fun registerPushSetting(@FieldMap map: Map<String, String>): Observable<RegPushResult>

    companion object {
        @Volatile
        private var mPushService: PushService? = null

        // The volatile field and the second null check inside synchronized let only the first
        // caller create the instance.
        fun getService(): PushService {
            if (mPushService == null) {
                synchronized(this) {
                    if (mPushService == null) {
                        mPushService =
                            RetrofitManager.create(PushService::class.java)
                    }
                }
            }
            return mPushService!!
        }
    }
}

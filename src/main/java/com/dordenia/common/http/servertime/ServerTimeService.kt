/*
 * Retrofit interface for the server-time endpoint, with one shared instance. ServerTimeManager
 * calls it and compares request URLs against REQUEST_SERVER_TIME_HTTP_URL.
 */
package com.dordenia.common.http.servertime

import com.dordenia.common.http.RetrofitManager
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ServerTimeService {

    companion object {

        const val REQUEST_SERVER_TIME_HTTP_URL = "https://tools.appserver.example/api/tools/time"

        @Volatile
        private var mRequestServerTimeService: ServerTimeService? = null
        /**
         * Double-checked locking: the volatile field makes the unlocked first check safe, and the
         * second check inside the lock stops concurrent first callers from creating two instances.
         */
        fun getService(): ServerTimeService {
            if (null == mRequestServerTimeService) {
                synchronized(this) {
                    if (null == mRequestServerTimeService) {
                        mRequestServerTimeService = RetrofitManager.create(ServerTimeService::class.java)
                    }
                }
            }
            return mRequestServerTimeService!!
        }
    }

    @FormUrlEncoded
    @POST(REQUEST_SERVER_TIME_HTTP_URL)
    fun getServerTime(@FieldMap params: Map<String, String>): Observable<ServerTimeObject>
}

/*
 * Retrofit definition of the update check, a form-encoded POST that returns an RxJava Observable,
 * with a shared instance that is built lazily.
 */
package com.selbera.antweather.module.update

import com.dordenia.common.http.RetrofitManager

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppUpdateService {
    @FormUrlEncoded
    @POST("https://update-server.example/api/apk/check-upgrade")
    fun checkAppUpdate(@FieldMap params: Map<String, String>): Observable<AppUpdateResponse>

    companion object {
        @Volatile
        private var mUpdateService: AppUpdateService? = null
        // Double-checked locking on the volatile field builds the instance only once, even when
        // several threads ask for it first.
        val appUpdateService: AppUpdateService
            get() {
                if (mUpdateService != null) {
                    return mUpdateService!!
                }
                synchronized(this) {
                    if (mUpdateService == null) {
                        mUpdateService = RetrofitManager.create(AppUpdateService::class.java)
                    }
                    return mUpdateService!!
                }
            }

        // Each access returns a new empty map, so the form is posted with no fields.
        val appUpdateParams: Map<String, String>
            get() {
                return mutableMapOf()
            }
    }

}

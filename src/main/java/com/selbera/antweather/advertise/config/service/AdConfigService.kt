/*
 * Retrofit endpoint that posts form-encoded parameters and returns the ad configurations as an
 * RxJava Observable, through one lazily created shared service instance.
 */
package com.selbera.antweather.advertise.config.service

import com.selbera.antweather.advertise.config.objects.AdvertiseResult
import com.dordenia.common.http.RetrofitManager

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdConfigService {
    @FormUrlEncoded
    @POST("https://ads.example/api/ads-location-policies")
    fun requestAdConfig(@FieldMap params: Map<String, String>): Observable<AdvertiseResult>

    companion object {
        @Volatile private var mRequestAdConfigService: AdConfigService? = null
        // Double-checked locking: the volatile field is read without a lock, and it is checked
        // again inside synchronized, so the service is created and stored once.
        fun getService(): AdConfigService {
            return mRequestAdConfigService ?: synchronized(this) {
                mRequestAdConfigService ?: RetrofitManager.create(AdConfigService::class.java).apply {
                    mRequestAdConfigService = this
                }
            }
        }
    }
}

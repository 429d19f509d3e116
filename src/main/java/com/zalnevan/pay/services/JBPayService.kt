/*
 * Declares the three form-encoded POST endpoints that the pay manager calls, each taking a flat
 * field map and emitting the parsed response as an Observable. It lazily builds one shared
 * implementation through RetrofitManager.
 */
package com.zalnevan.pay.services

import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.http.annotation.EnableAccessToken
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 类描述：支付相关API
 */
interface JBPayService {

    /**
     * FieldMap sends every map entry as a separate form field, and each endpoint is marked
     * EnableAccessToken.
     */
    @EnableAccessToken
    @FormUrlEncoded
    @POST(JB_PAY_CREATE_ORDER_URL)
    fun createProductOrder(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    @EnableAccessToken
    @FormUrlEncoded
    @POST(JB_PAY_PREPAY_INFO_URL)
    fun getOrderPrepayInfo(@FieldMap params: Map<String, String>): Observable<JBPrepayInfo>

    @EnableAccessToken
    @FormUrlEncoded
    @POST(JB_PAY_ORDER_INFO_URL)
    fun queryProductOrder(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    companion object {

        private const val JB_PAY_CREATE_ORDER_URL = "/api/vip/order/create"
        private const val JB_PAY_PREPAY_INFO_URL = "/api/vip/order/prepay"
        private const val JB_PAY_ORDER_INFO_URL = "/api/vip/order/info"

        @Volatile
        private var mJBPayService: JBPayService? = null

        // Uses double-checked locking: the volatile read skips the lock once an instance exists,
        // and the second check inside synchronized stops two threads from both creating and
        // storing one.
        fun getService(): JBPayService {
            return mJBPayService ?: synchronized(this) {
                return mJBPayService ?: RetrofitManager.create(JBPayService::class.java).also {
                    mJBPayService = it
                }
            }
        }

    }

}

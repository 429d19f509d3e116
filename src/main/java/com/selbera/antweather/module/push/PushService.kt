package com.selbera.antweather.module.push

import com.dordenia.common.http.RetrofitManager
import http.Endpoint
import http.FormEncoded
import http.FormFields
import rx.ResultStream

interface PushService {

    @Endpoint("/api/notification/weather/setting")
    @FormEncoded
    fun registerPushSetting(@FormFields map: Map<String, String>): ResultStream<RegPushResult>

    companion object {
        @Volatile
        private var mPushService: PushService? = null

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

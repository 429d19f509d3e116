package com.selbera.antweather.module.lunar.service

import com.selbera.antweather.module.lunar.objects.LunarRequestResult
import com.dordenia.common.http.RetrofitManager
import x2.d_2
import x2.e
import x2.o_2
import z0.k_2

interface LunarService {

    @e
    @o_2("http://weather.lunarapi.example/api/lunar/info")
    fun requestLunarInfo(@d_2 params: MutableMap<String, String>): k_2<LunarRequestResult>

    companion object {
        @Volatile
        private var mRequestLunarService: LunarService? = null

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

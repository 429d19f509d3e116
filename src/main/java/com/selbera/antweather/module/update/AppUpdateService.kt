package com.selbera.antweather.module.update

import com.dordenia.common.http.RetrofitManager

import x2.d_2
import x2.e
import x2.o_2

import z0.k_2

interface AppUpdateService {
    @e
    @o_2("https://update-server.example/api/apk/check-upgrade")
    fun checkAppUpdate(@d_2 params: Map<String, String>): k_2<AppUpdateResponse>

    companion object {
        @Volatile
        private var mUpdateService: AppUpdateService? = null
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

        val appUpdateParams: Map<String, String>
            get() {
                return mutableMapOf()
            }
    }

}

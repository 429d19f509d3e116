package com.selbera.antweather.advertise.provider.chenxing

import android.content.Context

import com.selbera.antweather.advertise.AdvertisePositions
import com.selvavio.SelvaVio
import com.selvavio.open.api.StarsAdError
import com.dordenia.common.log.Trace

/**
 * Starts the in-tree mediation ad SDK with the app's media id and key. Its slots can be loaded only
 * after the SDK has fetched their supplier config, i.e. after isInitSuccess turns true.
 */
object ChenXingProviderManager {

    /** Set by the SDK's asynchronous init callback; stays false if init fails or throws. */
    private var mInitSuccess = false

    fun initialize(context: Context?) {
        // Without a context the SDK is never started, and isInitSuccess stays false.
        if (null == context) {
            return
        }
        // A throw from the SDK is swallowed and leaves the flag false.
        try {
            // A media id that is not a number reads as 0, which the SDK refuses.
            SelvaVio.init(context, AdvertisePositions.CX_APP_ID.toIntOrNull() ?: 0,
                AdvertisePositions.CX_APP_KEY, object : SelvaVio.InitListener {
                    override fun onSuccess() {
                        mInitSuccess = true
                        Trace.i("ChenXing 初始化成功")
                    }

                    override fun onFail(adError: StarsAdError?) {
                        mInitSuccess = false
                        Trace.i("ChenXing 初始化失败：${adError?.code}, ${adError?.msg}")
                    }
                })
        } catch (ignore: Throwable) {
            // no-ops
        }
    }

    /**
     * False until the SDK's callback has reported success, and false again after a reported
     * failure.
     */
    fun isInitSuccess(): Boolean {
        return mInitSuccess
    }
}

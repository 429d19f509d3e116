package com.selbera.antweather.entry.service

import android.annotation.SuppressLint
import mainthread.SchedulerProvider
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.home.tab.TabConfigManager
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import background.ObserveSchedulerHolder
import org.json.JSONObject
import api.Endpoint
import reactive.RequestStream

/**
 * Runs the splash config request and reports to callback once, after a success or after every
 * retry has failed.
 */
class SplashConfigService(private val callback: SplashRequestCallback? = null) {

    companion object {
        internal fun dealWithSplashConfig(json: JSONObject) {
            BusinessManager.refreshWithJSONObject(json)
        }

        internal fun dealWithSplashRequestFailed() {
            TabConfigManager.clearTabConfigData()
        }

        @SuppressLint("CheckResult")
        private fun startRequestSplashConfig(callback: SplashRequestCallback?) {
            val observer: HttpObserver<JSONObject> =
                object : HttpObserver<JSONObject>() {
                    override fun onNext(t: JSONObject) {
                        dealWithSplashConfig(t)
                        callback?.requestSplashConfigComplete(true)}

                    override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                        dealWithSplashRequestFailed()
                        callback?.requestSplashConfigComplete(false)
                    }
                }
            // The request runs on the io scheduler and results arrive on the main thread, so
            // config handling and callbacks run there.
            RetrofitManager.createWithShortTimeOut(SplashHttpInterface::class.java)
                .getSplashConfig()
                .subscribeOn(ObserveSchedulerHolder.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(observer)
        }
    }

    /**
     * Two retries, so a failing request is tried at most three times.
     */
    private var mRetryTimes = 2
    private var mComplete = false

    // Retries a failed request while retries remain, then reports the final result
    private val mRequestCallback = object : SplashRequestCallback {
        override fun requestSplashConfigComplete(success: Boolean) {
            if (!success && mRetryTimes > 0) {
                mRetryTimes--
                justRequestSplashConfig()
                return
            }
            // Set only on success or once retries run out, never during a retry.
            mComplete = true
            callback?.requestSplashConfigComplete(success)
        }
    }

    fun execute() {
        justRequestSplashConfig()
    }

    fun isComplete() = mComplete

    private fun justRequestSplashConfig() {
        // Tab config is cleared before every attempt, so it stays empty until one succeeds.
        dealWithSplashRequestFailed()
        startRequestSplashConfig(mRequestCallback)
    }

    interface SplashHttpInterface {
        @Endpoint("http://config.splash-service.example/api/switches/all")
        fun getSplashConfig(): RequestStream<JSONObject>
    }

    interface SplashRequestCallback {
        fun requestSplashConfigComplete(success: Boolean)
    }
}

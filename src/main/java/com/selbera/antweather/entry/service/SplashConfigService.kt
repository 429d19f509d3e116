/*
 * Fetches a JSON switch configuration from the network and applies it, retrying failed requests a
 * bounded number of times. execute starts an attempt through justRequestSplashConfig, which first
 * clears tab config data and then has the companion fire a Retrofit request. The request runs on
 * the IO scheduler and delivers its result on the main thread. A success hands the JSON to
 * BusinessManager, and a failure clears tab config again. Each result goes to the instance's
 * internal callback, which decides whether to retry and only then marks the instance complete and
 * notifies the caller's callback.
 */
package com.selbera.antweather.entry.service

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.home.tab.TabConfigManager
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.http.GET
import io.reactivex.Observable

class SplashConfigService(private val callback: SplashRequestCallback? = null) {

    companion object {
        internal fun dealWithSplashConfig(json: JSONObject) {
            BusinessManager.refreshWithJSONObject(json)
        }

        internal fun dealWithSplashRequestFailed() {
            TabConfigManager.clearTabConfigData()
        }

        /**
         * When called from justRequestSplashConfig, callback is the retry-aware mRequestCallback,
         * not the caller's callback.
         */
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
            RetrofitManager.createWithShortTimeOut(SplashHttpInterface::class.java)
                .getSplashConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }

    /**
     * Retries left after the first attempt: with 2, a request that keeps failing runs three times
     * before false is reported.
     */
    private var mRetryTimes = 2
    /**
     * Set only once a final result has been reported, either a success or the last failure;
     * isComplete reads it.
     */
    private var mComplete = false

    // Retries a failed request while retries remain, then reports the final result
    private val mRequestCallback = object : SplashRequestCallback {
        override fun requestSplashConfigComplete(success: Boolean) {
            if (!success && mRetryTimes > 0) {
                mRetryTimes--
                justRequestSplashConfig()
                return
            }
            mComplete = true
            callback?.requestSplashConfigComplete(success)
        }
    }

    fun execute() {
        justRequestSplashConfig()
    }

    fun isComplete() = mComplete

    private fun justRequestSplashConfig() {
        // Tab config data is cleared before every attempt, retries included.
        dealWithSplashRequestFailed()
        startRequestSplashConfig(mRequestCallback)
    }

    interface SplashHttpInterface {
        @GET("http://config.splash-service.example/api/switches/all")
        fun getSplashConfig(): Observable<JSONObject>
    }

    interface SplashRequestCallback {
        fun requestSplashConfigComplete(success: Boolean)
    }
}

/*
 * Estimates the server clock without a network call each time. A successful response stores the
 * server timestamp together with the local time it arrived, and getServerTime adds the local time
 * elapsed since then. The stored pair is used only while it is under 10 minutes old and not ahead
 * of the local clock, and from 5 minutes on a background refresh starts while the estimate is
 * still returned. Refreshes are skipped while one is in flight, within 5 seconds of the last
 * start, or before protocol consent.
 */
package com.dordenia.common.http.servertime

import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.protocol.ProtocolManager
import com.dordenia.common.storage.SPManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import kotlin.math.abs

object ServerTimeManager {

    // 最后一次请求成功的缓存 Key
    private const val LAST_GET_SERVER_TIME_SUCCESS_TIME_KEY = "common_last_get_server_time_success_key"
    // 服务器的时间戳在本地缓存的 key
    private const val SERVER_TIME_SAVED_IN_LOCAL_KEY = "common_server_time_saved_in_local_key"
    // 服务器时间戳本地缓存有效期
    private const val LOCAL_SERVER_TIME_VALID_TIME = 10L * 60L * 1000L
    // 触发重请求服务器时间戳的时间
    private const val REREQUEST_SERVER_TIME_VALID_TIME = 5L * 60L * 1000L

    private var sLastRequestTime: Long = 0L
    /**
     * True from a request start until onNext, onError or a thrown subscribe clears it, which
     * blocks overlapping requests.
     */
    private var sRequesting: Boolean = false

    private const val REQUEST_INTERVAL: Long = 5 * 1000

    /**
     * Only a result with a positive serverTime updates the cache, and both keys are written
     * together so getServerTime can pair them. A null result, as onError passes, leaves the old
     * pair to age out under the 10-minute rule.
     */
    internal fun dealWithGetServerTimeResult(result: ServerTimeObject?) {
        if (result != null && result.serverTime > 0) {
            SPManager.putLong(SERVER_TIME_SAVED_IN_LOCAL_KEY, result.serverTimeMillis)
            SPManager.putLong(LAST_GET_SERVER_TIME_SUCCESS_TIME_KEY, System.currentTimeMillis())
        }
    }

    private fun isServerTimeRequest(request: Request?): Boolean {
        val url = request?.url?.toString()
        if (url.isNullOrEmpty()) {
            return false
        }

        // Exact string match, so the same endpoint with a query string does not count.
        return url == ServerTimeService.REQUEST_SERVER_TIME_HTTP_URL
    }

    fun getServerTime(request: Request? = null): Long {
        // The server-time request itself gets the raw local time, so building it neither reads the
        // cache nor starts a refresh.
        if (isServerTimeRequest(request)) {
            return System.currentTimeMillis()
        }

        val localServerTime = SPManager.getLong(SERVER_TIME_SAVED_IN_LOCAL_KEY, 0)
        val lastSuccessRequestTime = SPManager.getLong(LAST_GET_SERVER_TIME_SUCCESS_TIME_KEY, 0)
        val currentTime = System.currentTimeMillis()
        val result = if (isLocalServerTimeValid(localServerTime, lastSuccessRequestTime)) {
            if (shouldRequestServerTime(localServerTime, lastSuccessRequestTime)) {
                startRequestServerTime()
            }
            // Example: stored server time 1,000,000 received at local 900,000, with local now
            // 960,000, gives 1,000,000 + 60,000 = 1,060,000.
            localServerTime + (currentTime - lastSuccessRequestTime)
        } else {
            // 请求服务器时间戳
            startRequestServerTime()
            // With no usable cache, the local clock is the fallback while the refresh runs.
            currentTime
        }

        return result
    }

    fun startRequestServerTime() {
        // sLastRequestTime is set only after all three checks pass, so a refused call does not
        // restart the 5-second window.
        if (sRequesting) {
            return
        }
        if (checkProtocolRequest()) {
            return
        }
        if (!ProtocolManager.isUserAgreeTheProtocol()) {
            return
        }
        sRequesting = true
        sLastRequestTime = System.currentTimeMillis()
        try {
            val observer = object : HttpObserver<ServerTimeObject>() {

                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    sRequesting = false
                    dealWithGetServerTimeResult(null)
                }

                override fun onNext(t: ServerTimeObject) {
                    sRequesting = false
                    dealWithGetServerTimeResult(t)
                }
            }
            // The call runs on the io scheduler and the observer on the Android main thread, so
            // the cache is written from the main thread.
            ServerTimeService.getService()
                .getServerTime(HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        } catch (t: Throwable) {
            // Only a synchronous failure while building or subscribing lands here. Clearing the
            // flag allows a retry, but the timestamp set above still holds it back for 5 seconds.
            sRequesting = false
        }

    }

    /**
     * True means throttled. abs also counts a clock set back as near: a last start of 10,000 and
     * now 7,000 gives 3,000 < 5,000.
     */
    private fun checkProtocolRequest(): Boolean {
        val mInterval: Long = (REQUEST_INTERVAL)
        val mCurrentTime = System.currentTimeMillis()
        if (abs(mCurrentTime - sLastRequestTime) < mInterval) {
            return true
        }
        return false
    }

    /**
     * 判断本地时间戳是否有效
     *
     * @param serverTime            本地时间戳
     * @param lastSuccessRequestTime 最后一次本地时间戳更新的时间
     *
     * @return true 表示本次根据本地时间戳可以获取到服务器时间
     * false 表示需要重请求
     */
    private fun isLocalServerTimeValid(serverTime: Long, lastSuccessRequestTime: Long): Boolean {
        if (serverTime <= 0 || lastSuccessRequestTime <= 0) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        val requestTimeOffset = currentTime - lastSuccessRequestTime
        if (requestTimeOffset < 0) {
            // 出现系统时间回退的情况
            return false
        }

        // 本地时间戳未超过10min，可以使用
        return requestTimeOffset < LOCAL_SERVER_TIME_VALID_TIME
    }

    /**
     * 判断本地时间戳是否需要重请求
     *
     * @param serverTime            本地时间戳
     * @param lastSuccessRequestTime 最后一次本地时间戳更新的时间
     *
     * @return true 表示需要请求服务器获取时间
     * false 表示暂不需要重请求
     */
    private fun shouldRequestServerTime(serverTime: Long, lastSuccessRequestTime: Long): Boolean {
        // In getServerTime this runs only after isLocalServerTimeValid passed, so the early true
        // returns are not expected there. An offset of 300,000 ms requests, and 299,999 does not.
        if (serverTime <= 0 || lastSuccessRequestTime <= 0) {
            return true
        }

        val currentTime = System.currentTimeMillis()
        val requestTimeOffset = currentTime - lastSuccessRequestTime
        if (requestTimeOffset < 0) {
            // 出现系统时间回退的情况
            return true
        }

        // 超过 5min 且正常数据，尝试重请求
        return !(requestTimeOffset < REREQUEST_SERVER_TIME_VALID_TIME)
    }

}

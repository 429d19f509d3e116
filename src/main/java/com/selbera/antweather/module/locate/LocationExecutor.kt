/*
 * Runs the registered location providers one after another until one returns a city, all are used
 * up, or a main-thread timer fires. requestLocation resets the position, posts the timeout and
 * starts the first provider. Each provider reports back through processLocationResult, which
 * either finishes with success or moves on to the next provider. The flags mRequesting,
 * mCurrentTimeout and mCancelLocation keep a request from running twice and keep late results from
 * reaching the callback.
 */
package com.selbera.antweather.module.locate

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selbera.antweather.common.extension.getItem
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.database.core.model.DBMenuCity
import com.selbera.antweather.module.locate.provider.LocationProvGaode

/**
 * 依次调用各个Provider进行定位，直到成功、全部失败或超时
 */
class LocationExecutor(
        context: Context,
        private val callback: LocationCallback,
        private val timeout: Long = 10000) : ProcessChain {

    private val mTimeoutHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reports failure first, then sets the timeout flag, so results arriving later are dropped by
     * the notify methods and executeNextProvider.
     */
    private val mTimeoutRunnable: Runnable = Runnable {
        if (CommonManager.isDebugMode()) {
            Trace.d("location executor is timeout!")
        }
        notifyLocationFailed()
        mCurrentTimeout = true
    }

    private var mProviderList: ArrayList<LocationProvider> = ArrayList()

    init {
        try {
            // If building the provider throws, the list stays empty and every request fails at
            // once.
            mProviderList.add(LocationProvGaode(context, this, timeout))
        } catch (e: Exception) {
            Trace.e("Utils.runSafety", e)
        }
    }
    private var mCurrentPosition: Int = 0
    private var mRequesting: Boolean = false
    private var mCurrentTimeout: Boolean = false
    private var mCancelLocation: Boolean = false

    override fun processLocationResult(result: LocationResult) {
        // Anything other than a success code with a non-null city counts as a miss, and the next
        // provider is tried.
        if (result.code == LocationResult.RESULT_CODE_SUCCESS && result.city != null) {
            notifyLocationSuccess(result.city as DBMenuCity)
        } else {
            executeNextProvider()
        }
    }

    fun requestLocation() {
        // Cancellation is never cleared, so a cancelled executor ignores all later requests.
        if (mRequesting || mCancelLocation) {
            return
        }
        mRequesting = true

        if (CommonManager.isDebugMode()) {
            Trace.d("location executor requestLocation")
        }

        resetRequestPosition()
        // The timer is posted first, so a provider that fails at once also clears it.
        startTimeoutProc()
        executeNextProvider()
    }

    private fun resetRequestPosition() {
        mCurrentPosition = 0
        mCurrentTimeout = false
    }

    private fun executeNextProvider() {
        if (mCurrentTimeout || mCancelLocation) {
            return
        }

        val provider = getNextRequestProvider()
        // A null provider means the list is exhausted, which ends the request as a failure.
        provider?.requestLocation() ?: notifyLocationFailed()
    }

    private fun getNextRequestProvider(): LocationProvider? {
        val provider = mProviderList.getItem(mCurrentPosition)
        mCurrentPosition++
        return provider
    }

    private fun notifyLocationSuccess(city: DBMenuCity) {
        mRequesting = false
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable)
        // mRequesting is cleared even here, so a new request can start after a timeout or cancel.
        if (mCancelLocation || mCurrentTimeout) {
            return
        }
        callback.onLocationSuccess(city)
    }

    private fun notifyLocationFailed() {
        mRequesting = false
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable)
        if (!mCancelLocation && !mCurrentTimeout) {
            callback.onLocationFailed()
        }
    }

    private fun startTimeoutProc() {
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable)
        mTimeoutHandler.postDelayed(mTimeoutRunnable, timeout)
    }

    fun cancelLocation() {
        mCancelLocation = true
    }

    fun destroyLocation() {
        cancelLocation()

        mTimeoutHandler.removeCallbacks(mTimeoutRunnable)
        mProviderList.forEach {
            it.onProvDestroy()
        }
    }

    private fun isAllProviderValid(): Boolean {
        mProviderList.forEach {
            if (!it.isProviderValid()) {
                return false
            }
        }
        return true
    }

    fun isValidExecutor(): Boolean {
        return !mCancelLocation && isAllProviderValid()
    }

}

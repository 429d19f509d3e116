/*
 * Fetches lunar calendar data from LunarService and keeps it in an in-memory map keyed by day. The
 * single-day request answers from that map when it can and reports the result to a per-call
 * callback. The range request always goes to the network, caches every item it receives, and
 * announces success with a LunarInfoRequestComplete event on RxBus. Requests run on the io
 * scheduler and deliver results on the Android main thread, so the cache is written from that
 * thread.
 */
package com.selbera.antweather.module.lunar

import android.util.SparseArray

import io.reactivex.android.schedulers.AndroidSchedulers

import com.selbera.antweather.common.rxevent.LunarInfoRequestComplete
import com.selbera.antweather.module.lunar.objects.LunarRequestResult
import com.selbera.antweather.module.lunar.objects.LunarRequestResult.LunarInfo
import com.selbera.antweather.module.lunar.service.LunarService
import com.dordenia.common.bus.RxBus
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

import io.reactivex.schedulers.Schedulers

import java.util.Calendar

object LunarManager {

    interface RequestLunarCallback {
        fun getLunarInfoComplete(uniqueKey: Int, lunarInfo: LunarInfo?)
    }

    /**
     * On a cache hit, the callback fires immediately on the caller's thread and no request is
     * made. Otherwise it fires later on the main thread, with null when the request fails or the
     * response lacks that day.
     */
    fun requestLunarInfo(timeMillis: Long, callback: RequestLunarCallback?) {
        val cacheLunarInfo = getLunarInfoFromCache(timeMillis)
        if (cacheLunarInfo != null) {
            callback?.getLunarInfoComplete(getUniqueKey(timeMillis), cacheLunarInfo)
            return
        }

        LunarService.service
            .requestLunarInfo(getRequestLunarInfoParams(timeMillis))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<LunarRequestResult>(){
                override fun onNext(t: LunarRequestResult) {
                    dealWithRequestLunarInfoResult(timeMillis , t, callback)
                }

                // Errors go through the same handler with a null result, so the callback still
                // fires, with null data.
                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    dealWithRequestLunarInfoResult(timeMillis , null, callback)
                }
            })
    }

    private fun getRequestLunarInfoParams(timeMillis: Long): MutableMap<String, String> {
        val requestMap: MutableMap<String, String> = mutableMapOf()
        requestMap["dates"] = getUniqueKey(timeMillis).toString()
        return requestMap
    }

    private fun dealWithRequestLunarInfoResult(timeMillis: Long, result: LunarRequestResult?, callback: RequestLunarCallback?) {
        val uniqueKey = getUniqueKey(timeMillis)
        var lunarInfo: LunarInfo? = null
        // Every returned item is cached, not only the requested day. Matching is done by
        // recomputing each item's key from its millisecond field; if several items share the
        // requested key, the last one wins.
        result?.lunarInfoList?.forEach { temp ->
            val tempUniqueKey = getUniqueKey(temp.millisecond)
            putValueToMemory(tempUniqueKey, temp)
            if (tempUniqueKey == uniqueKey) {
                lunarInfo = temp
            }
        }
        // The key of the requested day is passed back so callers can tell which request this reply
        // answers.
        callback?.getLunarInfoComplete(uniqueKey, lunarInfo)
    }

    /**
     * 将时间转换为 yyyyMMdd 形式的整数
     */
    private fun getUniqueKey(timeMillis: Long): Int {
        // Calendar.getInstance uses the default time zone, so the same timeMillis can map to
        // different days, and so different keys, on devices in different zones.
        val c = Calendar.getInstance()
        c.timeInMillis = timeMillis

        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH) + 1
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Calendar months are 0-based, so MONTH 6 becomes 7, and with day 9 the result is
        // year*10000 + 709.
        return year * 10000 + (month * 100) + day
    }

    /**
     * Reads the calendar as it stands without resetting it, which lets the range loop keep
     * advancing one instance.
     */
    private fun getUniqueKey(calendar: Calendar): Int {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return year * 10000 + (month * 100) + day
    }

    interface RequestCompleteCallback {
        fun requestLunarInfoComplete(success: Boolean)
    }

    /**
     * No cache check is done here. The whole range is requested every time, and results are only
     * stored, not returned.
     */
    fun requestLunarInfo(startMillisecond: Long, dayCount: Int, callback: RequestCompleteCallback? = null) {
        LunarService.service
            .requestLunarInfo(getRequestLunarInfoParams(startMillisecond, dayCount))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<LunarRequestResult>(){
                override fun onNext(t: LunarRequestResult) {
                    dealWithRequestLunarInfoResult(t, callback)
                }

                override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                    dealWithRequestLunarInfoResult(null, callback)
                }
            })
    }

    private fun getRequestLunarInfoParams(startMillisecond: Long, dayCount: Int): MutableMap<String, String> {
        val requestMap: MutableMap<String, String> = mutableMapOf()
        val c = Calendar.getInstance()
        c.timeInMillis = startMillisecond
        val builder = StringBuilder()
        // With dayCount 3, the value is three keys joined by "#". For zero or negative dayCount
        // the loop never runs and the dates value stays empty.
        for (i in 0 until dayCount) {
            if (builder.isNotEmpty()) {
                builder.append("#")
            }
            builder.append(getUniqueKey(c).toString())
            // add() carries over month and year ends, so consecutive keys stay valid across those
            // boundaries.
            c.add(Calendar.DAY_OF_YEAR, 1)
        }
        requestMap["dates"] = builder.toString()
        return requestMap
    }

    private fun dealWithRequestLunarInfoResult(result: LunarRequestResult?, callback: RequestCompleteCallback?) {
        result?.lunarInfoList?.forEach { temp ->
            val uniqueKey = getUniqueKey(temp.millisecond)
            putValueToMemory(uniqueKey, temp)
        }
        // Success means only that at least one item came back, not that every requested day did.
        // The event is posted before the callback, and a failure posts no event.
        if (!result?.lunarInfoList.isNullOrEmpty()) {
            RxBus.post(LunarInfoRequestComplete())
            callback?.requestLunarInfoComplete(true)
        } else {
            callback?.requestLunarInfoComplete(false)
        }
    }

    /**
     * Only ever grows: entries are added per distinct day and never removed. SparseArray is not
     * synchronized, so it is read and written from the main thread in the shown calls.
     */
    private val mLunarInfoData: SparseArray<LunarInfo> = SparseArray()

    /**
     * A null value is ignored, leaving any earlier entry for that day in place.
     */
    private fun putValueToMemory(key: Int, value: LunarInfo?) {
        if (value != null) {
            mLunarInfoData.put(key, value)
        }
    }

    fun getLunarInfoFromCache(timeMillis: Long): LunarInfo? {
        // Returns null when that day has not been fetched yet.
        return mLunarInfoData[getUniqueKey(timeMillis)]
    }

}

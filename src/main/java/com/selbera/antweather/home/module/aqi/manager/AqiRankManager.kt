/*
 * Fetches the air quality ranking by posting form fields to /api/weather/aqi/rank through a
 * service that RetrofitManager creates. requestAqiRankData builds the fields, runs the call on the
 * io scheduler, and passes the parsed AqiRankData, or the error code and message, to an optional
 * AqiRankRequestListener on the Android main thread. No state is kept between calls.
 */
package com.selbera.antweather.home.module.aqi.manager

import com.selbera.antweather.home.module.aqi.objects.AqiRankData
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object AqiRankManager {

    /**
     * Aqi Rank Request Interface
     * <p>
     * 空气质量 排行榜接口
     */
    interface AqiRankService {

        @FormUrlEncoded
        @POST("/api/weather/aqi/rank")
        fun requestAqiRankData(
                @FieldMap params: Map<String, String>
        ): Observable<AqiRankData>

    }

    interface AqiRankRequestListener {
        fun onAqiRankRequestSuccess(data: AqiRankData?)
        fun onAqiRankRequestFailed(code: Int, msg: String?)
    }

    /**
     * Null arguments are left out rather than sent empty: with a non-null orderType and a null
     * cityId, the map holds only order_type. LinkedHashMap keeps order_type ahead of city_id.
     */
    private fun getRankRequestParams(
            orderType: String?, cityId: String?
    ): MutableMap<String, String> {
        return LinkedHashMap<String, String>().apply {
            if (orderType != null) {
                put("order_type", orderType)
            }
            if (cityId != null) {
                put("city_id", cityId)
            }
        }
    }

    fun requestAqiRankData(
            orderType: String?, cityId: String?, listener: AqiRankRequestListener?
    ) {
        // With a null listener the request still runs, and its result is dropped.
        val aqiObserver = object : HttpObserver<AqiRankData>() {
            override fun onNext(t: AqiRankData) {
                listener?.onAqiRankRequestSuccess(t)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                listener?.onAqiRankRequestFailed(e.code, e.msg)
            }
        }
        RetrofitManager.create(AqiRankService::class.java)
                .requestAqiRankData(getRankRequestParams(orderType, cityId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aqiObserver)
    }

}

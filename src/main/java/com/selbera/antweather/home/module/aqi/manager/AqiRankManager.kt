package com.selbera.antweather.home.module.aqi.manager

import b1.a_2
import com.selbera.antweather.home.module.aqi.objects.AqiRankData
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

import x2.d_2
import x2.e
import x2.o_2

import z0.k_2

object AqiRankManager {

    /**
     * Aqi Rank Request Interface
     * <p>
     * 空气质量 排行榜接口
     */
    interface AqiRankService {

        @e
        @o_2("/api/weather/aqi/rank")
        fun requestAqiRankData(
                @d_2 params: Map<String, String>
        ): k_2<AqiRankData>

    }

    interface AqiRankRequestListener {
        fun onAqiRankRequestSuccess(data: AqiRankData)
        fun onAqiRankRequestFailed(code: Int, msg: String?)
    }

    /**
     * Null arguments are left out, not sent as empty values, so with both null the form has no
     * fields.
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
        // A new observer is made for each call; with a null listener the request still runs and
        // its result is dropped.
        val aqiObserver = object : HttpObserver<AqiRankData>() {
            override fun onNext(t: AqiRankData) {
                listener?.onAqiRankRequestSuccess(t)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                // msg may be null, and listeners receive it unchanged.
                listener?.onAqiRankRequestFailed(e.code, e.msg)
            }
        }
        RetrofitManager.create(AqiRankService::class.java)
                .requestAqiRankData(getRankRequestParams(orderType, cityId))
                .l(j1.a_2.b)
                .h(a_2.a())
                .a(aqiObserver)
    }

}

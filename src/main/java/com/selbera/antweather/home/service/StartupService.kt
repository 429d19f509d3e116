/*
 * Fetches operator placement data from the server and stores it through OperatorManager,
 * announcing a refresh when anything changed. startRequestStartupData sends a form-encoded POST
 * carrying the locally held version for each of six placement keys. It subscribes on the io
 * scheduler and observes on the main thread, then passes each result to runInThread, where
 * dealWithOperatorData hands every section to OperatorManager. If at least one update reports a
 * change, exactly one OperatorRefreshNowEvent is posted on RxBus.
 */
package com.selbera.antweather.home.service

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import com.selbera.antweather.common.rxevent.OperatorRefreshNowEvent
import com.selbera.antweather.operator.OperatorData
import com.selbera.antweather.operator.OperatorManager
import com.dordenia.common.bus.RxBus
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.RetrofitManager
import com.dordenia.common.utils.runInThread
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object StartupService {

    interface StartupHttpInterface {
        @POST("/api/operations/all")
        @FormUrlEncoded
        fun getOperatorData(@FieldMap params: Map<String, String>): Observable<OperatorData>
    }

    /**
     * Silences the lint warning about ignoring the value returned by subscribe.
     */
    @SuppressLint("CheckResult")
    fun startRequestStartupData() {
        val retrofitService = RetrofitManager.create(StartupHttpInterface::class.java)
        retrofitService.getOperatorData(getOperatorRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<OperatorData>() {
                    // Only onNext is overridden, so errors and completion are left to
                    // HttpObserver's own handling.
                    override fun onNext(result: OperatorData) {
                        runInThread {
                            dealWithOperatorData(result)
                        }
                    }
                })
    }

    /**
     * A missing version is sent as an empty string, so all six keys are always present;
     * LinkedHashMap keeps the fields in insertion order.
     */
    private fun getOperatorRequestParams(): Map<String, String> {
        val paramsMap = LinkedHashMap<String, String>()
        paramsMap["ver_cesuan"] = OperatorManager.getOperatorAdverVersion("cesuan") ?: ""
        paramsMap["ver_index_top"] = OperatorManager.getOperatorAdverVersion("index_top") ?: ""
        paramsMap["ver_fifteen"] = OperatorManager.getOperatorAdverVersion("fifteen") ?: ""
        paramsMap["ver_forty"] = OperatorManager.getOperatorAdverVersion("forty") ?: ""
        paramsMap["ver_aqi"] = OperatorManager.getOperatorAdverVersion("aqi") ?: ""
        paramsMap["ver_index"] = OperatorManager.getOperatorAdverVersion("index") ?: ""
        return paramsMap
    }

    /**
     * Each update result is stored in its own val before it is OR-ed in, so every section is
     * written even after an earlier one changed. Writing indexChanged || updateOperatorAdver(...)
     * directly would short-circuit: a change to index_top would skip the cesuan, fifteen, forty,
     * aqi and index updates.
     */
    private fun dealWithOperatorData(data: OperatorData) {
        var indexChanged = false
        val isIndexTopChanged = OperatorManager.updateOperatorAdver(
                "index_top", data.operatorIndexs)
        indexChanged = indexChanged || isIndexTopChanged
        val isCesuanChanged = OperatorManager.updateOperatorAdver(
                "cesuan", data.operatorCesuan)
        indexChanged = indexChanged || isCesuanChanged
        val isFifteenChanged = OperatorManager.updateOperatorAdver(
                "fifteen", data.operatorFifteen)
        indexChanged = indexChanged || isFifteenChanged
        val isFortyChanged = OperatorManager.updateOperatorAdver(
                "forty", data.operatorForty)
        indexChanged = indexChanged || isFortyChanged
        val isAqiChanged = OperatorManager.updateOperatorAdver(
                "aqi", data.operatorAqi)
        indexChanged = indexChanged || isAqiChanged

        // The index key is filled from data.operatorVip.
        val isIndexChanged = OperatorManager.updateOperatorAdver(
                "index", data.operatorVip)
        indexChanged = indexChanged || isIndexChanged

        // At most one event is posted however many sections changed, and none when every update
        // returns false.
        if (indexChanged) {
            RxBus.post(OperatorRefreshNowEvent())
        }
    }
}

/*
 * Builds form parameters for three order operations (creating an order, fetching prepay data and
 * querying an order) and sends each one through the JBPayService endpoints, reporting the result
 * to a caller-supplied callback. Each public method first checks that an identity (account or
 * device) and the order or product id are present, and otherwise fails right away through the
 * callback without any request. The parameter builders prefer accountId over deviceId. Requests
 * run on the io scheduler and results are observed on the Android main thread, so callbacks may
 * update UI.
 */
package com.zalnevan.pay.services

import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import com.dordenia.common.http.HttpObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类描述：支付操作提供对象类
 */
object JBPayManager {

    /**
     * Produces the create-order fields, sending at most one identity key. Example: accountId ""
     * and deviceId "d7" with coinNum 0 give plan_id and device_no=d7, with no coin_num.
     */
    private fun getOrderRequestParams(accountId: String?, deviceId: String?,
                                      planId: String, coinNum: Int,
                                      extraParams: Map<String, String>?): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["plan_id"] = planId
        if (coinNum > 0) {
            params["coin_num"] = coinNum.toString()
        }
        if (!accountId.isNullOrEmpty()) {
            params["accountId"] = accountId
        } else if (!deviceId.isNullOrEmpty()) {
            params["device_no"] = deviceId
        }
        // These entries are added last, so an extra key such as plan_id replaces the value set
        // above.
        if (!extraParams.isNullOrEmpty()) {
            params.putAll(extraParams)
        }
        return params
    }

    /**
     * userId is sent as the accountId field. A null callback is allowed and just drops the
     * outcome. On error, only the exception's msg is passed on, not its code or type.
     */
    fun createProductOrder(userId: String?, deviceId: String?, productId: String?,
                           coinNum: Int, extraParams: Map<String, String>?,
                           callback: JBOrderCreateCallback?) {
        // Once this check passes, productId is smart-cast to non-null, which lets it be passed as
        // planId.
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || productId.isNullOrEmpty()) {
            callback?.createOrderFailure("user id or product id is null or empty")
            return
        }

        val httpCallback = object : HttpObserver<JBPayOrder>() {

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                callback?.createOrderFailure(e.msg)
            }

            override fun onNext(t: JBPayOrder) {
                callback?.createOrderSuccess(t)
            }
        }

        val requestParams = getOrderRequestParams(userId, deviceId, productId, coinNum, extraParams)
        // subscribeOn(io) moves the request off the calling thread, and observeOn(mainThread)
        // delivers onNext and onError on the UI thread.
        JBPayService.getService()
            .createProductOrder(requestParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpCallback)
    }

    /**
     * Uses the same identity rule as the create builder. payType is sent as a decimal string in
     * payment_method, and extraParam entries with the same key overwrite order_no or
     * payment_method.
     */
    private fun getOrderPrepayParams(accountId: String?, deviceId: String?, orderId: String,
                                     payType: Int, extraParam: Map<String, String>?): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["order_no"] = orderId
        params["payment_method"] = payType.toString()
        if (!accountId.isNullOrEmpty()) {
            params["accountId"] = accountId
        } else if (!deviceId.isNullOrEmpty()) {
            params["device_no"] = deviceId
        }
        if (!extraParam.isNullOrEmpty()) {
            params.putAll(extraParam)
        }
        return params
    }

    /**
     * Unlike the other two calls, failures here carry a code: -1 for the local validation failure,
     * otherwise the code taken from the HTTP exception.
     */
    fun getPrepayInfo(userId: String?, deviceId: String?, orderId: String?,
                      payType: Int, extraParam: Map<String, String>?,
                      callback: JBOrderPrepayCallback?) {
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || orderId.isNullOrEmpty()) {
            callback?.getOrderPrepayFailure(-1, "user id or order Id is null or empty")
            return
        }

        val httpCallback = object : HttpObserver<JBPrepayInfo>() {

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                callback?.getOrderPrepayFailure(e.code, e.msg)
            }

            override fun onNext(t: JBPrepayInfo) {
                callback?.getOrderPrepaySuccess(t)
            }

        }

        val requestParams = getOrderPrepayParams(userId, deviceId, orderId, payType, extraParam)
        JBPayService.getService()
            .getOrderPrepayInfo(requestParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpCallback)
    }

    /**
     * Accepts no extra parameters, so a query sends only order_no and at most one identity key.
     */
    private fun getOrderQueryParams(
        accountId: String?, deviceId: String?, orderId: String
    ): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["order_no"] = orderId
        if (!accountId.isNullOrEmpty()) {
            params["accountId"] = accountId
        } else if (!deviceId.isNullOrEmpty()) {
            params["device_no"] = deviceId
        }
        return params
    }

    /**
     * Follows the same flow as createProductOrder but calls the order-info endpoint and passes the
     * returned JBPayOrder to queryOrderSuccess.
     */
    @Suppress("unused")
    fun queryProductOrder(
        accountId: String?, deviceId: String?, orderId: String?, callback: JBOrderQueryCallback?
    ) {
        if ((accountId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || orderId.isNullOrEmpty()) {
            callback?.queryOrderFailure("user id or order Id is null or empty")
            return
        }

        val httpCallback = object : HttpObserver<JBPayOrder>() {

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                callback?.queryOrderFailure(e.msg)
            }

            override fun onNext(t: JBPayOrder) {
                callback?.queryOrderSuccess(t)
            }

        }

        val requestParams = getOrderQueryParams(accountId, deviceId, orderId)
        JBPayService.getService()
            .queryProductOrder(requestParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpCallback)
    }

    interface JBOrderCreateCallback {
        fun createOrderFailure(message: String?)
        fun createOrderSuccess(order: JBPayOrder)
    }

    /**
     * This is the only callback whose failure receives a numeric code alongside the message.
     */
    interface JBOrderPrepayCallback {
        fun getOrderPrepayFailure(code: Int, message: String?)
        fun getOrderPrepaySuccess(info: JBPrepayInfo)
    }

    interface JBOrderQueryCallback {
        fun queryOrderFailure(message: String?)
        fun queryOrderSuccess(order: JBPayOrder)
    }

}

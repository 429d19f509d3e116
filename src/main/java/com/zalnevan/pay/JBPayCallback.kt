/*
 * Receives the outcome of requestJBPay; only onJBPayOffline has a default body.
 */
package com.zalnevan.pay

interface JBPayCallback {

    fun onJBPaySuccess()

    fun onJBPayFailure(errCode: Int, errMsg: String?)

    fun onJBPayOffline() {}

    fun onJBPayCancel();

}

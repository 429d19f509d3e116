/*
 * Gson-mapped order record whose status fields hold JBPayStatus values. orderCreateTime defaults
 * to the moment the object is built and is in milliseconds.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPayOrder : Serializable {

    @SerializedName("pay_channel")
    var payChannel: Int = 0

    @SerializedName("pay_method")
    var payMethod: Int = 0

    @SerializedName("payment_status")
    var payStatus = JBPayStatus.PAY_STATUS_NOT_PAID

    @SerializedName("paid_fee")
    var payFee: Float = 0f

    @SerializedName("order_no")
    var orderNumber: String? = null

    @SerializedName("status")
    var orderStatus: Int = JBPayStatus.ORDER_STATUS_CREATED

    @SerializedName("agreement")
    var payAgreement: JBPayAgree? = null

    @SerializedName("create_time")
    var orderCreateTime: Long = System.currentTimeMillis()

    /**
     * Overdue once more than 25 minutes (1,500,000 ms) have passed, or when the create time lies
     * in the future.
     */
    fun isOverdue(): Boolean {
        val timeDelta = System.currentTimeMillis() - orderCreateTime
        return timeDelta < 0 || timeDelta > 25 * 60 * 1000L
    }

}

/*
 * Gson-mapped payment agreement whose status starts at AGREE_STATUS_CREATED unless the JSON sets
 * it.
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBPayAgree : Serializable {

    @SerializedName("status")
    var status = JBPayStatus.AGREE_STATUS_CREATED

    @SerializedName("agreement_no")
    var agreementNo: String? = null

}

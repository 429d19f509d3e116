package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The "wepay" part of JBPrepayInfo: the fields of the chat-app's PayReq. Each stays null when
 * absent.
 */
class JBPrepayWeipay : Serializable {

    /**
     * Each field keeps the JSON key given in SerializedName, even if the property is renamed.
     */
    @SerializedName("partnerid")
    var partnerid: String? = null

    @SerializedName("prepayid")
    var prepayid: String? = null

    /**
     * Named packagestr because package is a Kotlin keyword; SerializedName keeps the JSON key
     * "package".
     */
    @SerializedName("package")
    var packagestr: String? = null

    @SerializedName("noncestr")
    var noncestr: String? = null

    @SerializedName("timestamp")
    var timestamp: String? = null

    @SerializedName("sign")
    var sign: String? = null

}

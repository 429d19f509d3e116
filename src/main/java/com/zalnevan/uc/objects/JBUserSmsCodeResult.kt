/*
 * Gson model for an SMS-code request response carrying its id.
 */
package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBUserSmsCodeResult : Serializable {
    @SerializedName("code_id")
    var smsCodeId: String? = null
}

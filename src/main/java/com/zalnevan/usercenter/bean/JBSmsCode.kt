/*
 * Short-message verification code id, read from the "code_id" JSON field.
 */
package com.zalnevan.usercenter.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBSmsCode : Serializable {
    /** 短信验证码id */
    @SerializedName("code_id")
    var smsCodeId: String? = null
}

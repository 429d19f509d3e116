/*
 * Gson model for a generic response with a numeric status and a nickname.
 */
package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBUserCommonResult : Serializable {
    @SerializedName("status")
    var resultStatus = 0

    @SerializedName("wechat_nickname")
    var wechatNickName: String? = null

    /**
     * True only when status equals 1; the default of 0 counts as failure.
     */
    val isSuccess: Boolean get() = resultStatus == JBUSER_RESULT_OK

    companion object {
        const val JBUSER_RESULT_OK = 1
    }
}

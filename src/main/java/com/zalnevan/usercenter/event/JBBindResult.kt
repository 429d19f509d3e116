/*
 * Bind outcome; the nickname is applied to the cached profile after a WeChat bind.
 */
package com.zalnevan.usercenter.event

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @desc: 绑定结果
 */
class JBBindResult : Serializable {
    /** 绑定状态 */
    @SerializedName("status")
    var resultStatus: Int = 0
    /**
     * Nickname of the bound WeChat account; null when the response omits it.
     */
    @SerializedName("wechat_nickname")
    var nickName: String? = null
}

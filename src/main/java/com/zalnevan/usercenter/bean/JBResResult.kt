package com.zalnevan.usercenter.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @desc: 请求结果
 */
class JBResResult : Serializable {
    /** 结果状态 */
    @SerializedName("status")
    var resultStatus: Int = 0
}

/*
 * Gson model of the registration response; deviceId stays null when device_id is absent.
 */
package com.zalnevan.statistic.http.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 注册统计需要的deviceId的返回结果
 */
class RegisterDeviceResult : Serializable {

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("is_new")
    var newDevice = 0

}

/*
 * Holds a Gson-mapped check response; isUploadRequired is true only when upload_required is 1 and
 * info was present.
 */
package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 自动收集日志文件状态类
 */
class WKAutoLogCheckResult : Serializable {

    @SerializedName("upload_required")
    var uploadRequired: Int = 0

    @SerializedName("info")
    var uploadInformation: WKAutoLogUploadInfo? = null

    val isUploadRequired: Boolean
        get() = uploadRequired == 1 && uploadInformation != null
}

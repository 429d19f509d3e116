/*
 * Holds a Gson-mapped upload reply; isUploadSuccess is true only when status equals 1.
 */
package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WKAutoLogUploadStatus: Serializable {

    @SerializedName("status")
    var status: Int = 0

    fun isUploadSuccess() = status == 1
}

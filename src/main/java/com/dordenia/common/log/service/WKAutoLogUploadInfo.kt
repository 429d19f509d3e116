package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "info" of WKAutoLogCheckResult: the id under which the log zip is uploaded.
 */
class WKAutoLogUploadInfo : Serializable {

    /**
     * Stays null when the response has no "id".
     */
    @SerializedName("id")
    var id: Int? = null
}

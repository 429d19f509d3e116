package com.dordenia.common.http.converter

import com.google.gson.annotations.SerializedName

/**
 * Server envelope {code, msg, data}; code 0 means success.
 */
open class GenericResponseEntity<T> {

    /**
     * A body without "code" leaves 0 here, which reads as success.
     */
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null
}

/*
 * Base IOException for HTTP failures, holding an HTTP code and message plus an optional server
 * sub-code and sub-message; IOException's message is msg.
 */
package com.dordenia.common.http.exception

import java.io.IOException

/**
 * 基本异常配置。
 *
 */
open class BaseHttpException (
    val code: Int = 0,
    val msg: String? = null,
    val subCode: Int = 0,
    val subMsg: String? = null
) : IOException(msg) {

    override fun toString(): String {
        return "BaseHttpException: [code:$code, msg:$msg, subCode:$subCode, subMsg:$subMsg]"
    }

}

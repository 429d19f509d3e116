/*
 * Turns a failed Retrofit response into a BaseHttpException, adding the server's own code and msg
 * when the error body yields a JSON object.
 */
package com.dordenia.common.http

import com.dordenia.common.http.HttpConstants.HTTP_STATUS_UNKNOWN
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.utils.JSONUtils
import retrofit2.Response
import java.io.IOException

@Throws(IOException::class)
fun <T> Response<T>.getBaseHttpException() : BaseHttpException {
    val code = raw().code
    val message = raw().message

    // string() consumes the body, so it is read only once; if it is empty or getJSONObject returns
    // null, only the HTTP code and message are kept.
    val errorContent = errorBody()?.string()
    if (!errorContent.isNullOrEmpty()) {
        val errorJson = JSONUtils.getJSONObject(errorContent)
        if (errorJson != null) {
            // A missing code falls back to HTTP_STATUS_UNKNOWN.
            val internalCode = JSONUtils.getInt(errorJson, "code", HTTP_STATUS_UNKNOWN)
            val internalMessage = JSONUtils.getString(errorJson, "msg")
            return BaseHttpException(code, message, internalCode, internalMessage)
        }
    }
    return BaseHttpException(code, message)
}

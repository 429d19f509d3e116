/*
 * Turns a Retrofit HttpException into a BaseHttpException. It keeps the status code and message,
 * and reads sub-code and sub-message from a JSON error body, e.g. 400 with {"code":42,"msg":"bad"}
 * gives subCode 42.
 */
package com.dordenia.common.http.exception

import com.dordenia.common.utils.JSONUtils
import retrofit2.HttpException

/**
 * HttpException异常转换
 *
 */
object HttpExceptionHelper {

    fun fromHttpException(e: HttpException): BaseHttpException {
        val code = e.code()
        val msg = e.message()

        val response = e.response()
        // An OkHttp body can be read only once, so the error body is consumed here; with an empty
        // or non-JSON body, subCode stays 0.
        val bodyString = response?.errorBody()?.string()
        if (bodyString.isNullOrEmpty()) {
            return BaseHttpException(code = code, msg = msg)
        }

        val jsonObject = JSONUtils.getJSONObject(bodyString) ?: return BaseHttpException(code = code, msg = msg)
        val subCode = JSONUtils.getInt(jsonObject, "code", 0)
        val subMsg = JSONUtils.getString(jsonObject, "msg")
        return BaseHttpException(code = code, msg = msg, subCode = subCode, subMsg = subMsg)
    }

}

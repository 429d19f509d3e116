/*
 * Unwraps a GenericResponseEntity produced by the wrapped converter. It returns the entity's data,
 * which may itself be null, when code is 0, and turns every other outcome into an exception.
 */
package com.dordenia.common.http.converter

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.http.exception.TimeNotMatchException

import okhttp3.ResponseBody

import retrofit2.Converter

class RespSubResultBodyConverter<T>(
    private val converter: Converter<ResponseBody, GenericResponseEntity<T>>?
) : Converter<ResponseBody, T?> {

    override fun convert(value: ResponseBody): T? {
        val baseResponse = converter?.convert(value)
        if (baseResponse != null && baseResponse.code == 0) {
            return baseResponse.data
        } else {
            // A null converter or a null entity throws ConvertEntityException. Code 1000 throws
            // TimeNotMatchException, and any other non-zero code throws BaseHttpException carrying
            // the server's code and msg.
            if (baseResponse == null) {
                throw ConvertEntityException("convert entity error")
            } else {
                if (baseResponse.code == 1000) {
                    throw TimeNotMatchException()
                } else {
                    throw BaseHttpException(baseResponse.code, baseResponse.msg)
                }
            }

        }
    }

}

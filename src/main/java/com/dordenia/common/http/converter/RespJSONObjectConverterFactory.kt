/*
 * Retrofit converter factory that handles only JSONObject return types. It reads the body as an
 * envelope with "code" and "data" fields and hands back just the "data" object.
 */
package com.dordenia.common.http.converter

import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.utils.JSONUtils

import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Converter
import retrofit2.Retrofit

class RespJSONObjectConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == JSONObject::class.java) {
            return Converter<ResponseBody, JSONObject> { source ->
                val responseContent = JSONUtils.getJSONObject(source.string())
                    ?: throw ConvertEntityException("convert to JSONObject error")
                val code = JSONUtils.getInt(responseContent, "code")
                JSONUtils.getString(responseContent, "msg")
                val data = JSONUtils.getJSONObject(responseContent, "data")
                // A non-zero code and a null data result both throw the same
                // ConvertEntityException as an unparsable body, so callers cannot tell these cases
                // apart by type.
                if (code != 0 || data == null) {
                    throw ConvertEntityException("convert to JSONObject error")
                }
                data
            }
        }
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit asks
        // the next registered factory.
        return null
    }
}

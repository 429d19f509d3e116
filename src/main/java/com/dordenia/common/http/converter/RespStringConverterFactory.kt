/*
 * Retrofit converter factory that returns the raw response body as text for String return types,
 * with no envelope or code check. Any other type gets null.
 */
package com.dordenia.common.http.converter

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class RespStringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == String::class.java) {
            return Converter<ResponseBody, String> { source -> source.string() }
        }
        return null
    }

}

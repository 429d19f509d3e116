package com.dordenia.common.http.converter

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads every response as the envelope E around the declared type, with the delegate factory
 * (Gson), and hands back only its data (see RespSubResultBodyConverter).
 */
class RespResultConverterFactory<E : GenericResponseEntity<*>>(
    private val delegateFactory: Converter.Factory
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // E.g. a service method returning User is parsed as GenericResponseEntity<User>.
        val envelopeType = TypeToken.getParameterized(GenericResponseEntity::class.java, type).type
        // A null delegate is passed on as it is. This factory never returns null, so Retrofit
        // never tries a later factory.
        @Suppress("UNCHECKED_CAST")
        val delegate = delegateFactory.responseBodyConverter(envelopeType, annotations, retrofit)
                as Converter<ResponseBody, GenericResponseEntity<Any>>?
        return RespSubResultBodyConverter(delegate)
    }

}

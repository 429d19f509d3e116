/*
 * Gson adapter for Double. It writes the value as a JSON number, and when reading it never fails,
 * returning defaultValue (0.0 unless given) instead.
 */
package com.dordenia.common.http.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Double类型适配器
 *
 */
class DoubleGsonAdapter(private val defaultValue: Double = 0.0) : JsonSerializer<Double>, JsonDeserializer<Double> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Double {
        // A string like "3.5" still parses to 3.5, while "abc" throws inside runCatching and
        // yields defaultValue.
        return runCatching {
            element?.asDouble ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    override fun serialize(d: Double?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(d)
    }
}

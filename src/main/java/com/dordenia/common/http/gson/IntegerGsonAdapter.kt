/*
 * Gson adapter for Int that writes the value as a JSON number and, when reading, swaps any
 * conversion failure for defaultValue (0 unless given).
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
 * Integer类型适配器
 *
 */
class IntegerGsonAdapter(private val defaultValue: Int = 0) : JsonSerializer<Int>, JsonDeserializer<Int> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Int {
        // A null element also gives defaultValue, and so does a string like "abc" that asInt
        // cannot parse, while "12" reads as 12.
        return runCatching {
            element?.asInt ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    override fun serialize(integer: Int?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(integer)
    }
}

/*
 * Gson adapter for Float that writes a plain JSON number and, when reading, returns defaultValue
 * (0f unless given) whenever the element cannot be read as a float.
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
 * Float类型适配器
 *
 */
class FloatGsonAdapter(private val defaultValue: Float = 0f) : JsonSerializer<Float>, JsonDeserializer<Float> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Float {
        // Any exception from asFloat is caught here, so "abc" gives defaultValue while "2.5" reads
        // as 2.5.
        return runCatching {
            element?.asFloat ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    override fun serialize(f: Float?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(f)
    }
}

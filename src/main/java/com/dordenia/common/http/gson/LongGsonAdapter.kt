/*
 * Gson adapter for Long that writes the value as a JSON number and, when reading, returns
 * defaultValue (0L unless given) whenever conversion throws.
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
 * Long类型适配器
 *
 */
class LongGsonAdapter(private val defaultValue: Long = 0L) : JsonSerializer<Long>, JsonDeserializer<Long> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Long {
        // runCatching turns any exception from asLong into defaultValue, so "abc" gives 0L with
        // the default, while "99" reads as 99.
        return runCatching {
            element?.asLong ?: defaultValue
        }.getOrDefault(defaultValue)
    }

    override fun serialize(l: Long?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(l)
    }
}

/*
 * Holds one Gson, built once when the object is first used, with the Int, Long, Float and Double
 * adapters. buildGson creates a new, separate Gson on each call.
 */
package com.dordenia.common.http.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonManager {

    private val sGson: Gson = buildGson()

    fun buildGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntegerGsonAdapter())
            .registerTypeAdapter(Long::class.java, LongGsonAdapter())
            .registerTypeAdapter(Float::class.java, FloatGsonAdapter())
            .registerTypeAdapter(Double::class.java, DoubleGsonAdapter())
            .create()
    }

    fun getGson(): Gson {
        return sGson
    }

}

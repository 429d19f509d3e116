/*
 * Turns event parameters into the JSON object string stored as an event's params, optionally with
 * an order or agreement number added.
 */
package com.zalnevan.statistic.utils

import org.json.JSONObject

/**
 * Builds the JSON "params" string stored with an event and sent with its report.
 */
object JBStatisticUtils {

    private const val KEY_ORDER_NO = "order_no"
    private const val KEY_AGREEMENT_NO = "agreement_no"

    /**
     * Null for a null or empty map; null values are left out.
     */
    fun mapToJsonString(params: Map<String, String?>?): String? {
        if (params.isNullOrEmpty()) {
            return null
        }
        val json = JSONObject()
        for ((key, value) in params) {
            if (value != null) {
                json.put(key, value)
            }
        }
        return json.toString()
    }

    /**
     * Example: orderId "A1" with params {"k": "v"} gives an object holding k and order_no. A null
     * orderId leaves the key out. If params is null as well, the map still holds one entry, so the
     * result is "{}" and not null.
     */
    fun orderToJsonString(orderId: String?, params: Map<String, String?>?): String? {
        return mapToJsonString(withId(KEY_ORDER_NO, orderId, params))
    }

    fun paidToJsonString(orderId: String?, params: Map<String, String?>?): String? {
        return mapToJsonString(withId(KEY_ORDER_NO, orderId, params))
    }

    fun agreeToJsonString(agreeId: String?, params: Map<String, String?>?): String? {
        return mapToJsonString(withId(KEY_AGREEMENT_NO, agreeId, params))
    }

    /**
     * Copies params so the caller's map is never changed. The id is put in last, so it replaces a
     * same-named key already in params.
     */
    private fun withId(key: String, id: String?, params: Map<String, String?>?): Map<String, String?> {
        val result = LinkedHashMap<String, String?>()
        params?.let { result.putAll(it) }
        result[key] = id
        return result
    }
}

/*
 * Wraps org.json parsing and the opt readers: text is parsed into a JSONObject or JSONArray, and
 * those are read by key or index into objects, arrays, numbers, booleans and strings. Each method
 * checks its own null inputs first and then relies on the opt readers for absent or mistyped
 * values.
 */
package com.dordenia.common.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * # JSON读取助手
 * Null input, a missing key or a wrong type gives null or the default, never an exception.
 */
object JSONUtils {

    fun getJSONObject(text: String?): JSONObject? {
        if (text.isNullOrEmpty()) return null
        // A JSONException from malformed text is caught here, giving null.
        return runCatching { JSONObject(text) }.getOrNull()
    }

    fun getJSONObject(json: JSONObject?, key: String?): JSONObject? {
        if (json == null || key == null) return null
        return json.optJSONObject(key)
    }

    fun getJSONObject(array: JSONArray?, index: Int): JSONObject? {
        return array?.optJSONObject(index)
    }

    fun getJSONArray(text: String?): JSONArray? {
        if (text.isNullOrEmpty()) return null
        return runCatching { JSONArray(text) }.getOrNull()
    }

    fun getJSONArray(json: JSONObject?, key: String?): JSONArray? {
        if (json == null || key == null) return null
        return json.optJSONArray(key)
    }

    fun getInt(json: JSONObject?, key: String?, default: Int = 0): Int {
        if (json == null || key == null) return default
        // optInt also converts numbers and numeric text, e.g. "12" gives 12 and 12.7 gives 12;
        // other text gives default.
        return json.optInt(key, default)
    }

    fun getLong(json: JSONObject?, key: String?, default: Long = 0L): Long {
        if (json == null || key == null) return default
        return json.optLong(key, default)
    }

    fun getBoolean(json: JSONObject?, key: String?): Boolean {
        if (json == null || key == null) return false
        // optBoolean gives true only for true or the text "true" in any case; anything else is
        // false.
        return json.optBoolean(key)
    }

    /**
     * Null for a missing key or a JSON null; other values as their text.
     */
    fun getString(json: JSONObject?, key: String?): String? {
        if (json == null || key == null || json.isNull(key)) return null
        // Non-string values come back as their text, e.g. 5 gives "5".
        return json.optString(key)
    }

    /**
     * The array's non-null items as texts.
     */
    fun getStringList(array: JSONArray?): List<String>? {
        array ?: return null
        val list = ArrayList<String>(array.length())
        for (i in 0 until array.length()) {
            if (!array.isNull(i)) {
                list.add(array.optString(i))
            }
        }
        return list
    }
}

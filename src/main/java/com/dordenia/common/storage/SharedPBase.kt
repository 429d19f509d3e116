/*
 * Wraps one SharedPreferences file with typed getters and setters that return false or the default
 * instead of throwing. Every write goes through edit, and every read falls back to the caller's
 * default. Lists and arrays are encoded to a string through putString and decoded through
 * readList, so both kinds share the same stored form.
 */
package com.dordenia.common.storage

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * SharedPreferences file named name, or the app's default file when name is null. Arrays and
 * lists are stored as JSON array strings. Writes use apply(), so they report true once queued.
 */
class SharedPBase(context: Context, name: String?) {

    /**
     * This name is the one the platform uses for an app's default preferences, so null reads the
     * same file as PreferenceManager's default.
     */
    private val mPreferences: SharedPreferences =
        context.getSharedPreferences(name ?: "${context.packageName}_preferences", Context.MODE_PRIVATE)

    private inline fun edit(block: SharedPreferences.Editor.() -> Unit): Boolean {
        return runCatching {
            // apply updates memory at once and writes to disk later, so a failed disk write does
            // not show here. The catch only covers exceptions thrown by the block or the editor.
            mPreferences.edit().apply(block).apply()
            true
        }.getOrDefault(false)
    }

    fun containsKey(key: String?): Boolean = mPreferences.contains(key)

    fun removeKey(key: String?): Boolean = edit { remove(key) }

    fun putInt(key: String?, value: Int): Boolean = edit { putInt(key, value) }

    /**
     * If the key holds another type, getInt throws ClassCastException, and this returns the
     * default instead. The other getters below do the same.
     */
    fun getInt(key: String?, default: Int): Int = runCatching { mPreferences.getInt(key, default) }.getOrDefault(default)

    fun putLong(key: String?, value: Long): Boolean = edit { putLong(key, value) }

    fun getLong(key: String?, default: Long): Long = runCatching { mPreferences.getLong(key, default) }.getOrDefault(default)

    fun putFloat(key: String?, value: Float): Boolean = edit { putFloat(key, value) }

    fun getFloat(key: String?, default: Float): Float = runCatching { mPreferences.getFloat(key, default) }.getOrDefault(default)

    fun putBoolean(key: String?, value: Boolean): Boolean = edit { putBoolean(key, value) }

    fun getBoolean(key: String?, default: Boolean): Boolean =
        runCatching { mPreferences.getBoolean(key, default) }.getOrDefault(default)

    fun putString(key: String?, value: String?): Boolean = edit { putString(key, value) }

    fun getString(key: String?, default: String?): String? =
        runCatching { mPreferences.getString(key, default) }.getOrDefault(default)

    fun putStringArray(key: String?, value: Array<String>?): Boolean = putStringList(key, value?.toList())

    fun getStringArray(key: String?): Array<String>? = getStringList(key)?.toTypedArray()

    fun putIntegerArray(key: String?, value: IntArray?): Boolean = putIntegerList(key, value?.toList())

    fun getIntegerArray(key: String?): IntArray? = getIntegerList(key)?.toIntArray()

    /**
     * A null list stores null through putString, which removes the key. A list such as a, b is
     * stored as the text ["a","b"].
     */
    fun putStringList(key: String?, value: List<String>?): Boolean = putString(key, value?.let { JSONArray(it).toString() })

    fun getStringList(key: String?): List<String>? = readList(key) { getString(it) }

    fun putIntegerList(key: String?, value: List<Int>?): Boolean = putString(key, value?.let { JSONArray(it).toString() })

    /**
     * JSONArray.getInt accepts numbers and numeric strings. In [1,"x"] the "x" throws, and
     * readList then returns null for the whole list.
     */
    fun getIntegerList(key: String?): List<Int>? = readList(key) { getInt(it) }

    /** A missing key or a value that is no such JSON array gives null. */
    private fun <T> readList(key: String?, item: JSONArray.(Int) -> T): List<T>? {
        val value = getString(key, null) ?: return null
        // List(n) calls item for each index from 0 to n-1 in order. Text that does not parse as a
        // JSON array throws inside runCatching.
        return runCatching { JSONArray(value).let { array -> List(array.length()) { array.item(it) } } }.getOrNull()
    }
}

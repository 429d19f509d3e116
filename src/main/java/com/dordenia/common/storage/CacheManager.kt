package com.dordenia.common.storage

import android.content.Context
import com.dordenia.common.log.Trace
import io.paperdb.Book
import io.paperdb.Paper

/**
 * Object cache backed by PaperDB.
 */

object CacheManager {

    private const val OBJECT_CACHE_DIR_NAME: String = "paper_db_objects"

    fun initializeCache(context: Context) {
        // This must run before any other method here, since every book is opened through Paper.
        Paper.init(context)
    }

    @JvmStatic
    fun <T> getObject(key: String): T? {
        return getObject(key, null)
    }

    /**
     * Writes the object under the key, or deletes the key when the object is null.
     */
    @JvmStatic
    fun saveObject(key: String, o: Any?) {
        // Write and delete failures are silently ignored.
        if (o != null) {
            runCatching {
                getPaperBook().write<Any?>(key, o)
            }
        } else {
            runCatching {
                getPaperBook().delete(key)
            }
        }
    }

    /**
     * On a read failure the key is deleted and null is returned.
     */
    @JvmStatic
    fun <T> getObject(key: String, defaultValue: T?): T? {
        return try {
            getPaperBook().read(key, defaultValue)
        } catch (e: Throwable) {
            // Even when a default was passed, this path returns null rather than that default.
            Trace.e("CacheManager", e)
            runCatching {
                getPaperBook().delete(key)
            }
            null
        }
    }

    /**
     * Every object shares this one book, so keys must be unique across all callers.
     */
    private fun getPaperBook(name: String = OBJECT_CACHE_DIR_NAME): Book {
        return Paper.book(name)
    }

    @JvmStatic
    fun getString(key: String, default: String? = null): String? {
        return CacheManager.getObject(key, default)
    }

    @JvmStatic
    fun saveString(key: String, value: String?) {
        CacheManager.saveObject(key, value)
    }

}

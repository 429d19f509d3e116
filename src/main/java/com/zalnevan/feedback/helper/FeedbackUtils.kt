/*
 * Helpers for formatting millisecond times and reading list items without range errors.
 */
package com.zalnevan.feedback.helper

import com.dordenia.common.utils.runSafety
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object FeedbackUtils {

    fun getFormatTimeString(timeMillis: Long, format: String): String? = runSafety {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        dateFormat.format(Date(timeMillis))
    }

    /**
     * Returns null for a null or empty list, or for an index outside 0 until size, instead of
     * throwing.
     */
    fun <T> getItem(index: Int, list: List<T>?): T? {
        if (list.isNullOrEmpty()) {
            return null
        }
        return if (index < 0 || index >= list.size) null else list[index]
    }

}

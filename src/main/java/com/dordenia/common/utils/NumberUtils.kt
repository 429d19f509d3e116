package com.dordenia.common.utils

/**
 * # 数字解析助手
 * Unparsable or null texts give the default value.
 */
object NumberUtils {

    /**
     * Whole numbers only, e.g. "05" gives 5 and "5.5" gives the default.
     */
    fun parseInteger(text: String?, default: Int = 0): Int {
        // Surrounding spaces are trimmed, so " 42 " gives 42. A value outside Int range, e.g.
        // "3000000000", gives the default.
        return text?.trim()?.toIntOrNull() ?: default
    }

    /**
     * Also takes decimals and cuts them to an integer, e.g. "23.6" gives 23.
     */
    @JvmStatic
    fun parseIntNumber(text: String?, default: Int = 0): Int {
        val value = text?.trim() ?: return default
        // Decimals are cut toward zero, so "-2.7" gives -2. Too-large values clamp, e.g. "1e12"
        // gives 2147483647. "NaN" gives the default.
        return value.toIntOrNull() ?: value.toDoubleOrNull()?.takeIf { !it.isNaN() }?.toInt() ?: default
    }

    fun parseDouble(text: String?): Double {
        // There is no default parameter: null or unparsable text always gives 0.0.
        return text?.trim()?.toDoubleOrNull() ?: 0.0
    }
}

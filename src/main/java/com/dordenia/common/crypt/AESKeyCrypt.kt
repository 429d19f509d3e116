/*
 * Shifts every character of a string by one code unit: simpleEncode adds one and simpleDecode
 * subtracts one, so decoding an encoded string returns the original; null or empty input gives
 * null.
 */
package com.dordenia.common.crypt

object AESKeyCrypt {
    fun simpleDecode(plain: String?): String? {
        if (plain == null || plain.isEmpty()) {
            return null
        }

        val sb = StringBuffer()
        for (i in plain.indices) {
            sb.append(plain[i] - 0x01)
        }
        return sb.toString()
    }

    fun simpleEncode(plain: String?): String? {
        if (plain == null || plain.isEmpty()) {
            return null
        }

        val sb = StringBuffer()
        for (i in plain.indices) {
            sb.append(plain[i] + 0x01)
        }
        return sb.toString()
    }
}

package com.dordenia.common.utils

import java.security.SecureRandom

/**
 * # 随机数助手
 */
object RandomUtils {

    private const val LENGTH = 16
    /**
     * 62 characters. nextInt(62) picks each one evenly, so 16 picks carry about 95 random bits.
     */
    private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    /**
     * One instance serves all calls, from any thread.
     */
    private val mRandom = SecureRandom()

    /**
     * A new 16-character letter and digit string on each call, e.g. for a request nonce.
     */
    fun randomString(): String {
        val sb = StringBuilder(LENGTH)
        repeat(LENGTH) {
            sb.append(CHARACTERS[mRandom.nextInt(CHARACTERS.length)])
        }
        return sb.toString()
    }
}

package com.dordenia.common.utils

import com.selvavio.utils.DeviceInfoUtils
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * # MD5助手
 * Results are lowercase hex, 32 characters.
 */
object MD5Utils {

    /**
     * Null for null or empty text.
     */
    fun getMd5ForString(text: String?): String? {
        if (text.isNullOrEmpty()) return null
        // An empty hash result is passed on as null, the same as for empty input.
        return DeviceInfoUtils.calculateHash(text, "MD5").ifEmpty { null }
    }

    /**
     * Null when the file is missing or cannot be read.
     */
    fun getMd5ForFile(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        // Rejects directories and missing paths before anything is opened.
        if (!file.isFile) return null
        // Read errors are logged by runSafety and give null.
        return runSafety {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                // Reads in 8192-byte chunks, so large files never sit whole in memory.
                var count: Int
                while (input.read(buffer).also { count = it } != -1) {
                    digest.update(buffer, 0, count)
                }
            }
            // %02x pads each byte and prints it unsigned, e.g. 10 gives "0a" and -1 gives "ff".
            digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}

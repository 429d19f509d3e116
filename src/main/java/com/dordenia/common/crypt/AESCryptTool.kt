/*
 * Encrypts and decrypts strings with AES in CBC mode. Both public methods get a newly initialized
 * Cipher from createCipher and differ only in mode and in where Base64 fits in: encryption
 * Base64-encodes its output, and decryption Base64-decodes its input. Nothing is kept between
 * calls.
 */
package com.dordenia.common.crypt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the caller's key and IV (UTF-8 bytes, 16/24/32 and 16 long);
 * cipher text travels as Base64. Null input or any failure gives null.
 */
object AESCryptTool {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encryptExport(body: String?, ivParamString: String, secretKeyString: String): String? {
        body ?: return null
        return runCatching {
            // The key size comes from the key's UTF-8 byte count, so a 16-character ASCII key
            // gives AES-128, while one non-ASCII character adds bytes and init then throws, which
            // gives null.
            val encrypted = createCipher(Cipher.ENCRYPT_MODE, ivParamString, secretKeyString)
                .doFinal(body.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(encrypted, Base64.NO_WRAP)
        }.getOrNull()
    }

    @JvmStatic
    fun decryptExport(body: String?, ivParamString: String, secretKeyString: String): String? {
        body ?: return null
        return runCatching {
            val decrypted = createCipher(Cipher.DECRYPT_MODE, ivParamString, secretKeyString)
                .doFinal(Base64.decode(body, Base64.NO_WRAP))
            String(decrypted, Charsets.UTF_8)
        }.getOrNull()
    }

    private fun createCipher(mode: Int, ivParamString: String, secretKeyString: String): Cipher {
        // A new Cipher is made for each call, because a Cipher keeps state between init and
        // doFinal.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            mode,
            SecretKeySpec(secretKeyString.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(ivParamString.toByteArray(Charsets.UTF_8))
        )
        return cipher
    }
}

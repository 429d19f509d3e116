/*
 * Gives the project's encrypt and decrypt entry points, which pass the body, IV string and key
 * string unchanged to AESCryptTool's export functions and return their result.
 */
package com.dordenia.common.crypt

object CryptManager {
    @JvmStatic
    fun decryptForProject(body: String?, ivParamString: String, secretKeyString: String) : String? {
        return AESCryptTool.decryptExport(body, ivParamString, secretKeyString)
    }

    @JvmStatic
    fun encryptForProject(body: String?, ivParamString: String, secretKeyString: String) : String? {
        return AESCryptTool.encryptExport(body, ivParamString, secretKeyString)
    }
}

/*
 * Keeps a process-wide host-to-key map: initHostSecret merges in entries whose host and key are
 * both non-empty, and getHostKey returns the key, or an empty string for a null, empty or unknown
 * host.
 */
package com.dordenia.common.http.security

object HostSecretManager {

    private const val EMPTY_VALUE = ""
    private val mHostKeyMap: MutableMap<String, String> = mutableMapOf()

    fun initHostSecret(host2Key: Map<String, String>?) {
        if (host2Key.isNullOrEmpty()) return
        host2Key.forEach { (host, key) ->
            if (host.isNotEmpty() && key.isNotEmpty()) {
                mHostKeyMap[host] = key
            }
        }
    }

    fun getHostKey(host: String?): String {
        if (host.isNullOrEmpty()) {
            return EMPTY_VALUE
        }
        return mHostKeyMap[host] ?: EMPTY_VALUE
    }

}

/*
 * Keeps account tokens in a memory map backed by CacheManager, keyed by a fixed prefix plus the
 * account id. A read that misses in memory falls back to the persistent store and copies a hit
 * into memory. Saves write both layers, and clearing removes both.
 */
package com.dordenia.common.http.token

import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.storage.CacheManager

object AccountTokenManager {
    const val ACCOUNT_ID_KEY_NAME = "accountId"

    private val mAccountTokenMemoryMap = HashMap<String, AccountToken>()

    private fun getAccountTokenKey(accountId: String): String = "common_access_token_$accountId"

    @Synchronized
    private fun putAccountTokenToMemoryMap(tokenKey: String, accessToken: AccountToken) {
        mAccountTokenMemoryMap[tokenKey] = accessToken
    }

    fun clearAccountToken(accountId: String?) {
        if (accountId.isNullOrEmpty()) {
            return
        }
        val accountTokenKey = getAccountTokenKey(accountId)
        mAccountTokenMemoryMap.remove(accountTokenKey)
        CacheManager.saveObject(accountTokenKey, null)
    }

    fun getAccountToken(accountId: String?): AccountToken? {
        if (accountId.isNullOrEmpty()) {
            return null
        }
        val accountTokenKey = getAccountTokenKey(accountId)
        var accountToken = mAccountTokenMemoryMap[accountTokenKey]
        if (accountToken == null) {
            accountToken = CacheManager.getObject(accountTokenKey) as AccountToken?
            if (accountToken != null) {
                putAccountTokenToMemoryMap(accountTokenKey, accountToken)
            }
        }
        return accountToken
    }

    /**
     * Returns false without storing anything if the id is empty, the token is null, or its refresh
     * token is invalid. Any token already stored stays in place.
     */
    fun saveAccountToken(accountId: String?, accountToken: AccountToken?): Boolean {
        if (accountId.isNullOrEmpty() || accountToken == null) {
            return false
        }

        if (!accountToken.isRefreshTokenValid()) {
            // 不保存refreshToken无效的账号token
            return false
        }

        val accountTokenKey = getAccountTokenKey(accountId)
        putAccountTokenToMemoryMap(accountTokenKey, accountToken)
        CacheManager.saveObject(accountTokenKey, accountToken)
        return true
    }

    /**
     * A null tokenType falls back to Bearer, so tokenType null and accessToken abc give "Bearer
     * abc".
     */
    fun getAuthorizationHeaderValue(accountToken: AccountToken): String {
        // Authorization: <type> <credentials>
        return "${accountToken.tokenType ?: "Bearer"} ${accountToken.accessToken}"
    }
}

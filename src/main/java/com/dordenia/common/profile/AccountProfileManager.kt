/*
 * Caches AccountProfile objects per account id in two layers, an in-memory HashMap in front of
 * CacheManager's persistent object store. Reads check memory first and, on a miss, load from
 * CacheManager and copy a non-null result into memory. Saves write both layers, and clearing
 * removes the memory entry and stores null under the same key. Null or empty account ids are
 * ignored by all three operations.
 */
package com.dordenia.common.profile

import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.storage.CacheManager
import java.util.HashMap

/**
 * 描述：个人Profile缓存
 *
 */
object AccountProfileManager {

    private val mAccountProfileMemoryMap = HashMap<String, AccountProfile>()


    /**
     * For account id 42 the key is common_account_profile_42; the same string keys both the memory
     * map and CacheManager.
     */
    private fun getAccountProfileKey(accountId: String): String {
        return "common_account_profile_" + accountId
    }

    /**
     * Synchronized on the object, so puts from different threads do not interleave with each
     * other.
     */
    @Synchronized
    private fun putAccountProfileToMemoryMap(key: String, profile: AccountProfile) {
        mAccountProfileMemoryMap.put(key, profile)
    }

    fun clearAccountProfile(accountId: String?) {
        if(accountId.isNullOrEmpty()) {
            return
        }

        val key = getAccountProfileKey(accountId)
        mAccountProfileMemoryMap.remove(key)
        // Stores null instead of deleting the entry, so a later read finds nothing persisted and
        // puts nothing back in memory.
        CacheManager.saveObject(key, null)
    }

    /**
     * 获取用户Profile
     */
    fun getAccountProfile(accountId: String?): AccountProfile? {
        if(accountId.isNullOrEmpty()) {
            return null
        }

        val key = getAccountProfileKey(accountId)
        // A memory hit returns without touching CacheManager.
        var profile = mAccountProfileMemoryMap[key] as AccountProfile?
        if (profile == null) {
            val ret = CacheManager.getObject<AccountProfile>(key)
            profile = ret as AccountProfile?
            if (profile != null) {
                // Only non-null loads are cached, so an account with nothing stored goes to
                // CacheManager on every call.
                putAccountProfileToMemoryMap(key, profile)
            }
        }
        return profile
    }

    fun saveAccountProfile(accountId: String?, profile: AccountProfile?): Boolean {
        // Profiles without a userId are rejected, so every cached profile has a non-empty id.
        // False tells the caller that nothing was stored.
        if (accountId.isNullOrEmpty() || profile == null || !profile.isValid) {
            return false
        }

        val key = getAccountProfileKey(accountId)
        // Memory is updated before persistence, so getAccountProfile sees the new profile
        // immediately.
        putAccountProfileToMemoryMap(key, profile)
        CacheManager.saveObject(key, profile)
        return true
    }
}

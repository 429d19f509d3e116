/*
 * Records when the app last treated a launch as a new or upgraded install, and answers whether
 * that mark falls on the current day. Two timestamps are kept in SPManager: one written only for
 * new users, and one written for both new and upgrade users. The shared one is paired with an
 * in-memory flag, so by default only the process that set it sees the mark. The apply*Action calls
 * write the marks, and clearNewOrUpgradeUserTag removes the shared mark and the flag.
 */
package com.selbera.antweather.config

import com.selbera.antweather.common.date.DateManager
import com.dordenia.common.storage.SPManager

object StartupManager {
    private const val NEW_OR_UPGRADE_SET_TIME_KEY = "new_or_upgrade_set_time_key"
    private const val JUST_NEW_USER_SET_TIME_KEY = "just_new_user_set_time_key"

    private var sIsNewOrUpgradeUser: Boolean = false

    fun isNewUser(): Boolean {
        // 新用户标记的时间与当前时间在同一天即视为新用户
        return DateManager.isSameDay(SPManager.getLong(JUST_NEW_USER_SET_TIME_KEY, 0), System.currentTimeMillis())
    }

    fun getStartTime(): Long {
        return SPManager.getLong(JUST_NEW_USER_SET_TIME_KEY, 0)
    }

    fun applyNewUserAction() {
        setNewOrUpgradeUser()
        SPManager.putLong(JUST_NEW_USER_SET_TIME_KEY, System.currentTimeMillis())
    }

    fun applyUpgradeUserAction() {
        setNewOrUpgradeUser()
    }

    /**
     * With exactly = true the in-memory flag is ignored, so a mark stored earlier the same day by
     * another process still counts.
     */
    fun isNewOrUpgradeUser(exactly: Boolean = false): Boolean {
        return DateManager.isSameDay(SPManager.getLong(NEW_OR_UPGRADE_SET_TIME_KEY, 0), System.currentTimeMillis())
                && (exactly || sIsNewOrUpgradeUser)
    }

    fun clearNewOrUpgradeUserTag() {
        SPManager.removeKey(NEW_OR_UPGRADE_SET_TIME_KEY)
        sIsNewOrUpgradeUser = false
    }

    private fun setNewOrUpgradeUser() {
        SPManager.putLong(NEW_OR_UPGRADE_SET_TIME_KEY, System.currentTimeMillis())
        sIsNewOrUpgradeUser = true
    }

    fun isNewOrUpgradeUserWithAd(): Boolean {
        return false
    }

}

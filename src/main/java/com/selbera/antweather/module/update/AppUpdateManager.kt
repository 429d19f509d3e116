/*
 * Keeps update state in shared preferences across launches and decides when an automatic check may
 * run. The has-update flag is rewritten after each check and posted on RxBus only when its value
 * changes. The time of the last "later" click, together with the configured interval in days,
 * throttles later checks. An in-memory ignore mark suppresses checks for 24 hours and is lost when
 * the process ends.
 */
package com.selbera.antweather.module.update

import com.selbera.antweather.common.rxevent.VersionStateChangedEvent
import com.selbera.antweather.config.BusinessManager
import com.dordenia.common.bus.RxBus
import com.dordenia.common.storage.SPManager

object AppUpdateManager {
    private const val SP_APP_HAS_NEW_UPDATE_KEY = "sp_app_has_new_update_key"
    private const val SP_APP_CLICK_UPDATE_LATER_TIME_KEY = "sp_app_click_update_later_time_key"

    fun currentShouldCheckUpdate(): Boolean {
        val day = BusinessManager.upgradeCheckIntervalDay
        // An interval of zero or less turns the throttle off completely.
        if (day <= 0) {
            return true
        }
        // True within 86,400,000 ms, or 24 hours, on either side of the ignore mark.
        val currentSameDay = Math.abs(System.currentTimeMillis() - mIgnoreCheckTime) <= 86400000L
        if (mIgnoreCheckUpdate && currentSameDay) {
            return false
        }
        return isClickUpdateLaterOver5Days()
    }

    private fun isClickUpdateLaterOver5Days() : Boolean {
        val day = BusinessManager.upgradeCheckIntervalDay
        val lastClickTime = SPManager.getLong(SP_APP_CLICK_UPDATE_LATER_TIME_KEY)
        // The interval is converted to milliseconds, e.g. 3 days gives 259,200,000; checks resume
        // once that much time has passed since the last "later" click.
        return System.currentTimeMillis() - lastClickTime > day.toLong() * 24 * 3600 * 1000
    }

    fun isAppHasNewVersion(): Boolean {
        return SPManager.getBoolean(SP_APP_HAS_NEW_UPDATE_KEY, false)
    }

    fun updateClickUpdateLaterTime() {
        SPManager.putLong(SP_APP_CLICK_UPDATE_LATER_TIME_KEY, System.currentTimeMillis())
    }

    fun setAppHasUpdateFlag(hasUpdate: Boolean) {
        val oldValue = isAppHasNewVersion()
        val newValue = hasUpdate
        SPManager.putBoolean(SP_APP_HAS_NEW_UPDATE_KEY, hasUpdate)
        // Posting only on a change avoids repeated events for the same state.
        if (oldValue != newValue) {
            RxBus.post(VersionStateChangedEvent())
        }
    }

    private var mIgnoreCheckUpdate: Boolean = false
    private var mIgnoreCheckTime: Long = 0L

    fun setIgnoreCheckUpdateCurrentDay() {
        mIgnoreCheckUpdate = true
        mIgnoreCheckTime = System.currentTimeMillis()
    }
}

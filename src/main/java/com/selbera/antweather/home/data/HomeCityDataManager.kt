/*
 * Keeps an in-memory cache of the menu cities plus the index of the city currently shown. The list
 * is filled lazily by getAllChooseCities or reloaded from MenuCityService by refreshCities.
 * Lookups by id or position read only that cache, so code that changes the database must refresh
 * it afterwards, as MenuCityChangeHelper does. refreshCurrentPosition keeps currentPosition in
 * range, and getCurrentCity returns null rather than indexing out of range. A millisecond
 * timestamp is also kept in SPManager.
 */
package com.selbera.antweather.home.data

import com.selbera.antweather.module.remind.RemindManager
import com.dordenia.common.storage.SPManager
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService

object HomeCityDataManager {

    private const val SP_REQUEST_WITH_REG_ID_COUNT_KEY = "sp_request_with_reg_id_count_key"

    /**
     * Index into the cached list; refreshCurrentPosition clamps it into range when called without
     * an id.
     */
    var currentPosition: Int = 0

    private val mMenuCities = ArrayList<DBMenuCity>()

    /**
     * Position of RemindManager's reminder city in the cache. Returns -1 when there is no reminder
     * city, the cache is empty, the id is empty or the city is not listed.
     */
    @JvmStatic
    fun getReminderCityPosition(): Int {
        val reminderCity = RemindManager.getReminderCity()
        if (reminderCity == null) {
            return -1
        }

        if (mMenuCities.isNullOrEmpty()) {
            return -1
        }

        for (i in 0 until mMenuCities.size) {
            if (!reminderCity.cityId.isNullOrEmpty() && reminderCity.cityId == mMenuCities[i].cityId) {
                return i
            }
        }

        return -1
    }

    /**
     * Unlike the reminder lookup, the attention city is read from the database and then located in
     * the cache. Returns -1 when it has no id or is not cached.
     */
    @JvmStatic
    fun getAttentionCityPosition(): Int {
        val attentionCity = MenuCityService.queryAttentionCity()
        if (attentionCity?.cityId.isNullOrEmpty()) {
            return -1
        }

        return getMenuCityPosition(attentionCity?.cityId) ?: -1
    }

    fun hasMenuData(): Boolean {
        return mMenuCities.isNotEmpty()
    }

    /**
     * Loads from the database only when the cache is empty, dropping null entries. It returns the
     * cached list itself, so later refreshes change what callers hold.
     */
    fun getAllChooseCities(): List<DBMenuCity> {
        if (mMenuCities.isEmpty()) {
            val menuCities = MenuCityService.queryAllMenuCity()
            if (!menuCities.isNullOrEmpty()) {
                mMenuCities.addAll(menuCities.filterNotNull())
            }
        }

        return mMenuCities
    }

    fun getCurrentCity(): DBMenuCity? {
        if (mMenuCities.size <= 0
            || currentPosition < 0
            || currentPosition >= mMenuCities.size) {
            return null
        }

        return mMenuCities[currentPosition]
    }

    fun getFirstMenuCity(): DBMenuCity? {
        return mMenuCities.firstOrNull()
    }

    fun getMenuCityByCityId(cityId: String?): DBMenuCity? {
        if (cityId == null) {
            return null
        }

        for (i in 0 until mMenuCities.size) {
            if (cityId == mMenuCities[i].cityId) {
                return mMenuCities[i]
            }
        }

        return null
    }

    fun getMenuCitiesCount(): Int {
        return mMenuCities.size
    }

    /**
     * Returns null, not -1, for a null or unknown id.
     */
    fun getMenuCityPosition(cityId: String?): Int? {
        if (cityId == null) {
            return null
        }

        for (i in 0 until mMenuCities.size) {
            if (cityId == mMenuCities[i].cityId) {
                return i
            }
        }

        return null
    }

    /**
     * Reads the millisecond time written by setRequestWithRegIdTime; 0 when it was never set.
     */
    fun getRequestWithRegIdTime(): Long {
        return SPManager.getLong(SP_REQUEST_WITH_REG_ID_COUNT_KEY, 0)
    }

    fun refreshCities() {
        // The query runs before clear; an empty or null result leaves an empty cache.
        val menuCities = MenuCityService.queryAllMenuCity()
        mMenuCities.clear()
        if (!menuCities.isNullOrEmpty()) {
            mMenuCities.addAll(menuCities.filterNotNull())
        }
    }

    fun refreshCurrentPosition(cityId: String? = null) {
        // With an id, the position moves to that city's index; an id not in the list leaves the
        // position unchanged.
        if (cityId != null) {
            for (i in 0 until mMenuCities.size) {
                if (cityId == mMenuCities[i].cityId) {
                    currentPosition = i
                    break
                }
            }
        } else {
            // Without an id the position is clamped: with 3 cities a position of 5 becomes 2, and
            // with none it becomes -1 and then 0.
            if (currentPosition >= mMenuCities.size) {
                currentPosition = mMenuCities.size - 1
            }

            if (currentPosition < 0) {
                currentPosition = 0
            }
        }
    }

    fun setRequestWithRegIdTime() {
        SPManager.putLong(
            SP_REQUEST_WITH_REG_ID_COUNT_KEY,
            System.currentTimeMillis()
        )
    }

}

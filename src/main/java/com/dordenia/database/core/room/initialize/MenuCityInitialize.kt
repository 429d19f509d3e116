/*
 * Counts the rows of the menu city table through AppDatabase and treats a count of zero or less as
 * needing initialization.
 */
package com.dordenia.database.core.room.initialize

import com.dordenia.database.core.room.AppDatabase

object MenuCityInitialize {

    private fun shouldInitMenuCityTable(): Boolean {
        return AppDatabase.getInstance().menuCityDao.count() <= 0
    }

    fun initializeTable() {
        shouldInitMenuCityTable()
    }
}

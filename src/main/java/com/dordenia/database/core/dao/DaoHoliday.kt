/*
 * Room access to holiday rows by year: clearDataByYear drops one year so it can be reinserted
 * without touching others; a year with no rows queries as an empty list.
 */
package com.dordenia.database.core.dao

import androidx.room.Dao
import androidx.room.Query
import com.dordenia.database.core.base.DBBaseDao
import com.dordenia.database.core.model.Holiday

@Dao
interface DaoHoliday : DBBaseDao<Holiday> {

    @Query("SELECT COUNT(*) FROM holiday")
    fun count(): Int

    @Query("DELETE FROM holiday WHERE year=:year")
    fun clearDataByYear(year: Int)

    @Query("SELECT * FROM holiday WHERE year=:year")
    fun queryHolidayByYear(year: Int): MutableList<Holiday>
}

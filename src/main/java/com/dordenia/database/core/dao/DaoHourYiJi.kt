/*
 * Room access to hour_suit_avoid, mirroring the daily table: query returns the row for one jx and
 * gz pair, or null; clear empties the table.
 */
package com.dordenia.database.core.dao

import androidx.room.Dao
import androidx.room.Query
import com.dordenia.database.core.base.DBBaseDao
import com.dordenia.database.core.model.HourYiJi

@Dao
interface DaoHourYiJi : DBBaseDao<HourYiJi> {

    @Query("SELECT COUNT(*) FROM hour_suit_avoid")
    fun count(): Int

    @Query("DELETE FROM hour_suit_avoid")
    fun clear()

    @Query("SELECT * FROM hour_suit_avoid WHERE jx=:jx AND gz=:gz")
    fun query(jx: Int ,gz: Int): HourYiJi?
}

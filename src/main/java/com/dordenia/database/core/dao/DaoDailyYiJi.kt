/*
 * Room access to daily_suit_avoid: query returns the row for one jx and gz pair, or null if none
 * exists; clear empties the table.
 */
package com.dordenia.database.core.dao

import androidx.room.Dao
import androidx.room.Query
import com.dordenia.database.core.base.DBBaseDao
import com.dordenia.database.core.model.DailyYiJi

@Dao
interface DaoDailyYiJi : DBBaseDao<DailyYiJi> {

    @Query("SELECT COUNT(*) FROM daily_suit_avoid")
    fun count(): Int

    @Query("DELETE FROM daily_suit_avoid")
    fun clear()

    @Query("SELECT * FROM daily_suit_avoid WHERE jx=:jx AND gz=:gz")
    fun query(jx: Int ,gz: Int): DailyYiJi?
}

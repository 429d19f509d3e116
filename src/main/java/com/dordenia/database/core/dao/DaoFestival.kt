/*
 * Room access to festival: clearExtra deletes only type 0 rows and fixationCount counts only type
 * 1 rows, so the two sets are replaced and checked separately.
 */
package com.dordenia.database.core.dao

import androidx.room.Dao
import androidx.room.Query
import com.dordenia.database.core.base.DBBaseDao
import com.dordenia.database.core.model.Festival

@Dao
interface DaoFestival : DBBaseDao<Festival>{

    /**
     * 插入新数据前，可以调用该接口清空额外节日数据（type=0）
     */
    @Query("DELETE FROM festival WHERE type=0")
    fun clearExtra()

    @Query("SELECT COUNT(*) FROM festival")
    fun count(): Int

    @Query("SELECT COUNT(*) FROM festival WHERE type=1")
    fun fixationCount(): Int

    /**
     * Merges both calendars: lunar=0 rows match the solar date, lunar=1 rows the lunar date, e.g.
     * solar 10/1 and lunar 8/15 return rows for either.
     */
    @Query("SELECT * FROM festival " +
            "WHERE (month=:solarMonth AND date=:solarDay AND lunar=0) " +
            "OR (month=:lunarMonth AND date=:lunarDay AND lunar=1)")
    fun queryAllFestival(solarMonth: Int, solarDay: Int, lunarMonth: Int, lunarDay: Int): MutableList<Festival>

    @Query("SELECT * FROM festival")
    fun queryAllFestival(): MutableList<Festival>

}

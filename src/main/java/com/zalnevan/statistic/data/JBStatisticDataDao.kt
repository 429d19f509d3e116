/*
 * Room data-access interface for the events table: lookup by _id, inserts that replace any row
 * with a clashing key, deletes by entity or by id, and a time-ranged query and purge.
 */
package com.zalnevan.statistic.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnevan.statistic.event.JBStatisticEvent

@Dao
interface JBStatisticDataDao {
    @Query("SELECT * FROM events WHERE _id=:eventId LIMIT 1")
    fun exists(eventId: String?): JBStatisticEvent?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: JBStatisticEvent?) :Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(events:List<JBStatisticEvent?>?)

    @Delete
    fun delete(event: JBStatisticEvent?)

    @Query("DELETE FROM events WHERE _id=:eventId")
    fun delete(eventId: String?)

    /**
     * The range is half-open: an event at exactly startTime is included, one at exactly endTime is
     * excluded.
     */
    @Query("SELECT * FROM events WHERE time >= :startTime AND time < :endTime")
    fun queryAllEventBetween(startTime: Long,endTime: Long): List<JBStatisticEvent?>?

    @Query("DELETE FROM events WHERE time < :beforeTime")
    fun clearAllEventBeforeTime(beforeTime: Long)
}

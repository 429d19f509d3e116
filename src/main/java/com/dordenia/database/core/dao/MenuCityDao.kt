/*
 * Room access to menu_city, where location, reminder and attention are flags set to 1 on a chosen
 * row. Each flag lookup returns at most one row, and the two clear updates reset every flagged row
 * to 0, so clearing before setting a new row keeps the flag on one city; the located city is
 * removed rather than unflagged.
 */
package com.dordenia.database.core.dao

import androidx.room.Dao
import androidx.room.Query
import com.dordenia.database.core.base.DBBaseDao
import com.dordenia.database.core.model.DBMenuCity

@Dao
interface MenuCityDao : DBBaseDao<DBMenuCity> {
    @Query("SELECT COUNT(*) FROM menu_city")
    fun count(): Int

    @Query("DELETE FROM menu_city")
    fun clear()

    @Query("SELECT * FROM menu_city ORDER BY sort")
    fun queryAllMenuCity(): MutableList<DBMenuCity>

    /**
     * Rows with a NULL location are dropped too, since NULL <> 1 is not true in SQL.
     */
    @Query("SELECT * FROM menu_city WHERE location <> 1 ORDER BY sort")
    fun queryAllMenuCityExceptLocation(): MutableList<DBMenuCity>

    /**
     * Deletes every row matching cityId, even the located or a flagged city.
     */
    @Query("DELETE FROM menu_city WHERE city_id LIKE :cityId")
    fun deleteMenuCity(cityId: String)

    /************************** 地理位置相关 start ****************************/
    @Query("SELECT * FROM menu_city WHERE location = 1 LIMIT 1")
    fun queryLocationCity(): DBMenuCity?

    @Query("DELETE FROM menu_city WHERE location = 1")
    fun deleteLocationCity()
    /************************** 地理位置相关 end ****************************/

    /************************** 城市提醒相关 start ****************************/
    @Query("SELECT * FROM menu_city WHERE reminder = 1 LIMIT 1")
    fun queryReminderCity(): DBMenuCity?

    @Query("UPDATE menu_city SET reminder = 0 WHERE reminder = 1")
    fun clearReminderCity()
    /************************** 城市提醒相关 end ****************************/

    /************************** 关注的城市相关 start ****************************/
    @Query("SELECT * FROM menu_city WHERE attention = 1 LIMIT 1")
    fun queryAttentionCity(): DBMenuCity?

    @Query("UPDATE menu_city SET attention = 0 WHERE attention = 1")
    fun clearAttentionCity()
    /************************** 关注的城市相关 end ****************************/
}

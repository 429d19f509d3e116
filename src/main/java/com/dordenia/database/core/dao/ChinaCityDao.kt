/*
 * Room queries over china_city for city browsing and search: city lists filter by leader,
 * provinces and leaders are listed with DISTINCT for a two-level picker, and two searchCity
 * overloads serve filtered and free-text search. Parameters bound into LIKE keep their own % and _
 * wildcards, so such characters in input widen a match, and SQLite's LIKE ignores case only for
 * ASCII letters.
 */
package com.dordenia.database.core.dao

import androidx.room.Dao
import androidx.room.Query
import com.dordenia.database.core.base.DBBaseDao
import com.dordenia.database.core.model.DBChinaCity

@Dao
interface ChinaCityDao : DBBaseDao<DBChinaCity> {

    @Query("SELECT COUNT(*) FROM china_city")
    fun count(): Int

    @Query("DELETE FROM china_city")
    fun clear()

    /****************************** city start ********************************/
    @Query("SELECT * FROM china_city WHERE city_id LIKE :cityId LIMIT 1")
    fun queryCityById(cityId: String): DBChinaCity

    // 所有城市
    @Query("SELECT * FROM china_city WHERE leader LIKE '%' || :leader || '%'")
    fun queryAllCity(leader: String): MutableList<DBChinaCity>

    // 按国标标准的城市ID顺序排列的所有城市
    @Query("SELECT * FROM china_city WHERE leader LIKE '%' || :leader || '%' ORDER BY city_id ASC")
    fun queryAllCityChinaCity(leader: String): MutableList<DBChinaCity>

    // 按条件搜索城市
    @Query("SELECT * FROM china_city " +
            "WHERE name LIKE '%' || :name || '%' AND leader LIKE :leader AND province LIKE :province " +
            "LIMIT 5 OFFSET 0")
    /**
     * Only name matches anywhere; leader and province must match whole unless the caller passes %
     * itself, e.g. leader '%' and province '%' make this a name-only search. At most five rows
     * come back.
     */
    fun searchCity(name: String, leader: String, province: String): MutableList<DBChinaCity>

    // 城市搜索（按城市名、简写/拼音搜索城市已经按省或市搜索城市）
    @Query("SELECT * FROM china_city " +
            "WHERE name LIKE '%' || :searchText || '%' " +   // 中文城市名
            "OR name_short LIKE '%' || :searchText || '%' " +   // 中文城市名简写（去行政区划）
            "OR pyq LIKE :searchText || '%' OR pyj LIKE :searchText || '%' " +    // 城市名拼音（全拼和首字母缩写）
            "OR leader LIKE '%' || :searchText || '%' " +   // 省市自治区
            "OR lea_pyq LIKE :searchText || '%' OR lea_pyj LIKE :searchText || '%' " +    // 省市自治区（全拼和首字母缩写）
            "OR province LIKE :searchText || '%' " +  // 省份
            "OR pro_pyq LIKE :searchText || '%' OR pro_pyj LIKE :searchText || '%' " +    // 省份（全拼和首字母缩写）
            "LIMIT :limit OFFSET 0")
    /**
     * A row qualifies if any column hits: Chinese names and leader match anywhere, pinyin and
     * province columns only as prefixes. E.g. searchText 'bj' with limit 10 returns up to ten rows
     * whose pinyin or initials start with bj; limit 0 returns none and a negative limit removes
     * the cap in SQLite.
     */
    fun searchCity(searchText: String, limit: Int): MutableList<DBChinaCity>
    /****************************** city end ********************************/

    /****************************** province start ********************************/
    // 所有的（省或直辖市）行政区域
    @Query("SELECT DISTINCT province FROM china_city")
    fun queryAllProvince(): MutableList<String>
    /****************************** province end ********************************/

    /****************************** leader start ********************************/
    // 省或直辖市旗下的所有（市或自治县、市辖区等）
    @Query("SELECT DISTINCT leader FROM china_city WHERE province LIKE :province")
    fun queryAllLeader(province: String): MutableList<String>

    // 按国标标准的城市ID顺序排列的省或市旗下的所有（市或自治县、市辖区等）
    @Query("SELECT DISTINCT leader FROM china_city WHERE province LIKE :province ORDER BY city_id ASC")
    fun queryAllLeaderChinaCity(province: String): MutableList<String>
    /****************************** leader end ********************************/
}

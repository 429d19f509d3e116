/*
 * Maps one row of the Room table china_city to an immutable data class. cityId is the non-null
 * primary key and every other column is a nullable string. The companion object holds the table
 * name and column names as compile-time constants, so the annotations and any query built from
 * these constants use the same strings.
 */
package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordenia.database.core.base.DBBaseModel

/**
 * Room builds the table schema from this class, so adding, removing or retyping a property changes
 * the schema Room expects for china_city.
 */
@Entity(tableName = DBChinaCity.TAB_NAME)
data class DBChinaCity(
        @ColumnInfo(name = COLUMN_NAME_CITY_ID)
        @PrimaryKey
        val cityId: String,
        @ColumnInfo(name = COLUMN_NAME_NAME)
        val cityName: String?,
        @ColumnInfo(name = COLUMN_NAME_NAME_SHORT)
        val shortName: String?,
        @ColumnInfo(name = COLUMN_NAME_LON)
        val lon: String?,
        @ColumnInfo(name = COLUMN_NAME_LAT)
        val lat: String?,
        @ColumnInfo(name = COLUMN_NAME_PYQ)
        val cityPyq: String?,
        @ColumnInfo(name = COLUMN_NAME_PYJ)
        val cityPyj: String?,
        @ColumnInfo(name = COLUMN_NAME_PROVINCE)
        val province: String?,
        @ColumnInfo(name = COLUMN_NAME_PRO_PYQ)
        val proPyq: String?,
        @ColumnInfo(name = COLUMN_NAME_PRO_PYJ)
        val proPyj: String?,
        @ColumnInfo(name = COLUMN_NAME_LEADER)
        val leader: String?,
        @ColumnInfo(name = COLUMN_NAME_LEA_PYQ)
        val leaPyq: String?,
        @ColumnInfo(name = COLUMN_NAME_LEA_PYJ)
        val leaPyj: String?
) : DBBaseModel() {
    /**
     * These constants are const vals, so the annotations above can use them; renaming a constant's
     * value renames the column itself.
     */
    companion object {
        const val TAB_VERSION = "1.3"

        const val TAB_NAME = "china_city"

        /**
         * city_id is the primary key: every row needs a non-null id, and inserting a second row
         * with the same id conflicts with the existing one.
         */
        const val COLUMN_NAME_CITY_ID = "city_id"
        const val COLUMN_NAME_NAME = "name"
        const val COLUMN_NAME_NAME_SHORT = "name_short"
        /**
         * lon and lat are stored as text, so any numeric use must parse them and handle null or
         * malformed values.
         */
        const val COLUMN_NAME_LON = "lon"
        const val COLUMN_NAME_LAT = "lat"
        const val COLUMN_NAME_PYQ = "pyq"
        const val COLUMN_NAME_PYJ = "pyj"
        const val COLUMN_NAME_PROVINCE = "province"
        const val COLUMN_NAME_PRO_PYQ = "pro_pyq"
        const val COLUMN_NAME_PRO_PYJ = "pro_pyj"
        const val COLUMN_NAME_LEADER = "leader"
        const val COLUMN_NAME_LEA_PYQ = "lea_pyq"
        const val COLUMN_NAME_LEA_PYJ = "lea_pyj"

        /**
         * 初始化原始数据R文件名
         */
        const val INIT_RAW_RES_NAME = "database_init_china_city"
    }
}

/*
 * Maps one row of the Room table menu_city. Its base columns use the same name strings as
 * china_city. It adds mutable per-city state: attention, reminder, location flags, road text and a
 * sort value. The boolean flags are nullable, and the is…City helpers reduce each one to a strict
 * true or false. cityType stores one of the three integer codes defined in the companion object.
 */
package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordenia.database.core.base.DBBaseModel

/**
 * menu_city 表
 *
 */
@Entity(tableName = DBMenuCity.TAB_NAME)
data class DBMenuCity(
    @ColumnInfo(name = COLUMN_NAME_CITY_ID)
    @PrimaryKey
    val cityId: String, // 城市代码
    @ColumnInfo(name = COLUMN_NAME_NAME)
    val cityName: String?, // 城市名称
    @ColumnInfo(name = COLUMN_NAME_NAME_SHORT)
    val shortName: String?, // 默认展示的城市缩写名
    @ColumnInfo(name = COLUMN_NAME_LEADER)
    val leader: String?, // 地级市
    @ColumnInfo(name = COLUMN_NAME_PROVINCE)
    val province: String?, // 省份
    @ColumnInfo(name = COLUMN_NAME_LON)
    val lon: String?,
    @ColumnInfo(name = COLUMN_NAME_LAT)
    val lat: String?,
    @ColumnInfo(name = COLUMN_NAME_ATTENTION)
    var attention: Boolean? = false,
    @ColumnInfo(name = COLUMN_NAME_REMINDER)
    var reminder: Boolean? = false,
    @ColumnInfo(name = COLUMN_NAME_CITY_TYPE)
    val cityType: Int = CITY_TYPE_DOMESTIC,  // 城市分类: 国内，国外，定位城市
    @ColumnInfo(name = COLUMN_NAME_LOCATION)
    var isLocate: Boolean? = false,                               // 定位城市
    @ColumnInfo(name = COLUMN_NAME_LOC_ROAD)
    var roadInfo: String? = null,                                 // 定位道路信息
    @ColumnInfo(name = COLUMN_NAME_SORT)
    var sort: Int = 0
) : DBBaseModel() {

    /**
     * Comparing with true makes a NULL column count as false, so a row whose attention is null is
     * not treated as an attention city.
     */
    fun isAttentionCity(): Boolean = attention == true

    /**
     * This flag and cityType == CITY_TYPE_LOCATION are separate columns; nothing in this class
     * keeps them consistent.
     */
    fun isLocationCity(): Boolean = isLocate == true

    fun isReminderCity(): Boolean = reminder == true

    companion object {
        const val TAB_NAME = "menu_city"

        // 基础字段
        const val COLUMN_NAME_CITY_ID = "city_id"
        const val COLUMN_NAME_NAME = "name"
        const val COLUMN_NAME_NAME_SHORT = "name_short"
        const val COLUMN_NAME_LEADER = "leader"
        const val COLUMN_NAME_PROVINCE = "province"
        const val COLUMN_NAME_LON = "lon"
        const val COLUMN_NAME_LAT = "lat"

        // 扩展字段
        const val COLUMN_NAME_ATTENTION = "attention"
        const val COLUMN_NAME_REMINDER = "reminder"
        /**
         * The column is named "type" while the property is cityType, so raw queries must use the
         * column string.
         */
        const val COLUMN_NAME_CITY_TYPE = "type"
        const val COLUMN_NAME_LOCATION = "location"
        const val COLUMN_NAME_LOC_ROAD = "road"
        /**
         * sort defaults to 0, so rows created without an explicit value tie when ordered by this
         * column.
         */
        const val COLUMN_NAME_SORT = "sort"

        // 城市分类标识
        const val CITY_TYPE_DOMESTIC = 0
        const val CITY_TYPE_INTERNATIONAL = 1
        const val CITY_TYPE_LOCATION = 2
    }
}

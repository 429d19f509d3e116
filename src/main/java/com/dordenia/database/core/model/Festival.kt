/*
 * Festival is a Room entity for one festival row, keyed by a string id. It stores a month and a
 * day that are read as solar or lunar according to the lunar flag, which is 0 for solar and 1 for
 * lunar. It also stores an inclusive year range, a display priority and a type that defaults to
 * the extra kind. The companion object supplies the table and column names used by the
 * annotations, a table version string and the name of an init raw resource. isValid tests a year
 * against the stored range.
 */
package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.dordenia.database.core.base.DBBaseModel

/**
 * 节日model
 */
@Entity(tableName = Festival.TAB_NAME)
data class Festival(
    // 每个节日的唯一Id
    @PrimaryKey @ColumnInfo(name = COLUMN_NAME_FESTIVAL_ID) val festivalId: String,

    // 公历或农历的第几个月
    @ColumnInfo(name = COLUMN_NAME_MONTH) val month: Int,
    // 公历或农历的第几日
    @ColumnInfo(name = COLUMN_NAME_DATE) val date: Int,
    // 是否农历(0:公历, 1:农历)
    @ColumnInfo(name = COLUMN_NAME_LUNAR) var lunar: Int = 0,

    // 节日名字
    @ColumnInfo(name = COLUMN_NAME_NAME) val name: String?,
    // 节日短名字
    @ColumnInfo(name = COLUMN_NAME_SHORT_NAME) val shortName: String?,
    // 哪一年之后有效(包含), 0表示不限
    @ColumnInfo(name = COLUMN_NAME_START_YEAR) var startYear: Int = 0,
    // 哪一年之前有效(包含), 0表示不限
    @ColumnInfo(name = COLUMN_NAME_END_YEAR) var endYear: Int = 0,
    // 节日显示优先级
    @ColumnInfo(name = COLUMN_NAME_PRIORITY) var priority: Int = 0,
    // 来自哪里
    @ColumnInfo(name = COLUMN_NAME_FROM_WHERE) val fromWhere: String?,
    // 节日说明
    @ColumnInfo(name = COLUMN_NAME_DESC) val desc: String?,
    // 节日url
    @ColumnInfo(name = COLUMN_NAME_URL) val url: String?,
    // festival type
    @ColumnInfo(name = COLUMN_NAME_TYPE) var type: Int = FESTIVAL_TYPE_EXTRA,
) : DBBaseModel() {

    companion object {
        // table name
        internal const val TAB_NAME = "festival"

        // column name
        const val COLUMN_NAME_FESTIVAL_ID = "festivalId"
        /**
         * Each string is the stored SQLite column name, so editing one renames that column in the
         * schema.
         */
        const val COLUMN_NAME_MONTH = "month"
        const val COLUMN_NAME_DATE = "date"
        const val COLUMN_NAME_LUNAR = "lunar"
        const val COLUMN_NAME_NAME = "name"
        const val COLUMN_NAME_SHORT_NAME = "shortName"
        const val COLUMN_NAME_START_YEAR = "startYear"
        const val COLUMN_NAME_END_YEAR = "endYear"
        const val COLUMN_NAME_PRIORITY = "priority"
        const val COLUMN_NAME_FROM_WHERE = "fromWhere"
        const val COLUMN_NAME_DESC = "desc"
        const val COLUMN_NAME_URL = "url"
        const val COLUMN_NAME_TYPE = "type"

        // columnVersion
        internal const val TAB_VERSION_FIXATION = "1.0"

        // init raw resouce name
        internal const val INIT_RAW_RES_NAME = "database_init_festival_fixation"

        // 节日的类型 -> 额外的节日
        const val FESTIVAL_TYPE_EXTRA = 0
        // 固定的节日
        const val FESTIVAL_TYPE_FIXATION = 1
    }

    /**
     * 节日是否在指定的年份是有效的
     */
    fun isValid(year: Int): Boolean {
        // A bound of 0 is open on that side, and any other bound is compared inclusively. For
        // example, with startYear 1950 and endYear 0, year 1949 fails the first clause and gives
        // false, while year 1950 gives true. A negative bound is not 0, so it is compared like any
        // other year.
        return (startYear == 0 || startYear <= year) && (endYear == 0 || endYear >= year)
    }
}

package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.dordenia.database.core.base.DBBaseModel

/**
 * 假期
 *
 * status取值：
 * 0 休假
 * 1 需要补班
 */
@Entity(tableName = Holiday.TAB_NAME)
data class Holiday(
        // Id
        @ColumnInfo(name = COLUMN_NAME_ID) @PrimaryKey(autoGenerate = true) val _id: Int = 0,
        // 哪一年
        @ColumnInfo(name = COLUMN_NAME_YEAR) val year: Int,
        // 哪一月
        @ColumnInfo(name = COLUMN_NAME_MONTH) val month: Int,
        // 哪一日
        @ColumnInfo(name = COLUMN_NAME_DATE) val date: Int,
        // 类型
        @ColumnInfo(name = COLUMN_NAME_STATUS) val status: Int,
        // 来自哪里
        @ColumnInfo(name = COLUMN_NAME_FROM_WHERE) var fromWhere: String? = "cn",
) : DBBaseModel() {

    /**
     * These are compile-time constants so the Room annotations above can use them.
     */
    companion object {
        // table name
        internal const val TAB_NAME = "holiday"

        // column name
        const val COLUMN_NAME_ID = "_id"
        const val COLUMN_NAME_YEAR = "year"
        const val COLUMN_NAME_MONTH = "month"
        const val COLUMN_NAME_DATE = "date"
        const val COLUMN_NAME_STATUS = "status"
        const val COLUMN_NAME_FROM_WHERE = "fromWhere"

        // holiday type
        const val HOLIDAY_STATUS_NONE = -1
        /**
         * Status 0 means rest and 1 means make-up work, as the class doc lists. NONE (-1) differs
         * from both of these stored values.
         */
        const val HOLIDAY_STATUS_REST = 0
        const val HOLIDAY_STATUS_WORK = 1
    }
}

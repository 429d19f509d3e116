/*
 * HourYiJi is a Room entity that maps a pair of a jx value and a gz value to dot-separated lists
 * of suitable (yi) and avoided (ji) activities. The two columns together form the primary key, so
 * each pair has at most one row. The companion object holds the table name, a version string and
 * an init raw resource name. The two getters turn the raw strings into display text.
 */
package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity

import com.dordenia.database.core.base.DBBaseModel

/**
 * 时辰宜忌model
 */
@Entity(primaryKeys = [
    HourYiJi.COLUMN_NAME_JX, HourYiJi.COLUMN_NAME_GZ
], tableName = HourYiJi.TAB_NAME)
data class HourYiJi(

        // 建星值
        @ColumnInfo(name = COLUMN_NAME_JX) val jx: Int,

        // 干支值
        @ColumnInfo(name = COLUMN_NAME_GZ) val gz: Int,

        // 宜做的事情
        @ColumnInfo(name = COLUMN_NAME_YI) val yi: String?,

        // 忌做的事情
        @ColumnInfo(name = COLUMN_NAME_JI) val ji: String?,
) : DBBaseModel() {

    companion object {
        // table name
        internal const val TAB_NAME = "hour_suit_avoid"
        internal const val TAB_VERSION = "1.0"

        // column name
        const val COLUMN_NAME_JX = "jx"
        const val COLUMN_NAME_GZ = "gz"
        const val COLUMN_NAME_YI = "yi"
        const val COLUMN_NAME_JI = "ji"

        // init raw res name
        internal const val INIT_RAW_RES_NAME = "database_init_suit_avoid_hour"
    }

    fun getShowYi(): String {
        val allYi = yi
        // Null or empty text is shown as "无". Otherwise every "." becomes a space, so "a.b.c" is
        // shown as "a b c".
        return if (allYi == null || allYi.isEmpty()) "无" else allYi.replace(".", " ")
    }

    fun getShowJi(): String {
        val allJi = ji
        // Same rule as getShowYi, applied to the ji column.
        return if (allJi == null || allJi.isEmpty()) "无" else allJi.replace(".", " ")
    }

}

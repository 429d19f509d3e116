/*
 * Maps the Room table daily_suit_avoid, keyed by the pair jx and gz. It also provides two helpers
 * that turn the yi and ji text into display strings.
 */
package com.dordenia.database.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.dordenia.database.core.base.DBBaseModel

/**
 * 每日宜忌Model类
 */
@Entity(
    tableName = DailyYiJi.TAB_NAME,
    primaryKeys = [DailyYiJi.COLUMN_NAME_JX, DailyYiJi.COLUMN_NAME_GZ]
)
/**
 * Because the key is composite, rows with the same gz but different jx are distinct; only the full
 * pair must be unique.
 */
data class DailyYiJi(
    @ColumnInfo(name = COLUMN_NAME_JX)
    val jx: Int,
    @ColumnInfo(name = COLUMN_NAME_GZ)
    val gz: Int,
    @ColumnInfo(name = COLUMN_NAME_YI)
    val yi: String?,
    @ColumnInfo(name = COLUMN_NAME_JI)
    val ji: String?,
    ) : DBBaseModel() {

    /**
     * For example, ji "a.b" displays as "a b", and a null or empty ji displays as "无".
     */
    fun getShowJi(): String = when {
        ji.isNullOrEmpty() -> "无"
        else -> ji.replace(".", " ")
    }

    fun getShowYi(): String = when {
        yi.isNullOrEmpty() -> "无"
        else -> yi.replace(".", " ")
    }

    companion object {
        const val TAB_NAME = "daily_suit_avoid"
        const val TAB_VERSION = "1.0"

        /**
         * 字段
         */
        const val COLUMN_NAME_JX = "jx"
        const val COLUMN_NAME_GZ = "gz"                // 干支
        const val COLUMN_NAME_YI = "yi"                // 宜
        const val COLUMN_NAME_JI = "ji"                // 忌

        /**
         * 初始化原始数据R文件名
         */
        const val INIT_RAW_RES_NAME = "database_init_suit_avoid_day"
    }
}

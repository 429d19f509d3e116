/*
 * Supplies the Room schema migrations for the database as an array; its single step, version 1 to
 * 2, empties the china_city table and then adds four nullable TEXT columns to it.
 */
package com.dordenia.database.core.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationController {
    /**
     *  关于城市数据的优化
     *  增加4个字段
     *      pro_pyq    省份拼音全拼
     *      pro_pyj    省份拼音简拼
     *      lea_pyq    上级地区拼音全拼
     *      lea_pyj    上级地区拼音简拼
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        // Rows are deleted before the columns are added, so the table leaves this migration empty
        // instead of holding old rows with null in the new columns.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 清空城市数据
            database.execSQL("DELETE FROM `china_city`")

            // 增加相应的字段
            database.execSQL("ALTER TABLE `china_city` ADD COLUMN `pro_pyq` TEXT")
            database.execSQL("ALTER TABLE `china_city` ADD COLUMN `pro_pyj` TEXT")
            database.execSQL("ALTER TABLE `china_city` ADD COLUMN `lea_pyq` TEXT")
            database.execSQL("ALTER TABLE `china_city` ADD COLUMN `lea_pyj` TEXT")
        }
    }

    fun providerMigrations(): Array<Migration> {
        // A new array is built on each call, and it holds only the 1 to 2 step.
        return arrayOf(MIGRATION_1_2)
    }
}

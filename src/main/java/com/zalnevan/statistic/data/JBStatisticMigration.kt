/*
 * Supplies Room's schema migrations; version 1 to 2 adds a nullable params text column to events,
 * leaving existing rows with null params.
 */
package com.zalnevan.statistic.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object JBStatisticMigration {
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `events` ADD COLUMN `params` TEXT")
        }
    }

    fun providerMigrations(): Array<Migration> {
        return arrayOf(MIGRATION_1_2)
    }
}

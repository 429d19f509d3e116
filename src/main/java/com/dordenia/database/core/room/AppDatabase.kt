/*
 * Provides one lazily built Room database that holds the China city and menu city tables and
 * exposes their DAO properties. getInstance builds it on the first call, with a logging callback,
 * the migrations from MigrationController and destructive fallback. Every later call returns the
 * same instance, kept in a volatile field behind double-checked locking.
 */
package com.dordenia.database.core.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.database.core.dao.ChinaCityDao
import com.dordenia.database.core.dao.MenuCityDao
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.migrations.MigrationController

@Database(entities = [
    DBChinaCity::class, DBMenuCity::class], version = AppDatabase.DATABASE_VERSION)
abstract class AppDatabase : RoomDatabase() {

    abstract val chinaCityDao: ChinaCityDao

    abstract val menuCityDao: MenuCityDao

    companion object {

        const val DATABASE_VERSION = 2
        private const val DATABASE_NAME = "ant_weather_march.db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Room calls onCreate only when the database file is first created and onOpen on every
         * open, so the log shows whether the file was new.
         */
        private val roomCallback = object: RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Trace.i("database onCreate")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Trace.i("database onOpen")
            }
        }

        private fun createDatabase() : AppDatabase {
            val builder = Room.databaseBuilder(
                CommonManager.getBaseContext(),
                AppDatabase::class.java,
                DATABASE_NAME).addCallback(roomCallback)
            builder.allowMainThreadQueries()
            // The listed migrations are tried first; an upgrade path they do not cover makes Room
            // drop and recreate the tables, losing their rows.
            return builder.addMigrations(*MigrationController.providerMigrations())
                .fallbackToDestructiveMigration().build()
        }

        fun getInstance(): AppDatabase {
            var instance = INSTANCE
            if (instance == null) {
                // The second read inside the lock stops two threads that both saw null from each
                // building a database.
                synchronized(this) {
                    instance = INSTANCE
                    if (instance == null) {
                        instance = createDatabase()
                        INSTANCE = instance
                    }
                }
            }
            return instance!!
        }
    }
}

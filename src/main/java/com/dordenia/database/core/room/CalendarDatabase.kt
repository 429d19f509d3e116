/*
 * Provides one lazily built Room database that holds the festival, holiday, daily YiJi and hourly
 * YiJi tables, each exposed as a DAO property. getInstance builds it on the first call, with a
 * logging callback, main-thread queries allowed and destructive fallback. It keeps the result in a
 * volatile field behind double-checked locking, so every caller shares one instance.
 */
package com.dordenia.database.core.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import com.dordenia.database.core.dao.DaoDailyYiJi
import com.dordenia.database.core.dao.DaoFestival
import com.dordenia.database.core.dao.DaoHoliday
import com.dordenia.database.core.dao.DaoHourYiJi
import com.dordenia.database.core.model.DailyYiJi
import com.dordenia.database.core.model.Festival
import com.dordenia.database.core.model.Holiday
import com.dordenia.database.core.model.HourYiJi

@Database(entities = [
    Festival::class, Holiday::class, DailyYiJi::class, HourYiJi::class
], version = 2)
abstract class CalendarDatabase : RoomDatabase() {

    abstract val festivalDao: DaoFestival

    abstract val holidayDao: DaoHoliday

    abstract val dailyYiJiDao: DaoDailyYiJi

    abstract val hourYiJiDao: DaoHourYiJi

    companion object {
        const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "dragonfly_calendar.db"

        @Volatile
        private var INSTANCE: CalendarDatabase? = null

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

        private fun createDatabase() : CalendarDatabase {
            // No migrations are registered, so any schema version change is handled by dropping
            // and recreating all four tables, which discards their stored rows.
            return Room.databaseBuilder(
                CommonManager.getBaseContext(),
                CalendarDatabase::class.java,
                DATABASE_NAME).addCallback(roomCallback).allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }

        fun getInstance(): CalendarDatabase {
            // Copying the volatile field into a local keeps the fast path to one read, and the
            // re-read under the lock stops a racing thread from building a second database.
            var instance = INSTANCE
            if (instance == null) {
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

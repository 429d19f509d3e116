/*
 * Room database holding the events table, created lazily as a process-wide singleton through
 * double-checked locking on the companion. Construction allows queries on the main thread, applies
 * the migrations from JBStatisticMigration, and falls back to dropping and recreating tables when
 * no migration path exists, so stored events are lost on an unsupported version change.
 */
package com.zalnevan.statistic.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalnevan.statistic.event.JBStatisticEvent
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace

@Database(entities = [JBStatisticEvent::class], version = JBStatisticDatabase.DATABASE_VERSION)
internal abstract class JBStatisticDatabase : RoomDatabase() {
    abstract fun getJBStatisticDao(): JBStatisticDataDao

    companion object {
        private const val DATABASE_NAME = "jb_statistic.db"
        /**
         * Raising this needs a matching Migration in JBStatisticMigration; otherwise the
         * destructive fallback wipes existing events.
         */
        const val DATABASE_VERSION = 2

        private val roomCallback: Callback = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Trace.d("JBStatistic database onCreate")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Trace.d("JBStatistic database onOpen")
            }
        }

        /**
         * Volatile so that a thread seeing a non-null INSTANCE outside the lock also sees a fully
         * built database.
         */
        @Volatile
        private var INSTANCE: JBStatisticDatabase? = null

        private fun createDatabase(): JBStatisticDatabase {
            val builder = Room.databaseBuilder(
                CommonManager.baseContext,
                JBStatisticDatabase::class.java, DATABASE_NAME
            )
                .addCallback(roomCallback)
                .allowMainThreadQueries()
            return builder.addMigrations(*JBStatisticMigration.providerMigrations())
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getInstance(): JBStatisticDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = createDatabase()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}

/*
 * Builds the Room open helper for four tables (festival, holiday, daily_suit_avoid,
 * hour_suit_avoid) and hands out one lazily created DAO per table. createOpenHelper wraps a
 * RoomOpenHelper delegate whose createAllTables, dropAllTables and onValidateSchema must agree
 * column for column. The identity hash written by createAllTables is the one passed to
 * RoomOpenHelper, so changing a table means changing the DDL, the drop list, the validation maps,
 * the invalidation tracker's table list and clearAllTables together. onOpen stores the database
 * and starts invalidation tracking before user callbacks run. The DAO getters share the instance
 * lock for double-checked creation.
 */
package com.dordenia.database.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dordenia.database.core.dao.DaoDailyYiJi;
import com.dordenia.database.core.dao.DaoDailyYiJi_Impl;
import com.dordenia.database.core.dao.DaoFestival;
import com.dordenia.database.core.dao.DaoFestival_Impl;
import com.dordenia.database.core.dao.DaoHoliday;
import com.dordenia.database.core.dao.DaoHoliday_Impl;
import com.dordenia.database.core.dao.DaoHourYiJi;
import com.dordenia.database.core.dao.DaoHourYiJi_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of CalendarDatabase: the festival, holiday and suit/avoid tables at schema version 2.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDatabase_Impl extends CalendarDatabase {
  // Each DAO field is volatile so that the unlocked first read in its getter sees a fully built
  // instance published by another thread.
  private volatile DaoFestival _daoFestival;

  private volatile DaoHoliday _daoHoliday;

  private volatile DaoDailyYiJi _daoDailyYiJi;

  private volatile DaoHourYiJi _daoHourYiJi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 2 is what RoomOpenHelper compares with the stored database version to
    // decide whether migrations or a destructive drop run. The two hash arguments after the
    // delegate are the identity hash and legacy hash checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // festival is keyed by its text festivalId. The nullable TEXT columns here must stay
        // notNull false in onValidateSchema, or every open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`festivalId` TEXT NOT NULL, `month` INTEGER NOT NULL, `date` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `fromWhere` TEXT, `desc` TEXT, `url` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`festivalId`))");
        // AUTOINCREMENT stops SQLite from reusing the _id of a deleted holiday row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL, `fromWhere` TEXT)");
        // The composite key (jx, gz) allows one row per pair, so a second row with the same pair
        // violates the key; validation expects jx at key position 1 and gz at 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_suit_avoid` (`jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`jx`, `gz`))");
        // Same shape as daily_suit_avoid, but a separate table with its own DAO, validation entry
        // and tracker entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hour_suit_avoid` (`jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`jx`, `gz`))");
        // room_master_table stores the identity hash that RoomOpenHelper reads on later opens to
        // detect a file whose schema no longer matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one hash row, even when this runs again
        // after a destructive drop.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b9e5d7c1a2f4e6b8d0c9a7e5f3b1d2c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the four entity tables and leaves room_master_table; RoomOpenHelper then
        // recreates the tables through createAllTables, and each registered callback is told a
        // destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `festival`");
        db.execSQL("DROP TABLE IF EXISTS `holiday`");
        db.execSQL("DROP TABLE IF EXISTS `daily_suit_avoid`");
        db.execSQL("DROP TABLE IF EXISTS `hour_suit_avoid`");
        // The null check covers a database built with no callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a fresh file and only forwards to user callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set and the invalidation tracker initialised before the callbacks'
        // onOpen, so those callbacks can already query and observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Called before any migration runs, so that FTS sync triggers do not fire while tables are
        // being altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each table's live definition, read with TableInfo.read, against the expected
      // columns, foreign keys and indices. It stops at the first mismatch and returns a failure
      // whose message shows both the expected and the found form; RoomOpenHelper throws on a
      // failed result, so the database will not open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, type affinity, notNull, primary key position (0 means not in
        // the key) and default value. The capacity 13 equals the column count, and only festivalId
        // has position 1.
        final HashMap<String, TableInfo.Column> _columnsFestival = new HashMap<String, TableInfo.Column>(13);
        _columnsFestival.put("festivalId", new TableInfo.Column("festivalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("lunar", new TableInfo.Column("lunar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("startYear", new TableInfo.Column("startYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("endYear", new TableInfo.Column("endYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("fromWhere", new TableInfo.Column("fromWhere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no foreign keys or indices are declared, so an index added
        // to the table by other means makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFestival = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFestival = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFestival = new TableInfo("festival", _columnsFestival, _foreignKeysFestival, _indicesFestival);
        final TableInfo _existingFestival = TableInfo.read(db, "festival");
        if (!_infoFestival.equals(_existingFestival)) {
          // The message names the table and its model class, so a failure can be traced to the
          // entity that no longer matches.
          return new RoomOpenHelper.ValidationResult(false, "festival(com.dordenia.database.core.model.Festival).\n"
                  + " Expected:\n" + _infoFestival + "\n"
                  + " Found:\n" + _existingFestival);
        }
        // holiday has six columns; only _id is in the key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsHoliday = new HashMap<String, TableInfo.Column>(6);
        _columnsHoliday.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("fromWhere", new TableInfo.Column("fromWhere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHoliday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHoliday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHoliday = new TableInfo("holiday", _columnsHoliday, _foreignKeysHoliday, _indicesHoliday);
        final TableInfo _existingHoliday = TableInfo.read(db, "holiday");
        if (!_infoHoliday.equals(_existingHoliday)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday(com.dordenia.database.core.model.Holiday).\n"
                  + " Expected:\n" + _infoHoliday + "\n"
                  + " Found:\n" + _existingHoliday);
        }
        final HashMap<String, TableInfo.Column> _columnsDailySuitAvoid = new HashMap<String, TableInfo.Column>(4);
        _columnsDailySuitAvoid.put("jx", new TableInfo.Column("jx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // gz at position 2 after jx at 1 encodes the order of the (jx, gz) key; swapping the
        // positions breaks equality with the table created above.
        _columnsDailySuitAvoid.put("gz", new TableInfo.Column("gz", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySuitAvoid.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySuitAvoid.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailySuitAvoid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailySuitAvoid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailySuitAvoid = new TableInfo("daily_suit_avoid", _columnsDailySuitAvoid, _foreignKeysDailySuitAvoid, _indicesDailySuitAvoid);
        final TableInfo _existingDailySuitAvoid = TableInfo.read(db, "daily_suit_avoid");
        if (!_infoDailySuitAvoid.equals(_existingDailySuitAvoid)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_suit_avoid(com.dordenia.database.core.model.DailyYiJi).\n"
                  + " Expected:\n" + _infoDailySuitAvoid + "\n"
                  + " Found:\n" + _existingDailySuitAvoid);
        }
        final HashMap<String, TableInfo.Column> _columnsHourSuitAvoid = new HashMap<String, TableInfo.Column>(4);
        _columnsHourSuitAvoid.put("jx", new TableInfo.Column("jx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourSuitAvoid.put("gz", new TableInfo.Column("gz", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourSuitAvoid.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourSuitAvoid.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourSuitAvoid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourSuitAvoid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourSuitAvoid = new TableInfo("hour_suit_avoid", _columnsHourSuitAvoid, _foreignKeysHourSuitAvoid, _indicesHourSuitAvoid);
        final TableInfo _existingHourSuitAvoid = TableInfo.read(db, "hour_suit_avoid");
        if (!_infoHourSuitAvoid.equals(_existingHourSuitAvoid)) {
          return new RoomOpenHelper.ValidationResult(false, "hour_suit_avoid(com.dordenia.database.core.model.HourYiJi).\n"
                  + " Expected:\n" + _infoHourSuitAvoid + "\n"
                  + " Found:\n" + _existingHourSuitAvoid);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b9e5d7c1a2f4e6b8d0c9a7e5f3b1d2c", "3b9e5d7c1a2f4e6b8d0c9a7e5f3b1d2c");
    // The helper gets the configured file name and the RoomOpenHelper as its callback, so the
    // factory's open path drives create, migrate, validate and open in turn.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. Only the four listed
    // tables are observed, and a table missing from the list would not notify observers of its
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "festival","holiday","daily_suit_avoid","hour_suit_avoid");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since it deletes every row and may vacuum the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `festival`");
      _db.execSQL("DELETE FROM `holiday`");
      _db.execSQL("DELETE FROM `daily_suit_avoid`");
      _db.execSQL("DELETE FROM `hour_suit_avoid`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even when a delete failed. It forces a full WAL checkpoint, then vacuums
      // to shrink the file. VACUUM cannot run inside a transaction, so it is skipped while an
      // outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, which Room
    // checks against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoFestival.class, DaoFestival_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoHoliday.class, DaoHoliday_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoDailyYiJi.class, DaoDailyYiJi_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoHourYiJi.class, DaoHourYiJi_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so moving past version 2 depends on
    // migrations in the configuration or on a destructive drop.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DaoFestival getFestivalDao() {
    // Double-checked lazy creation: the volatile read skips the lock once the DAO exists, and the
    // second check under the instance lock stops two threads from each building one. The other
    // three getters follow the same pattern, so each DAO is created at most once per database
    // instance.
    if (_daoFestival != null) {
      return _daoFestival;
    } else {
      synchronized(this) {
        if(_daoFestival == null) {
          _daoFestival = new DaoFestival_Impl(this);
        }
        return _daoFestival;
      }
    }
  }

  @Override
  public DaoHoliday getHolidayDao() {
    if (_daoHoliday != null) {
      return _daoHoliday;
    } else {
      synchronized(this) {
        if(_daoHoliday == null) {
          _daoHoliday = new DaoHoliday_Impl(this);
        }
        return _daoHoliday;
      }
    }
  }

  @Override
  public DaoDailyYiJi getDailyYiJiDao() {
    if (_daoDailyYiJi != null) {
      return _daoDailyYiJi;
    } else {
      synchronized(this) {
        if(_daoDailyYiJi == null) {
          _daoDailyYiJi = new DaoDailyYiJi_Impl(this);
        }
        return _daoDailyYiJi;
      }
    }
  }

  @Override
  public DaoHourYiJi getHourYiJiDao() {
    if (_daoHourYiJi != null) {
      return _daoHourYiJi;
    } else {
      synchronized(this) {
        if(_daoHourYiJi == null) {
          _daoHourYiJi = new DaoHourYiJi_Impl(this);
        }
        return _daoHourYiJi;
      }
    }
  }
}

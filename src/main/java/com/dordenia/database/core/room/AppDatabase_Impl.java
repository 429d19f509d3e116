/*
 * Sets up the Room database that holds the china_city and menu_city tables and hands out one DAO
 * per table. createOpenHelper gives RoomOpenHelper a delegate whose callbacks create or drop the
 * tables, compare the on-disk schema with the expected one, and on open store the database and
 * start invalidation tracking. The invalidation tracker observes both tables, and clearAllTables
 * wipes them in one transaction, then checkpoints and vacuums. The DAO getters create each DAO
 * lazily with double-checked locking, so one instance per table is shared by all threads.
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

import com.dordenia.database.core.dao.ChinaCityDao;
import com.dordenia.database.core.dao.ChinaCityDao_Impl;
import com.dordenia.database.core.dao.MenuCityDao;
import com.dordenia.database.core.dao.MenuCityDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: the china_city and menu_city tables at schema version 2.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so a DAO assigned inside the synchronized block is seen fully built by threads that
  // read it on the lock-free path.
  private volatile ChinaCityDao _chinaCityDao;

  private volatile MenuCityDao _menuCityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The identity hash written by createAllTables below and the two hash arguments at the end of
    // this call are the same string; a schema change must keep all three equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file where the tables already exist; city_id is the NOT
        // NULL primary key of each table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `china_city` (`city_id` TEXT NOT NULL, `name` TEXT, `name_short` TEXT, `lon` TEXT, `lat` TEXT, `pyq` TEXT, `pyj` TEXT, `province` TEXT, `pro_pyq` TEXT, `pro_pyj` TEXT, `leader` TEXT, `lea_pyq` TEXT, `lea_pyj` TEXT, PRIMARY KEY(`city_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `menu_city` (`city_id` TEXT NOT NULL, `name` TEXT, `name_short` TEXT, `leader` TEXT, `province` TEXT, `lon` TEXT, `lat` TEXT, `attention` INTEGER, `reminder` INTEGER, `type` INTEGER NOT NULL, `location` INTEGER, `road` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
        // INSERT OR REPLACE with a fixed id keeps a single row holding the identity hash, however
        // often this runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1d2c0a9b8e47d3a5c2e1f0b7d4c3a2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the two entity tables only, then tells each registered callback about the
        // destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `china_city`");
        db.execSQL("DROP TABLE IF EXISTS `menu_city`");
        // mCallbacks is read into a local once and is null when no callbacks were registered, so
        // it is checked before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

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
        // mDatabase is set before the invalidation tracker starts and before the user callbacks
        // run, so both see the opened database.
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
        // Removes FTS sync triggers before a migration; the tables here declare no FTS, so it acts
        // only if such triggers are found.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No step is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives name, type, not-null flag and primary-key position; city_id has
        // position 1 and every other column 0, matching PRIMARY KEY(`city_id`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsChinaCity = new HashMap<String, TableInfo.Column>(13);
        _columnsChinaCity.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("name_short", new TableInfo.Column("name_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("lon", new TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("pyq", new TableInfo.Column("pyq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("pyj", new TableInfo.Column("pyj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("pro_pyq", new TableInfo.Column("pro_pyq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("pro_pyj", new TableInfo.Column("pro_pyj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("leader", new TableInfo.Column("leader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("lea_pyq", new TableInfo.Column("lea_pyq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChinaCity.put("lea_pyj", new TableInfo.Column("lea_pyj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChinaCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChinaCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChinaCity = new TableInfo("china_city", _columnsChinaCity, _foreignKeysChinaCity, _indicesChinaCity);
        // Reads the live table and compares it with the expected description; the first table that
        // differs ends validation with a failure message listing both.
        final TableInfo _existingChinaCity = TableInfo.read(db, "china_city");
        if (!_infoChinaCity.equals(_existingChinaCity)) {
          return new RoomOpenHelper.ValidationResult(false, "china_city(com.dordenia.database.core.model.DBChinaCity).\n"
                  + " Expected:\n" + _infoChinaCity + "\n"
                  + " Found:\n" + _existingChinaCity);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuCity = new HashMap<String, TableInfo.Column>(13);
        _columnsMenuCity.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("name_short", new TableInfo.Column("name_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("leader", new TableInfo.Column("leader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("lon", new TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("attention", new TableInfo.Column("attention", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("reminder", new TableInfo.Column("reminder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type and sort are NOT NULL in the create statement, so their not-null flag is true;
        // these flags must match createAllTables or validation fails.
        _columnsMenuCity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("location", new TableInfo.Column("location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("road", new TableInfo.Column("road", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuCity.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuCity = new TableInfo("menu_city", _columnsMenuCity, _foreignKeysMenuCity, _indicesMenuCity);
        final TableInfo _existingMenuCity = TableInfo.read(db, "menu_city");
        if (!_infoMenuCity.equals(_existingMenuCity)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_city(com.dordenia.database.core.model.DBMenuCity).\n"
                  + " Expected:\n" + _infoMenuCity + "\n"
                  + " Found:\n" + _existingMenuCity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1d2c0a9b8e47d3a5c2e1f0b7d4c3a2", "6f1d2c0a9b8e47d3a5c2e1f0b7d4c3a2");
    // The helper is named by config.name and uses the callback above, so opening the database runs
    // the delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so both maps are empty and only the two named tables are
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "china_city","menu_city");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either table is emptied only if both statements
      // succeed.
      _db.execSQL("DELETE FROM `china_city`");
      _db.execSQL("DELETE FROM `menu_city`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged changes into the main
      // file; the returned cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converter list from its implementation class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChinaCityDao.class, ChinaCityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuCityDao.class, MenuCityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist, so the list is empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ChinaCityDao getChinaCityDao() {
    // Fast path: once the DAO exists it is returned without taking the lock.
    if (_chinaCityDao != null) {
      return _chinaCityDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null still create only one
        // ChinaCityDao_Impl.
        if(_chinaCityDao == null) {
          _chinaCityDao = new ChinaCityDao_Impl(this);
        }
        return _chinaCityDao;
      }
    }
  }

  @Override
  public MenuCityDao getMenuCityDao() {
    if (_menuCityDao != null) {
      return _menuCityDao;
    } else {
      synchronized(this) {
        // Same re-check as for the other DAO, so only one MenuCityDao_Impl is created per
        // database.
        if(_menuCityDao == null) {
          _menuCityDao = new MenuCityDao_Impl(this);
        }
        return _menuCityDao;
      }
    }
  }
}

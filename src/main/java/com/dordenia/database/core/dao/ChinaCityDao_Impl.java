/*
 * Reads and writes rows of the china_city table through Room, mapping each row to a DBChinaCity
 * built from thirteen text columns. The constructor sets up reusable statement holders for insert,
 * update and delete, plus one shared statement that empties the table. The write methods run these
 * holders and commit only when no exception escapes. Each query acquires a pooled RoomSQLiteQuery,
 * binds its arguments, reads the cursor, and then closes the cursor and releases the query in a
 * finally block. Text filters are SQL LIKE patterns, so a null argument makes the condition NULL
 * and matches no row.
 */
package com.dordenia.database.core.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBChinaCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the china_city table. Each write runs in its own transaction. Rows are read by column
 * name, so a table whose columns were appended by a migration reads the same.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChinaCityDao_Impl implements ChinaCityDao {
  // The database on which every statement, transaction and query of this object runs.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement and reuses it for every inserted entity.
  private final EntityInsertionAdapter<DBChinaCity> __insertionAdapterOfDBChinaCity;

  // Deletes by city_id alone; the entity's other fields are not read.
  private final EntityDeletionOrUpdateAdapter<DBChinaCity> __deletionAdapterOfDBChinaCity;

  // Rewrites all thirteen columns of the row whose city_id equals the entity's own.
  private final EntityDeletionOrUpdateAdapter<DBChinaCity> __updateAdapterOfDBChinaCity;

  // The shared DELETE statement without a WHERE clause; only clear() acquires and releases it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the statement holders; no SQL is compiled or run until a method first uses them.
  public ChinaCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBChinaCity = new EntityInsertionAdapter<DBChinaCity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with a UNIQUE or PRIMARY KEY constraint removes
        // the old row and takes its place instead of failing.
        return "INSERT OR REPLACE INTO `china_city` (`city_id`,`name`,`name_short`,`lon`,`lat`,`pyq`,`pyj`,`province`,`pro_pyq`,`pro_pyj`,`leader`,`lea_pyq`,`lea_pyj`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBChinaCity value) {
        // Placeholders 1 to 13 follow the column list above in order. A null field binds SQL NULL,
        // because bindString rejects null.
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortName());
        }
        if (value.getLon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLon());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLat());
        }
        if (value.getCityPyq() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCityPyq());
        }
        if (value.getCityPyj() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCityPyj());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvince());
        }
        if (value.getProPyq() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProPyq());
        }
        if (value.getProPyj() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProPyj());
        }
        if (value.getLeader() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeader());
        }
        if (value.getLeaPyq() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLeaPyq());
        }
        if (value.getLeaPyj() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLeaPyj());
        }
      }
    };
    this.__deletionAdapterOfDBChinaCity = new EntityDeletionOrUpdateAdapter<DBChinaCity>(__db) {
      @Override
      public String createQuery() {
        // Matches on city_id only, so an entity whose key has no row deletes nothing.
        return "DELETE FROM `china_city` WHERE `city_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBChinaCity value) {
        // A null city_id binds NULL, and city_id = NULL is never true, so no row is removed.
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
      }
    };
    this.__updateAdapterOfDBChinaCity = new EntityDeletionOrUpdateAdapter<DBChinaCity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint clash stops this statement with an exception. That skips
        // setTransactionSuccessful, so the surrounding transaction rolls back.
        return "UPDATE OR ABORT `china_city` SET `city_id` = ?,`name` = ?,`name_short` = ?,`lon` = ?,`lat` = ?,`pyq` = ?,`pyj` = ?,`province` = ?,`pro_pyq` = ?,`pro_pyj` = ?,`leader` = ?,`lea_pyq` = ?,`lea_pyj` = ? WHERE `city_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBChinaCity value) {
        // Placeholders 1 to 13 set the columns in the same order the insert binder uses.
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortName());
        }
        if (value.getLon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLon());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLat());
        }
        if (value.getCityPyq() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCityPyq());
        }
        if (value.getCityPyj() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCityPyj());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvince());
        }
        if (value.getProPyq() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProPyq());
        }
        if (value.getProPyj() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProPyj());
        }
        if (value.getLeader() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeader());
        }
        if (value.getLeaPyq() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLeaPyq());
        }
        if (value.getLeaPyj() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLeaPyj());
        }
        // Placeholder 14 is the WHERE key, taken from the same getter as column 1. An update
        // therefore rewrites every column but cannot change which row it targets, and an entity
        // whose city_id has no row changes nothing.
        if (value.getCityId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCityId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of the table is removed.
        final String _query = "DELETE FROM china_city";
        return _query;
      }
    };
  }

  @Override
  public long insert(DBChinaCity city) {
    // Room's check that this blocking call is not running inside a suspending transaction; if it
    // is, the call throws before any work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written.
      final long _result = __insertionAdapterOfDBChinaCity.insertAndReturnId(city);
      // Marks the transaction to commit; if insertAndReturnId threw, this is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DBChinaCity... citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity goes through the one compiled statement inside a single transaction, so a
      // failure part-way leaves none of them stored.
      __insertionAdapterOfDBChinaCity.insert(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends DBChinaCity> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Works like the varargs form. An empty list writes nothing but still opens and commits a
      // transaction.
      __insertionAdapterOfDBChinaCity.insert(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DBChinaCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once and drops the affected-row count, so the caller cannot tell whether a
      // row matched.
      __updateAdapterOfDBChinaCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends DBChinaCity> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn within this single transaction; an abort on any one of them
      // rolls back the updates already made.
      __updateAdapterOfDBChinaCity.handleMultiple(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DBChinaCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose city_id matches; when no row matches, nothing is removed and no
      // error is raised.
      __deletionAdapterOfDBChinaCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int count() {
    // COUNT(*) without GROUP BY yields exactly one row, so the fallback to 0 covers only an empty
    // cursor.
    final String _sql = "SELECT COUNT(*) FROM china_city";
    // Takes a pooled query object with zero argument slots; it must be released once the cursor is
    // done, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is used as SQLite returns it, with no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBChinaCity queryCityById(String cityId) {
    // Null when no row matches, although the Kotlin signature is non-null.
    final String _sql = "SELECT * FROM china_city WHERE city_id LIKE ? LIMIT 1";
    // City_id is compared with LIKE, so '%' or '_' in cityId act as wildcards and ASCII letters
    // match in either case. LIMIT 1 keeps only the first matching row, and a null cityId makes the
    // comparison NULL, giving a null result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (cityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityId);
    }
    // The check runs after binding and before the query opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before any row is read; a column missing from
      // the result throws IllegalArgumentException here.
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_short");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfCityPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pyq");
      final int _cursorIndexOfCityPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pyj");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfProPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyq");
      final int _cursorIndexOfProPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyj");
      final int _cursorIndexOfLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "leader");
      final int _cursorIndexOfLeaPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyq");
      final int _cursorIndexOfLeaPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyj");
      final DBChinaCity _result;
      // moveToFirst is false on an empty cursor, which leads to the null result.
      if(_cursor.moveToFirst()) {
        // Each column is checked for NULL before getString, so SQL NULL becomes a Java null field.
        final String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
        final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        final String _tmpLon = _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getString(_cursorIndexOfLon);
        final String _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getString(_cursorIndexOfLat);
        final String _tmpCityPyq = _cursor.isNull(_cursorIndexOfCityPyq) ? null : _cursor.getString(_cursorIndexOfCityPyq);
        final String _tmpCityPyj = _cursor.isNull(_cursorIndexOfCityPyj) ? null : _cursor.getString(_cursorIndexOfCityPyj);
        final String _tmpProvince = _cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince);
        final String _tmpProPyq = _cursor.isNull(_cursorIndexOfProPyq) ? null : _cursor.getString(_cursorIndexOfProPyq);
        final String _tmpProPyj = _cursor.isNull(_cursorIndexOfProPyj) ? null : _cursor.getString(_cursorIndexOfProPyj);
        final String _tmpLeader = _cursor.isNull(_cursorIndexOfLeader) ? null : _cursor.getString(_cursorIndexOfLeader);
        final String _tmpLeaPyq = _cursor.isNull(_cursorIndexOfLeaPyq) ? null : _cursor.getString(_cursorIndexOfLeaPyq);
        final String _tmpLeaPyj = _cursor.isNull(_cursorIndexOfLeaPyj) ? null : _cursor.getString(_cursorIndexOfLeaPyj);
        // The constructor arguments follow the same thirteen-column order as the insert binder.
        _result = new DBChinaCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLon,_tmpLat,_tmpCityPyq,_tmpCityPyj,_tmpProvince,_tmpProPyq,_tmpProPyj,_tmpLeader,_tmpLeaPyq,_tmpLeaPyj);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBChinaCity> queryAllCity(String leader) {
    // The argument is wrapped in '%' on both sides, so any leader containing it matches; e.g. "ab"
    // matches "cab" and "abc". An empty string matches every row whose leader is not NULL.
    final String _sql = "SELECT * FROM china_city WHERE leader LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (leader == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leader);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_short");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfCityPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pyq");
      final int _cursorIndexOfCityPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pyj");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfProPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyq");
      final int _cursorIndexOfProPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyj");
      final int _cursorIndexOfLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "leader");
      final int _cursorIndexOfLeaPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyq");
      final int _cursorIndexOfLeaPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyj");
      // Capacity is sized to the row count. Without ORDER BY, rows come back in whatever order
      // SQLite scans them.
      final List<DBChinaCity> _result = new ArrayList<DBChinaCity>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns an
      // empty list, never null.
      while(_cursor.moveToNext()) {
        final String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
        final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        final String _tmpLon = _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getString(_cursorIndexOfLon);
        final String _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getString(_cursorIndexOfLat);
        final String _tmpCityPyq = _cursor.isNull(_cursorIndexOfCityPyq) ? null : _cursor.getString(_cursorIndexOfCityPyq);
        final String _tmpCityPyj = _cursor.isNull(_cursorIndexOfCityPyj) ? null : _cursor.getString(_cursorIndexOfCityPyj);
        final String _tmpProvince = _cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince);
        final String _tmpProPyq = _cursor.isNull(_cursorIndexOfProPyq) ? null : _cursor.getString(_cursorIndexOfProPyq);
        final String _tmpProPyj = _cursor.isNull(_cursorIndexOfProPyj) ? null : _cursor.getString(_cursorIndexOfProPyj);
        final String _tmpLeader = _cursor.isNull(_cursorIndexOfLeader) ? null : _cursor.getString(_cursorIndexOfLeader);
        final String _tmpLeaPyq = _cursor.isNull(_cursorIndexOfLeaPyq) ? null : _cursor.getString(_cursorIndexOfLeaPyq);
        final String _tmpLeaPyj = _cursor.isNull(_cursorIndexOfLeaPyj) ? null : _cursor.getString(_cursorIndexOfLeaPyj);
        _result.add(new DBChinaCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLon,_tmpLat,_tmpCityPyq,_tmpCityPyj,_tmpProvince,_tmpProPyq,_tmpProPyj,_tmpLeader,_tmpLeaPyq,_tmpLeaPyj));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBChinaCity> queryAllCityChinaCity(String leader) {
    // Uses the same leader filter as queryAllCity, but the rows come sorted ascending by city_id.
    final String _sql = "SELECT * FROM china_city WHERE leader LIKE '%' || ? || '%' ORDER BY city_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (leader == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leader);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_short");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfCityPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pyq");
      final int _cursorIndexOfCityPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pyj");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfProPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyq");
      final int _cursorIndexOfProPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyj");
      final int _cursorIndexOfLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "leader");
      final int _cursorIndexOfLeaPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyq");
      final int _cursorIndexOfLeaPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyj");
      // The list is empty, not null, when no leader contains the text.
      final List<DBChinaCity> _result = new ArrayList<DBChinaCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
        final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        final String _tmpLon = _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getString(_cursorIndexOfLon);
        final String _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getString(_cursorIndexOfLat);
        final String _tmpCityPyq = _cursor.isNull(_cursorIndexOfCityPyq) ? null : _cursor.getString(_cursorIndexOfCityPyq);
        final String _tmpCityPyj = _cursor.isNull(_cursorIndexOfCityPyj) ? null : _cursor.getString(_cursorIndexOfCityPyj);
        final String _tmpProvince = _cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince);
        final String _tmpProPyq = _cursor.isNull(_cursorIndexOfProPyq) ? null : _cursor.getString(_cursorIndexOfProPyq);
        final String _tmpProPyj = _cursor.isNull(_cursorIndexOfProPyj) ? null : _cursor.getString(_cursorIndexOfProPyj);
        final String _tmpLeader = _cursor.isNull(_cursorIndexOfLeader) ? null : _cursor.getString(_cursorIndexOfLeader);
        final String _tmpLeaPyq = _cursor.isNull(_cursorIndexOfLeaPyq) ? null : _cursor.getString(_cursorIndexOfLeaPyq);
        final String _tmpLeaPyj = _cursor.isNull(_cursorIndexOfLeaPyj) ? null : _cursor.getString(_cursorIndexOfLeaPyj);
        _result.add(new DBChinaCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLon,_tmpLat,_tmpCityPyq,_tmpCityPyj,_tmpProvince,_tmpProPyq,_tmpProPyj,_tmpLeader,_tmpLeaPyq,_tmpLeaPyj));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBChinaCity> searchCity(String name, String leader, String province) {
    // Only name is wrapped in '%'. Leader and province are matched as whole LIKE patterns, so "ab"
    // finds only a leader equal to ab, ignoring ASCII case, unless the caller adds wildcards. All
    // three conditions must hold, and LIMIT 5 OFFSET 0 keeps at most five rows.
    final String _sql = "SELECT * FROM china_city WHERE name LIKE '%' || ? || '%' AND leader LIKE ? AND province LIKE ? LIMIT 5 OFFSET 0";
    // Three slots, bound in the order name, leader, province.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex;
    _argIndex = 1;
    // Any one null argument makes its condition NULL, and with AND the whole search returns no
    // rows.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (leader == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leader);
    }
    _argIndex = 3;
    if (province == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, province);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_short");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfCityPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pyq");
      final int _cursorIndexOfCityPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pyj");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfProPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyq");
      final int _cursorIndexOfProPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyj");
      final int _cursorIndexOfLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "leader");
      final int _cursorIndexOfLeaPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyq");
      final int _cursorIndexOfLeaPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyj");
      // Holds at most five entries because of the LIMIT.
      final List<DBChinaCity> _result = new ArrayList<DBChinaCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
        final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        final String _tmpLon = _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getString(_cursorIndexOfLon);
        final String _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getString(_cursorIndexOfLat);
        final String _tmpCityPyq = _cursor.isNull(_cursorIndexOfCityPyq) ? null : _cursor.getString(_cursorIndexOfCityPyq);
        final String _tmpCityPyj = _cursor.isNull(_cursorIndexOfCityPyj) ? null : _cursor.getString(_cursorIndexOfCityPyj);
        final String _tmpProvince = _cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince);
        final String _tmpProPyq = _cursor.isNull(_cursorIndexOfProPyq) ? null : _cursor.getString(_cursorIndexOfProPyq);
        final String _tmpProPyj = _cursor.isNull(_cursorIndexOfProPyj) ? null : _cursor.getString(_cursorIndexOfProPyj);
        final String _tmpLeader = _cursor.isNull(_cursorIndexOfLeader) ? null : _cursor.getString(_cursorIndexOfLeader);
        final String _tmpLeaPyq = _cursor.isNull(_cursorIndexOfLeaPyq) ? null : _cursor.getString(_cursorIndexOfLeaPyq);
        final String _tmpLeaPyj = _cursor.isNull(_cursorIndexOfLeaPyj) ? null : _cursor.getString(_cursorIndexOfLeaPyj);
        _result.add(new DBChinaCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLon,_tmpLat,_tmpCityPyq,_tmpCityPyj,_tmpProvince,_tmpProPyq,_tmpProPyj,_tmpLeader,_tmpLeaPyq,_tmpLeaPyj));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBChinaCity> searchCity(String searchText, int limit) {
    // Ten placeholders take the same text. Name, name_short and leader match it anywhere; the
    // other seven columns match it only at their start. For example, "ab" matches a pyq of "abc"
    // but not "cab", while a name of "cab" does match. One matching column is enough, and the last
    // placeholder is the row limit.
    final String _sql = "SELECT * FROM china_city WHERE name LIKE '%' || ? || '%' OR name_short LIKE '%' || ? || '%' OR pyq LIKE ? || '%' OR pyj LIKE ? || '%' OR leader LIKE '%' || ? || '%' OR lea_pyq LIKE ? || '%' OR lea_pyj LIKE ? || '%' OR province LIKE ? || '%' OR pro_pyq LIKE ? || '%' OR pro_pyj LIKE ? || '%' LIMIT ? OFFSET 0";
    // Eleven slots: ten copies of searchText followed by limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex;
    _argIndex = 1;
    // A null searchText binds NULL in all ten slots, so every OR term is NULL and no row is
    // returned.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 7;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 8;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 9;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 10;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 11;
    // Bound as an integer. In SQLite a negative LIMIT means no limit, and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_short");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfCityPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pyq");
      final int _cursorIndexOfCityPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pyj");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfProPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyq");
      final int _cursorIndexOfProPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_pyj");
      final int _cursorIndexOfLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "leader");
      final int _cursorIndexOfLeaPyq = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyq");
      final int _cursorIndexOfLeaPyj = CursorUtil.getColumnIndexOrThrow(_cursor, "lea_pyj");
      // Holds at most limit rows when limit is positive.
      final List<DBChinaCity> _result = new ArrayList<DBChinaCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCityId = _cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
        final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        final String _tmpLon = _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getString(_cursorIndexOfLon);
        final String _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getString(_cursorIndexOfLat);
        final String _tmpCityPyq = _cursor.isNull(_cursorIndexOfCityPyq) ? null : _cursor.getString(_cursorIndexOfCityPyq);
        final String _tmpCityPyj = _cursor.isNull(_cursorIndexOfCityPyj) ? null : _cursor.getString(_cursorIndexOfCityPyj);
        final String _tmpProvince = _cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince);
        final String _tmpProPyq = _cursor.isNull(_cursorIndexOfProPyq) ? null : _cursor.getString(_cursorIndexOfProPyq);
        final String _tmpProPyj = _cursor.isNull(_cursorIndexOfProPyj) ? null : _cursor.getString(_cursorIndexOfProPyj);
        final String _tmpLeader = _cursor.isNull(_cursorIndexOfLeader) ? null : _cursor.getString(_cursorIndexOfLeader);
        final String _tmpLeaPyq = _cursor.isNull(_cursorIndexOfLeaPyq) ? null : _cursor.getString(_cursorIndexOfLeaPyq);
        final String _tmpLeaPyj = _cursor.isNull(_cursorIndexOfLeaPyj) ? null : _cursor.getString(_cursorIndexOfLeaPyj);
        _result.add(new DBChinaCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLon,_tmpLat,_tmpCityPyq,_tmpCityPyj,_tmpProvince,_tmpProPyq,_tmpProPyj,_tmpLeader,_tmpLeaPyq,_tmpLeaPyj));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryAllProvince() {
    // DISTINCT keeps each province once; rows with a NULL province collapse into a single null
    // entry in the list.
    final String _sql = "SELECT DISTINCT province FROM china_city";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Only one column is selected, so it is read by index 0 instead of by name.
        final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryAllLeader(String province) {
    // Province is a whole LIKE pattern, so without wildcards it must equal the stored value apart
    // from ASCII case. The distinct leaders of those rows are returned, a NULL leader included as
    // one null entry.
    final String _sql = "SELECT DISTINCT leader FROM china_city WHERE province LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (province == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, province);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryAllLeaderChinaCity(String province) {
    // Returns the same leaders as queryAllLeader, ordered by city_id; SQLite accepts sorting a
    // DISTINCT result by a column that is not selected.
    final String _sql = "SELECT DISTINCT leader FROM china_city WHERE province LIKE ? ORDER BY city_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (province == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, province);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room reads this to learn which type converters the DAO needs. The list is empty because every
  // field is bound and read as text, and the limit as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

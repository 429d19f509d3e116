/*
 * Stores and reads rows of the `menu_city` table as `DBMenuCity` objects for the `MenuCityDao`
 * interface, using one Room database handle for every call. Whole-entity writes go through three
 * adapters built once in the constructor: an insert that replaces conflicting rows, a delete keyed
 * on `city_id`, and an update keyed on `city_id`. Fixed-SQL bulk deletes and flag resets use
 * shared statements that are acquired and released around each call. Reads compile a
 * `RoomSQLiteQuery` and map cursor columns 0–12 into the 13-argument entity constructor. Every
 * write runs inside its own database transaction, so a failure part-way through rolls the change
 * back.
 */
package com.dordenia.database.core.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenia.database.core.model.DBMenuCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuCityDao_Impl implements MenuCityDao {
  // The single database all adapters, shared statements and queries are bound to; every method
  // also opens and ends its transactions on it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE; used by the single, list and varargs insert
  // methods.
  private final EntityInsertionAdapter<DBMenuCity> __insertionAdapterOfDBMenuCity;

  // Deletes a row by matching the entity's `city_id` only; the other fields of the passed entity
  // are ignored.
  private final EntityDeletionOrUpdateAdapter<DBMenuCity> __deletionAdapterOfDBMenuCity;

  // Rewrites every column of the row whose `city_id` equals the entity's `city_id`; shared by the
  // single and list update methods.
  private final EntityDeletionOrUpdateAdapter<DBMenuCity> __updateAdapterOfDBMenuCity;

  // Each shared statement below wraps one fixed SQL string that is compiled once and reused; every
  // `acquire()` in the methods below is paired with a `release()` in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMenuCity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationCity;

  private final SharedSQLiteStatement __preparedStmtOfClearAttentionCity;

  private final SharedSQLiteStatement __preparedStmtOfClearReminderCity;

  // Builds all adapters and shared statements up front against the given database, so the methods
  // below only bind values and execute.
  public MenuCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBMenuCity = new EntityInsertionAdapter<DBMenuCity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row whose key clashes with an existing one deletes that row first
        // and then inserts, so inserting a city already present overwrites all 13 columns instead
        // of failing.
        return "INSERT OR REPLACE INTO `menu_city` (`city_id`,`name`,`name_short`,`leader`,`province`,`lon`,`lat`,`attention`,`reminder`,`type`,`location`,`road`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding positions 1–13 follow the column order in the INSERT list above; reordering either
      // side without the other would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, DBMenuCity value) {
        // Each nullable String field is written as SQL NULL when absent rather than as an empty
        // string.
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
        if (value.getLeader() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLeader());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvince());
        }
        if (value.getLon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLon());
        }
        if (value.getLat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLat());
        }
        // Nullable Booleans are stored three ways: null becomes NULL, true becomes 1 and false
        // becomes 0. For example, attention = true binds 1 at position 8, and attention = null
        // binds NULL there.
        final Integer _tmp;
        if (value.getAttention() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAttention() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.getReminder() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getReminder() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // The city type has no null branch and is always bound as an integer.
        stmt.bindLong(10, value.getCityType());
        final Integer _tmp_2;
        if (value.isLocate() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isLocate() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getRoadInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRoadInfo());
        }
        // The sort value is always bound as an integer; `queryAllMenuCity` and
        // `queryAllMenuCityExceptLocation` order their rows by this column.
        stmt.bindLong(13, value.getSort());
      }
    };
    // Binds only `city_id` to the single placeholder; a null id binds NULL, and `= NULL` never
    // matches, so no row is deleted in that case.
    this.__deletionAdapterOfDBMenuCity = new EntityDeletionOrUpdateAdapter<DBMenuCity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `menu_city` WHERE `city_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMenuCity value) {
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
      }
    };
    this.__updateAdapterOfDBMenuCity = new EntityDeletionOrUpdateAdapter<DBMenuCity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its changes, unlike
        // the insert's REPLACE. Placeholders 1–13 are the new values and 14 is the key used to
        // find the row.
        return "UPDATE OR ABORT `menu_city` SET `city_id` = ?,`name` = ?,`name_short` = ?,`leader` = ?,`province` = ?,`lon` = ?,`lat` = ?,`attention` = ?,`reminder` = ?,`type` = ?,`location` = ?,`road` = ?,`sort` = ? WHERE `city_id` = ?";
      }

      // Positions 1–13 mirror the insert binding exactly; the update adds a fourteenth binding for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, DBMenuCity value) {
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
        if (value.getLeader() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLeader());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvince());
        }
        if (value.getLon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLon());
        }
        if (value.getLat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLat());
        }
        final Integer _tmp;
        if (value.getAttention() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAttention() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.getReminder() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getReminder() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        stmt.bindLong(10, value.getCityType());
        final Integer _tmp_2;
        if (value.isLocate() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isLocate() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getRoadInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRoadInfo());
        }
        stmt.bindLong(13, value.getSort());
        // The WHERE key is taken from the same entity as the SET value at position 1, so an update
        // can never move a row to a different `city_id`. An entity with a null id binds NULL here
        // and matches no row.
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
        // Removes every row of the table unconditionally.
        final String _query = "DELETE FROM menu_city";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMenuCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats `%` and `_` in the bound id as wildcards, and SQLite compares ASCII letters
        // case-insensitively. For example, binding "10%" removes every row whose id starts with
        // "10", not just an id that is literally "10%".
        final String _query = "DELETE FROM menu_city WHERE city_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocationCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose location column equals 1 are removed; rows holding 0 or NULL there
        // remain.
        final String _query = "DELETE FROM menu_city WHERE location = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearAttentionCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the attention flag on every flagged row at once; rows whose attention is NULL are
        // untouched and stay NULL.
        final String _query = "UPDATE menu_city SET attention = 0 WHERE attention = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearReminderCity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the attention reset but for the reminder column; NULL reminder values are left
        // as they are.
        final String _query = "UPDATE menu_city SET reminder = 0 WHERE reminder = 1";
        return _query;
      }
    };
  }

  // Shared-statement methods all follow one order: check the calling context, acquire the
  // statement, bind any arguments, run it in a transaction, then end the transaction and release
  // the statement in the finally block.
  @Override
  public void clear() {
    // Room checks here that the call is not being made from inside a suspending (coroutine)
    // transaction, where this blocking call would not join that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking the transaction successful only after execution means an exception from
      // `executeUpdateDelete` skips this step, and `endTransaction` then rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released even when execution throws, so the next `clear()` can reuse it.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Unflags every row marked for attention, so after this call `queryAttentionCity` returns null
  // until a row is flagged again.
  @Override
  public void clearAttentionCity() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAttentionCity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAttentionCity.release(_stmt);
    }
  }

  // Unflags every row marked for reminder, so after this call `queryReminderCity` returns null
  // until a row is flagged again.
  @Override
  public void clearReminderCity() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearReminderCity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearReminderCity.release(_stmt);
    }
  }

  // Counts every row, including the location row.
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM menu_city";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row. The fallback to 0 covers a cursor that
      // unexpectedly has no first row; an empty table already yields a row containing 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes the location row or rows through the shared statement that matches location = 1.
  @Override
  public void deleteLocationCity() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationCity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocationCity.release(_stmt);
    }
  }

  // Deletes by pattern, not by exact key; see the LIKE note on the statement above.
  @Override
  public void deleteMenuCity(String menuCityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenuCity.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and `LIKE NULL` evaluates to NULL for every row, so nothing is
    // deleted.
    if (menuCityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, menuCityId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMenuCity.release(_stmt);
    }
  }

  // Reads every row, ordered by the sort column, into a new list; an empty table gives an empty
  // list, never null.
  @Override
  public List<DBMenuCity> queryAllMenuCity() {
    // Column aliases fix the cursor indexes read below: 0 is `city_id` through to 12 for `sort`.
    // Rows with equal sort values come back in an order the query does not define.
    final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city ORDER BY sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sizes the list to the row count so adding each row does not grow the backing array.
      final List<DBMenuCity> _result = new ArrayList<DBMenuCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCityId;
        if (_cursor.isNull(0)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(0);
        }
        final String _tmpCityName;
        if (_cursor.isNull(1)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(1);
        }
        final String _tmpShortName;
        if (_cursor.isNull(2)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(2);
        }
        final String _tmpLeader;
        if (_cursor.isNull(3)) {
          _tmpLeader = null;
        } else {
          _tmpLeader = _cursor.getString(3);
        }
        final String _tmpProvince;
        if (_cursor.isNull(4)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(4);
        }
        final String _tmpLon;
        if (_cursor.isNull(5)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(5);
        }
        final String _tmpLat;
        if (_cursor.isNull(6)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(6);
        }
        // Reads a three-state Boolean back: NULL gives null, 0 gives false, and any other integer
        // gives true. For example, a stored 2 also reads as true.
        final Boolean _tmpAttention;
        final Integer _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(7);
        }
        if (_tmp == null) {
          _tmpAttention = null;
        } else {
          _tmpAttention = _tmp != 0;
        }
        final Boolean _tmpReminder;
        final Integer _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(8);
        }
        if (_tmp_1 == null) {
          _tmpReminder = null;
        } else {
          _tmpReminder = _tmp_1 != 0;
        }
        // Type and sort are read without a null check, matching the insert, which always binds
        // them as integers.
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(9);
        final Boolean _tmpLocate;
        final Integer _tmp_2;
        if (_cursor.isNull(10)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(10);
        }
        if (_tmp_2 == null) {
          _tmpLocate = null;
        } else {
          _tmpLocate = _tmp_2 != 0;
        }
        final String _tmpRoadInfo;
        if (_cursor.isNull(11)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(11);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(12);
        // The constructor arguments follow the column order 0–12, the same order used by the
        // insert binding.
        _result.add(new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as `queryAllMenuCity`, but it filters out the location row.
  @Override
  public List<DBMenuCity> queryAllMenuCityExceptLocation() {
    // `location <> 1` is NULL, not true, for a row whose location is NULL. Such rows are therefore
    // dropped here and are also not found by `queryLocationCity`, which means they appear in
    // neither result.
    final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city WHERE location <> 1 ORDER BY sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DBMenuCity> _result = new ArrayList<DBMenuCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCityId;
        if (_cursor.isNull(0)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(0);
        }
        final String _tmpCityName;
        if (_cursor.isNull(1)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(1);
        }
        final String _tmpShortName;
        if (_cursor.isNull(2)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(2);
        }
        final String _tmpLeader;
        if (_cursor.isNull(3)) {
          _tmpLeader = null;
        } else {
          _tmpLeader = _cursor.getString(3);
        }
        final String _tmpProvince;
        if (_cursor.isNull(4)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(4);
        }
        final String _tmpLon;
        if (_cursor.isNull(5)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(5);
        }
        final String _tmpLat;
        if (_cursor.isNull(6)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(6);
        }
        final Boolean _tmpAttention;
        final Integer _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(7);
        }
        if (_tmp == null) {
          _tmpAttention = null;
        } else {
          _tmpAttention = _tmp != 0;
        }
        final Boolean _tmpReminder;
        final Integer _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(8);
        }
        if (_tmp_1 == null) {
          _tmpReminder = null;
        } else {
          _tmpReminder = _tmp_1 != 0;
        }
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(9);
        final Boolean _tmpLocate;
        final Integer _tmp_2;
        if (_cursor.isNull(10)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(10);
        }
        if (_tmp_2 == null) {
          _tmpLocate = null;
        } else {
          _tmpLocate = _tmp_2 != 0;
        }
        final String _tmpRoadInfo;
        if (_cursor.isNull(11)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(11);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(12);
        _result.add(new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row flagged for attention, or null when no row has attention = 1.
  @Override
  public DBMenuCity queryAttentionCity() {
    // LIMIT 1 without ORDER BY means that if several rows carry the flag, which of them is
    // returned is not defined by the query. `clearAttentionCity` is the call that resets all
    // flags.
    final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city WHERE attention = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DBMenuCity _result;
      // An empty cursor leaves the result null instead of throwing, so callers must handle a
      // missing row.
      if(_cursor.moveToFirst()) {
        final String _tmpCityId;
        if (_cursor.isNull(0)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(0);
        }
        final String _tmpCityName;
        if (_cursor.isNull(1)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(1);
        }
        final String _tmpShortName;
        if (_cursor.isNull(2)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(2);
        }
        final String _tmpLeader;
        if (_cursor.isNull(3)) {
          _tmpLeader = null;
        } else {
          _tmpLeader = _cursor.getString(3);
        }
        final String _tmpProvince;
        if (_cursor.isNull(4)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(4);
        }
        final String _tmpLon;
        if (_cursor.isNull(5)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(5);
        }
        final String _tmpLat;
        if (_cursor.isNull(6)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(6);
        }
        final Boolean _tmpAttention;
        final Integer _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(7);
        }
        if (_tmp == null) {
          _tmpAttention = null;
        } else {
          _tmpAttention = _tmp != 0;
        }
        final Boolean _tmpReminder;
        final Integer _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(8);
        }
        if (_tmp_1 == null) {
          _tmpReminder = null;
        } else {
          _tmpReminder = _tmp_1 != 0;
        }
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(9);
        final Boolean _tmpLocate;
        final Integer _tmp_2;
        if (_cursor.isNull(10)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(10);
        }
        if (_tmp_2 == null) {
          _tmpLocate = null;
        } else {
          _tmpLocate = _tmp_2 != 0;
        }
        final String _tmpRoadInfo;
        if (_cursor.isNull(11)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(11);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(12);
        _result = new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row with location = 1, or null when there is none; like the attention query, it
  // picks an unspecified row if several match.
  @Override
  public DBMenuCity queryLocationCity() {
    final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city WHERE location = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DBMenuCity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCityId;
        if (_cursor.isNull(0)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(0);
        }
        final String _tmpCityName;
        if (_cursor.isNull(1)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(1);
        }
        final String _tmpShortName;
        if (_cursor.isNull(2)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(2);
        }
        final String _tmpLeader;
        if (_cursor.isNull(3)) {
          _tmpLeader = null;
        } else {
          _tmpLeader = _cursor.getString(3);
        }
        final String _tmpProvince;
        if (_cursor.isNull(4)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(4);
        }
        final String _tmpLon;
        if (_cursor.isNull(5)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(5);
        }
        final String _tmpLat;
        if (_cursor.isNull(6)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(6);
        }
        final Boolean _tmpAttention;
        final Integer _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(7);
        }
        if (_tmp == null) {
          _tmpAttention = null;
        } else {
          _tmpAttention = _tmp != 0;
        }
        final Boolean _tmpReminder;
        final Integer _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(8);
        }
        if (_tmp_1 == null) {
          _tmpReminder = null;
        } else {
          _tmpReminder = _tmp_1 != 0;
        }
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(9);
        final Boolean _tmpLocate;
        final Integer _tmp_2;
        if (_cursor.isNull(10)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(10);
        }
        if (_tmp_2 == null) {
          _tmpLocate = null;
        } else {
          _tmpLocate = _tmp_2 != 0;
        }
        final String _tmpRoadInfo;
        if (_cursor.isNull(11)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(11);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(12);
        _result = new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row flagged for reminder, or null; with several flagged rows, which one is
  // returned is not determined by the query.
  @Override
  public DBMenuCity queryReminderCity() {
    final String _sql = "SELECT `menu_city`.`city_id` AS `city_id`, `menu_city`.`name` AS `name`, `menu_city`.`name_short` AS `name_short`, `menu_city`.`leader` AS `leader`, `menu_city`.`province` AS `province`, `menu_city`.`lon` AS `lon`, `menu_city`.`lat` AS `lat`, `menu_city`.`attention` AS `attention`, `menu_city`.`reminder` AS `reminder`, `menu_city`.`type` AS `type`, `menu_city`.`location` AS `location`, `menu_city`.`road` AS `road`, `menu_city`.`sort` AS `sort` FROM menu_city WHERE reminder = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DBMenuCity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCityId;
        if (_cursor.isNull(0)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(0);
        }
        final String _tmpCityName;
        if (_cursor.isNull(1)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(1);
        }
        final String _tmpShortName;
        if (_cursor.isNull(2)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(2);
        }
        final String _tmpLeader;
        if (_cursor.isNull(3)) {
          _tmpLeader = null;
        } else {
          _tmpLeader = _cursor.getString(3);
        }
        final String _tmpProvince;
        if (_cursor.isNull(4)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(4);
        }
        final String _tmpLon;
        if (_cursor.isNull(5)) {
          _tmpLon = null;
        } else {
          _tmpLon = _cursor.getString(5);
        }
        final String _tmpLat;
        if (_cursor.isNull(6)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(6);
        }
        final Boolean _tmpAttention;
        final Integer _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(7);
        }
        if (_tmp == null) {
          _tmpAttention = null;
        } else {
          _tmpAttention = _tmp != 0;
        }
        final Boolean _tmpReminder;
        final Integer _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(8);
        }
        if (_tmp_1 == null) {
          _tmpReminder = null;
        } else {
          _tmpReminder = _tmp_1 != 0;
        }
        final int _tmpCityType;
        _tmpCityType = _cursor.getInt(9);
        final Boolean _tmpLocate;
        final Integer _tmp_2;
        if (_cursor.isNull(10)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(10);
        }
        if (_tmp_2 == null) {
          _tmpLocate = null;
        } else {
          _tmpLocate = _tmp_2 != 0;
        }
        final String _tmpRoadInfo;
        if (_cursor.isNull(11)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(11);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(12);
        _result = new DBMenuCity(_tmpCityId,_tmpCityName,_tmpShortName,_tmpLeader,_tmpProvince,_tmpLon,_tmpLat,_tmpAttention,_tmpReminder,_tmpCityType,_tmpLocate,_tmpRoadInfo,_tmpSort);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the row whose `city_id` equals the entity's, inside a transaction; a missing row is
  // not an error.
  @Override
  public void delete(DBMenuCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the key and runs the DELETE; it returns the affected-row count, which is
      // discarded here.
      __deletionAdapterOfDBMenuCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the matching row with all the entity's fields; if no row has that `city_id`,
  // nothing changes and no error is raised.
  @Override
  public void update(DBMenuCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBMenuCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one row and returns its SQLite row id from the same transaction.
  @Override
  public long insert(DBMenuCity city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // After a REPLACE, the returned id belongs to the newly inserted row, because the old
      // conflicting row was deleted first.
      long _result = __insertionAdapterOfDBMenuCity.insertAndReturnId(city);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity in turn inside one transaction, so an ABORT on any element rolls back the
  // updates already made for the earlier ones.
  @Override
  public void update(List<? extends DBMenuCity> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBMenuCity.handleMultiple(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every element in one transaction: either all rows are stored or, if one fails, none
  // are. The row ids are not returned.
  @Override
  public void insert(List<? extends DBMenuCity> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBMenuCity.insert(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of the list insert with the same all-or-nothing transaction; calling it with no
  // arguments inserts nothing.
  @Override
  public void insert(DBMenuCity... citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBMenuCity.insert(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column is a String, an int or a Boolean stored as 0/1
  // inline, so no type converter class is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements the festival table's database access on top of a RoomDatabase. The constructor builds
 * three reusable write adapters (insert-or-replace, delete by festivalId, update by festivalId)
 * and one shared delete statement, all bound to the same database. Each write method checks it is
 * not inside a suspending transaction, opens a transaction, runs one adapter or statement, and
 * marks success. endTransaction runs in finally, so an exception rolls the write back. Each read
 * method acquires a RoomSQLiteQuery, runs it through DBUtil.query, maps every cursor row into a
 * Festival, and closes the cursor and releases the query in finally.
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

import com.dordenia.database.core.model.Festival;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DaoFestival_Impl implements DaoFestival {
  /**
   * Database that every adapter, statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * With INSERT OR REPLACE, an insert whose festivalId collides with an existing row replaces that
   * row instead of failing.
   */
  private final EntityInsertionAdapter<Festival> __insertionAdapterOfFestival;

  private final EntityDeletionOrUpdateAdapter<Festival> __deletionAdapterOfFestival;

  private final EntityDeletionOrUpdateAdapter<Festival> __updateAdapterOfFestival;

  /**
   * A single compiled DELETE statement reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearExtra;

  public DaoFestival_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFestival = new EntityInsertionAdapter<Festival>(__db) {
      @Override
      public String createQuery() {
        // The column list is in the same order as the bind method below fills placeholders 1 to
        // 13, so the two must be changed together.
        return "INSERT OR REPLACE INTO `festival` (`festivalId`,`month`,`date`,`lunar`,`name`,`shortName`,`startYear`,`endYear`,`priority`,`fromWhere`,`desc`,`url`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Festival value) {
        // Null strings are bound with bindNull so the column gets SQL NULL; only non-null values
        // go through bindString.
        if (value.getFestivalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFestivalId());
        }
        // The int fields are widened to long because SQLite statements bind integers as long.
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getLunar());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortName());
        }
        stmt.bindLong(7, value.getStartYear());
        stmt.bindLong(8, value.getEndYear());
        stmt.bindLong(9, value.getPriority());
        if (value.getFromWhere() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFromWhere());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesc());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrl());
        }
        stmt.bindLong(13, value.getType());
      }
    };
    this.__deletionAdapterOfFestival = new EntityDeletionOrUpdateAdapter<Festival>(__db) {
      @Override
      public String createQuery() {
        // Only festivalId is used, so the other fields of the passed Festival have no effect on
        // which row is deleted.
        return "DELETE FROM `festival` WHERE `festivalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Festival value) {
        if (value.getFestivalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFestivalId());
        }
      }
    };
    this.__updateAdapterOfFestival = new EntityDeletionOrUpdateAdapter<Festival>(__db) {
      @Override
      public String createQuery() {
        // There are 14 placeholders: 13 new column values plus the key in the WHERE clause. OR
        // ABORT makes a constraint violation fail this statement.
        return "UPDATE OR ABORT `festival` SET `festivalId` = ?,`month` = ?,`date` = ?,`lunar` = ?,`name` = ?,`shortName` = ?,`startYear` = ?,`endYear` = ?,`priority` = ?,`fromWhere` = ?,`desc` = ?,`url` = ?,`type` = ? WHERE `festivalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Festival value) {
        if (value.getFestivalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFestivalId());
        }
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getLunar());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShortName());
        }
        stmt.bindLong(7, value.getStartYear());
        stmt.bindLong(8, value.getEndYear());
        stmt.bindLong(9, value.getPriority());
        if (value.getFromWhere() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFromWhere());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesc());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrl());
        }
        stmt.bindLong(13, value.getType());
        // Placeholder 14 is the WHERE key and comes from the same getter as placeholder 1. The row
        // is therefore matched by the object's current festivalId, and an object whose id is not
        // in the table updates nothing.
        if (value.getFestivalId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFestivalId());
        }
      }
    };
    this.__preparedStmtOfClearExtra = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with type 0 and keeps rows of any other type, such as the type 1 rows
        // that fixationCount counts.
        final String _query = "DELETE FROM festival WHERE type=0";
        return _query;
      }
    };
  }

  @Override
  public void clearExtra() {
    // Fails fast if called from inside a suspending transaction, where a blocking call like this
    // must not run.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is returned in the finally block even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExtra.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this flag, endTransaction would roll back the delete.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearExtra.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM festival";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row. The 0 fallback only applies if the cursor comes back
      // empty.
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

  @Override
  public int fixationCount() {
    // Same pattern as count, limited to rows whose type is 1.
    final String _sql = "SELECT COUNT(*) FROM festival WHERE type=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads columns by fixed positions 0 to 12 because the SELECT names and orders every column
   * explicitly. The overload further down uses SELECT * and looks indexes up by name instead.
   */
  @Override
  public List<Festival> queryAllFestival() {
    final String _sql = "SELECT `festival`.`festivalId` AS `festivalId`, `festival`.`month` AS `month`, `festival`.`date` AS `date`, `festival`.`lunar` AS `lunar`, `festival`.`name` AS `name`, `festival`.`shortName` AS `shortName`, `festival`.`startYear` AS `startYear`, `festival`.`endYear` AS `endYear`, `festival`.`priority` AS `priority`, `festival`.`fromWhere` AS `fromWhere`, `festival`.`desc` AS `desc`, `festival`.`url` AS `url`, `festival`.`type` AS `type` FROM festival";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count. An empty table yields an empty list, not null.
      final List<Festival> _result = new ArrayList<Festival>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Festival _item;
        final String _tmpFestivalId;
        // String columns are checked with isNull so SQL NULL becomes a Java null. Int columns are
        // read directly, and getInt returns 0 for NULL.
        if (_cursor.isNull(0)) {
          _tmpFestivalId = null;
        } else {
          _tmpFestivalId = _cursor.getString(0);
        }
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(1);
        final int _tmpDate;
        _tmpDate = _cursor.getInt(2);
        final int _tmpLunar;
        _tmpLunar = _cursor.getInt(3);
        final String _tmpName;
        if (_cursor.isNull(4)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(4);
        }
        final String _tmpShortName;
        if (_cursor.isNull(5)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(5);
        }
        final int _tmpStartYear;
        _tmpStartYear = _cursor.getInt(6);
        final int _tmpEndYear;
        _tmpEndYear = _cursor.getInt(7);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(8);
        final String _tmpFromWhere;
        if (_cursor.isNull(9)) {
          _tmpFromWhere = null;
        } else {
          _tmpFromWhere = _cursor.getString(9);
        }
        final String _tmpDesc;
        if (_cursor.isNull(10)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(10);
        }
        final String _tmpUrl;
        if (_cursor.isNull(11)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(11);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(12);
        // The constructor arguments follow the same 13-field order as the SELECT and the insert
        // binding.
        _item = new Festival(_tmpFestivalId,_tmpMonth,_tmpDate,_tmpLunar,_tmpName,_tmpShortName,_tmpStartYear,_tmpEndYear,_tmpPriority,_tmpFromWhere,_tmpDesc,_tmpUrl,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Festival model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with this model's festivalId. If no row matches, nothing changes and no
      // error is raised.
      __deletionAdapterOfFestival.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Festival model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFestival.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(Festival model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns SQLite's rowid for the written row, not the string festivalId.
      final long _result = __insertionAdapterOfFestival.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends Festival> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share this one transaction, so an exception on any item rolls back every
      // update in the list.
      __updateAdapterOfFestival.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends Festival> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so either every row is written or none
      // is.
      __insertionAdapterOfFestival.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Festival... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFestival.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Festival> queryAllFestival(int solarMonth, int solarDate, int lunarMonth,
      int lunarDay) {
    // Rows with lunar=0 are matched against the solar month and day, and rows with lunar=1 against
    // the lunar ones. For example, arguments (10, 1, 8, 15) return solar rows for month 10, date 1
    // and lunar rows for month 8, date 15.
    final String _sql = "SELECT * FROM festival WHERE (month=? AND date=? AND lunar=0) OR (month=? AND date=? AND lunar=1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Placeholders are bound 1 to 4 in the order they appear in the SQL: solar month, solar day,
    // lunar month, lunar day.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, solarMonth);
    _argIndex = 2;
    _statement.bindLong(_argIndex, solarDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, lunarMonth);
    _argIndex = 4;
    _statement.bindLong(_argIndex, lunarDay);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With SELECT *, column order follows the table schema, so indexes are resolved by name.
      // getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfFestivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "festivalId");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
      final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<Festival> _result = new ArrayList<Festival>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Festival _item;
        final String _tmpFestivalId;
        if (_cursor.isNull(_cursorIndexOfFestivalId)) {
          _tmpFestivalId = null;
        } else {
          _tmpFestivalId = _cursor.getString(_cursorIndexOfFestivalId);
        }
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDate;
        _tmpDate = _cursor.getInt(_cursorIndexOfDate);
        final int _tmpLunar;
        _tmpLunar = _cursor.getInt(_cursorIndexOfLunar);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        final int _tmpStartYear;
        _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
        final int _tmpEndYear;
        _tmpEndYear = _cursor.getInt(_cursorIndexOfEndYear);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpFromWhere;
        if (_cursor.isNull(_cursorIndexOfFromWhere)) {
          _tmpFromWhere = null;
        } else {
          _tmpFromWhere = _cursor.getString(_cursorIndexOfFromWhere);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item = new Festival(_tmpFestivalId,_tmpMonth,_tmpDate,_tmpLunar,_tmpName,_tmpShortName,_tmpStartYear,_tmpEndYear,_tmpPriority,_tmpFromWhere,_tmpDesc,_tmpUrl,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required because every Festival field is stored as a string or an
   * integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

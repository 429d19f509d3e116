/*
 * Implements the holiday table's database access with the same shape as the festival DAO. The
 * constructor builds three write adapters (insert-or-replace, delete by _id, update by _id) and
 * one shared delete-by-year statement. Every write runs inside a transaction that rolls back on an
 * exception. Reads map cursor rows into Holiday objects and always close the cursor and release
 * the query.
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

import com.dordenia.database.core.model.Holiday;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DaoHoliday_Impl implements DaoHoliday {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Holiday> __insertionAdapterOfHoliday;

  private final EntityDeletionOrUpdateAdapter<Holiday> __deletionAdapterOfHoliday;

  private final EntityDeletionOrUpdateAdapter<Holiday> __updateAdapterOfHoliday;

  private final SharedSQLiteStatement __preparedStmtOfClearDataByYear;

  public DaoHoliday_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHoliday = new EntityInsertionAdapter<Holiday>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an _id of 0 as NULL. For an integer primary key, this lets the
        // database pick the key, so a Holiday built with id 0 is added as a new row instead of
        // overwriting row 0.
        return "INSERT OR REPLACE INTO `holiday` (`_id`,`year`,`month`,`date`,`status`,`fromWhere`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holiday value) {
        // Bound as a plain long here. The nullif in the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getYear());
        stmt.bindLong(3, value.getMonth());
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getStatus());
        if (value.getFromWhere() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromWhere());
        }
      }
    };
    this.__deletionAdapterOfHoliday = new EntityDeletionOrUpdateAdapter<Holiday>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on _id alone, and the delete statement has no nullif. A Holiday with
        // id 0 only deletes a row whose _id really is 0.
        return "DELETE FROM `holiday` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holiday value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfHoliday = new EntityDeletionOrUpdateAdapter<Holiday>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: six new values plus the _id key in the WHERE clause. OR ABORT fails
        // this statement on a constraint violation.
        return "UPDATE OR ABORT `holiday` SET `_id` = ?,`year` = ?,`month` = ?,`date` = ?,`status` = ?,`fromWhere` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holiday value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getYear());
        stmt.bindLong(3, value.getMonth());
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getStatus());
        if (value.getFromWhere() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromWhere());
        }
        // Placeholder 7 reuses the object's own _id, so the update targets the row with that id.
        stmt.bindLong(7, value.get_id());
      }
    };
    this.__preparedStmtOfClearDataByYear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every holiday row for the given year in a single statement.
        final String _query = "DELETE FROM holiday WHERE year=?";
        return _query;
      }
    };
  }

  @Override
  public void clearDataByYear(int year) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDataByYear.acquire();
    int _argIndex = 1;
    // The year is bound to the shared statement before the transaction starts. The statement is
    // released in finally even if the delete fails.
    _stmt.bindLong(_argIndex, year);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDataByYear.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM holiday";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row. The 0 branch only covers an empty cursor.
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
  public List<Holiday> queryHolidayByYear(int year) {
    final String _sql = "SELECT * FROM holiday WHERE year=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Rows are filtered by year only. A year with no rows yields an empty list.
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
      final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Holiday _item;
        final int _tmp_id;
        // _id is read as an int, while insert returns the rowid as a long.
        _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDate;
        _tmpDate = _cursor.getInt(_cursorIndexOfDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpFromWhere;
        // Only fromWhere can be NULL here. The int columns read 0 for NULL.
        if (_cursor.isNull(_cursorIndexOfFromWhere)) {
          _tmpFromWhere = null;
        } else {
          _tmpFromWhere = _cursor.getString(_cursorIndexOfFromWhere);
        }
        _item = new Holiday(_tmp_id,_tmpYear,_tmpMonth,_tmpDate,_tmpStatus,_tmpFromWhere);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Holiday model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A model whose _id matches no row leaves the table unchanged.
      __deletionAdapterOfHoliday.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Holiday model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHoliday.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(Holiday model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the model's id is 0, the returned rowid is the key the database assigned to the new
      // row.
      final long _result = __insertionAdapterOfHoliday.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends Holiday> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every update in the list shares one transaction, so one failure rolls back all of them.
      __updateAdapterOfHoliday.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends Holiday> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, and each row goes through the same nullif
      // handling of an id of 0.
      __insertionAdapterOfHoliday.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Holiday... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHoliday.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed because every Holiday field is stored as an integer or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes statistic events in the events table for JBStatisticDataDao. Inserts and entity
 * deletes go through adapters built once in the constructor. Delete-by-id and delete-before-time
 * reuse shared prepared statements, which are acquired, bound, run and released on each call.
 * Every write first checks that no suspending transaction is active and then runs inside a
 * transaction that it commits itself. The two queries read rows through a cursor and copy each row
 * into a new JBStatisticEvent. A null id is bound as SQL NULL, not rejected.
 */
package com.zalnevan.statistic.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnevan.statistic.event.JBStatisticEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the events table. Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JBStatisticDataDao_Impl implements JBStatisticDataDao {
  // Owns every transaction and query run here, and is also passed to each adapter and shared
  // statement.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JBStatisticEvent> __insertionAdapterOfJBStatisticEvent;

  private final EntityDeletionOrUpdateAdapter<JBStatisticEvent> __deletionAdapterOfJBStatisticEvent;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearAllEventBeforeTime;

  public JBStatisticDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes an event with an existing _id overwrite the stored row instead of
    // failing, so saving the same event twice leaves one row.
    this.__insertionAdapterOfJBStatisticEvent = new EntityInsertionAdapter<JBStatisticEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `events` (`_id`,`type`,`time`,`name`,`params`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JBStatisticEvent value) {
        // Bind indexes 1 to 5 follow the column order of the INSERT. Nullable strings are bound as
        // NULL; type and time are primitives and are always bound as numbers.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getTime());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getParams() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParams());
        }
      }
    };
    // Deletes match on _id alone, so only the key of the passed event matters.
    this.__deletionAdapterOfJBStatisticEvent = new EntityDeletionOrUpdateAdapter<JBStatisticEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `events` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JBStatisticEvent value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
      }
    };
    // Each statement is compiled once and reused. Every acquire must be paired with a release, and
    // the finally blocks below make sure of that.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllEventBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events WHERE time < ?";
        return _query;
      }
    };
  }

  // Returns the row id reported for the inserted row. The transaction ends in finally, so an
  // exception rolls it back, because setTransactionSuccessful was never reached.
  @Override
  public long insert(JBStatisticEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfJBStatisticEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes in one transaction, so a failure part way through leaves none of the
  // events stored.
  @Override
  public void insert(List<JBStatisticEvent> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJBStatisticEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(JBStatisticEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfJBStatisticEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the id before the transaction starts, and releases the statement only after the
  // transaction has ended.
  @Override
  public void delete(String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // The comparison is strictly less than: with beforeTime 1000, a row at time 999 is deleted and a
  // row at time 1000 stays.
  @Override
  public void clearAllEventBeforeTime(long beforeTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEventBeforeTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, beforeTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllEventBeforeTime.release(_stmt);
    }
  }

  // Returns the stored event with this id, or null when no row matches. It is a lookup, not a
  // boolean test.
  @Override
  public JBStatisticEvent exists(String eventId) {
    final String _sql = "SELECT * FROM events WHERE _id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // Reads run without an explicit transaction. The cursor and the pooled query are closed and
    // released in finally, even when a column lookup throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is absent, so a table lacking any of these five columns
      // fails here instead of producing partial events.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final JBStatisticEvent _result;
      if(_cursor.moveToFirst()) {
        final String _tmp_id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpParams = _cursor.isNull(_cursorIndexOfParams) ? null : _cursor.getString(_cursorIndexOfParams);
        _result = new JBStatisticEvent(_tmp_id,_tmpType,_tmpTime,_tmpName,_tmpParams);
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
  public List<JBStatisticEvent> queryAllEventBetween(long startTime, long endTime) {
    // The range is half-open, start inclusive and end exclusive, so the ranges [0, 100) and [100,
    // 200) never return the same row twice.
    final String _sql = "SELECT * FROM events WHERE time >= ? AND time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      // Sized to the cursor's row count. An empty range gives an empty list, never null.
      final List<JBStatisticEvent> _result = new ArrayList<JBStatisticEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmp_id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpParams = _cursor.isNull(_cursorIndexOfParams) ? null : _cursor.getString(_cursorIndexOfParams);
        _result.add(new JBStatisticEvent(_tmp_id,_tmpType,_tmpTime,_tmpName,_tmpParams));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps straight to a String, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

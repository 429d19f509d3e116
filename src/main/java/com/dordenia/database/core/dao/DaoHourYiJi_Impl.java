/*
 * Maps HourYiJi objects to rows of hour_suit_avoid and back through four statement adapters that
 * the constructor builds once and the write methods reuse. Inserts replace any row with the same
 * (jx, gz), deletes and updates match rows on that pair, and clear empties the table. Each write
 * is wrapped in beginTransaction, setTransactionSuccessful and endTransaction, so a thrown error
 * rolls it back. Reads acquire a pooled RoomSQLiteQuery, bind the key, walk a cursor and release
 * both in finally. Every method calls assertNotSuspendingTransaction first.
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

import com.dordenia.database.core.model.HourYiJi;

import java.util.Collections;
import java.util.List;

/**
 * Room access to hour_suit_avoid, whose rows are keyed by the pair (jx, gz). Each write runs in
 * its own transaction.
 */
public final class DaoHourYiJi_Impl implements DaoHourYiJi {
    /**
     * Shared by every adapter and method; all transactions and queries run against this database.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HourYiJi> __insertionAdapterOfHourYiJi;
    private final EntityDeletionOrUpdateAdapter<HourYiJi> __deletionAdapterOfHourYiJi;
    private final EntityDeletionOrUpdateAdapter<HourYiJi> __updateAdapterOfHourYiJi;
    /**
     * One pooled statement that clear acquires on each call and must hand back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public DaoHourYiJi_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHourYiJi = new EntityInsertionAdapter<HourYiJi>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a second insert with an existing (jx, gz) overwrite that row
                // instead of failing on the key, so insert also works as an upsert.
                return "INSERT OR REPLACE INTO `hour_suit_avoid` (`jx`,`gz`,`yi`,`ji`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HourYiJi value) {
                // Bind slots follow the column list in the query above: 1 jx, 2 gz, 3 yi, 4 ji.
                stmt.bindLong(1, value.getJx());
                stmt.bindLong(2, value.getGz());
                // A null yi is stored as SQL NULL, and query turns that NULL back into a null
                // string.
                if (value.getYi() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getYi());
                }
                if (value.getJi() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJi());
                }
            }
        };
        this.__deletionAdapterOfHourYiJi = new EntityDeletionOrUpdateAdapter<HourYiJi>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound, so yi and ji on the passed object play no part in which
                // row is removed; with no matching row nothing is deleted.
                return "DELETE FROM `hour_suit_avoid` WHERE `jx` = ? AND `gz` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HourYiJi value) {
                stmt.bindLong(1, value.getJx());
                stmt.bindLong(2, value.getGz());
            }
        };
        this.__updateAdapterOfHourYiJi = new EntityDeletionOrUpdateAdapter<HourYiJi>(__db) {
            @Override
            public String createQuery() {
                // The SET rewrites jx and gz as well, but slots 5 and 6 bind the same values for
                // the WHERE, so an update can never move a row to a new key.
                return "UPDATE OR ABORT `hour_suit_avoid` SET `jx` = ?,`gz` = ?,`yi` = ?,`ji` = ? WHERE `jx` = ? AND `gz` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HourYiJi value) {
                stmt.bindLong(1, value.getJx());
                stmt.bindLong(2, value.getGz());
                if (value.getYi() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getYi());
                }
                if (value.getJi() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getJi());
                }
                // For jx = 3, gz = 7 the statement becomes SET jx = 3, gz = 7, ... WHERE jx = 3
                // AND gz = 7.
                stmt.bindLong(5, value.getJx());
                stmt.bindLong(6, value.getGz());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM hour_suit_avoid";
            }
        };
    }

    /**
     * All given objects go in one transaction, so if any insert throws, none of them are kept.
     */
    @Override
    public void insert(final HourYiJi... yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfHourYiJi.insert(yiJi);
            // Reached only when the insert did not throw; endTransaction in finally then commits,
            // otherwise it rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends HourYiJi> yiJis) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfHourYiJi.insert(yiJis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the row id from insertAndReturnId rather than jx or gz.
     */
    @Override
    public long insert(final HourYiJi yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long result = this.__insertionAdapterOfHourYiJi.insertAndReturnId(yiJi);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final HourYiJi yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The number of deleted rows that handle returns is discarded here.
            this.__deletionAdapterOfHourYiJi.handle(yiJi);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final HourYiJi yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfHourYiJi.handle(yiJi);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends HourYiJi> yiJis) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every object in the list is updated inside this single transaction.
            this.__updateAdapterOfHourYiJi.handleMultiple(yiJis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement goes back even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public int count() {
        // Stays 0 if the cursor has no first row.
        int _result = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM hour_suit_avoid", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HourYiJi query(int jx, int gz) {
        HourYiJi _result;
        // Because (jx, gz) is the key, at most one row can match; when none does the method
        // returns null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hour_suit_avoid WHERE jx=? AND gz=?", 2);
        _statement.bindLong(1, jx);
        _statement.bindLong(2, gz);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
            int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
            int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
            int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
            if (_cursor.moveToFirst()) {
                int _tmpJx = _cursor.getInt(_cursorIndexOfJx);
                int _tmpGz = _cursor.getInt(_cursorIndexOfGz);
                // yi and ji are checked for NULL first so a NULL column gives a null field.
                String _tmpYi = _cursor.isNull(_cursorIndexOfYi) ? null : _cursor.getString(_cursorIndexOfYi);
                String _tmpJi = _cursor.isNull(_cursorIndexOfJi) ? null : _cursor.getString(_cursorIndexOfJi);
                _result = new HourYiJi(_tmpJx, _tmpGz, _tmpYi, _tmpJi);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because the entity uses only int and String columns, which need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

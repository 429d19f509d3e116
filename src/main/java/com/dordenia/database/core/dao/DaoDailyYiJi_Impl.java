/*
 * Implements DaoDailyYiJi on Room for the table daily_suit_avoid, whose rows are matched by the
 * integer pair jx and gz and carry two nullable text columns, yi and ji. The constructor builds
 * one adapter per statement kind against the shared RoomDatabase; each write method checks it is
 * not inside a suspending transaction, opens a transaction, runs its adapter, marks success and
 * ends the transaction in finally, so a thrown error rolls the write back. Reads run a bound
 * RoomSQLiteQuery through DBUtil and close the cursor and release the query in finally.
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

import com.dordenia.database.core.model.DailyYiJi;

import java.util.Collections;
import java.util.List;

public final class DaoDailyYiJi_Impl implements DaoDailyYiJi {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DailyYiJi> __insertionAdapterOfDailyYiJi;
    private final EntityDeletionOrUpdateAdapter<DailyYiJi> __deletionAdapterOfDailyYiJi;
    private final EntityDeletionOrUpdateAdapter<DailyYiJi> __updateAdapterOfDailyYiJi;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public DaoDailyYiJi_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDailyYiJi = new EntityInsertionAdapter<DailyYiJi>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that hits a uniqueness constraint replaces the
                // conflicting row instead of failing.
                return "INSERT OR REPLACE INTO `daily_suit_avoid` (`jx`,`gz`,`yi`,`ji`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DailyYiJi value) {
                stmt.bindLong(1, value.getJx());
                stmt.bindLong(2, value.getGz());
                // A null yi or ji is bound as SQL NULL; indexes 3 and 4 follow the column order in
                // the INSERT.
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
        this.__deletionAdapterOfDailyYiJi = new EntityDeletionOrUpdateAdapter<DailyYiJi>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `daily_suit_avoid` WHERE `jx` = ? AND `gz` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DailyYiJi value) {
                stmt.bindLong(1, value.getJx());
                stmt.bindLong(2, value.getGz());
            }
        };
        this.__updateAdapterOfDailyYiJi = new EntityDeletionOrUpdateAdapter<DailyYiJi>(__db) {
            @Override
            public String createQuery() {
                // The SET clause rewrites all four columns while the WHERE clause matches on the
                // object's own jx and gz (indexes 5 and 6), so an update changes yi and ji but
                // locates the row by the same pair it writes back; OR ABORT makes a constraint
                // conflict fail the statement.
                return "UPDATE OR ABORT `daily_suit_avoid` SET `jx` = ?,`gz` = ?,`yi` = ?,`ji` = ? WHERE `jx` = ? AND `gz` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DailyYiJi value) {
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
                stmt.bindLong(5, value.getJx());
                stmt.bindLong(6, value.getGz());
            }
        };
        // SharedSQLiteStatement compiles the DELETE once and hands it out through acquire and
        // release, which clear relies on.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM daily_suit_avoid";
            }
        };
    }

    @Override
    public void insert(final DailyYiJi... yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDailyYiJi.insert(yiJi);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends DailyYiJi> yiJis) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDailyYiJi.insert(yiJis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(final DailyYiJi yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId gives back the rowid SQLite reports for the written row, and that
            // value is returned only after the transaction is marked successful.
            long result = this.__insertionAdapterOfDailyYiJi.insertAndReturnId(yiJi);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final DailyYiJi yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The delete matches on jx and gz only; an object with no matching row changes
            // nothing, and the affected-row count from handle is dropped.
            this.__deletionAdapterOfDailyYiJi.handle(yiJi);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final DailyYiJi yiJi) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDailyYiJi.handle(yiJi);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends DailyYiJi> yiJis) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per element inside this single transaction, so
            // either all updates commit or none do.
            this.__updateAdapterOfDailyYiJi.handleMultiple(yiJis);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // so the shared compiled statement is not handed back while still in use.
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
        int _result = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM daily_suit_avoid", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) yields one row; the moveToFirst guard leaves the result at 0 if the cursor
            // were empty.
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
    public DailyYiJi query(int jx, int gz) {
        DailyYiJi _result;
        // The argument count 2 must match the two placeholders bound next.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daily_suit_avoid WHERE jx=? AND gz=?", 2);
        _statement.bindLong(1, jx);
        _statement.bindLong(2, gz);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so SELECT * maps correctly whatever order the
            // table's columns are in.
            int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
            int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
            int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
            int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
            // Only the first matching row is read; when no row has this jx and gz, for example
            // query(3, 7) on an empty table, the method returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                int _tmpJx = _cursor.getInt(_cursorIndexOfJx);
                int _tmpGz = _cursor.getInt(_cursorIndexOfGz);
                String _tmpYi = _cursor.isNull(_cursorIndexOfYi) ? null : _cursor.getString(_cursorIndexOfYi);
                String _tmpJi = _cursor.isNull(_cursorIndexOfJi) ? null : _cursor.getString(_cursorIndexOfJi);
                _result = new DailyYiJi(_tmpJx, _tmpGz, _tmpYi, _tmpJi);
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
     * Returns no type converters because every mapped column is an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

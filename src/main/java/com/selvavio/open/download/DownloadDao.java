/*
 * Saves and looks up download progress rows in a SQLite table through one shared instance, storing
 * byte counts as text and parsing them back to longs on read.
 */
package com.selvavio.open.download;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DownloadDao {
    public static DownloadDao instance;
    public DownloadDbHelper dbHelper;
    /**
     * Not set in this class; while null, queryByUrl returns null and saveInfo throws.
     */
    public SQLiteDatabase database;

    public static DownloadDao getInstance() {
        if (instance == null)
            instance = new DownloadDao();
        return instance;
    }

    @SuppressLint("Range")
    public DownloadInfo queryByUrl(String url) {
        DownloadInfo info;
        try {
            Cursor cursor = database.query("download", null, "url = ?", new String[]{url}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    info = new DownloadInfo();
                    info.downloadId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
                    info.downloadUrl = url;
                    info.filePath = cursor.getString(cursor.getColumnIndex("path"));
                    // Sizes come back as text: "1048576" parses to 1048576L, and unparsable text
                    // ends in the catch and yields null.
                    info.downloadedSize = Long.parseLong(cursor.getString(cursor.getColumnIndex("downSize")));
                    info.totalSize = Long.parseLong(cursor.getString(cursor.getColumnIndex("totalSize")));
                    info.state = cursor.getInt(cursor.getColumnIndex("state"));
                    info.percent = cursor.getInt(cursor.getColumnIndex("percent"));
                    cursor.close();
                    return info;
                } else {
                    cursor.close();
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        // Reached after any exception, so a failure looks the same as no matching row.
        return null;
    }

    public void saveInfo(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.downloadId);
        values.put("path", info.filePath);
        values.put("url", info.downloadUrl);
        values.put("downSize", String.valueOf(info.downloadedSize));
        values.put("totalSize", String.valueOf(info.totalSize));
        values.put("state", info.state);
        values.put("percent", info.percent);
        // SQLite ignores case in table names, so this is the same table; a row with the same id is
        // replaced, otherwise one is inserted.
        database.replace("DownLoad", null, values);
    }
}

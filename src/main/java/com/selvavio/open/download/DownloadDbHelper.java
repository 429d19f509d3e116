/*
 * Opens a SQLite file under the app's database area holding a download table keyed by id;
 * onUpgrade drops and recreates it, so every stored row is lost on upgrade.
 */
package com.selvavio.open.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DownloadDbHelper extends SQLiteOpenHelper {
    public static String getDbFilePath(Context context) {
        // The path from getDatabasePath is used as a directory, created if absent, and stars.db is
        // placed inside it.
        String dbPath = context.getDatabasePath("xxx").getPath() + "/"; // 获取数据库目录路径
        File newFile = new File(dbPath);
        if (!newFile.exists()) // 不存在，则创建目录
            newFile.mkdirs();
        return dbPath += "stars.db";// Sqlite数据库文件名称
    }
    public DownloadDbHelper(Context context, int version) {
        super(context, getDbFilePath(context), null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table download(id integer primary key autoincrement,path text,url text,downSize text,totalSize text,state integer,percent integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Table names ignore case in SQLite, so this drops the download table.
        db.execSQL("drop table if exists DownLoad");// 删除已存在表
        db.execSQL("create table download(id integer primary key autoincrement,path text,url text,downSize text,totalSize text,state integer,percent integer)");
    }
}

/*
 * Chooses the cache directory path, stores it in the shared static CacheConfig.cachePath, creates
 * the directory if absent and then trims its contents. initialize runs the same sequence as
 * setupCacheDir; trimDirectory uses getAvailableMegabytes and FileAgeComparator to decide whether
 * to delete and in which order. Any exception thrown while trimming is logged rather than
 * propagated.
 */
package com.umeng.socialize.cache;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class CacheCleaner {

    /**
     * 从System中获取cache路径
     */
    public static void setupCacheDir() {
        boolean isExternal = false;

        // External storage is preferred whenever it reports a non-empty path, with the data
        // directory as the fallback; the stored path ends with a separator.
        if (Environment.getExternalStorageDirectory() != null && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getPath())) {
            isExternal = true;
        }

        if (isExternal) {
            CacheConfig.cachePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
        } else {
            CacheConfig.cachePath = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
        }

        File f = new File(CacheConfig.cachePath);
        if (!f.exists()) {
            f.mkdir();
        }

        try {
            trimDirectory(CacheConfig.cachePath);
        } catch (Exception e) {
            SLog.error(e);
        }
    }

    /**
     * @return sdcard可用空间
     */
    private static int getAvailableMegabytes() {
        StatFs stats = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());

        // Free space is available blocks times block size in bytes, divided by 1024*1024 and
        // truncated to an int; for example 10240 blocks of 4096 bytes give 40.
        int avail = (int) ((double) stats.getAvailableBlocks()
                * (double) stats.getBlockSize() / (1024 * 1024));

        return avail;
    }

    /**
     * 清理缓存目录
     */
    private static void trimDirectory(String dir) {
        File directory = new File(dir);
        File[] files = directory.listFiles();

        // listFiles returns null for a missing or unreadable directory; both that and an empty
        // directory end the trim.
        if (files == null || files.length == 0) {
            return;
        }

        int totalByte = 0;
        for (int i = 0; i < files.length; i++) {
            totalByte += files[i].length();
        }

        // When the summed length is positive or free space is under 40 MB, every listed file is
        // deleted, in ascending modification-time order after the sort.
        if (totalByte > 0 || 40 > getAvailableMegabytes()) {
            int count = files.length;
            Arrays.sort(files, new FileAgeComparator());

            for (int i = 0; i < count; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * Orders files by lastModified ascending, so older files come first; it is a raw Comparator,
     * so compare casts and any non-File argument throws ClassCastException.
     */
    public static class FileAgeComparator implements Comparator {
        public int compareByModified(File a, File b) {
            if (a.lastModified() > b.lastModified()) {
                return 1;
            } else if (a.lastModified() == b.lastModified()) {
                return 0;
            }

            return -1;
        }

        private FileAgeComparator() {
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return this.compareByModified((File) lhs, (File) rhs);
        }

    }

    /**
     * 初始化Cache环境
     */
    public static void initialize() {
        setupCacheDir();
    }
}

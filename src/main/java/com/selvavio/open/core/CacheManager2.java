package com.selvavio.open.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The SDK's file cache: creatives and app icons under the MD5 of their URL in cacheDir, videos in
 * its video folder.
 */
public class CacheManager2 {
    private static CacheManager2 instance;
    public File cacheDir;
    public File videoDir;

    public CacheManager2(Context context) {
        cacheDir = new File(context.getCacheDir(), "com.brivania.opensdk");
        videoDir = new File(cacheDir, "video");
        // mkdirs returns false both when the folder exists and when it cannot be made, and the
        // result is not checked.
        cacheDir.mkdirs();
        videoDir.mkdirs();
    }

    /**
     * Keeps the application context, so the single instance holds no activity; a later call with
     * another context still returns the first instance.
     */
    public static synchronized CacheManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager2(context.getApplicationContext());
        }
        return instance;
    }

    public File getVideoFile(String url) {
        return new File(videoDir, DeviceInfo2.md5(url, "MD5") + ".mp4");
    }

    /** The cached bytes of url (type 1 a video, else an image or icon); empty when none are cached. */
    public byte[] readCachedFile(String url, int type) {
        // The name must match the one the download wrote, or the read finds nothing.
        File file = type == 1 ? getVideoFile(url) : new File(cacheDir, DeviceInfo2.md5(url, "MD5"));
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // A missing file and an unreadable one both give an empty array; callers cannot tell
            // them apart.
            return new byte[0];
        }
    }
}

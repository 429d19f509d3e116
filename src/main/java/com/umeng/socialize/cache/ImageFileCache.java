/*
 * Provides a shared instance that finds or creates an image cache folder, creates time-named .jpg
 * files in it and reads files back into byte arrays. The constructor records the app's internal
 * cache path as a fallback; getCacheDirectory picks the storage root by Android version and
 * availability, createCacheFile puts a generateFileName name inside that folder, and readBytes
 * loads a file's whole contents. Read errors are logged through SLog rather than thrown, while
 * directory and file creation declare IOException.
 */
package com.umeng.socialize.cache;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DefaultClass;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileCache {
    private static ImageFileCache instance = new ImageFileCache();
    private String cacheDir = "";

    private ImageFileCache() {
        try {
            // If resolving the canonical path fails, cacheDir stays empty and getCacheDirectory
            // skips this fallback.
            cacheDir = ContextUtil.getContext().getCacheDir().getCanonicalPath();
        } catch (IOException e) {
            SLog.error(e);
        }
    }

    /**
     * 获取ImageFileCache实例，不会返回null
     *
     * @return ImageFileCache实例，不会为null
     */
    public static ImageFileCache getInstance() {
        return instance == null ? new ImageFileCache() : instance;
    }

    /**
     * 创建新缓存文件
     *
     * @return 待缓存文件
     * @throws IOException
     */
    public File createCacheFile() throws IOException {
        File file = new File(getCacheDirectory(), generateFileName());
        // A name collision removes the old file first, so the returned file starts empty rather
        // than keeping earlier contents.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    /**
     * 获取SD卡文件缓存目录，优先存放与SD卡上
     *
     * @return 缓存目录
     * @throws IOException
     */
    public File getCacheDirectory() throws IOException {
        String cacheDirectory = null;

        // 当前版本非公共目录获取
        if(Build.VERSION.SDK_INT >= 29) {
            cacheDirectory = ContextUtil.getContext().getExternalFilesDir(null).getPath();
        } else {
            if (Environment.getExternalStorageDirectory() != null && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getCanonicalPath())) {
                cacheDirectory = Environment.getExternalStorageDirectory().getCanonicalPath();
            } else if (!TextUtils.isEmpty(cacheDir)) {
                cacheDirectory = cacheDir;
                SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
            } else {
                cacheDirectory = DefaultClass.getString();
                SLog.E(UmengText.CACHE.SD_NOT_FOUNT);
            }
        }

        // Every branch appends the same cache subfolder; mkdirs also creates any missing parent
        // folders.
        File cache = new File(cacheDirectory + "/umeng_cache/");
        if (!cache.exists()) {
            cache.mkdirs();
        }

        return cache;
    }

    /**
     * 生成缓存文件名
     *
     * @return 新文件名
     */
    public String generateFileName() {
        String timeString = String.valueOf(System.currentTimeMillis());
        // The name depends only on the current millisecond, so two calls within the same
        // millisecond produce the same name.
        return SocializeUtils.hexdigest(timeString) + ".jpg";
    }

    /**
     * 从文件中读取字节数组
     *
     * @param file 文件
     * @return 字节数组
     */
    public byte[] readBytes(File file) {
        InputStream stream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            stream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            int len;
            // Reads in 4096-byte chunks until read returns -1, collecting the whole file in
            // memory.
            byte[] buffer = new byte[1024 * 4];
            while ((len = stream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }



            byte[] bytes = outputStream.toByteArray();


            return bytes;
        } catch (Throwable e) {
            SLog.error(UmengText.IMAGE.READ_IMAGE_ERROR, e);
            return DefaultClass.getBytes();
        } finally{
            // Both streams are closed here after success and after failure; an error while closing
            // is only logged.
            try {
                if(stream != null) {
                    stream.close();
                }

                if(outputStream != null) {
                    outputStream.close();
                }

            } catch (IOException e){

                SLog.error(UmengText.IMAGE.CLOSE  ,e);
            }
        }
    }
}

/*
 * Downloads one URL with a GET request and streams the response body into a local file chosen by
 * the download type. Type 1001 writes into the cache directory under a name from DeviceInfo2.md5
 * of the URL, and type 1002 uses the file CacheManager2 gives for the URL. All streams and the
 * connection are released in the finally block, whatever the outcome.
 */
package com.selvavio.open.d;

import android.app.Activity;

import com.selvavio.open.core.CacheManager2;
import com.selvavio.open.core.DeviceInfo2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class DownloadTask implements Callable {

    public int type;
    public Activity activity;
    public String url;


    @Override
    public Object call() {
        // null: nothing downloaded, TRUE: saved, FALSE: I/O error
        Boolean flag = null;
        if (url.isEmpty()) {
            return flag;
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 连接超时
            conn.setConnectTimeout(5 * 1000);
            // 读取超时
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // 连接
            conn.connect();
            // 响应码
            int responseCode = conn.getResponseCode();
            // Any status other than 200 leaves flag null, the same result as an empty URL.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                File file = null;
                // Any other type throws a RuntimeException that the IOException catch does not
                // handle, so it leaves call after the finally block runs.
                switch (type) {

                    case 1001:
                        CacheManager2 cacheManager = CacheManager2.getInstance(activity);
                        file = new File(cacheManager.cacheDir, DeviceInfo2.md5(url, "MD5"));
                        break;
                    case 1002:
                        file = CacheManager2.getInstance(activity).getVideoFile(url);
                        break;
                    default:
                        throw new RuntimeException("输入了错误的下载类型");
                }
                // Opening the stream truncates an existing file, so a repeated download of the
                // same URL overwrites it.
                outputStream = new FileOutputStream(file);
                byte[] data = new byte[1024];
                int len = 0;
                // Copies at most 1024 bytes per read until read returns -1 at the end of the body.
                while ((len = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, len);
                }
                flag = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        } finally {
            // Each close has its own try, so a failure closing the input still lets the output and
            // connection be released.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return flag;
    }


    public DownloadTask(String url, int type, Activity activity) {
        this.url = url;
        this.activity = activity;
        this.type = type;
    }
}

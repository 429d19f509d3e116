/*
 * Streams the body of a response into the target file, calling onProgress after each chunk and
 * onSuccess once the file is closed. The single-argument onFailure is routed to the file-aware
 * variant, so subclasses implement only the two target-aware callbacks.
 */
package com.selvavio.open.c;

import com.selvavio.open.http.ResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Saves a GET response into the target file, reporting progress as it goes.
 */
public abstract class DownloadCallback extends ResponseHandler {
    public final File target;

    public DownloadCallback(File target) {
        this.target = target;
    }

    public void onProgress(long total, long progress) {
    }

    public abstract void onSuccess(File target);

    public abstract void onFailure(Throwable error, File target);

    @Override
    public void onFailure(Throwable error) {
        onFailure(error, target);
    }

    @Override
    public void processResponse(HttpURLConnection connection) throws IOException {
        checkStatus(connection);
        // -1 when the server sends no length, so onProgress may receive a negative total.
        long total = connection.getContentLengthLong();
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        long done = 0;
        // FileOutputStream truncates the target, so each download starts the file from byte 0.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                onProgress(total, done);
            }
        }
        // Runs after both streams have closed, so the file is complete when subclasses see it.
        onSuccess(target);
    }
}

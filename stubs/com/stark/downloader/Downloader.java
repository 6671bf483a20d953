/*
 * Builder setters store the URL, destination and name, and start does the work on a new thread: it
 * requires HTTP 200, creates the file, copies the body and posts onComplete or onFail to the main
 * looper. For example, with photo.png and photo (1).png taken, the file becomes photo (2).png.
 */
package com.stark.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the maker's downloader: an HTTP download into the public pictures folder
 * (saveToPublic) or the app's cache, under fileName or the URL's last segment. A name already
 * taken gets " (n)" before its extension, as the media store does. Callbacks run on the main thread.
 */
public class Downloader {
    public interface ICallback {
        void onStart(int taskId);

        void onProgress(long cur, long total, int progress);

        void onComplete(@NonNull Uri fileUri);

        void onFail(FailCause failCause);
    }

    public static Downloader newTask(Context context) {
        return new Downloader(context);
    }

    private final Context context;
    private String url;
    private boolean toPublic;
    private String fileName;

    private Downloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public Downloader url(String url) {
        this.url = url;
        return this;
    }

    public Downloader saveToPublic(boolean toPublic) {
        this.toPublic = toPublic;
        return this;
    }

    public Downloader fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start(ICallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() != 200) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
                }
                File dir = toPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        : new File(context.getCacheDir(), "download");
                dir.mkdirs();
                String name = fileName != null ? fileName : Uri.parse(url).getLastPathSegment();
                int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
                File file = new File(dir, name);
                for (int i = 1; !file.createNewFile(); i++) {
                    file = new File(dir, name.substring(0, dot) + " (" + i + ")" + name.substring(dot));
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                Uri uri = Uri.fromFile(file);
                main.post(() -> callback.onComplete(uri));
            } catch (Exception e) {
                main.post(() -> callback.onFail(new FailCause(e.toString())));
            }
        }).start();
    }
}

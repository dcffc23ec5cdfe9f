/*
 * Compresses an image given by Uri on a new background thread and reports the resulting cache
 * file, or the error, to a listener on the main thread. compress decodes twice: once for bounds to
 * pick a power-of-two sample size, then once for pixels. It then writes a JPEG at QUALITY into a
 * cache subfolder; decode opens a fresh stream for each pass.
 */
package com.sellavel.shuangliang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩：在子线程里缩小并转成 JPEG，结果在主线程回调
 */
public class LuBanUtils {

    /**
     * 最长边不超过此像素
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public interface OnMyCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    public static void compressImg(Context context, final Uri uri, final OnMyCompressListener listener) {
        // The application context is captured so that the worker thread holds no reference to an
        // Activity.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread; the listener is called without a null check, so it must
        // not be null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = compress(appContext, uri);
                    // Posting to the main looper makes both callbacks run on the UI thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static File compress(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Uses power-of-two sampling with no exact rescale afterwards, so a 5000 px side decodes
        // to about 2500 px; the longest side stays under twice MAX_SIDE.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + uri);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // createTempFile adds a unique part after the timestamp prefix, so calls in the same
        // millisecond still get different files.
        File file = File.createTempFile(System.currentTimeMillis() + "_", ".jpg", dir);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } finally {
            out.close();
            bitmap.recycle();
        }
        return file;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // file: Uris are read straight from their path; all others go through the ContentResolver,
        // which can return null.
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            // A fresh stream is opened on each call because a decode pass consumes it; in bounds
            // mode this returns null and only fills options.
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}

/*
 * Shrinks an image file and re-saves it as JPEG. A bounds-only decode picks a power-of-two sample
 * size, a second decode loads the reduced bitmap, and an exact scale caps the longest side at
 * MAX_SIDE. The result is then written to the target path.
 */
package com.sellavel.shuangliang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitnapUtils {

    /**
     * 最长边不超过此像素
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 把 srcPath 的图片缩小并按 quality 存成 JPEG 到 targetPath
     *
     * @return 压缩后的路径；读不出图片或写失败时返回原路径
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while the halved side would still reach MAX_SIDE, e.g. a 5000 px side
        // gives sample 2 because 5000/4 = 1250 < 1280; a side of 0 from an unreadable file leaves
        // sample at 1.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // A null bitmap means the file could not be decoded, so the caller keeps the original
            // path.
            return srcPath;
        }
        int decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedSide > MAX_SIDE) {
            // Continuing 5000 px: the sampled side is about 2500, and a scale of 1280/2500 = 0.512
            // brings it to 1280; Math.max(1, ...) keeps a thin side from rounding to 0.
            float scale = (float) MAX_SIDE / decodedSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same instance, and recycling it then would destroy
            // the bitmap that is still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File target = new File(targetPath);
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return target.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            // Runs on success and on failure, so the bitmap's pixels are released before the
            // method returns.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

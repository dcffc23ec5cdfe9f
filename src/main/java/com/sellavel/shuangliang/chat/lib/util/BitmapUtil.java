/*
 * Computes a display size for a bitmap. It re-encodes the bitmap to JPEG, decodes only the
 * dimensions back, and scales them toward at most 400 and at least 150 pixels per side while
 * keeping the aspect ratio. A null or recycled bitmap yields null.
 */
package com.sellavel.shuangliang.chat.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {
    public static ImageSize getImageSize(Bitmap bitmap) {
        ImageSize imgSize = new ImageSize();
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        int MAX_WIDTH = 400;
        int MIN_WIDTH = 150;
        int MAX_HEIGHT = 400;
        int MIN_HEIGHT = 150;

        // 获取bitmap的字节数组
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The dimensions are read from the bounds decoded from these bytes, not from the bitmap's
        // own getters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        byte[] byteArray = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int nLen = byteArray.length;
        // 只解码尺寸，不加载像素
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, nLen, options);
        final int imageWidth = options.outWidth;
        final int imageHeight = options.outHeight;


        // Integer division picks the branch. For 800x300, 800/400=2 beats 300/400=0, so width
        // governs. When both sides are under 400, the comparison is 0 vs 0 and the height branch
        // is taken.
        if ((imageWidth / (MAX_WIDTH)) > (imageHeight
                / (MAX_HEIGHT))) {


            if (imageWidth >= MAX_WIDTH) {
                imgSize.setWidth(MAX_WIDTH);
                // Height is scaled by the same factor as width, so 800x300 becomes 400x150.
                imgSize.setHeight(imageHeight * MAX_WIDTH / imageWidth);
            } else {
                imgSize.setWidth(imageWidth);
                imgSize.setHeight(imageHeight);
            }
            // A short side is raised to 150 and the width is recomputed from the source
            // dimensions, capped at 400. For 1200x100, the first pass gives 400x33; then height
            // becomes 150 and the width of 1800 is capped, giving 400x150.
            if (imageHeight < MIN_HEIGHT) {
                imgSize.setHeight(MIN_HEIGHT);
                int mWidth_temp = imageWidth * MIN_HEIGHT / imageHeight;
                if (mWidth_temp > MAX_WIDTH) {
                    imgSize.setWidth(MAX_WIDTH);
                } else {
                    imgSize.setWidth(mWidth_temp);
                }
            }


        } else {

            if (imageHeight >= MAX_HEIGHT) {
                imgSize.setHeight(MAX_HEIGHT);
                imgSize.setWidth(imageWidth * MAX_HEIGHT / imageHeight);
            } else {
                imgSize.setHeight(imageHeight);
                imgSize.setWidth(imageWidth);
            }
            // Mirrors the height case: a narrow image is widened to 150 and its height is scaled
            // up from the source, capped at 400.
            if (imageWidth < MIN_WIDTH) {
                imgSize.setWidth(MIN_WIDTH);
                int mHeight_temp = imageHeight * MIN_WIDTH / imageWidth;
                if (mHeight_temp > MAX_HEIGHT) {
                    imgSize.setHeight(MAX_HEIGHT);
                } else {
                    imgSize.setHeight(mHeight_temp);
                }
            }

        }

        return imgSize;
    }
}

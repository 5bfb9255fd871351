/*
 * Decodes an image file scaled down toward a requested size, reading the file in two passes.
 */
package com.gartetec.androidcommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gartetec.androidcommon.imageloader.SampledBitmapLoader;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 按目标尺寸压缩解码图片文件
     *
     * @return 文件不能解码时为null
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels, and the
        // sample size is computed from them.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = SampledBitmapLoader.calculateInSampleSize(options, reqWidth, reqHeight);
        // Without resetting the flag, the second pass would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}

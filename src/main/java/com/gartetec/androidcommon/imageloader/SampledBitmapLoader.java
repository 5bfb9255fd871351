/*
 * Decodes bitmaps scaled for a target size, from an app resource ID or a file descriptor. Each
 * decoder reads bounds first, picks a power-of-two sample size with calculateInSampleSize, on
 * Honeycomb and later offers the ImageCache a chance to supply a bitmap to reuse, decodes, then
 * stretches the result to exactly the requested width and height unless both equal
 * Integer.MAX_VALUE. Its decodeBitmap treats the request data as a resource ID.
 */
package com.gartetec.androidcommon.imageloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;

import com.gartetec.androidcommon.net.LoadCallback;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 根据尺寸大小压缩的图片数据源的ImageLoader
 */
public abstract class SampledBitmapLoader extends AbstractImageLoader {

    public SampledBitmapLoader(Context context, String cacheDirectory) {
        super(context, cacheDirectory);
    }

    /**
     * 根据请求大小计算相对应的压缩比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example: a 1000 wide, 2000 high image with 300x300 requested gives halves 500 and 1000;
        // at 1, 1000>300 and 500>300, so it doubles to 2; then 250 is not above 300, so 2 is
        // returned. If neither side exceeds the request, 1 is returned.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** 返回经过压缩后的Bitmap对象 -- 资源ID */
    protected static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
            int reqHeight, int reqWidth, ImageCache cache) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Reusable bitmaps are tried only on Honeycomb and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            applyReusableBitmap(options, cache);
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        if (bitmap == null) {
            return null;
        }
        // Scales non-uniformly to the exact request: a 500x1000 decode with 300x300 requested gets
        // ratios 0.6 and 0.3 and becomes 300x300.
        if (reqWidth != Integer.MAX_VALUE || reqHeight != Integer.MAX_VALUE) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float ratioW = (float) reqWidth / (float) w;
            float ratioH = (float) reqHeight / (float) h;
            Matrix matrix = new Matrix();
            matrix.postScale(ratioW, ratioH);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return bitmap;
    }

    /** 返回经过压缩后的Bitmap对象 -- 文件描述符 */
    protected static Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fileDescriptor,
            int reqWidth, int reqHeight, ImageCache cache) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass decode as the resource path, reading the descriptor twice.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            applyReusableBitmap(options, cache);
        }
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        if (bitmap == null) {
            return null;
        }
        if (reqWidth != Integer.MAX_VALUE || reqHeight != Integer.MAX_VALUE) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float ratioW = (float) reqWidth / (float) w;
            float ratioH = (float) reqHeight / (float) h;
            Matrix matrix = new Matrix();
            matrix.postScale(ratioW, ratioH);// 宽和高的调整比例
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected static void applyReusableBitmap(BitmapFactory.Options options, ImageCache cache) {
        // inBitmap reuse needs a mutable result, and it is set even when the cache offers nothing.
        options.inMutable = true;
        if (cache != null) {
            Bitmap inBitmap = cache.getReusableBitmap(options);
            if (inBitmap != null) {
                options.inBitmap = inBitmap;
            }
        }
    }

    protected Bitmap loadBitmapById(int id, int reqHeight, int reqWidth) {
        return decodeSampledBitmapFromResource(resources, id, reqHeight, reqWidth, imageCache);
    }

    @Override
    protected Bitmap decodeBitmap(Object data, int height, int width, LoadCallback callback)
            throws IOException {
        // Data must parse as an int resource ID, or parseInt throws NumberFormatException.
        return loadBitmapById(Integer.parseInt(String.valueOf(data)), height, width);
    }
}

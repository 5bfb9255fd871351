/*
 * Placeholder drawable that holds a weak link to the ImageRequest loading into its view, so the
 * loader can find a view's pending request.
 */
package com.gartetec.androidcommon.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * 异步的图片数据源
 *
 */
class AsyncDrawable extends BitmapDrawable {// 下载图片的任务与View关联
    /**
     * Weak, so this drawable does not keep a request alive; getRequest returns null once it is
     * collected.
     */
    private final WeakReference<ImageRequest> requestRef;

    public AsyncDrawable(Resources res, Bitmap bitmap, ImageRequest request) {
        super(res, bitmap);
        requestRef = new WeakReference<ImageRequest>(request);
    }

    public ImageRequest getRequest() {
        return requestRef.get();
    }

}

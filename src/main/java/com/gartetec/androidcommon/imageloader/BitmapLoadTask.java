/*
 * Background job that produces a BitmapDrawable for one ImageRequest and shows it in that
 * request's ImageView. doInBackground runs loadBitmap, which waits while the loader's
 * exitTasksEarly flag holds, then tries the loader's disk cache, then the loader's decodeBitmap,
 * and stores any result in the cache. The success, error and progress callbacks route to
 * displayResult, displayError and reportProgress, which update the view and the request's
 * listener. The loader's pauseLock, exitTasksEarly flag and imageCache are shared by every task of
 * that loader.
 */
package com.gartetec.androidcommon.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.gartetec.androidcommon.task.TrackedTask;

import java.io.IOException;

/**
 * 加载图片的任务，负责获取图片内容并且显示到关联的View上
 */
class BitmapLoadTask extends TrackedTask {

    final ImageRequest request;

    BitmapLoadTask(ImageRequest request) {
        this.request = request;
    }

    /** 加载图片，缓存不存在时通过数据源加载 */
    protected BitmapDrawable loadBitmap(Void... params) {
        // The cache key is the string form of the request data, so data with equal toString values
        // share one cache entry.
        String dataString = String.valueOf(request.data);
        BitmapDrawable drawable = null;
        Bitmap bitmap = null;
        synchronized (request.loader.pauseLock) {
            // Blocks while the loader's exitTasksEarly flag is set; onCancelled calls notifyAll so
            // a cancelled task wakes and leaves the loop. An interrupt is swallowed and the
            // condition is checked again.
            while (request.loader.exitTasksEarly && !isCancelled()) {
                try {
                    request.loader.pauseLock.wait();
                } catch (InterruptedException e) {
                } // Pause lock
            }
        }
        // Each step re-checks cancellation, that the view is still bound to this request, and the
        // exit flag, so no work is done for a view since rebound to another request.
        if (request.loader.imageCache != null && !isCancelled() && request.getAttachedView() != null
                && !request.loader.exitTasksEarly) {
            bitmap = request.loader.imageCache.getBitmapFromDisk(dataString);
        }
        // If the bitmap was not found in the cache and this task has not been cancelled by
        // another thread and the ImageView that was originally bound to this task is still
        // bound back to this task and our "exit early" flag is not set then try and decode
        // the bitmap from the data source
        if (bitmap == null && !isCancelled() && request.getAttachedView() != null
                && !request.loader.exitTasksEarly) {
            try {
                // Arguments go height then width, matching the order in decodeBitmap's signature.
                bitmap = request.loader.decodeBitmap(request.data, request.targetHeight,
                        request.targetWidth, request.listener);
            } catch (IOException e) {
                // On IOException the message goes to publishError and null is returned, so nothing
                // is cached.
                publishError(e.getMessage());
                return drawable;
            }
        }
        if (bitmap != null) {
            // On Honeycomb and later a plain BitmapDrawable is made; earlier platforms get a
            // RecyclingBitmapDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                drawable = new BitmapDrawable(request.loader.resources, bitmap);
            } else {
                drawable = new RecyclingBitmapDrawable(request.loader.resources, bitmap);
            }
            if (request.loader.imageCache != null) {
                // Stored under the same key used for the disk lookup above.
                request.loader.imageCache.addBitmapToCache(dataString, drawable);
            }
        }
        return drawable;
    }

    /** 将数据源中的图片显示到视图中 */
    protected void displayResult(BitmapDrawable result) {
        // A cancelled or exit-early task discards its result, so the view gets the placeholder
        // instead.
        if (isCancelled() || request.loader.exitTasksEarly) {
            result = null;
        }
        // getAttachedView returns null if the view was collected or now holds another request's
        // drawable, and then the view is left untouched.
        ImageView imageView = request.getAttachedView();
        if (imageView != null) {
            if (result != null) {
                request.loader.setImageWithTransition(imageView, result);
            } else {
                imageView
                        .setImageDrawable(new BitmapDrawable(request.loader.resources,
                                request.placeholder));
            }
        }
        // onSuccess fires for a shown result and also for a cancelled or exit-early task; when
        // loading just yields null with neither set, the listener hears nothing.
        if (request.listener != null
                && (result != null || isCancelled() || request.loader.exitTasksEarly)) {
            request.listener.onSuccess(request.data.toString());
        }
    }

    /** 上报加载进度 */
    protected void reportProgress(Integer progress) {
        if (request.listener != null) {
            request.listener.onProgress(progress, request.data.toString());
        }
    }

    /** 展示错误提示 */
    protected void displayError(String errorMessage) {
        // Any error queues a clear-cache command and then an init-cache command, both as serial
        // LoaderActionTasks.
        request.loader.clearCache();
        request.loader.initCache();
        if (request.errorBitmap != null) {
            // Reads the weak reference directly rather than through getAttachedView.
            ImageView imageView = request.viewRef.get();
            if (imageView != null) {
                imageView.setImageDrawable(new BitmapDrawable(request.loader.resources,
                        request.errorBitmap));
            }
        }
        if (request.listener != null) {
            request.listener.onError(errorMessage, request.data.toString());
        }
    }

    public void startLoading(boolean serial) {
        // true uses executeSerial, false executeParallel; ImageRequest passes true.
        if (serial) {
            executeSerial(new Void[0]);
        } else {
            executeParallel(new Void[0]);
        }
    }

    @Override
    protected Object doInBackground(Object[] arguments) {
        return loadBitmap((Void[]) arguments);
    }

    @Override
    protected void onCancelled() {
        // Wakes any task parked in loadBitmap's pause loop so it sees it was cancelled.
        synchronized (request.loader.pauseLock) {
            request.loader.pauseLock.notifyAll();
        }
    }

    @Override
    protected void onError(Object errorObject) {
        displayError((String) errorObject);
    }

    @Override
    protected void onProgressUpdate(Object progressObject) {
        reportProgress((Integer) progressObject);
    }

    @Override
    protected void onSuccess(Object resultObject) {
        displayResult((BitmapDrawable) resultObject);
    }
}

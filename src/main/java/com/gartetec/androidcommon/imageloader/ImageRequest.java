/*
 * Holds what one image load needs (data key, target size, placeholder and error bitmaps, listener,
 * weak link to the view) and drives it through the loader. load sizes the target from the view's
 * layout params, checks the loader's memory cache, then its disk cache, and only on a miss
 * installs an AsyncDrawable naming this request and starts a serial BitmapLoadTask. That
 * AsyncDrawable is how getAttachedView and the loader's shouldLoadImage later tell which request a
 * view belongs to.
 */
package com.gartetec.androidcommon.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.gartetec.androidcommon.net.LoadCallback;
import com.gartetec.androidcommon.task.TrackedTask;

import java.lang.ref.WeakReference;

/**
 * 图片请求
 *
 */
public class ImageRequest {

    /**
     * Its toString value is the cache key, so data must be set before load.
     */
    Object data;// 数据Key
    Bitmap errorBitmap;
    Bitmap placeholder;
    /** 目标View的引用 */
    WeakReference<ImageView> viewRef;
    /** 目标View的高 */
    int targetHeight;
    /** 目标View的宽 */
    int targetWidth;
    /**
     * Set only by startTask; stays null when load is served from a cache.
     */
    private BitmapLoadTask loadTask;
    LoadCallback listener;
    final AbstractImageLoader loader;

    /** 开始任务 */
    private void startTask() {
        this.loadTask = new BitmapLoadTask(this);
        this.loadTask.startLoading(true);
    }

    /** 请求关联的View */
    final ImageView getAttachedView() {
        // A view counts as attached only while its current drawable is an AsyncDrawable pointing
        // to this very request; once the view is reused for another request this returns null and
        // the old task drops its result.
        ImageView imageView = viewRef.get();
        if (imageView == null) {
            return null;
        }
        ImageRequest request = AbstractImageLoader.getRequestFromView(imageView);
        if (this == request) {
            return imageView;
        }
        return null;
    }

    public ImageRequest(AbstractImageLoader loader) {
        this.loader = loader;
    }

    /** 设置数据源 */
    public ImageRequest setData(Object data) {
        this.data = data;
        return this;
    }

    /** 获取当前请求的任务实例 */
    protected TrackedTask<Void, Integer, String, BitmapDrawable> getTask() {
        // Null until startTask has run.
        return loadTask;
    }

    /** 加载图片并关联到目标View */
    public void load(ImageView imageView) {
        viewRef = new WeakReference<ImageView>(imageView);
        // The view must already have layout params. WRAP_CONTENT gives Integer.MAX_VALUE, which
        // the sampled decoders treat as no target; MATCH_PARENT uses the display height; any other
        // value is taken as pixels.
        if (imageView.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            targetHeight = Integer.MAX_VALUE;
        } else if (imageView.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            targetHeight = loader.windowManager.getDefaultDisplay().getHeight();
        } else {
            targetHeight = imageView.getLayoutParams().height;
        }
        if (imageView.getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            targetWidth = Integer.MAX_VALUE;
        } else if (imageView.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
            targetWidth = loader.windowManager.getDefaultDisplay().getWidth();
        } else {
            targetWidth = imageView.getLayoutParams().width;
        }
        BitmapDrawable bitmap = null;
        if (loader.imageCache != null) {
            bitmap = loader.imageCache.getBitmapFromMemory(data.toString());
        } else {
            throw new RuntimeException("image cache was not initialized, please call setImageCache() to intialize image cache.");
        }
        if (bitmap == null) {
            // A disk hit is wrapped and added to the cache so the next load for this key hits
            // memory.
            Bitmap raw = loader.imageCache.getBitmapFromDisk(data.toString());
            if (raw != null) {
                bitmap = new BitmapDrawable(loader.resources, raw);
                loader.imageCache.addBitmapToCache(data.toString(), bitmap);
            }
        }

        if (bitmap != null) {
            imageView.setImageDrawable(bitmap);
        } else if (loader.shouldLoadImage(data.toString(), imageView)) {
            // The view now points at this request before the task starts, which getAttachedView
            // relies on.
            AsyncDrawable asyncDrawable = new AsyncDrawable(loader.resources, placeholder,
                    this);
            imageView.setImageDrawable(asyncDrawable);
            startTask();
        }
    }
}

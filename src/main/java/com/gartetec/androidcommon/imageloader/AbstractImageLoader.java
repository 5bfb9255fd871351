package com.gartetec.androidcommon.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gartetec.androidcommon.net.LoadCallback;

import java.io.IOException;

/**
 * 抽象的图片下载工具类
 *
 */
public abstract class AbstractImageLoader {

    protected Resources resources;
    protected Context context;
    /** 是否允许使用Fade效果 */
    private boolean fadeEnabled = true;
    /** 为true时异步任务等待，且不显示加载结果 */
    boolean exitTasksEarly = false;
    /**
     * Monitor BitmapLoadTask waits on while exitTasksEarly is set; onCancelled notifies it.
     */
    final Object pauseLock = new Object();
    protected ImageCache imageCache;
    WindowManager windowManager;

    /** 数据源 */
    protected abstract Bitmap decodeBitmap(Object data, int height, int width,
            LoadCallback callback) throws IOException;

    /**
     * Builds the cache, then starts the init-cache command as a LoaderActionTask.
     */
    protected AbstractImageLoader(Context context, String cacheDir) {
        this.context = context;
        resources = context.getResources();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        imageCache = new ImageCache(new CacheParams(this.context, cacheDir));
        initCache();
    }

    /** 将图片内容设置到目标View中 */
    AbstractImageLoader setImageWithTransition(ImageView imageView, Drawable drawable) {
        // The transparent layer is the first frame, so the image fades in over 500 ms; with fade
        // off it appears at once.
        if (fadeEnabled) {
            // Transition drawable with a transparent drawable and the final
            // drawable
            final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                    new ColorDrawable(Color.TRANSPARENT),
                    drawable
            });
            // Set the final drawable on the view
            imageView.setImageDrawable(td);
            // Start the transition
            td.startTransition(500);
        } else {
            imageView.setImageDrawable(drawable);
        }
        return this;
    }

    /** 判断是否需要为该View加载新的数据 */
    boolean shouldLoadImage(Object data, ImageView imageView) {
        // True when the view has no request or its request is for other data (that task is
        // cancelled first); false when the same data is already loading.
        boolean result = true;
        ImageRequest request = getRequestFromView(imageView);
        // If the request is not null then cancel the current work and
        // do the new work
        if (request != null) {
            final Object bitmapData = request.data;
            // If bitmapData is not yet set or it differs from
            // newData cancel
            // previous work and load new image
            if (bitmapData == null || !bitmapData.equals(data)) {
                request.getTask().cancel(true);
            } else {
                // The working task is working on the same data,
                // ignore the
                // new work
                result = false;
            }
        }
        return result;
    }

    /** 获取View当前关联的请求 */
    static ImageRequest getRequestFromView(ImageView imageView) {
        ImageRequest request = null;
        // Only an AsyncDrawable carries a request; any other drawable, or a request already
        // collected from the weak reference, gives null.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AsyncDrawable) {
            final AsyncDrawable dw = (AsyncDrawable) drawable;
            request = dw.getRequest();
        }
        return request;
    }

    /** 清空缓存 */
    protected void flushCache() {
        // This and the cache methods below do nothing when imageCache is null.
        if (imageCache != null) {
            imageCache.flushCache();
        }
    }

    /** 解除挂起 */
    protected void resumeWork() {
        if (imageCache != null) {
            imageCache.resumeWork();
        }
    }

    /** 挂起 */
    protected void pauseWork() {
        if (imageCache != null) {
            imageCache.pauseWork();
        }
    }

    /** 清理内存 */
    protected void clearMemory() {
        if (imageCache != null) {
            imageCache.clearMemory();
        }
    }

    /** 清理缓存 */
    protected void clearCache() {
        // Runs as a LoaderActionTask command instead of calling the cache directly.
        new LoaderActionTask(this).runCommand(LoaderActionTask.COMMAND_CLEAR_CACHE);
    }

    protected void initCache() {
        new LoaderActionTask(this).runCommand(LoaderActionTask.COMMAND_INIT_CACHE);
    }

}

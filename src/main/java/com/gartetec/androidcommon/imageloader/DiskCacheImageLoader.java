package com.gartetec.androidcommon.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.gartetec.androidcommon.net.LoadCallback;
import com.gartetec.androidcommon.net.cache.DiskCache;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 使用DiskCache机制的ImageLoader
 */
public class DiskCacheImageLoader extends SampledBitmapLoader {

    /**
     * Private; instances come from getInstance and always use the "imageCaches" directory.
     */
    private DiskCacheImageLoader(Context context) {
        super(context, "imageCaches");
    }

    /**
     * 通过disk cache机制加载图片
     */
    private Bitmap loadFromDiskCache(String data, int width, int height, LoadCallback callback)
            throws IOException {
        // Each bitmap is cached by the hash of the url
        final String key = ImageCache.hashKey(data);
        FileDescriptor fileDescriptor = null;
        FileInputStream inputStream = null;
        DiskLruCache.Snapshot snapshot;
        // All disk cache work holds diskCacheLock and first waits while diskCacheStarting is true;
        // an interrupt ends the wait and nothing is loaded.
        synchronized (imageCache.diskCacheLock) {
            // Wait here if work is paused and the task is not cancelled
            while (imageCache.diskCacheStarting) {
                try {
                    imageCache.diskCacheLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }

            final DiskLruCache cache = imageCache.getDiskCache();
            // With no disk cache nothing is fetched and null is returned.
            if (cache != null) {
                // Try to get snapshot from online cache if not then load a new one
                // from
                // internet
                try {
                    snapshot = cache.get(key);
                    if (snapshot == null) {
                        final DiskLruCache.Editor editor = cache.edit(key);
                        if (editor != null) {
                            final OutputStream outStream = editor.newOutputStream(0);
                            // The download writes straight into the entry's stream; its result
                            // picks between editor.commit() and editor.abort().
                            if (writeToDiskCache(data, outStream, callback)) {
                                editor.commit();
                            } else {
                                editor.abort();
                            }
                        }
                        // Looked up again after writing; may still be null when writing failed.
                        snapshot = cache.get(key);
                    }
                    if (snapshot != null) {
                        inputStream = (FileInputStream) snapshot.getInputStream(0);
                        // Decoding happens after the lock is released, so the stream must stay
                        // open until then.
                        fileDescriptor = inputStream.getFD();
                    }
                } finally {
                    // Close the old file descriptor, the decode bitmap will create a new one
                    // later
                    if (null == fileDescriptor && inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }

                }
            }
        }

        // Decode bitmap, try to resize according the dimension of view.
        Bitmap bitmap = null;
        if (fileDescriptor != null) {
            bitmap = decodeSampledBitmapFromDescriptor(fileDescriptor, width, height, imageCache);
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    private static Object instanceLock = new Object();
    private static volatile DiskCacheImageLoader instance;

    public static DiskCacheImageLoader getInstance(Context context) {
        // The context of the first call is kept for the life of the instance.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DiskCacheImageLoader(context);
                }
            }
        }
        return instance;
    }

    /** 网络配置 */
    private static void configureNetwork() {
        // Keep-alive is turned off only below API 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");// 关闭KeepAlive机制
        }
    }

    // ///////////////////////////////////////////////////////////////
    // Override methods
    // ///////////////////////////////////////////////////////////////
    @Override
    protected Bitmap decodeBitmap(Object data, int height, int width, LoadCallback callback)
            throws IOException {
        return loadFromDiskCache(String.valueOf(data), width, height, callback);
    }

    public ImageRequest getRequest(String data) {
        return new ImageRequest(this).setData(data);
    }

    /** 拉去网络上的图片数据，写入到Cache缓冲区 */
    protected boolean writeToDiskCache(String url, OutputStream outputStream, LoadCallback callback) {
        configureNetwork();
        return DiskCache.download(url, outputStream, callback);
    }
}

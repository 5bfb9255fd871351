/*
 * Two-level bitmap cache. An LruCache sized in KB holds drawables in memory, and a DiskLruCache
 * stores PNG copies keyed by hashKey. getBitmapFromDisk blocks while diskCacheStarting is true,
 * first until flushCache opens the disk cache and again between pauseWork and resumeWork.
 * Drawables that leave memory are either marked not in use or, if mutable, offered to
 * getReusableBitmap.
 */
package com.gartetec.androidcommon.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.gartetec.androidcommon.io.IoUtils;
import com.gartetec.androidcommon.utils.Logger;
import com.gartetec.androidcommon.utils.SignUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 图片的内存缓存与磁盘缓存。磁盘缓存在{@link #flushCache()}首次调用时打开（初始化命令），
 * 打开前或挂起时读写磁盘的线程在diskCacheLock上等待。
 */
public class ImageCache {

    private static final String TAG = "ImageCache";

    private final CacheParams params;
    private final LruCache<String, BitmapDrawable> memoryCache;
    /** 从内存缓存移出的可变Bitmap，供解码时复用 */
    private final Set<SoftReference<Bitmap>> reusableBitmaps = new HashSet<SoftReference<Bitmap>>();
    private DiskLruCache diskCache;

    /**
     * Guards diskCache and diskCacheStarting; flushCache and resumeWork wake waiting threads with
     * notifyAll.
     */
    final Object diskCacheLock = new Object();
    /** 磁盘缓存未打开或工作挂起时为true */
    boolean diskCacheStarting = true;

    public ImageCache(CacheParams params) {
        this.params = params;
        // The capacity is memCacheSize, in the same KB units that sizeOf returns.
        memoryCache = new LruCache<String, BitmapDrawable>(params.memCacheSize) {

            // Runs on eviction, removal and replacement alike; recycling drawables are released
            // and not pooled.
            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue,
                    BitmapDrawable newValue) {
                if (oldValue instanceof RecyclingBitmapDrawable) {
                    ((RecyclingBitmapDrawable) oldValue).setInUse(false);
                } else if (oldValue.getBitmap() != null && oldValue.getBitmap().isMutable()) {
                    // Soft references let the VM reclaim pooled bitmaps under memory pressure;
                    // getReusableBitmap drops the cleared ones.
                    synchronized (reusableBitmaps) {
                        reusableBitmaps.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
                    }
                }
            }

            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // At least 1 so tiny bitmaps still count; a 100x100 ARGB_8888 bitmap is 40000
                // bytes, which gives 39 KB.
                return Math.max(1, value.getBitmap().getByteCount() / 1024);
            }
        };
    }

    /** 磁盘缓存的key：地址的MD5 */
    public static String hashKey(String data) {
        return SignUtils.sign(data);
    }

    DiskLruCache getDiskCache() {
        return diskCache;
    }

    public BitmapDrawable getBitmapFromMemory(String data) {
        return memoryCache.get(data);
    }

    public Bitmap getBitmapFromDisk(String data) {
        synchronized (diskCacheLock) {
            // The loop handles spurious wakeups and pauseWork setting the flag again before this
            // thread runs.
            while (diskCacheStarting) {
                try {
                    diskCacheLock.wait();
                } catch (InterruptedException e) {
                    // The interrupt status is restored and the read gives up with null.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            // Null when opening failed in flushCache, which counts as a miss.
            if (diskCache == null) {
                return null;
            }
            InputStream in = null;
            try {
                // The lookup uses hashKey(data), the same key that addBitmapToCache writes under.
                DiskLruCache.Snapshot snapshot = diskCache.get(hashKey(data));
                if (snapshot != null) {
                    in = snapshot.getInputStream(0);
                    return BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                Logger.error(TAG, "getBitmapFromDisk - " + e);
            } finally {
                IoUtils.closeQuietly(in);
            }
            return null;
        }
    }

    /** 放入内存缓存；磁盘中还没有时也写入磁盘 */
    public void addBitmapToCache(String data, BitmapDrawable drawable) {
        if (data == null || drawable == null) {
            return;
        }
        // Marked in use while cached; entryRemoved clears the mark when the drawable leaves
        // memory.
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setInUse(true);
        }
        // The memory insert happens first and does not wait for the disk, so later memory lookups
        // hit even while the disk is unavailable.
        memoryCache.put(data, drawable);
        synchronized (diskCacheLock) {
            // Unlike getBitmapFromDisk, this does not wait for startup; until flushCache opens the
            // cache, only the memory copy is stored.
            if (diskCache == null) {
                return;
            }
            String key = hashKey(data);
            OutputStream out = null;
            DiskLruCache.Editor editor = null;
            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                // An existing disk entry is kept as it is; only the snapshot is closed.
                if (snapshot != null) {
                    snapshot.close();
                    return;
                }
                // edit returns null while another edit of the same key is open, and then nothing
                // is written.
                editor = diskCache.edit(key);
                if (editor != null) {
                    out = editor.newOutputStream(0);
                    // PNG is lossless, so the quality argument 100 has no effect.
                    drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    editor.commit();
                    // Clearing editor after commit lets the catch block abort only an edit that
                    // was not committed.
                    editor = null;
                }
            } catch (IOException e) {
                Logger.error(TAG, "addBitmapToCache - " + e);
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                IoUtils.closeQuietly(out);
            }
        }
    }

    /** 找一个可容纳将解码图片的可复用Bitmap */
    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        // An inSampleSize below 1 is treated as 1.
        int sampleSize = Math.max(1, options.inSampleSize);
        // Estimated at 4 bytes per pixel of the downsampled size, with long arithmetic; 1000x800
        // at sample size 2 gives 500*400*4 = 800000 bytes.
        long byteCount = (long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) * 4;
        synchronized (reusableBitmaps) {
            Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap candidate = iterator.next().get();
                // Entries that are cleared, immutable or recycled are dropped when found.
                if (candidate == null || !candidate.isMutable() || candidate.isRecycled()) {
                    iterator.remove();
                } else if (byteCount <= candidate.getAllocationByteCount()) {
                    iterator.remove();
                    return candidate;
                }
            }
        }
        return null;
    }

    /** 磁盘缓存未打开时打开它，否则把缓存写入磁盘 */
    public void flushCache() {
        synchronized (diskCacheLock) {
            try {
                if (diskCache == null || diskCache.isClosed()) {
                    // The arguments are app version 1, one value per entry, and the size limit
                    // from CacheParams.
                    diskCache = DiskLruCache.open(params.diskCacheDir, 1, 1, params.diskCacheSize);
                } else {
                    diskCache.flush();
                }
            } catch (IOException e) {
                // On failure diskCache stays null, so disk reads miss and writes do nothing until
                // a later flushCache opens it.
                diskCache = null;
                Logger.error(TAG, "flushCache - " + e);
            }
            // Set even on failure, so waiting readers wake and see the null cache instead of
            // blocking forever.
            diskCacheStarting = false;
            diskCacheLock.notifyAll();
        }
    }

    /** 挂起：读写磁盘缓存的线程等待 */
    public void pauseWork() {
        synchronized (diskCacheLock) {
            // Only raises the flag; a thread already past the wait finishes its current disk
            // operation.
            diskCacheStarting = true;
        }
    }

    /** 解除挂起 */
    public void resumeWork() {
        synchronized (diskCacheLock) {
            diskCacheStarting = false;
            diskCacheLock.notifyAll();
        }
    }

    public void clearMemory() {
        // entryRemoved runs for each evicted entry, which releases or pools its bitmap; the disk
        // cache is untouched.
        memoryCache.evictAll();
    }
}

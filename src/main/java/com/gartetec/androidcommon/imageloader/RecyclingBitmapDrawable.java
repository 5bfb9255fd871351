/*
 * BitmapDrawable that counts the places displaying it and recycles its bitmap once the counts
 * reach zero.
 */
package com.gartetec.androidcommon.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 通过引用计数决定何时回收Bitmap的BitmapDrawable
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
    private boolean recyclable;
    private int activeCount = 0;
    /**
     * Reference counting is used to determine when an image can be recycled.
     */
    private int pendingCount = 0;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Recycles the bitmap once it is no longer referenced.
     */
    private synchronized void recycleIfUnused() {
        // Recycles only when both counts are zero or below, recyclable is true, and the bitmap
        // exists and is not already recycled.
        if (activeCount <= 0 && pendingCount <= 0 && recyclable && hasBitmap()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasBitmap() {
        final Bitmap localBitmap = getBitmap();
        return localBitmap != null && !localBitmap.isRecycled();
    }

    /**
     * True raises activeCount and false lowers it; the recycle check then runs, taking the lock
     * again.
     */
    public void setInUse(boolean inUse) {
        synchronized (this) {
            if (inUse) {
                activeCount++;
            } else {
                activeCount--;
            }
        }
        recycleIfUnused();
    }

}

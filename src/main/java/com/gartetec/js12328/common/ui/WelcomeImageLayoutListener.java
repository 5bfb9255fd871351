/*
 * Loads the cached welcome image once the ImageView has been laid out, passing the view's measured
 * width and height to BitmapUtils.decodeSampledBitmap and showing the resulting bitmap.
 */
package com.gartetec.js12328.common.ui;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.gartetec.androidcommon.utils.BitmapUtils;

class WelcomeImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WelcomeActivity activity;
    final ImageView imageView;
    final String imagePath;

    WelcomeImageLayoutListener(final WelcomeActivity activity, final ImageView imageView, final String imagePath) {
        this.activity = activity;
        this.imageView = imageView;
        this.imagePath = imagePath;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so later layout passes do not decode the file again; the decode runs
        // a single time.
        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(this.imagePath, width, height);
        imageView.setImageBitmap(bitmap);
    }
}

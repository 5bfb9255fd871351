/*
 * Hosts an auto-scrolling image banner: a FrameLayout that inflates a layout holding a ViewPager
 * and a row of dots. The pager, image list, current page and handler are package-private so
 * AdViewHandler can advance the page on a timer. onPageSelected highlights the dot that matches
 * the selected page. Detaching from the window stops the scroll loop.
 */
package com.gartetec.js12328.common.widget.scrollad;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartetec.js12328.R;

import java.util.ArrayList;
import java.util.List;

public class AdView extends FrameLayout implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    List<ImageView> adImages;
    /**
     * Index of the page the auto-scroll last moved to; AdViewHandler advances it and resets it to
     * 0.
     */
    int currentPage;
    /** 配置数据 */
    private List<Object> configData;
    private ImageClickCallback imageClickCallback;
    /**
     * An AdViewHandler built in the constructor and bound to the constructing thread's looper; it
     * posts the scroll messages to itself.
     */
    Handler handler;

    /**
     * Dot indicators restyled by onPageSelected; the list starts empty.
     */
    private List<ImageView> dotViews = new ArrayList<ImageView>();
    private LinearLayout dotsContainer;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adImages = new ArrayList<ImageView>();
        currentPage = 0;
        handler = new AdViewHandler(this);
        initView(context);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adImages = new ArrayList<ImageView>();
        currentPage = 0;
        handler = new AdViewHandler(this);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added by hand, so it becomes a child of
        // this FrameLayout.
        View view = inflate(context, R.layout.view_advertisement, null);
        addView(view);

        // These lookups search the children, so they must follow addView or they would return
        // null.
        pager = (ViewPager) findViewById(R.id.viewPager);
        dotsContainer = (LinearLayout) findViewById(R.id.ll_dots);
    }

    public List<Object> getConfigData() {
        return configData;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no images the modulo below would divide by zero, so the dots are left untouched.
        if (adImages == null || adImages.size() == 0) {
            return;
        }
        // Entries of dotViews get dot backgrounds, with exactly one focused. Using the position
        // modulo the list size means positions past the end still map to a dot.
        int focusPosition = position % adImages.size();
        for (int i = 0; i < dotViews.size(); i++) {
            ImageView imageView = dotViews.get(i);
            if (i == focusPosition) {
                imageView.setBackgroundResource(R.drawable.ic_ad_dot_focused);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_ad_dot_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setImageClickCallBack(ImageClickCallback callback) {
        imageClickCallback = callback;
    }

    /**
     * Drops the pending auto-scroll message, which would otherwise keep reposting itself after
     * the screen is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(1);
    }
}

/*
 * Pages a fixed, non-empty list of ImageViews. The page count is the list size, and each position
 * maps to a view by taking it modulo that size, so adding and removing pages moves the same
 * ImageView objects in and out of the container.
 */
package com.gartetec.js12328.common.widget.scrollad;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {

    private List<ImageView> views;

    public AdPagerAdapter(List<ImageView> advViews) {
        // A null or empty list is refused here, which also keeps the modulo below from dividing by
        // zero.
        if (advViews == null || advViews.size() == 0) {
            throw new IllegalArgumentException("advViews cannot be empty or null");
        }
        this.views = advViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position % views.size()));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position % views.size()), 0);
        return views.get(position % views.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a plain identity check is
        // enough.
        return view == object;
    }

}

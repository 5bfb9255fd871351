/*
 * Shows a swipeable series of full-screen guidance images with a row of dot indicators.
 * initAdvViews builds one pager ImageView per entry of mImages and initDotViews builds one dot per
 * entry, so pages and dots share the same length and index. The activity listens to page changes
 * itself: onPageSelected moves the highlighted dot and shows the entrance button only on the last
 * page, and GuidanceEntranceClickListener handles that button's click.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.widget.scrollad.AdPagerAdapter;
import com.gartetec.projectcommon.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * User guidance activity.
 */
public class UserGuidanceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String EXTRA_OPEN_FOR_VIEW = "openForView";

    /**
     * Its length sets the page count, and the dot count, the modulo in onPageSelected and the
     * last-page check all derive from it.
     */
    private final int[] mImages = new int[] { R.drawable.bg_guidance1, R.drawable.bg_guidance2,
            R.drawable.bg_guidance3, R.drawable.bg_guidance4 };
    private ViewPager mViewPager;
    private LinearLayout mDotLayout;
    private TextView mTipView;
    /**
     * One dot per image, indexed like the pager pages; filled by initDotViews, which must run
     * before any page change is handled.
     */
    private List<ImageView> mDotViews;
    private Button mEntranceBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guidance);

        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mDotLayout = (LinearLayout) findViewById(R.id.ll_dots);
        mTipView = (TextView) findViewById(R.id.tv_tips);
        mEntranceBtn = (Button) findViewById(R.id.btn_submit);
        mEntranceBtn.setOnClickListener(new GuidanceEntranceClickListener(this));
        initAdvViews();
        initDotViews();
    }

    private void initAdvViews() {
        List<ImageView> views = new ArrayList<ImageView>();
        ImageView imageView;
        for (int idx = 0; idx < mImages.length; idx++) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(params);
            // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(mImages[idx]);
            views.add(imageView);
        }
        AdPagerAdapter adapter = new AdPagerAdapter(views);
        mViewPager.setAdapter(adapter);
        // The activity itself receives page changes, which keeps the dots and the entrance button
        // in step with the pager.
        mViewPager.setOnPageChangeListener(this);
        // Starts on the first page, matching the dot that initDotViews highlights first.
        mViewPager.setCurrentItem(0);
    }

    private void initDotViews() {
        ImageView imageView;
        mDotViews = new ArrayList<ImageView>();
        for (int position = 0; position < mImages.length; position++) {
            imageView = new ImageView(mContext);
            // 20 by 20 pixels, since LinearLayout.LayoutParams takes raw pixel sizes.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20,
                    20);
            // Every dot gets 8 pixels on the left, and every dot but the last also gets 8 on the
            // right. With four images the gaps between dots are 16 pixels and the row has no
            // trailing margin.
            if (position == mImages.length - 1) {
                layoutParams.setMargins(8, 0, 0, 0);
            } else {
                layoutParams.setMargins(8, 0, 8, 0);
            }
            imageView.setLayoutParams(layoutParams);
            mDotViews.add(imageView);
            // The first dot starts highlighted to match page 0.
            if (position == 0) {
                imageView.setBackgroundResource(R.drawable.ic_view_page_point_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_view_page_point_normal);
            }
            mDotLayout.addView(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index within the dot list. Positions 0 to 3 map to themselves with
        // four images, and a position of 5 would map to dot 1.
        int idx = position % mImages.length;
        for (int i = 0; i < mImages.length; i++) {
            ImageView dot = mDotViews.get(i);
            if (i == idx) {
                dot.setBackgroundResource(R.drawable.ic_view_page_point_selected);
            } else {
                dot.setBackgroundResource(R.drawable.ic_view_page_point_normal);
            }
        }
        // Uses the raw position, so with four images the button shows only on position 3 and is
        // hidden again when the user swipes back.
        if (position == mImages.length - 1) {
            mEntranceBtn.setVisibility(View.VISIBLE);
        } else {
            mEntranceBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static void startActivity(Activity from) {
        Intent intent = new Intent(from, UserGuidanceActivity.class);
        // Marks this launch by setting the openForView extra to true.
        intent.putExtra(EXTRA_OPEN_FOR_VIEW, true);
        from.startActivity(intent);
    }
}

package com.gartetec.projectcommon.tabviewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.ColorRes;

/**
 * ViewPager 的标签栏：每页一个标签，点击切换页面，标签下的指示线随页面滑动移动。
 */
public class AnimateTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    /**
     * 指示线所在位置，整数部分是页码，小数部分是向下一页滑过的比例
     */
    private float indicatorPosition;

    public AnimateTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(getResources().getColor(AppConfig.getInstance(context).getThemeColor()));
    }

    /**
     * 按 viewPager 的适配器生成标签（标题取自 getPageTitle），并跟随它翻页
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);

        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int themeColor = getResources().getColor(AppConfig.getInstance(getContext()).getThemeColor());
        ColorStateList textColor = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{themeColor, getResources().getColor(ColorRes.primary)});
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(textColor);
            tab.setOnClickListener(new TabClickListener(viewPager, i));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicatorPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        indicatorPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / getChildCount();
        float left = indicatorPosition * tabWidth;
        canvas.drawRect(left, getHeight() - indicatorHeight, left + tabWidth, getHeight(), indicatorPaint);
    }

    static class TabClickListener implements View.OnClickListener {
        final ViewPager viewPager;
        final int position;

        TabClickListener(ViewPager viewPager, int position) {
            this.viewPager = viewPager;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }
}

/*
 * Shows the bottom bar of three tabs (departure time, price, filter), keeps the active sort or
 * filter state in tabStatus, repaints the icons and text colours to match, and reports taps to an
 * optional BottomTabCallback. The constructor inflates the layout, wires all three tabs to onClick
 * and paints the departure-ascending default. Each tap records a Tracker event, works out the new
 * TabStatus, repaints through setBottomTabStatus and only then notifies the callback. Painting a
 * sort state greys every tab first, so only one sort tab looks selected. The filter states
 * recolour only the filter tab and keep the current sort highlight.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 客车排序界面下方的View
 * 包括 出发时间，票价，筛选这几个按钮
 */
public class BusScreenBottomView extends LinearLayout implements View.OnClickListener {

    private LinearLayout startTab;// 底部的出发时间的tab
    private LinearLayout priceTab;// 底部的票价的tab
    private LinearLayout screenTab;// 底部的筛选的tab
    private TextView startText;// 底部的出发时间的tab的text
    private TextView priceText;// 底部的票价的tab的Text
    private TextView screenText;// 底部的筛选的tab的Text
    private ImageView startIcon;// 底部的出发时间的tab的icon
    private ImageView priceIcon;// 底部的票价的tab的icon
    private ImageView screenIcon;// 底部的筛选的tab的icon

    // 出发时间和价格排序回调
    private BottomTabCallback bottomTabCallback;

    /**
     * Assigned by onClick and resetToDefault. selectScreenChose repaints the tabs without
     * changing it, so the next tap toggles from the last assigned state, not from what is
     * painted.
     */
    private TabStatus tabStatus;// 当前tab的状态

    /**
     * Only the two-argument constructor used for XML inflation exists. Children are inflated here,
     * so every view field is set before any public method can run.
     */
    public BusScreenBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as the root, the layout's children are attached straight into this
        // LinearLayout, which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_search_result_bottom, this);
        startTab = (LinearLayout) findViewById(R.id.ll_search_result_start);// 底部的出发时间的tab
        priceTab = (LinearLayout) findViewById(R.id.ll_search_result_price);// 底部的票价的tab
        screenTab = (LinearLayout) findViewById(R.id.ll_search_result_screen);// 底部的筛选的tab
        startText = (TextView) findViewById(R.id.tv_search_result_start);// 底部的出发时间的tab的text
        priceText = (TextView) findViewById(R.id.tv_search_result_price);// 底部的票价的tab的Text
        screenText = (TextView) findViewById(R.id.tv_search_result_screen);// 底部的筛选的tab的Text
        startIcon = (ImageView) findViewById(R.id.iv_search_result_start);// 底部的出发时间的tab的icon
        priceIcon = (ImageView) findViewById(R.id.iv_search_result_price);// 底部的票价的tab的icon
        screenIcon = (ImageView) findViewById(R.id.iv_search_result_screen);// 底部的筛选的tab的icon
        // All three tabs share this one listener, and onClick tells them apart by view id.
        startTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        screenTab.setOnClickListener(this);
        // Paints departure ascending as the initial look and sets tabStatus to match.
        resetToDefault();
    }

    /**
     * Greys all three tabs. Both sort tabs go back to the up-arrow rest icon, whichever direction
     * they showed before.
     */
    private void resetTabColors() {
        //恢复默认控件icon为原色
        startIcon.setImageResource(R.drawable.ic_arrow_up_rest);
        priceIcon.setImageResource(R.drawable.ic_arrow_up_rest);
        screenIcon.setImageResource(R.drawable.ic_filter_rest);
        //恢复默认控件字体为灰色
        startText.setTextColor(getResources().getColor(R.color.disabled));
        priceText.setTextColor(getResources().getColor(R.color.disabled));
        screenText.setTextColor(getResources().getColor(R.color.disabled));
    }

    /**
     * A null status would throw at the enum switch. Sort states clear every tab first. The two
     * filter states skip that step, so going from START_DOWN to SCREEN_CONTINUE leaves the
     * departure down arrow highlighted and adds the filter highlight.
     */
    private void setBottomTabStatus(TabStatus tabStatus) {
        if (tabStatus != TabStatus.SCREEN_CHOSE && tabStatus != TabStatus.SCREEN_CONTINUE) {
            resetTabColors();
        }
        switch (tabStatus) {
            case START_UP:
                startIcon.setImageResource(R.drawable.ic_arrow_up_seletced);
                startText.setTextColor(getResources().getColor(R.color.theme));
                break;
            case START_DOWN:
                startIcon.setImageResource(R.drawable.ic_arrow_down_seletced);
                startText.setTextColor(getResources().getColor(R.color.theme));
                break;
            case PRICE_UP:
                priceIcon.setImageResource(R.drawable.ic_arrow_up_seletced);
                priceText.setTextColor(getResources().getColor(R.color.theme));
                break;
            case PRICE_DOWN:
                priceIcon.setImageResource(R.drawable.ic_arrow_down_seletced);
                priceText.setTextColor(getResources().getColor(R.color.theme));
                break;
            case SCREEN_CHOSE:
                screenIcon.setImageResource(R.drawable.ic_filter_selected);
                screenText.setTextColor(getResources().getColor(R.color.theme));
                break;
            case SCREEN_CONTINUE:
                screenIcon.setImageResource(R.drawable.ic_filter_selected_continue);
                screenText.setTextColor(getResources().getColor(R.color.theme));
                break;
        }
    }

    /**
     * 回复到默认排序
     */
    public void resetToDefault() {
        // The state is assigned as well as painted, so the next departure tap toggles from
        // START_UP to START_DOWN.
        tabStatus = TabStatus.START_UP;
        setBottomTabStatus(tabStatus);
    }

    /**
     * 重置排序筛选tab
     */
    public void resetScreenTab() {
        // Greys only the filter tab. Neither tabStatus nor the sort tabs change, so a
        // SCREEN_CONTINUE status stays as it is.
        screenIcon.setImageResource(R.drawable.ic_filter_rest);
        screenText.setTextColor(getResources().getColor(R.color.disabled));
    }

    /**
     * 选中排序筛选tab
     */
    public void selectScreenChose() {
        setBottomTabStatus(TabStatus.SCREEN_CHOSE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_result_start:
                Tracker.trackEvent(getContext(), BusSearchResultActivity.EVENT_TAG, "chufa");
                //默认起始时间升序，所以默认先到tap为起始时间降序排列
                this.tabStatus = this.tabStatus == TabStatus.START_DOWN ? TabStatus.START_UP : TabStatus.START_DOWN;
                setBottomTabStatus(this.tabStatus);
                if (bottomTabCallback != null) {
                    // The flag is read after the toggle: START_UP gives true (ascending). If no
                    // callback is set, the tap only repaints the bar.
                    bottomTabCallback.onStartSort(tabStatus == TabStatus.START_UP);
                }
                break;
            case R.id.ll_search_result_price:
                Tracker.trackEvent(getContext(), BusSearchResultActivity.EVENT_TAG, "jiage");
                //默认起始价格升序，所以默认先到tap为起始价格降序排列
                tabStatus = this.tabStatus == TabStatus.PRICE_DOWN ? TabStatus.PRICE_UP : TabStatus.PRICE_DOWN;
                setBottomTabStatus(this.tabStatus);
                if (bottomTabCallback != null) {
                    bottomTabCallback.onPriceSort(tabStatus == TabStatus.PRICE_UP);
                }
                break;
            case R.id.ll_search_result_screen:
                Tracker.trackEvent(getContext(), BusSearchResultActivity.EVENT_TAG, "shuaixuan");
                // A filter tap always replaces the sort state. After START_DOWN and then a filter
                // tap, the next departure tap yields START_DOWN again, because the stored state is
                // no longer START_DOWN.
                tabStatus = TabStatus.SCREEN_CONTINUE;
                setBottomTabStatus(tabStatus);
                if (bottomTabCallback != null) {
                    bottomTabCallback.onScreenChosen();
                }
                break;
        }
    }

    /**
     * A null value is allowed, since every call site in onClick checks for null first.
     */
    public void setBottomTabCallback(BottomTabCallback bottomTabCallback) {
        this.bottomTabCallback = bottomTabCallback;
    }

}

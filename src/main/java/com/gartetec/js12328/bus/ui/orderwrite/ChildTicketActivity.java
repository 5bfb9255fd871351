/*
 * Presents a two-tab pager for adding child tickets or carry-child tickets, started for a result
 * by the order screen. startActivityForResult puts a ChildTicketRequest into the Intent, onCreate
 * reads it into mActivityRequest and then builds the pager with this activity, and
 * getActivityResult reads the ChildTicketResult back from the returned Intent.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.tabviewpager.AnimateTabPageIndicator;

/**
 * 添加儿童票
 */
public class ChildTicketActivity extends BaseActivity {
    /**
     * 添加儿童票
     */
    public static final int TYPE_CHILD_TICKET = 0;
    /**
     * 携童票
     */
    public static final int TYPE_CARRY_CHILD_TICKET = 1;
    private static final String REQUEST_ACTIVITY_PARAM = "requestActivity";
    /**
     * Tab title string ids, in page order.
     */
    static final int[] PAGE_TITLES = {
            R.string.child_ticket_tab,
            R.string.child_ticket_carry_tab,
    };

    ChildTicketRequest mActivityRequest;

    /**
     * @see #startActivityForResult(Activity, int, ChildTicketRequest)
     * @see ChildTicketResult
     */
    public static ChildTicketResult getActivityResult(Intent data) {
        // Returns null when the returned Intent has no "activityResult" extra.
        return (ChildTicketResult) data.getSerializableExtra("activityResult");
    }

    /**
     * 开启儿童票/携童票页面
     *
     * @param activityRequest 页面请求参数
     * @see #getActivityResult(Intent)
     */
    public static void startActivityForResult(Activity activity,
            int requestCode,
            ChildTicketRequest activityRequest) {
        Intent intent = new Intent(activity, ChildTicketActivity.class);
        intent.putExtra(REQUEST_ACTIVITY_PARAM, activityRequest);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_ticket);
        // The request is read before the pager adapter is built with this activity.
        mActivityRequest = (ChildTicketRequest) getIntent().getSerializableExtra(REQUEST_ACTIVITY_PARAM);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        AnimateTabPageIndicator tabPageIndicator = (AnimateTabPageIndicator) findViewById(R.id.tabs);
        viewPager.setAdapter(new ChildTicketPagerAdapter(this, getSupportFragmentManager()));
        tabPageIndicator.setViewPager(viewPager);
    }
}

/*
 * Lists bus schedules between two cities for a chosen date. onCreate reads a ScheduleOrderData
 * from the intent: in endorse mode it takes the cities and date from the original ticket,
 * otherwise from the request. It then builds the widgets and passes this activity to the listener
 * objects for date picking, sorting, filtering, refresh and retry. Every query goes through
 * getScheduleData, which edits the single shared mReqBody and reuses the single listTaskUtil. In
 * endorse mode each request also carries two fixed filter categories built once by
 * getCategoryList. Results from login and the calendar come back through onActivityResult.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.orderwrite.BusOrderWriteActivity;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.CalendarSelectActivity;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.pullableview.PullableListView;
import com.gartetec.projectcommon.statefullayout.layout.StatefulLinearLayout;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.webservice.threadtask.ListHttpTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 把车-结果列表页
 */
public class BusSearchResultActivity extends BaseActivity {

    /**
     * Package-visible, unlike the login code. A RESULT_OK with this code is read as a calendar
     * date result.
     */
    static final int REQUEST_CODE_TIME = 101;
    private static final int REQUEST_CODE_LOGIN = 102;//请求返回登录页
    private TextView mTipsText;

    private static final String EXTRA_ACTIVITY_REQUEST = "extra_activity_request";
    /**
     * 请求参数Body
     */
    GetBusSchedule.ReqBody mReqBody = new GetBusSchedule.ReqBody();

    /**
     * ActivitRequest
     */
    ScheduleOrderData mActivityRequest;
    /**
     * 车票列表Adapter
     */
    ScheduleAdapter mAdapter;
    /**
     * 起点站
     */
    private String mStartCity;
    /**
     * 终点站
     */
    private String mEndCity;
    /**
     * 选中日期
     */
    private Date mCurrentDate;
    /**
     * One shared list helper for every request: initWidget gives it the refresh and stateful
     * layouts, initData gives it the adapter, and getScheduleData sets its pull type on each call.
     */
    private ListHttpTask.WrapContent listTaskUtil = new ListHttpTask.WrapContent<>();
    private PullableListView mPullableListView;

    /**
     * 排序tab的链接
     */
    BusScreenBottomView mScreenBottomView;

    /**
     * 滑动日期view
     */
    ChoseDateView mChoseDateView;

    BusScreenPopWindow busScreenPopWindow;

    List<GetBusSchedule.Category> mPopCategory;// 提交给筛选页面的筛选项列表

    GetBusSchedule.ResBody resBody;

    public static final String EVENT_TAG = "cbd_004";

    private GetBusSchedule.Category categoryPrice;// 客车的价格
    private GetBusSchedule.Category categoryTime;// 客车的出发时段
    /**
     * goToOrder is replayed with this position when login returns RESULT_OK.
     */
    int mOrderPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_search_result);
        // Requires the extra put by startActivity, because the next line reads isEndorse from it.
        mActivityRequest = (ScheduleOrderData) getIntent().getSerializableExtra(EXTRA_ACTIVITY_REQUEST);
        if (mActivityRequest.isEndorse) {
            mStartCity = mActivityRequest.ticketInfo.departure;
            mEndCity = mActivityRequest.ticketInfo.destination;
            // In endorse mode the date comes from parsing the original ticket's departure
            // date-time string, not from travelDate.
            mCurrentDate = DateTimeUtils.parseDateTime(mActivityRequest.ticketInfo.dptDateTime);
        } else {
            mStartCity = mActivityRequest.departureCity;
            mEndCity = mActivityRequest.destinationCity;
            mCurrentDate = mActivityRequest.travelDate;
        }
        // Order matters: initData reads the date view, tips text and list view that initWidget
        // looks up.
        initWidget();
        initData();
    }

    // 获取筛选条件中的 改签相关
    private List<GetBusSchedule.Category> getCategoryList(List<GetBusSchedule.Category> categoryList) {

        // A null list is replaced by a new one. Otherwise the given list is extended in place and
        // returned as the same object.
        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }
        // Both categories are built on the first call and cached in fields. Because the same
        // objects come back on every call, the contains checks keep a list that is passed in again
        // from gaining duplicates.
        if (categoryPrice == null) {// 价格的筛选条件

            GetBusSchedule.CategoryItem categoryItemPrice = new GetBusSchedule.CategoryItem();
            // Reads ticketInfo, which is set in endorse mode, the only mode that calls this
            // method.
            categoryItemPrice.itemId = mActivityRequest.ticketInfo.ticketPrice;
            categoryItemPrice.itemName = "原单车票价格";
            List<GetBusSchedule.CategoryItem> itemListPrice = new ArrayList<>();
            itemListPrice.add(categoryItemPrice);

            categoryPrice = new GetBusSchedule.Category();
            categoryPrice.categoryId = "15";
            categoryPrice.categoryName = "车票价格";
            categoryPrice.categoryItems = itemListPrice;
        }

        if (categoryTime == null) {// 出发时段的筛选条件
            GetBusSchedule.CategoryItem categoryItemTime = new GetBusSchedule.CategoryItem();
            categoryItemTime.itemId = "-1"; // 固定值
            categoryItemTime.itemName = "改签";

            List<GetBusSchedule.CategoryItem> itemListTime = new ArrayList<>();
            itemListTime.add(categoryItemTime);

            categoryTime = new GetBusSchedule.Category();
            categoryTime.categoryId = "14"; // 固定值
            categoryTime.categoryName = "发车时段";
            categoryTime.categoryItems = itemListTime;
        }

        if (!categoryList.contains(categoryPrice)) {
            categoryList.add(categoryPrice);
        }
        if (!categoryList.contains(categoryTime)) {
            categoryList.add(categoryTime);
        }
        return categoryList;
    }

    /**
     * 请求班次数据
     *
     * @param reqBody    请求对象
     * @param pullType   刷新还是更多
     * @param showLoding 显示Loading对话框还是白屏Loading
     */
    final void getScheduleData(GetBusSchedule.ReqBody reqBody,
                               PullType pullType, boolean showLoding, boolean reset) {
        // The reset and endorse edits below change mReqBody, not reqBody. Every shown caller
        // passes mReqBody, so those edits reach the request.
        listTaskUtil.setPullType(pullType);
        // A reset puts the bottom bar back to departure ascending and clears sortType and
        // categoryList, so the request carries no sort or filter.
        if (reset) {
            mScreenBottomView.resetToDefault();
            mReqBody.sortType = null;
            mReqBody.categoryList = null;
        }
        // After a reset the list is null, so an endorse request carries only the two fixed
        // categories. Without a reset, the user's filters stay and the fixed ones are added if
        // they are missing.
        if (mActivityRequest.isEndorse) { // 改签
            mReqBody.categoryList = getCategoryList(mReqBody.categoryList);
        }
        ListHttpTask listHttpTask = new ScheduleListTask(
                this, this, reqBody, listTaskUtil, pullType, reset);
        if (showLoding) {
            listHttpTask.withLoadingDialog();
        }
        listHttpTask.startRequest(true);
    }

    /**
     * 跳转到填写订单页
     */
    final void goToOrder(int positon) {
        // A logged-out user goes to login first. The resumed call uses mOrderPosition, not this
        // argument, so that field must already hold the tapped position.
        if (!MemberPreferences.isLoggedIn(this)) {
            LoginActivity.startActivityForResult(this, REQUEST_CODE_LOGIN);
        } else {
            BusOrderWriteActivity.startActivity(this, mAdapter.getItem(positon));
        }
    }

    private void initData() {
        // The title is built from a string resource with both cities. Endorse mode appends a
        // bracketed suffix and shows the tips text.
        String title = getString(R.string.bus_home_sail_info, mStartCity, mEndCity);
        if (mActivityRequest.isEndorse) {//如果是改签，就加(改签)
            title += "(" + getString(R.string.endorse_title) + ")";
            mTipsText.setVisibility(View.VISIBLE);
        } else {
            mTipsText.setVisibility(View.GONE);
        }
        setTitle(title);
        mAdapter = new ScheduleAdapter(
                this, this);
        mPullableListView.setAdapter(mAdapter);
        mReqBody.departure = mStartCity;
        mReqBody.destination = mEndCity;
        // The date view already holds mCurrentDate here, because initWidget called
        // setCurrentDateChosen.
        mReqBody.dptDate = DateTimeUtils.formatDate(mChoseDateView.getCurrentDateChosen());
        listTaskUtil.setAdapter(mAdapter);
        // The first load refreshes with a loading dialog and a full reset.
        getScheduleData(mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, true);
    }

    /**
     * 初始化界面
     */
    private void initWidget() {
        mChoseDateView = (ChoseDateView) findViewById(R.id.view_chosen_date);
        mTipsText = (TextView) findViewById(R.id.tv_tips);
        //设置日历选中监听
        mChoseDateView.setDateCallBack(new DatePickCallback(this));
        // Sets the date before setCity, which starts a sale-day query for the departure city.
        mChoseDateView.setCurrentDateChosen(mCurrentDate);
        mChoseDateView.setCity(mStartCity);
        final StatefulLinearLayout statefulLinearLayout = (StatefulLinearLayout) findViewById(R.id.stateful_layout);
        final PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        listTaskUtil.setPullToRefreshLayout(pullToRefreshLayout);
        listTaskUtil.setStatefulLayout(statefulLinearLayout);
        pullToRefreshLayout.setPullDownEnabled(true);// 允许下拉刷新
        mPullableListView = (PullableListView) findViewById(R.id.listView);
        // Load-more starts off. The list helper holds the refresh layout and can change this
        // later.
        pullToRefreshLayout.setLoadMoreEnabled(false);// 满一页之前不允许上拉加载更多
        mPullableListView.setOnItemClickListener(new ScheduleItemClickListener(this));
        mScreenBottomView = (BusScreenBottomView) findViewById(R.id.view_screen_bottom);
        mScreenBottomView.setBottomTabCallback(new SortCallback(this));
        pullToRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        statefulLinearLayout.setStateChangeListener(new StateRetryListener(this));//重试
        // The filter popup is created once and reused; resetPopWindow shows it with a category
        // list.
        busScreenPopWindow = new BusScreenPopWindow(this);
        busScreenPopWindow.setCallback(new ScreenChangeListener(this));
    }

    /**
     * 展示筛选页面
     */
    final void resetPopWindow(List<GetBusSchedule.Category> categoryList) {
        busScreenPopWindow.show(categoryList);
    }

    /**
     * 跳转搜索结果页
     *
     * @param fromActivity
     * @param activityRequest
     */
    public static void startActivity(Activity fromActivity, ScheduleOrderData activityRequest) {
        Intent intent = new Intent(fromActivity, BusSearchResultActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_REQUEST, activityRequest);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled login or calendar, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN: {
                    goToOrder(mOrderPosition);
                    break;
                }
                case REQUEST_CODE_TIME: {
                    // The picked date is written to both the request and the date view, then the
                    // list reloads with a full reset, dropping any sort and filters.
                    Date selectedDate = CalendarSelectActivity.getActivityResult(data).date;
                    mReqBody.dptDate = DateTimeUtils.formatDate(selectedDate);
                    mChoseDateView.setCurrentDateChosen(selectedDate);
                    getScheduleData(mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, true);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter popup, and only leaves the screen (recording a tracker
        // event) when the popup is not showing.
        if (busScreenPopWindow.isShowing()) {
            busScreenPopWindow.dismiss();
        } else {
            Tracker.trackEvent(mContext, EVENT_TAG, "fanhui");
            super.onBackPressed();
        }
    }

}

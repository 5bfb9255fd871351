/*
 * Shows one tab of the member's orders in a pull-to-refresh list and runs the cancel, delete and
 * pay actions started from its rows. Every load goes through loadOrders, which builds a
 * GetOrderList request for the stored order type. It runs that request as an OrderListTask over
 * the shared taskContent, which holds the adapter, refresh layout and stateful layout. Setup order
 * matters: onCreate reads the order type and attaches the adapter, onCreateView attaches the
 * views, and executeOnce starts the first load. Cancel and delete tasks reload the list on
 * success, as do results from the login and detail screens.
 */
package com.gartetec.js12328.common.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gartetec.androidcommon.utils.KeyValue;
import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.orderdetail.BusOrderDetailActivity;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.payment.PayCounterActivity;
import com.gartetec.js12328.common.payment.PaymentParameters;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.webservice.orderhandler.CancelOrder;
import com.gartetec.js12328.webservice.orderhandler.DeleteOrder;
import com.gartetec.js12328.webservice.orderhandler.GetOrderList;
import com.gartetec.projectcommon.BaseFragment;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.pullableview.OnRefreshListener;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.statefullayout.layout.StatefulLinearLayout;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.DateDisplayUtils;
import com.gartetec.projectcommon.utils.NumberTextUtils;
import com.gartetec.projectcommon.webservice.threadtask.ListHttpTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Package-visible so the listeners and dialogs in this package can reach it. Created in
     * onCreate.
     */
    OrderListAdapter adapter;

    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private StatefulLinearLayout statefulLayout;

    /**
     * One instance is reused for every request, so the pull type, refresh layout and stateful
     * layout set on it carry over between loads.
     */
    private ListHttpTask.WrapContent taskContent = new ListHttpTask.WrapContent<GetOrderList.OrderData>();

    /**
     * OrderTabsFragment.restoreFragments matches "0" and "1" against this value to find its two
     * tabs.
     */
    String orderType;

    // region init and restore
    public static OrderListFragment newInstance(String orderType) {
        // The order type travels in the arguments bundle so it survives fragment recreation and
        // can be read back in onCreate.
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getOrderType() {
        return orderType;
    }
    // endregion

    // region list load
    @Override
    protected void executeOnce() {
        super.executeOnce();
        // The first load is started by the refresh layout rather than by calling loadOrders
        // directly.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullableView) {
        loadOrders(PullType.PULL_DOWN_TO_REFRESH, orderType);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullableView) {
        loadOrders(PullType.PULL_UP_TO_LOAD_MORE, orderType);
    }

    public void loadOrders(PullType pullType, String orderTypeKey) {
        // This also overwrites orderType, so later reloads from tasks and callbacks use this key.
        orderType = orderTypeKey;
        // The pull type and layout are set on the shared content before the task is created from
        // it.
        taskContent.setPullType(pullType);
        taskContent.setPullToRefreshLayout(refreshLayout);

        GetOrderList.ReqBody reqBody = new GetOrderList.ReqBody();
        // The request carries the authorize code as memberId and always asks for category "1",
        // with the order type as subCategory.
        reqBody.memberId = CbdApplication.getAuthorizeCode(mActivity);
        reqBody.category = "1";
        reqBody.subCategory = orderTypeKey;
        // The fragment is passed twice: once as OrderListFragment for the task's own field, and
        // once as the BaseFragment the base task is built with.
        ListHttpTask task = new OrderListTask(this, OrderListFragment.this, reqBody, taskContent);
        // Only programmatic reloads (NONE) show a loading dialog; pull-down and load-more rely on
        // the refresh layout instead.
        if (pullType == PullType.NONE) {
            task.withLoadingDialog();
        }
        task.startRequest(true);
    }
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance. Without them getArguments returns null and
        // this line throws.
        orderType = getArguments().getString("orderType");
        adapter = new OrderListAdapter(this, mActivity);
        // The adapter is attached to the shared content here, before any load can start.
        taskContent.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is kept across view recreation, so views and listeners are wired only
        // once. The stateful layout is reattached to taskContent every time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_orders, container, false);

            statefulLayout = (StatefulLinearLayout) mRootView.findViewById(R.id.stateful_layout);

            statefulLayout.setStateChangeListener(new EmptyStateListener(this));

            refreshLayout = (PullToRefreshLayout) mRootView.findViewById(R.id.pull_to_refresh_layout);
            refreshLayout.setLoadMoreEnabled(true);
            refreshLayout.setOnRefreshListener(this);
            taskContent.setPullToRefreshLayout(refreshLayout);

            listView = (ListView) mRootView.findViewById(R.id.listView);
            listView.setOnItemClickListener(new OrderItemClickListener(this));
            listView.setAdapter(adapter);
        }

        taskContent.setStatefulLayout(statefulLayout);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When logged out, the list is cleared; reloading after login happens in onActivityResult.
        if (!MemberPreferences.isLoggedIn(getActivity())) {
            adapter.setEmptyMode(true);
        }
    }

    // region for cancel/pay/delete order refresh
    void cancelOrder(GetOrderList.OrderData orderData) {
        Tracker.trackEvent(mActivity, "", "quxiaodingdan");
        CancelOrder.ReqBody reqBody = new CancelOrder.ReqBody();
        reqBody.memberId = CbdApplication.getAuthorizeCode(mActivity);
        // Cancel sends only the member and order id; delete below also sends the order's category
        // as projectType.
        reqBody.orderId = orderData.orderId;
        CancelOrderTask cancelOrderTask = new CancelOrderTask(this, mActivity,
                new CancelOrder(mActivity), reqBody);
        cancelOrderTask.withLoadingDialog(false).startRequest();
    }

    void deleteOrder(GetOrderList.OrderData orderData) {
        Tracker.trackEvent(mActivity, "", "shanchudingdan");
        DeleteOrder.ReqBody reqBody = new DeleteOrder.ReqBody();
        reqBody.memberId = CbdApplication.getAuthorizeCode(mActivity);
        reqBody.orderId = orderData.orderId;
        reqBody.projectType = orderData.category;
        DeleteOrderTask deleteOrderTask = new DeleteOrderTask(this, mActivity, new DeleteOrder(mActivity), reqBody);
        deleteOrderTask.withLoadingDialog(false).startRequest();
    }

    /**
     * Called once the server time has loaded. The server time becomes the payment start date, and
     * payExpireDate, when present, becomes the end date.
     */
    void payOrder(GetOrderList.OrderData orderData, Date serverTime) {
        Tracker.trackEvent(mActivity, "", "");
        PaymentParameters parameters = new PaymentParameters();
        parameters.setOrderSerialId(orderData.orderId);
        parameters.setTotalPrice(orderData.totalAmount);
        parameters.setProjectType(orderData.category);
        parameters.setOrderId(orderData.orderSerialId);
        parameters.setStartDate(serverTime);
        // A null or empty expiry leaves the end date unset.
        if (!TextUtils.isEmpty(orderData.payExpireDate)) {
            parameters.setEndDate(DateTimeUtils.parseDateTime(orderData.payExpireDate));
        }

        // 设置额外的参数
        List<KeyValue> list = new ArrayList<>();
        // Only category "1" orders get the extra rows and open the pay counter. For other
        // categories the parameters are built but nothing opens.
        if ("1".equals(orderData.category)) {
            String price = NumberTextUtils.formatNumericString(orderData.totalAmount);
            list.add(new KeyValue(getString(R.string.bus_order_detail_order_total_price), price
                    + getResources().getString(R.string.rmb_static_word)));
            list.add(new KeyValue(getString(R.string.bus_order_detail_order_station_info),
                    orderData.dptStation + "-" + orderData.arrStation));
            // The departure text is the month-day and the time of dptDateTime, joined by a space.
            String dptTime = DateDisplayUtils.formatMonthDay(mActivity, orderData.dptDateTime)
                    + " " + DateDisplayUtils.formatTime(mActivity, orderData.dptDateTime, 1);
            list.add(new KeyValue(getString(R.string.bus_order_detail_order_set_time), dptTime));
            // 跳转到支付页
            parameters.setExtraParams(list);
            PayCounterActivity.startActivity(mActivity, parameters);
        }
    }
    // endregion

    // region activity result callback
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MainActivity.REQUEST_CODE_LOGIN_ORDER_TAB) {
                // 登录完成后重新拉取列表
                loadOrders(PullType.NONE, orderType);
            } else if (requestCode == MainActivity.REQUEST_CODE_BUS_ORDER_DETAIL) {
                // 从订单详情返回，按需刷新列表
                if (BusOrderDetailActivity.getActivityResult(data).refreshed) {
                    // A return from the detail screen refreshes only when that screen reports a
                    // change, and does so as a pull-down rather than with a loading dialog.
                    loadOrders(PullType.PULL_DOWN_TO_REFRESH, orderType);
                }
            } else if (requestCode == MainActivity.REQUEST_CODE_USER_CENTER) {
                // Returning from the user centre reloads with a loading dialog.
                loadOrders(PullType.NONE, orderType);
            }
        }
    }
    // endregion

}

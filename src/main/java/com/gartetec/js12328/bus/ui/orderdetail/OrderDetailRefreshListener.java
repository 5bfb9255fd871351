/*
 * Pull-to-refresh listener: a pull reloads the order detail with initData(false, false), and
 * load-more does nothing.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import com.gartetec.projectcommon.pullableview.OnRefreshListener;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;

class OrderDetailRefreshListener implements OnRefreshListener {
    final BusOrderDetailActivity activity;

    OrderDetailRefreshListener(BusOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Unlike the other reload calls in this package, this one passes false as the first
        // argument.
        activity.initData(false, false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}

/*
 * Stateful-layout callback that retries loading the fragment's current order type as a pull-down
 * refresh. Network-refresh requests do nothing.
 */
package com.gartetec.js12328.common.tabs;

import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.statefullayout.StatefulCallback;

/** 空状态重试回调 */
class EmptyStateListener implements StatefulCallback {

    final OrderListFragment fragment;

    EmptyStateListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResearch() {
        fragment.loadOrders(PullType.PULL_DOWN_TO_REFRESH, fragment.orderType);
    }

    @Override
    public void onRefreshNetwork() {

    }
}

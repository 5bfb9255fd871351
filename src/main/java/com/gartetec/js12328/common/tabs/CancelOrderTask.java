/*
 * HTTP task for the cancel-order request. On success it shows the server's response description as
 * a toast. It then reloads the fragment's current order type with PullType.NONE, which makes
 * loadOrders show a loading dialog instead of the pull-to-refresh indicator.
 */
package com.gartetec.js12328.common.tabs;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class CancelOrderTask extends HttpTask {

    final OrderListFragment fragment;

    CancelOrderTask(OrderListFragment fragment, BaseActivity baseActivity, WebService webService,
                    Object reqBody) {
        super(baseActivity, webService, reqBody);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        // Base success handling runs first, before the toast and the reload.
        super.onSuccess(successContent);
        ToastUtils.show(fragment.mActivity,
                successContent.getResponse(EmptyBody.class).getHeader().getRspDesc());
        // 请求返回结果之后，免刷新重新拉取当前列表
        fragment.loadOrders(PullType.NONE, fragment.orderType);
    }
}

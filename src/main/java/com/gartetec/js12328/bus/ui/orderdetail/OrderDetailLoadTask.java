/*
 * HTTP task that loads the order detail for the activity. On success it stores the parsed body in
 * mOrderInfo and rebuilds the page from it. On either outcome it ends the pull-to-refresh gesture.
 * showLoading decides whether an error leaves the loading view on screen.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.view.View;

import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.pullableview.PullState;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class OrderDetailLoadTask extends HttpTask {
    final BusOrderDetailActivity activity;
    final boolean showLoading;

    OrderDetailLoadTask(BusOrderDetailActivity activity, BaseActivity baseActivity, WebService webService, Object reqBody, boolean showLoading) {
        super(baseActivity, webService, reqBody);
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    protected void onError(ErrorContent errorContent) {
        super.onError(errorContent);
        // With showLoading true, an error keeps mLoadingView visible. With false it is hidden, so
        // whatever detail was already drawn stays in view.
        if(showLoading) {// 初始化页面不满足条件则显示加载错误界面
            activity.mLoadingView.setVisibility(View.VISIBLE);
        } else {// 异步刷新则不显示加载错误界面
            activity.mLoadingView.setVisibility(View.GONE);
        }
        // Finishing the refresh here also ends the pull gesture when the request fails.
        activity.pullToRefreshLayout.finishRefresh(PullState.SUCCESS);
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        activity.mLoadingView.setVisibility(View.GONE);
        activity.pullToRefreshLayout.finishRefresh(PullState.SUCCESS);
        Response<GetBusOrderDetail.ResBody> response = successContent.getResponse(GetBusOrderDetail.ResBody.class);
        // mOrderInfo is assigned before initView, so other code reading this activity field sees
        // the same body that was drawn.
        activity.mOrderInfo = response.getBody();
        activity.initView(activity.mOrderInfo);
    }
}

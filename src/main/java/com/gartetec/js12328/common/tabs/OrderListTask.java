/*
 * List request task for the order tabs. The base ListHttpTask sends the paged request and feeds
 * the results to the shared WrapContent. This subclass only tells it where the rows are: the
 * orderList of the GetOrderList response body.
 */
package com.gartetec.js12328.common.tabs;

import com.gartetec.js12328.webservice.orderhandler.GetOrderList;
import com.gartetec.projectcommon.BaseFragment;
import com.gartetec.projectcommon.webservice.request.PageReqBody;
import com.gartetec.projectcommon.webservice.threadtask.ListHttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.List;

class OrderListTask extends ListHttpTask {

    final OrderListFragment fragment;

    OrderListTask(OrderListFragment fragment, BaseFragment fragmentView, PageReqBody reqBody,
                  ListHttpTask.WrapContent context) {
        super(fragmentView, reqBody, context);
        this.fragment = fragment;
    }

    @Override
    protected List getResponseListData(SuccessContent successContent) {
        GetOrderList.ResBody resBody =
                successContent.getResponse(GetOrderList.ResBody.class).getBody();
        return resBody.orderList;
    }

}

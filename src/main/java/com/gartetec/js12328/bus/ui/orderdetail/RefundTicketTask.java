/*
 * HTTP task that sends the refund request built by BusOrderRefundView.refundTicket. When the
 * response body's isSuccess is true, it tells the view's callback, which can reload the order
 * detail.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.content.Context;

import com.gartetec.js12328.webservice.orderhandler.RefundBusTicket;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class RefundTicketTask extends HttpTask {
    final BusOrderRefundView refundView;

    RefundTicketTask(BusOrderRefundView refundView, Context context, WebService webService, Object reqBody) {
        super(context, webService, reqBody);
        this.refundView = refundView;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        Response<RefundBusTicket.ResBody> refundResponse = successContent.getResponse(RefundBusTicket.ResBody.class);
        RefundBusTicket.ResBody resBody = refundResponse.getBody();
        // A response with isSuccess false does nothing here beyond the base class's handling, and
        // a null callback is skipped.
        if (JsonUtils.isTrue(resBody.isSuccess)) {
            // 退票成功 回调 刷新界面
            if(refundView.callback != null) {
                refundView.callback.onRefundSuccess();
            }
        }
    }
}

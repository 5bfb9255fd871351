/*
 * Fetches the payment methods for the project type and shows only those marked payable, through
 * PayTypesHelper. A failed request disables the pay button, so no payment can start without a
 * method list.
 */
package com.gartetec.js12328.common.payment;

import com.gartetec.js12328.webservice.payhandler.GetPayStatement;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.ArrayList;
import java.util.List;

/** 获取可用的支付方式 */
class PayStatementTask extends HttpTask {
    final PayCounterActivity activity;

    PayStatementTask(PayCounterActivity activity, BaseActivity baseActivity, WebService getPayStatement, Object reqBody) {
        super(baseActivity, getPayStatement, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onError(ErrorContent errorContent) {
        super.onError(errorContent);
        activity.mPayBtn.setEnabled(false);
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        GetPayStatement.ResBody resBody = successContent.getResponse(GetPayStatement.ResBody.class).getBody();
        List<GetPayStatement.PayItem> payItems = resBody.payitemlist;
        // A null payitemlist leaves the method container exactly as it was.
        if (payItems != null) {
            List<GetPayStatement.PayItem> availablePayItems = new ArrayList<>();
            for (GetPayStatement.PayItem payItem : payItems) {
                // canPay is checked with JsonUtils.isTrue, and items that fail are dropped, so row
                // positions refer to this filtered list. For example, AliPay payable, WeChat not
                // and card payable gives row 0 for AliPay and row 1 for card.
                if (JsonUtils.isTrue(payItem.canPay)) {
                    availablePayItems.add(payItem);
                }
            }
            // Passing true makes the helper discard and rebuild all rows.
            activity.payTypesUtil.showPayTypes(availablePayItems, true);
        }
    }
}

/*
 * Handles the reply to the order confirmation that PayFlowProxy sends for orders that are not
 * sign-only. On success it stores the returned order info in the session, refreshes the proxy's
 * copy from the session, and lets the proxy choose the next step. On failure it records a
 * PayResult in the session.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayConfirmTask;
import com.zenbevio.secure.task.ResultCode;
import com.zenbevio.secure.util.LogUtils;
import com.zenbevio.secure.util.SecureUtils;

import org.json.JSONObject;

class PayConfirmCallback extends PayConfirmTask {

    final PayFlowProxy owner;

    PayConfirmCallback(PayFlowProxy proxy, Context context, PayOrder order, String action) {
        super(context, order, action);
        owner = proxy;
    }

    @Override
    public void onConfirmSuccess(OrderInfo orderInfo) {
        super.onConfirmSuccess(orderInfo);
        owner.session.setOrderInfo(orderInfo);
        // Read back from the session rather than taken from the argument, so the proxy works with
        // whatever the session holds.
        owner.orderInfo = owner.session.getOrderInfo();
        owner.routeNextStep();
    }

    @Override
    public void onFailure(JSONObject result, String retcode, String retmsg) {
        LogUtils.debug("", "" + result.toString() + "" + retcode + "" + retmsg);
        // The four listed codes all record an empty result. Any other code keeps the raw response
        // only when both code and message are non-empty, and records an empty result otherwise.
        if (ResultCode.CODE_PAY_SIGN_INVALID.code.equals(retcode)) {
            owner.session.setPayResult(new PayResult(""));
        } else if (ResultCode.NETWORK_CONN_TIMEOUT.code.equals(retcode)) {
            owner.session.setPayResult(new PayResult(""));
        } else if (ResultCode.TRADER_APP_ID_ILLEGAL.code.equals(retcode)) {
            owner.session.setPayResult(new PayResult(""));
        } else if (ResultCode.SIGN_CARD_UNSUPPORT.code.equals(retcode)) {
            owner.session.setPayResult(new PayResult(""));
        }  else {
            if (!SecureUtils.isEmpty(retcode) && !SecureUtils.isEmpty(retmsg)) {
                owner.session.setPayResult(new PayResult(result.toString()));
            } else {
                owner.session.setPayResult(new PayResult(""));
            }
        }
    }

}

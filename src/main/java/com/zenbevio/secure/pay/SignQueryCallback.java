/*
 * Handles the reply to the sign query that PayFlowProxy sends for sign-only orders. On success it
 * stores the query result, gives the proxy and session a new OrderInfo that holds only the
 * returned token, and routes to card signing. On failure it stores the raw response as the
 * PayResult.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.QueryResult;
import com.zenbevio.secure.task.SignQueryTask;

import org.json.JSONObject;

class SignQueryCallback extends SignQueryTask {

    final PayFlowProxy owner;

    SignQueryCallback(PayFlowProxy proxy, Context context, PayOrder payOrder,
            String action) {
        super(context, payOrder, action);
        owner = proxy;
    }

    @Override
    public void onQuerySuccess(QueryResult queryResult) {
        super.onQuerySuccess(queryResult);
        owner.session.setQueryResult(queryResult);
        owner.orderInfo = new OrderInfo();
        owner.orderInfo.token = queryResult.token;
        owner.session.setOrderInfo(owner.orderInfo);
        owner.routeSignCard();
    }

    @Override
    public void onFailure(JSONObject result, String retcode, String retmsg) {      
        owner.session.setPayResult(new PayResult(result.toString()));
    }

}

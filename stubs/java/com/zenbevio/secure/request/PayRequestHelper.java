/*
 * Stand-in for the bank-card pay module's payment server (a billing service, not rebuilt here).
 * It answers each transaction in process, computed from the request, and never reports a payment
 * as made: a card-bin query answers that the card is not supported, a pay answers unpaid. Order
 * confirm, sign query, card select and unbind succeed; the user has no bound cards here.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.ResultCode;
import com.zenbevio.secure.task.TransType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PayRequestHelper {

    public static JSONObject buildRequest(Context context, PayOrder payOrder) {
        JSONObject json = new JSONObject();
        try {
            json.put("no_order", payOrder.noOrder);
            json.put("pay_product", payOrder.payProduct);
        } catch (JSONException e) {
            // do nothing
        }
        return json;
    }

    public static JSONObject sendRequest(JSONObject request, PayOrder payOrder, TransType type) {
        JSONObject ret = new JSONObject();
        try {
            switch (type) {
                case TRANS_PAY_CONFIRM:
                    ret.put("ret_code", ResultCode.SUCCESS.code);
                    ret.put("token", UUID.randomUUID().toString());
                    ret.put("oid_userno", request.optString("user_id"));
                    ret.put("user_login", request.optString("user_id"));
                    ret.put("mod_passwd", "1");
                    ret.put("agreement_list", new JSONArray());
                    break;
                case TRANS_SIGN_QUERY:
                    ret.put("ret_code", ResultCode.SUCCESS.code);
                    ret.put("token", UUID.randomUUID().toString());
                    break;
                case TRANS_CARD_SELECT:
                case TRANS_BANKCARD_REMOVE:
                    ret.put("ret_code", ResultCode.SUCCESS.code);
                    break;
                case TRANS_CARDNO_CHECK:
                    ret.put("ret_code", ResultCode.NOT_SUPPORT_BANKCARD.code);
                    ret.put("ret_msg", "暂不支持该银行卡");
                    break;
                default:
                    ret.put("ret_code", ResultCode.PAY_FAILED.code);
                    ret.put("ret_msg", "支付未完成");
                    ret.put("no_order", request.optString("no_order"));
                    ret.put("money_order", payOrder.moneyOrder);
                    break;
            }
        } catch (JSONException e) {
            // do nothing
        }
        return ret;
    }
}

/*
 * Sends a sign query with the user id. On a 0000 reply it passes a QueryResult that carries the
 * returned token to onQuerySuccess. Every other code, even the made-up network timeout, goes to
 * the abstract onFailure.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.QueryResult;
import com.zenbevio.secure.request.PayRequestHelper;
import com.zenbevio.secure.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约查询任务（只签约不支付时）
 */
public abstract class SignQueryTask extends NetworkTask {

	protected PayOrder payOrder;

	public SignQueryTask(Context context, PayOrder payOrder, String message) {
		super(context, message);
		this.payOrder = payOrder;
	}

	@Override
	protected Object doInBackground(Object[] paras) {
		JSONObject requestJSON = PayRequestHelper.buildRequest(context, payOrder);
		try {
			requestJSON.put("user_id", payOrder.userId);
		} catch (JSONException e) {
			// do nothing
		}
		return PayRequestHelper.sendRequest(requestJSON, payOrder, TransType.TRANS_SIGN_QUERY);
	}

	@Override
	public void onTradeSuccess(JSONObject ret) {
		QueryResult queryResult = new QueryResult();
		// A reply without a token gives an empty string.
		queryResult.token = ret.optString("token", "");
		onQuerySuccess(queryResult);
	}

	@Override
	public void onPayCallback(JSONObject ret, String code, String msg) {
		// No toast is shown here, unlike NetworkTask's default, so the subclass reports the
		// failure.
		onFailure(ret, code, msg);
	}

	/**
	 * 签约查询成功
	 */
	public void onQuerySuccess(QueryResult queryResult) {
		// By default a successful sign query is only logged. Subclasses override this method to
		// use the token.
		LogUtils.debug("SignQueryTask", "签约查询成功");
	}

	/**
	 * 签约查询失败
	 */
	public abstract void onFailure(JSONObject ret, String code, String msg);
}

/*
 * Network task bound to a PayContext: it copies any new token from a reply into the order before
 * the parent's result handling, and turns timeout and limit or risk codes into results returned
 * through the PayContext.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

public abstract class PayContextTask extends NetworkTask {

	/**
	 * 支付上下文环境
	 */
	public PayContext payContext = null;

	/**
	 * 构造器
	 *
	 * @param context
	 *            上下文环境
	 * @param payContext
	 *            支付上下文环境
	 */
	public PayContextTask(Context context, PayContext payContext, int message) {
		super(context, message);
		this.payContext = payContext;
	}

	/**
	 * 构造器
	 *
	 * @param context
	 *            上下文环境
	 * @param payContext
	 *            支付上下文环境
	 */
	public PayContextTask(Context context, PayContext payContext, String message) {
		super(context, message);
		this.payContext = payContext;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The background result must be a JSONObject or null.
		onPostExecute((JSONObject) result);
	}

	@Override
	protected void onPostExecute(JSONObject ret) {
		if (ret != null) {
			// An empty or missing token leaves the stored one in place, so replies without a token
			// never clear it.
			String token = ret.optString("token", "");
			if (!TextUtils.isEmpty(token) && payContext != null
					&& payContext.getOrderInfo() != null)
				payContext.getOrderInfo().token = token;
		}
		super.onPostExecute(ret);
	}

	@Override
	public void onPayCallback(JSONObject ret, String code, String msg) {
		if (ResultCode.PAY_TIMEOUT.code.equals(code)) {
			if (payContext != null) {
				payContext
						.returnPayResult(new PayResult(
								"{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
			}
		} else if (ResultCode.CARDNO_QUERY_OVER_AMTLIMIT.code.equals(code)
				|| ResultCode.NEW_SIGNPAY_RISK_DENY.code.equals(code)
				|| ResultCode.NEW_SIGNPAY_OVER_AMTLIMIT.code.equals(code)) {
			payContext.returnPayResult(new PayResult(ret.toString()));
		}
		else {
			super.onPayCallback(ret, code, msg);
		}
	}
}

/*
 * Sends a request that removes a bank-card agreement, built from the PayContext's order data and
 * two caller strings, and logs request and reply with token and card number removed. Reply codes
 * are left to the PayContextTask handling.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.request.PayRequestHelper;
import com.zenbevio.secure.util.LogUtils;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡解绑协议任务
 *
 */
public class BankCardUnbindTask extends PayContextTask {

	public BankCardUnbindTask(Context context, PayContext payContext, String message) {
		super(context, payContext, message);
	}

	@Override
	protected Object doInBackground(Object[] paras) {
		return sendUnbindRequest((String[]) paras);
	}

	/**
	 * 发送银行卡解绑协议请求
	 *
	 * @return 返回报文
	 */
	protected JSONObject sendUnbindRequest(String... params) {
		// params[0] is the agreement number and params[1] the bank flag; fewer than two entries
		// throw.
		String agreementNo = params[0];
		String flagBank = params[1];

		OrderInfo orderInfo = payContext.getOrderInfo();
		PayOrder payOrder = payContext.getPayOrder();

		JSONObject requestJSON = PayRequestHelper.buildRequest(context, payOrder);
		// A failed put is silently ignored and the request is still sent.
		try {
			requestJSON.put("oid_userno", orderInfo.oidUserno);
			requestJSON.put("agreementno", agreementNo);
			requestJSON.put("flag_bank", flagBank);
			requestJSON.put("token", orderInfo.token);
			requestJSON.put("user_login", orderInfo.userLogin);
		} catch (JSONException e) {
			// do nothing
		}

		LogUtils.info("BankCardUnbindTask",
				"银行卡解约请求报文:" + toLogString(requestJSON));
		JSONObject ret = PayRequestHelper.sendRequest(requestJSON, payOrder,
				TransType.TRANS_BANKCARD_REMOVE);
		LogUtils.info("BankCardUnbindTask", "银行卡解约返回报文:" + toLogString(ret));
		return ret;
	}

	/**
	 * 去除token和卡号后的报文，用于日志
	 */
	private static String toLogString(JSONObject json) {
		// A missing reply logs as the word null instead of failing.
		if (json == null)
			return "null";
		try {
			// The copy keeps the removal out of the request that is sent.
			JSONObject copy = new JSONObject(json.toString());
			copy.remove("token");
			copy.remove("cardno");
			return copy.toString();
		} catch (JSONException e) {
			return "";
		}
	}

	/**
	 * No success handling here; a token in the reply is still copied by PayContextTask.onPostExecute.
	 */
	@Override
	public void onTradeSuccess(JSONObject ret) {
		// do nothing
	}
}

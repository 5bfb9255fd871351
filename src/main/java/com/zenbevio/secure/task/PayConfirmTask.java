/*
 * Sends an order-confirm request with the user id and agreement number. On a 0000 reply it builds
 * an OrderInfo from the token, user fields, password mode, last agreement number and each bound
 * card, and passes it to onConfirmSuccess. Every other code, even the made-up network timeout,
 * goes to onFailure and shows no toast.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.request.PayRequestHelper;
import com.zenbevio.secure.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认任务：取得用户信息和已绑卡列表
 */
public abstract class PayConfirmTask extends NetworkTask {

	protected PayOrder payOrder;

	public PayConfirmTask(Context context, PayOrder payOrder, String message) {
		super(context, message);
		this.payOrder = payOrder;
	}

	@Override
	protected Object doInBackground(Object[] paras) {
		JSONObject requestJSON = PayRequestHelper.buildRequest(context, payOrder);
		try {
			requestJSON.put("user_id", payOrder.userId);
			requestJSON.put("no_agree", payOrder.agreementNo);
		} catch (JSONException e) {
			// do nothing
		}
		return PayRequestHelper.sendRequest(requestJSON, payOrder, TransType.TRANS_PAY_CONFIRM);
	}

	@Override
	public void onTradeSuccess(JSONObject ret) {
		// optString gives an empty string for every absent field, so later requests send empty
		// values rather than null.
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.token = ret.optString("token", "");
		orderInfo.oidUserno = ret.optString("oid_userno", "");
		orderInfo.userLogin = ret.optString("user_login", "");
		orderInfo.passwordMode = ret.optString("mod_passwd", "");
		orderInfo.agreementNo = ret.optString("no_agree", "");
		JSONArray list = ret.optJSONArray("agreement_list");
		// A missing agreement_list leaves the card list empty, and the cards keep the order the
		// server sent.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			BankCard card = new BankCard();
			card.agreementNo = item.optString("agreementno", "");
			card.cardNo = item.optString("cardno", "");
			card.bankCode = item.optString("bankcode", "");
			card.bankName = item.optString("bankname", "");
			card.cardType = item.optString("cardtype", "");
			card.limitFlag = item.optString("limit_flag", "");
			card.bindMob = item.optString("bind_mob", "");
			orderInfo.cards.add(card);
		}
		onConfirmSuccess(orderInfo);
	}

	@Override
	public void onPayCallback(JSONObject ret, String code, String msg) {
		// Overriding onPayCallback skips NetworkTask's default toast, so the subclass decides how
		// to report the failure.
		onFailure(ret, code, msg);
	}

	/**
	 * 订单确认成功
	 */
	public void onConfirmSuccess(OrderInfo orderInfo) {
		// By default a successful confirm only logs the number of cards. Subclasses override this
		// method to use the order info.
		LogUtils.debug("PayConfirmTask", "订单确认成功，已绑卡" + orderInfo.cards.size() + "张");
	}

	/**
	 * 订单确认失败
	 */
	public abstract void onFailure(JSONObject ret, String code, String msg);
}

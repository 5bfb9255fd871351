/*
 * Looks up bank details for a card number, first in a per-instance cache of earlier successful
 * replies and otherwise through a network request. sendCardBinRequest stores the number in cardNo,
 * then either returns a cached reply with its token blanked or sends the query. onTradeSuccess
 * turns the reply into a BankItem, caches the reply under cardNo and calls onQuerySuccess.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.request.PayRequestHelper;
import com.zenbevio.secure.util.LogUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡bin号查询任务
 */
public abstract class BankCardnoQueryTask extends PayContextTask {

	/**
	 * 查询结果缓存
	 */
	private Map cache = new HashMap();

	/**
	 * 输入的银行卡号
	 */
	public String cardNo = "";

	public BankCardnoQueryTask(Context context, PayContext payContext, int message) {
		super(context, payContext, message);
	}

	public BankCardnoQueryTask(Context context, PayContext payContext, String message) {
		super(context, payContext, message);
	}

	/**
	 * A miss returns an empty string, so a cached empty string counts as a miss too.
	 */
	private String getCachedResult(String cardNo) {
		return cache.get(cardNo) != null ? ((String) cache.get(cardNo))
				: "";
	}

	private void cacheResult(String cardNo, String result) {
		cache.put(cardNo, result);
	}

	@Override
	protected Object doInBackground(Object[] paras) {
		return sendCardBinRequest((String[]) paras);
	}

	/**
	 * 发送银行卡BIN号查询请求
	 *
	 * @param params
	 *            参数：params[0]-银行卡号;params[1]-flag_query
	 * @return 返回报文
	 */
	protected JSONObject sendCardBinRequest(String... params) {

		// cardNo is overwritten on each call and onTradeSuccess caches under it, so the cache key
		// is always the last number queried by this task.
		cardNo = params[0];

		//查询之前先在本地缓存当中找找，没有则请求网络
		 String cachedResult = getCachedResult(cardNo);
		 // A hit returns the stored reply without a network call. Its token is blanked, so
		 // PayContextTask.onPostExecute keeps the current token instead of the one saved with the reply.
		 if (!TextUtils.isEmpty(cachedResult)) {
		 // If the cached text fails to parse, the lookup falls through to a network query.
		 JSONObject json = null;
		 try {
		 json = new JSONObject(cachedResult);
		 json.put("token", "");
		 } catch (JSONException e) {
		 e.printStackTrace();
		 }
		 if (json != null) {
		 return json;
		 }
		 }

		// The query flag is read only on a cache miss.
		String typeQuery = params[1];

		OrderInfo orderInfo = payContext.getOrderInfo();
		PayOrder payOrder = payContext.getPayOrder();

		JSONObject requestJSON = PayRequestHelper.buildRequest(context, payOrder);
		// Put failures are ignored and the request goes out with whatever was set.
		try {
			// pay_type is sent only for product 3.
			if ("3".equals(payContext.getPayOrder().payProduct))
				requestJSON.put("pay_type", payOrder.payType);
			requestJSON.put("user_id", payOrder.userId);
			requestJSON.put("oid_userno", orderInfo.oidUserno);
			requestJSON.put("user_login", orderInfo.userLogin);
			requestJSON.put("token", orderInfo.token);
			requestJSON.put("cardno", this.cardNo);
			requestJSON.put("flag_query", typeQuery);
		} catch (JSONException e) {
		}

		LogUtils.info("BankCardnoQueryTask", "银行卡卡bin查询请求报文:"
				+ toLogString(requestJSON));
		JSONObject ret = PayRequestHelper.sendRequest(requestJSON, payOrder,
				TransType.TRANS_CARDNO_CHECK);
		LogUtils.info("BankCardnoQueryTask", "银行卡卡bin查询返回报文:" + toLogString(ret));

		return ret;
	}

	/**
	 * 去除token和卡号后的报文，用于日志
	 */
	private static String toLogString(JSONObject json) {
		if (json == null)
			return "null";
		try {
			// Removing keys from a parsed copy leaves the sent request untouched; a null reply
			// logs as null.
			JSONObject copy = new JSONObject(json.toString());
			copy.remove("token");
			copy.remove("cardno");
			return copy.toString();
		} catch (JSONException e) {
			return "";
		}
	}

	@Override
	public void onPayCallback(JSONObject ret, String code, String msg) {
		// Only the timeout and the two unsupported-card codes get special handling. Every other
		// code calls onQueryFailed, and nothing reaches PayContextTask.onPayCallback.
		if (ResultCode.PAY_TIMEOUT.code.equals(code)) {
			if (payContext != null) {
				payContext
						.returnPayResult(new PayResult(
								"{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
			}
		} else if (ResultCode.NOT_SUPPORT_BANKCARD.code.equals(code)) { // 暂不支持的银行卡
			// Both unsupported-card codes only show the server message as a toast; no query
			// callback runs.
			SecureUtils
					.showToast(context, msg, 0);
		} else if (ResultCode.SIGN_CARD_UNSUPPORT.code.equals(code)) { // 不支持快捷银行卡提醒
			SecureUtils
					.showToast(context, msg, 0);
		}
		else {// 查询失败
			onQueryFailed();
		}
	}

	@Override
	public void onTradeSuccess(JSONObject ret) {
		BankItem bankItem = new BankItem();
		// A null reply produces no callback and no cache entry.
		if (ret != null) {
			bankItem.bankCode = ret.optString("bankcode", "");
			bankItem.cardType = ret.optString("cardtype", "");
			bankItem.bankName = ret.optString("bankname", "");
			bankItem.bankPara = ret.optString("bank_para", "");
			String idTypeList = ret.optString("idtype_list", "");
			JSONObject json = null;
			try {
				// idtype_list must hold a JSON object: {'0':'A','1':'B'} yields a two-entry map of
				// strings, while an empty or invalid value leaves idTypes unset.
				json = new JSONObject(idTypeList);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (json != null) {
				Map map = new HashMap();
				Iterator keys = json.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					String value = json.optString(key, "");
					map.put(key, value);
				}
				bankItem.idTypes = map;
			}
			String cardlength = ret.optString("cardlength", "");
			// 缓存查询结果
			cacheResult(this.cardNo, ret.toString());
			onQuerySuccess(bankItem, cardNo, cardlength);
		}
	}

	/**
	 * 银行卡bin号查询成功后的回调处理
	 *
	 * @param bankItem
	 *            银行卡信息封装
	 * @param cardNo
	 *            银行卡号
	 * @param cardLength
	 *            卡号长度
	 */
	public abstract void onQuerySuccess(BankItem bankItem, String cardNo,
			String cardLength);

	/**
	 * 银行卡bin号查询失败后的回调处理
	 */
	public abstract void onQueryFailed();

}

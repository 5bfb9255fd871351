/*
 * Builds a signed bank-card payment request from the PayContext's order data, the stored card and
 * four caller-supplied strings, sends it on a background thread and sorts the reply code into
 * abstract callbacks. sendSignedPayRequest assembles the JSON, logs a copy without password, CVV2,
 * token and card number, and returns the raw reply. onPayCallback routes risk codes to the parent
 * handling and verify and add-info codes to their hooks. It maps two codes to a PROCESSING result
 * and the rest to a password prompt or a failure result. onTradeSuccess builds the success result.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.request.PayRequestHelper;
import com.zenbevio.secure.util.LogUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayMethod;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡签约支付任务
 */
public abstract class BankCardSignPayTask extends PayContextTask {
	/**
	 * Read for all card fields in the request.
	 */
	BankCard bankCard;
	/**
	 * When true, 7003 and 99999 codes skip the parent handling and fall through to the suffix
	 * checks in onPayCallback; only the five-argument constructor sets it.
	 */
	private boolean retryOnRisk = false;

	public BankCardSignPayTask(Context context, PayContext payContext,
			BankCard bankCard, int message) {
		super(context, payContext, message);
		this.bankCard = bankCard;
	}

	public BankCardSignPayTask(Context context, PayContext payContext,
			BankCard bankCard, String message) {
		super(context, payContext, message);
		this.bankCard = bankCard;
	}

	public BankCardSignPayTask(Context context, PayContext payContext,
			BankCard bankCard, String message, boolean retryOnRisk) {
		super(context, payContext, message);
		this.bankCard = bankCard;

		this.retryOnRisk = retryOnRisk;
	}

	@Override
	protected Object doInBackground(Object[] paras) {
		// The arguments must arrive as a String array of at least four entries, in the order
		// sendSignedPayRequest reads them.
		return sendSignedPayRequest((String[]) paras);
	}

	/**
	 * 发送银行卡快捷支付请求
	 *
	 * @param params
	 *            params[0]=typePasswd; params[1]=pay_passwd;
	 *            params[2]=verify_code; params[3]=flag_addinfo;
	 */
	protected JSONObject sendSignedPayRequest(String... params) {
		String typePasswd = params[0];
		String paypwd = params[1];
		String verifyCode = params[2];
		String flagAddinfo = params[3];

		// Both order objects come from payContext, so it must be set before the task runs.
		OrderInfo orderInfo = payContext.getOrderInfo();
		PayOrder payOrder = payContext.getPayOrder();

		JSONObject requestJSON = PayRequestHelper.buildRequest(context, payOrder);
		try {
			requestJSON.put("user_id", payOrder.userId);
			requestJSON.put("oid_userno", orderInfo.oidUserno);
			requestJSON.put("user_login", orderInfo.userLogin);
			requestJSON.put("token", orderInfo.token);

			// Each product code maps the card type to a pair of pay_type codes: card type "0"
			// takes the first, any other the second, so product "1" sends D or E. Product "3"
			// instead asks PayMethod with the order's pay type and also sends the order number and
			// amount; any other product sends no pay_type.
			if (payOrder.payProduct.equals("0"))
				requestJSON.put("pay_type", bankCard.cardType.equals("0") ? "2" : "3");
			else if (payOrder.payProduct.equals("1"))
				requestJSON.put("pay_type",
						bankCard.cardType.equals("0") ? "D" : "E");
			else if (payOrder.payProduct.equals("2"))
				requestJSON.put("pay_type",
						bankCard.cardType.equals("0") ? "G" : "F");
			else if (payOrder.payProduct.equals("4"))
				requestJSON.put("pay_type",
						bankCard.cardType.equals("0") ? "M" : "N");
			else if (payOrder.payProduct.equals("3")) {
				requestJSON.put("pay_type",
						PayMethod.getPayType(payOrder.payType, bankCard.cardType));
				requestJSON.put("no_order", payOrder.noOrder);
				requestJSON.put("money_order", payOrder.moneyOrder);
			}

			requestJSON.put("cardno", bankCard.cardNo);
			requestJSON.put("bankcode", bankCard.bankCode);
			// cust_name is always sent as an empty string.
			requestJSON.put("cust_name", "");
			requestJSON.put("acctname", bankCard.acctName);
			requestJSON.put("bind_mob", bankCard.bindMob);
			requestJSON.put("validate", bankCard.validate);
			requestJSON.put("cvv2", bankCard.cvv2);
			requestJSON.put("idno", bankCard.idNo);
			requestJSON.put("agreementno", bankCard.agreementNo);
			requestJSON.put("flag_wcard", "1");
			requestJSON.put("type_passwd", typePasswd);
			requestJSON.put("pay_passwd", paypwd);
			requestJSON.put("verify_code", verifyCode);
			requestJSON.put("flag_addinfo", flagAddinfo);
			requestJSON.put("idtype", bankCard.idType);
		} catch (JSONException e) {
			LogUtils.error("BankCardSignedPayTask", "签约支付组织请求JSON对象报文失败", e);
		}

		LogUtils.info("BankCardSignedPayTask", "银行卡签约支付请求报文:"
				+ toLogString(requestJSON));
		// The raw reply becomes the doInBackground result.
		JSONObject ret = PayRequestHelper.sendRequest(requestJSON, payOrder,
				TransType.TRANS_BANKCARD_SIGN_PAY);
		LogUtils.info("BankCardSignedPayTask", "银行卡签约支付返回报文:" + toLogString(ret));

		return ret;
	}

	/**
	 * 去除密码、CVV2、卡号和token后的报文，用于日志
	 */
	private static String toLogString(JSONObject json) {
		try {
			// Works on a parsed copy so removing keys for the log never changes the request that
			// is sent; a copy that fails to parse logs as an empty string.
			JSONObject copy = new JSONObject(json.toString());
			copy.remove("pay_passwd");
			copy.remove("cvv2");
			copy.remove("token");
			copy.remove("cardno");
			return copy.toString();
		} catch (JSONException e) {
			return "";
		}
	}

	@Override
	public void onPayCallback(JSONObject ret, String code, String msg) {
		// The risk prefixes are checked before any suffix, so with retryOnRisk false a code
		// starting with 7003 or 99999 never reaches the verify or add-info branches.
		if ((code.startsWith("7003") || code.startsWith("99999"))
				&& !this.retryOnRisk) {
			// Any 1 anywhere in binary_help triggers the hook: "0010" gives position 2 and calls
			// onBinaryHelp before the parent handling, while a missing key gives -1.
			int pos = ret.optString("binary_help", "").indexOf("1");
			if (pos >= 0)
				onBinaryHelp(ret);
			super.onPayCallback(ret, code, msg);
		} else if (code.endsWith(ResultCode.APPLY_SUCC_NEED_VERIFY.code)) { // 申请成功需要校验
			onApplySucceeded();
		} else if (code.endsWith(ResultCode.NEED_ADD_INFO.code)) {
			onAddInfoRequired(ret);
		} else if (code.endsWith("032008") || code.endsWith("012005")) {
			// Both codes are reported as ret_code 2008 with result_pay forced to PROCESSING;
			// partner_sign and partner_sign_type are copied as sign and sign_type, and the reply's
			// own code and message go to onPayResult alongside.
			JSONObject json = new JSONObject();
			try {
				json.put("ret_code", "2008");
				json.put("ret_msg", ret.optString("ret_msg", ""));
				json.put("dt_order", ret.optString("dt_order", ""));
				json.put("info_order", ret.optString("info_order", ""));
				json.put("money_order", ret.optString("money_order", ""));
				json.put("no_order", ret.optString("no_order", ""));
				json.put("oid_partner", ret.optString("oid_partner", ""));
				json.put("result_pay", "PROCESSING");
				json.put("settle_date", ret.optString("settle_date", ""));
				json.put("sign", ret.optString("partner_sign", ""));
				json.put("sign_type", ret.optString("partner_sign_type", ""));
				json.put("info_order", ret.optString("info_order", ""));
				json.put("oid_paybill", ret.optString("oid_paybill", ""));
				onPayResult(new PayResult(json.toString()),
						ret.optString("ret_code", ""),
						ret.optString("ret_msg", ""));
			} catch (JSONException e) {
				LogUtils.error("BankCardSignedPayTask", "支付失败组织返回JSON对象报文失败", e);
			}
		} else {
			JSONObject json = null;
			try {
				// Starts from a 1005 failure whose ret_msg default is replaced by the reply's
				// message, which is empty when absent; org.json accepts the single-quoted text.
				json = new JSONObject("{'ret_code':'1005','ret_msg':'支付处理失败!'}");
				json.put("ret_msg", ret.optString("ret_msg", ""));
				json.put("dt_order", ret.optString("dt_order", ""));
				json.put("info_order", ret.optString("info_order", ""));
				json.put("money_order", ret.optString("money_order", ""));
				json.put("no_order", ret.optString("no_order", ""));
				json.put("oid_partner", ret.optString("oid_partner", ""));
				json.put("result_pay", ret.optString("result_pay", ""));
				json.put("settle_date", ret.optString("settle_date", ""));
				json.put("sign", ret.optString("partner_sign", ""));
				json.put("sign_type", ret.optString("partner_sign_type", ""));
				json.put("info_order", ret.optString("info_order", ""));
				json.put("oid_paybill", ret.optString("oid_paybill", ""));
				// Only the exact code 100000 asks for a password, passing the reply's type_passwd;
				// the result built above is then not used.
				if (code.equals("100000"))
					onPasswordRequired(ret.optString("type_passwd", ""));
				else {
					onPayResult(new PayResult(json.toString()),
							ret.optString("ret_code", ""),
							ret.optString("ret_msg", ""));
				}
			} catch (JSONException e) {
				LogUtils.error("BankCardSignedPayTask", "支付失败组织返回JSON对象报文失败", e);
			}
		}
	}

	@Override
	public void onTradeSuccess(JSONObject ret) {
		try {
			JSONObject json = new JSONObject("{'ret_code':'0000','ret_msg':'交易成功!'}");
			// Without a pay_notify string the result is assembled from single reply fields,
			// including agreementno; with one, pay_notify is parsed as the whole result and only
			// ret_code and ret_msg are overwritten.
			if (SecureUtils.isEmpty(ret.optString("pay_notify", ""))) {
				json.put("dt_order", ret.optString("dt_order", ""));
				json.put("info_order", ret.optString("info_order", ""));
				json.put("money_order", ret.optString("money_order", ""));
				json.put("no_order", ret.optString("no_order", ""));
				json.put("oid_partner", ret.optString("oid_partner", ""));
				json.put("result_pay", ret.optString("result_pay", ""));
				json.put("settle_date", ret.optString("settle_date", ""));
				json.put("sign", ret.optString("partner_sign", ""));
				json.put("sign_type", ret.optString("partner_sign_type", ""));
				json.put("oid_paybill", ret.optString("oid_paybill", ""));
				json.put("agreementno", ret.optString("agreementno", ""));
			} else {
				JSONObject notifyjson = new JSONObject(ret.optString(
						"pay_notify", ""));
				notifyjson.put("ret_code", "0000");
				notifyjson.put("ret_msg", "交易成功!");
				json = notifyjson;
			}
			onPaySuccess(new PayResult(json.toString()));
		} catch (JSONException e) {
			LogUtils.error("BankCardSignedPayTask", "支付成功组织返回JSON对象报文失败", e);
		}
	}

	/**
	 * 申请成功后处理
	 */
	public abstract void onApplySucceeded();

	/**
	 * 需要补充参数
	 *
	 * @param ret
	 *            返回的数据
	 */
	public abstract void onAddInfoRequired(JSONObject ret);

	/**
	 * 签约支付需要填入密码
	 *
	 * @param typePasswd
	 *            密码类型
	 */
	public abstract void onPasswordRequired(String typePasswd);

	/**
	 * 交易未成功时的回调处理。
	 *
	 * @param payResult
	 *            交易结果封装
	 * @param retCode
	 *            参考返回码
	 * @param retMsg
	 *            返回消息
	 */
	public abstract void onPayResult(PayResult payResult, String retCode,
			String retMsg);

	/**
	 * 支付成功事件回调
	 *
	 * @param payResult
	 *            交易结果封装
	 */
	public abstract void onPaySuccess(PayResult payResult);

	/**
	 * Default does nothing; subclasses override it to react to binary_help.
	 */
	public void onBinaryHelp(JSONObject json) {

	}
}

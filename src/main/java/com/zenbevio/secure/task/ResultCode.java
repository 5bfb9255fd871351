/*
 * Lists the ret_code strings that the tasks compare by equals on code. For example, NetworkTask
 * treats only 0000 as success, and PayContextTask handles 1002, 1013, 1014 and 1015 on their own.
 */
package com.zenbevio.secure.task;

/**
 * 支付服务端返回码
 */
public enum ResultCode {

	SUCCESS("0000"),

	PAY_TIMEOUT("1002"),

	NOT_SUPPORT_BANKCARD("1004"),

	SIGN_CARD_UNSUPPORT("1006"),

	CODE_PAY_SIGN_INVALID("1008"),

	TRADER_APP_ID_ILLEGAL("1009"),

	NETWORK_CONN_TIMEOUT("1010"),

	CARDNO_QUERY_OVER_AMTLIMIT("1013"),

	NEW_SIGNPAY_RISK_DENY("1014"),

	NEW_SIGNPAY_OVER_AMTLIMIT("1015"),

	/**
	 * 支付失败（未扣款）
	 */
	PAY_FAILED("1100"),

	/**
	 * 申请成功，需输入短信验证码（后缀匹配）
	 */
	APPLY_SUCC_NEED_VERIFY("8888"),

	/**
	 * 需补充信息（后缀匹配）
	 */
	NEED_ADD_INFO("8889");

	public final String code;

	ResultCode(String code) {
		this.code = code;
	}
}
